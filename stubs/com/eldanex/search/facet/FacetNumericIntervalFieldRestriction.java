/*
 * Stand-in for the DAM server's SDK (not the real server): a facet restriction to numeric
 * intervals.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.intervalprofile.NumericInterval;

public class FacetNumericIntervalFieldRestriction extends FacetFieldRestriction {

    private static final long serialVersionUID = 1L;

    private List<NumericInterval> _valueList = new ArrayList<NumericInterval>();

    public FacetNumericIntervalFieldRestriction() {
    }

    public FacetNumericIntervalFieldRestriction(TeamsIdentifier fieldId, List<NumericInterval> valueList) {
        super(fieldId);
        _valueList = valueList;
    }

    public List<NumericInterval> getValueList() {
        return _valueList;
    }

    public void setValueList(List<NumericInterval> valueList) {
        _valueList = valueList;
    }
}
