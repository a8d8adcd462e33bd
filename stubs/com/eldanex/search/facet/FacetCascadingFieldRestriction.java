/*
 * Stand-in for the DAM server's SDK (not the real server): a facet restriction to cascading value
 * paths (a path and the paths below it).
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class FacetCascadingFieldRestriction extends FacetFieldRestriction {

    private static final long serialVersionUID = 1L;

    private List<HierarchicalFacetValuePath> _valueList = new ArrayList<HierarchicalFacetValuePath>();

    public FacetCascadingFieldRestriction() {
    }

    public FacetCascadingFieldRestriction(TeamsIdentifier fieldId, List<HierarchicalFacetValuePath> valueList) {
        super(fieldId);
        _valueList = valueList;
    }

    public List<HierarchicalFacetValuePath> getValueList() {
        return _valueList;
    }

    public void setValueList(List<HierarchicalFacetValuePath> valueList) {
        _valueList = valueList;
    }
}
