/*
 * Stand-in for the DAM server's SDK (not the real server): a facet restriction to field values.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class FacetSimpleFieldRestriction extends FacetFieldRestriction {

    private static final long serialVersionUID = 1L;

    private List<String> _valueList = new ArrayList<String>();

    public FacetSimpleFieldRestriction() {
    }

    public FacetSimpleFieldRestriction(TeamsIdentifier fieldId, List<String> valueList) {
        super(fieldId);
        _valueList = valueList;
    }

    public List<String> getValueList() {
        return _valueList;
    }

    public void setValueList(List<String> valueList) {
        _valueList = valueList;
    }
}
