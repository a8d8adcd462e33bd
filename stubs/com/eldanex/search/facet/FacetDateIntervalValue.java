/*
 * Stand-in for the DAM server's SDK (not the real server): a date interval, how many hits have a
 * date in it, and the dates its relative bounds expanded to when counted.
 */
package com.eldanex.search.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.search.intervalprofile.DateInterval;

public class FacetDateIntervalValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private DateInterval _dateInterval;

    private long _assetCount;

    private List<String> _tokenExpansionList = new ArrayList<String>();

    public FacetDateIntervalValue() {
    }

    public FacetDateIntervalValue(DateInterval dateInterval, long assetCount) {
        _dateInterval = dateInterval;
        _assetCount = assetCount;
    }

    public DateInterval getDateInterval() {
        return _dateInterval;
    }

    public void setDateInterval(DateInterval dateInterval) {
        _dateInterval = dateInterval;
    }

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }

    public List<String> getTokenExpansionList() {
        return _tokenExpansionList;
    }

    public void setTokenExpansionList(List<String> tokenExpansionList) {
        _tokenExpansionList = tokenExpansionList;
    }
}
