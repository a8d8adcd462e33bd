/*
 * Stand-in for the DAM server's SDK (not the real server): a date range and how many hits have a
 * date in it.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

public class FacetDateRangeValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private DateRange _dateRange;

    private long _assetCount;

    public FacetDateRangeValue() {
    }

    public FacetDateRangeValue(DateRange dateRange, long assetCount) {
        _dateRange = dateRange;
        _assetCount = assetCount;
    }

    public DateRange getDateRange() {
        return _dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        _dateRange = dateRange;
    }

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }
}
