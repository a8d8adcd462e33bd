/*
 * Stand-in for the DAM server's SDK (not the real server): a facet restriction to numeric ranges.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class FacetNumericRangeFieldRestriction extends FacetFieldRestriction {

    private static final long serialVersionUID = 1L;

    private List<NumericRange> _valueList = new ArrayList<NumericRange>();

    public FacetNumericRangeFieldRestriction() {
    }

    public FacetNumericRangeFieldRestriction(TeamsIdentifier fieldId, List<NumericRange> valueList) {
        super(fieldId);
        _valueList = valueList;
    }

    public List<NumericRange> getValueList() {
        return _valueList;
    }

    public void setValueList(List<NumericRange> valueList) {
        _valueList = valueList;
    }
}
