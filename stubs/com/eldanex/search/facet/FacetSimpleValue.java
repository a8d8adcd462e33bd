/*
 * Stand-in for the DAM server's SDK (not the real server): a field value and how many hits carry
 * it.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

public class FacetSimpleValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _value;

    private long _assetCount;

    public FacetSimpleValue() {
    }

    public FacetSimpleValue(String value, long assetCount) {
        _value = value;
        _assetCount = assetCount;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }
}
