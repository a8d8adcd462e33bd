/*
 * Stand-in for the DAM server's SDK (not the real server): the criteria for retrieving many
 * assets at once; mode 0 (BY_IDS) retrieves the given ids in order.
 */
package com.eldanex.asset.services;

import java.io.Serializable;

import com.eldanex.asset.AssetIdentifier;

public class RetrieveAssetsCriteria implements Serializable {

    public static final int BY_IDS = 0;

    private static final long serialVersionUID = 1L;

    private int _criteriaMode;

    private AssetIdentifier[] _assetIds;

    public RetrieveAssetsCriteria() {
    }

    /** Retrieves the given ids (mode BY_IDS). */
    public RetrieveAssetsCriteria(AssetIdentifier[] assetIds) {
        _assetIds = assetIds;
    }

    public int getCriteriaMode() {
        return _criteriaMode;
    }

    public void setCriteriaMode(int criteriaMode) {
        _criteriaMode = criteriaMode;
    }

    public AssetIdentifier[] getAssetIds() {
        return _assetIds;
    }

    public void setAssetIds(AssetIdentifier[] assetIds) {
        _assetIds = assetIds;
    }
}
