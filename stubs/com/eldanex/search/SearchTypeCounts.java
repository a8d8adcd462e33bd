/*
 * Stand-in for the DAM server's SDK (not the real server): how many assets, folders and users a
 * search found.
 */
package com.eldanex.search;

import java.io.Serializable;

public class SearchTypeCounts implements Serializable {

    private static final long serialVersionUID = 1L;

    private long _assetCount;

    private long _folderCount;

    private long _userCount;

    public long getAssetCount() {
        return _assetCount;
    }

    public void setAssetCount(long assetCount) {
        _assetCount = assetCount;
    }

    public long getFolderCount() {
        return _folderCount;
    }

    public void setFolderCount(long folderCount) {
        _folderCount = folderCount;
    }

    public long getUserCount() {
        return _userCount;
    }

    public void setUserCount(long userCount) {
        _userCount = userCount;
    }
}
