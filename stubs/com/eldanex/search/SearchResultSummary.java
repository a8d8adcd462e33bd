/*
 * Stand-in for the DAM server's SDK (not the real server): a search's stored result set: its id,
 * hit count and the ids of its hits (kept in the store table "search.resultsets").
 */
package com.eldanex.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

public class SearchResultSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private long _hitCount;

    private List<AssetIdentifier> _assetIdList = new ArrayList<AssetIdentifier>();

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public long getHitCount() {
        return _hitCount;
    }

    public void setHitCount(long hitCount) {
        _hitCount = hitCount;
    }

    public List<AssetIdentifier> getAssetIdList() {
        return _assetIdList;
    }

    public void setAssetIdList(List<AssetIdentifier> assetIdList) {
        _assetIdList = assetIdList;
    }
}
