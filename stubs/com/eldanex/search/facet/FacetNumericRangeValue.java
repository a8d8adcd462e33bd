/*
 * Stand-in for the DAM server's SDK (not the real server): a numeric range and how many hits have a
 * value in it.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

public class FacetNumericRangeValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private NumericRange _numericRange;

    private long _assetCount;

    public FacetNumericRangeValue() {
    }

    public FacetNumericRangeValue(NumericRange numericRange, long assetCount) {
        _numericRange = numericRange;
        _assetCount = assetCount;
    }

    public NumericRange getNumericRange() {
        return _numericRange;
    }

    public void setNumericRange(NumericRange numericRange) {
        _numericRange = numericRange;
    }

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }
}
