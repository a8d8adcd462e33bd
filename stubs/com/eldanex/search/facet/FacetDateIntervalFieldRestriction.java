/*
 * Stand-in for the DAM server's SDK (not the real server): a facet restriction to date intervals.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.intervalprofile.DateInterval;

public class FacetDateIntervalFieldRestriction extends FacetFieldRestriction {

    private static final long serialVersionUID = 1L;

    private List<DateInterval> _valueList = new ArrayList<DateInterval>();

    public FacetDateIntervalFieldRestriction() {
    }

    public FacetDateIntervalFieldRestriction(TeamsIdentifier fieldId, List<DateInterval> valueList) {
        super(fieldId);
        _valueList = valueList;
    }

    public List<DateInterval> getValueList() {
        return _valueList;
    }

    public void setValueList(List<DateInterval> valueList) {
        _valueList = valueList;
    }
}
