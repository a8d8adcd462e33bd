/*
 * Stand-in for the DAM server's SDK (not the real server): a facet restriction to date ranges.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class FacetDateRangeFieldRestriction extends FacetFieldRestriction {

    private static final long serialVersionUID = 1L;

    private List<DateRange> _valueList = new ArrayList<DateRange>();

    public FacetDateRangeFieldRestriction() {
    }

    public FacetDateRangeFieldRestriction(TeamsIdentifier fieldId, List<DateRange> valueList) {
        super(fieldId);
        _valueList = valueList;
    }

    public List<DateRange> getValueList() {
        return _valueList;
    }

    public void setValueList(List<DateRange> valueList) {
        _valueList = valueList;
    }
}
