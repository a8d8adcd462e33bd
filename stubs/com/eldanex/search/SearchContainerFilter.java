/*
 * Stand-in for the DAM server's SDK (not the real server): restricts a search to the children of a
 * folder; depth "all" takes in the subfolders too, any other depth only the folder's direct
 * children.
 */
package com.eldanex.search;

import java.io.Serializable;

import com.eldanex.asset.AssetIdentifier;

public class SearchContainerFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private AssetIdentifier _containerId;

    private String _depth;

    public SearchContainerFilter() {
    }

    public SearchContainerFilter(AssetIdentifier containerId, String depth) {
        _containerId = containerId;
        _depth = depth;
    }

    public AssetIdentifier getContainerId() {
        return _containerId;
    }

    public void setContainerId(AssetIdentifier containerId) {
        _containerId = containerId;
    }

    public String getDepth() {
        return _depth;
    }

    public void setDepth(String depth) {
        _depth = depth;
    }
}
