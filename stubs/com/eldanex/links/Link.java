/*
 * Stand-in for the DAM server's SDK (not the real server): a link of a given type from a source
 * asset to a destination asset.
 */
package com.eldanex.links;

import java.io.Serializable;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

public class Link implements Serializable {

    private static final long serialVersionUID = 1L;

    private LinkIdentifier _linkId;

    private boolean _followLatestVersionOfDestination;

    public Link(AssetIdentifier sourceId, AssetIdentifier destinationId, TeamsIdentifier linkTypeId) {
        _linkId = new LinkIdentifier(sourceId, destinationId, linkTypeId);
    }

    public LinkIdentifier getLinkId() {
        return _linkId;
    }

    public AssetIdentifier getLinkSourceId() {
        return new AssetIdentifier(_linkId.getSourceId().asString());
    }

    public AssetIdentifier getLinkDestinationId() {
        return new AssetIdentifier(_linkId.getDestinationId().asString());
    }

    public boolean isFollowLatestVersionOfDestination() {
        return _followLatestVersionOfDestination;
    }

    public void setFollowLatestVersionOfDestination(boolean followLatestVersionOfDestination) {
        _followLatestVersionOfDestination = followLatestVersionOfDestination;
    }
}
