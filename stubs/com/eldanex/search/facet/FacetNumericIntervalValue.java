/*
 * Stand-in for the DAM server's SDK (not the real server): a numeric interval and how many hits
 * have a value in it.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

import com.eldanex.search.intervalprofile.NumericInterval;

public class FacetNumericIntervalValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private NumericInterval _numericInterval;

    private long _assetCount;

    public FacetNumericIntervalValue() {
    }

    public FacetNumericIntervalValue(NumericInterval numericInterval, long assetCount) {
        _numericInterval = numericInterval;
        _assetCount = assetCount;
    }

    public NumericInterval getNumericInterval() {
        return _numericInterval;
    }

    public void setNumericInterval(NumericInterval numericInterval) {
        _numericInterval = numericInterval;
    }

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }
}
