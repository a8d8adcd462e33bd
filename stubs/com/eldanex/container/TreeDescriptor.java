/*
 * Stand-in for the DAM server's SDK (not the real server): names the folder tree a path runs in and whether that tree is detached (orphans).
 */
package com.eldanex.container;

import java.io.Serializable;

public class TreeDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _treeId;

    private boolean _detached;

    public TreeDescriptor(String treeId, boolean detached) {
        _treeId = treeId;
        _detached = detached;
    }

    public String getTreeId() {
        return _treeId;
    }

    public boolean isDetached() {
        return _detached;
    }
}
