/*
 * Stand-in for the DAM server's SDK (not the real server): a cascading value path and how many hits
 * have a value at or below it.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

public class FacetCascadingValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private HierarchicalFacetValuePath _path;

    private long _assetCount;

    private boolean _leafNode;

    public FacetCascadingValue() {
    }

    public FacetCascadingValue(HierarchicalFacetValuePath path, long assetCount, boolean leafNode) {
        _path = path;
        _assetCount = assetCount;
        _leafNode = leafNode;
    }

    public HierarchicalFacetValuePath getPath() {
        return _path;
    }

    public void setPath(HierarchicalFacetValuePath path) {
        _path = path;
    }

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }

    public boolean isLeafNode() {
        return _leafNode;
    }

    public void setLeafNode(boolean leafNode) {
        _leafNode = leafNode;
    }
}
