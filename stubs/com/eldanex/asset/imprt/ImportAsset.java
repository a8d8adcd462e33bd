/*
 * Stand-in for the DAM server's SDK (not the real server): one asset of an import job, under the
 * reference id the job knows it by.
 */
package com.eldanex.asset.imprt;

import java.io.Serializable;

import com.eldanex.asset.Asset;

public class ImportAsset implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _localReferenceId;

    private Asset _asset;

    public ImportAsset(String localReferenceId, Asset asset) {
        _localReferenceId = localReferenceId;
        _asset = asset;
    }

    public String getLocalReferenceId() {
        return _localReferenceId;
    }

    public Asset getAsset() {
        return _asset;
    }
}
