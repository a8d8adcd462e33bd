/*
 * Stand-in for the DAM server's SDK (not the real server): a kind of link between assets, with
 * the type of the link that goes back the other way (its reciprocal).
 */
package com.eldanex.links;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class LinkType implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private String _description;

    private boolean _followLatestVersionOfDestination;

    private TeamsIdentifier _reciprocalLinkTypeId;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public boolean isFollowLatestVersionOfDestination() {
        return _followLatestVersionOfDestination;
    }

    public void setFollowLatestVersionOfDestination(boolean followLatestVersionOfDestination) {
        _followLatestVersionOfDestination = followLatestVersionOfDestination;
    }

    public TeamsIdentifier getReciprocalLinkTypeId() {
        return _reciprocalLinkTypeId;
    }

    public void setReciprocalLinkTypeId(TeamsIdentifier reciprocalLinkTypeId) {
        _reciprocalLinkTypeId = reciprocalLinkTypeId;
    }
}
