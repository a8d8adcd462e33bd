/*
 * Stand-in for the DAM server's SDK (not the real server): the context of a process that works on
 * a list of assets.
 */
package com.eldanex.bpm.context;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.AssetIdentifier;

public class AssetListProcessContext extends BaseProcessInstanceContext {

    private static final long serialVersionUID = 1L;

    private List<AssetIdentifier> _assetIds = new ArrayList<AssetIdentifier>();

    public List<AssetIdentifier> getAssetIds() {
        return _assetIds;
    }

    public void setAssetIds(List<AssetIdentifier> assetIds) {
        _assetIds = assetIds;
    }
}
