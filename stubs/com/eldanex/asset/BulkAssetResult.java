/*
 * Stand-in for the DAM server's SDK (not the real server): the outcome of a call on many assets:
 * the ids it succeeded on and the ids it failed on.
 */
package com.eldanex.asset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class BulkAssetResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AssetIdentifier> _successful = new ArrayList<AssetIdentifier>();

    private List<AssetIdentifier> _failed = new ArrayList<AssetIdentifier>();

    public void addSuccessful(AssetIdentifier assetId) {
        _successful.add(assetId);
    }

    public void addFailed(AssetIdentifier assetId) {
        _failed.add(assetId);
    }

    public List<AssetIdentifier> getListOfSuccessfulAssetId() {
        return _successful;
    }

    public List<AssetIdentifier> getListOfFailedAssetId() {
        return _failed;
    }

    /** The successful ids (all AssetIdentifiers), as a list of entity ids. */
    public List<TeamsIdentifier> getSuccessfulObjects() {
        return new ArrayList<TeamsIdentifier>(_successful);
    }

    public List<TeamsIdentifier> getFailedObjects() {
        return new ArrayList<TeamsIdentifier>(_failed);
    }
}
