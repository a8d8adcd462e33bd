/*
 * Stand-in for the DAM server's SDK (not the real server): which inherited (folder) metadata to
 * load with an asset.
 */
package com.eldanex.asset.services;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class InheritedMetadataLoadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier[] _metadataFieldsToRetrieve;

    public TeamsIdentifier[] getMetadataFieldsToRetrieve() {
        return _metadataFieldsToRetrieve;
    }

    public void setMetadataFieldsToRetrieve(TeamsIdentifier[] metadataFieldsToRetrieve) {
        _metadataFieldsToRetrieve = metadataFieldsToRetrieve;
    }
}
