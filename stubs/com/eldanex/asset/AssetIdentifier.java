/*
 * Stand-in for the DAM server's SDK (not the real server): the identifier of an asset or folder.
 */
package com.eldanex.asset;

import com.eldanex.entity.TeamsIdentifier;

public class AssetIdentifier extends TeamsIdentifier {

    private static final long serialVersionUID = 1L;

    public AssetIdentifier() {
    }

    public AssetIdentifier(String id) {
        super(id);
    }

    /** This id as a one-element array, for the calls that take many ids. */
    public AssetIdentifier[] asAssetIdArray() {
        return new AssetIdentifier[] { this };
    }
}
