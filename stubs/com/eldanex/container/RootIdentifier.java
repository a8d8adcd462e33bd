/*
 * Stand-in for the DAM server's SDK (not the real server): the id of a folder tree's root; the id string is the
 * tree id followed by a flag character, 'Y' for a detached (orphans) tree and 'N' otherwise.
 */
package com.eldanex.container;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

public class RootIdentifier extends AssetIdentifier {

    private static final long serialVersionUID = 1L;

    private String _treeId;

    private boolean _detached;

    public RootIdentifier() {
    }

    /** The root whose id string is id's. */
    public RootIdentifier(TeamsIdentifier id) {
        super(id.asString());
        String idString = id.asString();
        _treeId = idString.substring(0, idString.length() - 1);
        _detached = idString.endsWith("Y");
    }

    public RootIdentifier(String treeId, boolean detached) {
        super(treeId + (detached ? "Y" : "N"));
        _treeId = treeId;
        _detached = detached;
    }

    public String getTreeId() {
        return _treeId;
    }

    public void setTreeId(String treeId) {
        _treeId = treeId;
    }

    public boolean isDetached() {
        return _detached;
    }

    public void setDetached(boolean detached) {
        _detached = detached;
    }
}
