package com.eldanex.ux.asset.bean;

import com.eldanex.ux.object.bean.ObjectRelationshipType;

/**
 * Describes one kind of asset link. The reciprocal name is only meaningful when the reciprocal
 * flag is true, but nothing here enforces that.
 */
public class AssetLinkType extends ObjectRelationshipType
{
    private String _description;
    /**
     * Specifies if this is a bi-directional link type - that will automatically
     * create a reciprocal link for every link instance of this type.
     */
    private boolean _hasReciprocalLink;
    /**
     * Name of the reciprocal link.
     */
    private String  _reciprocalLinkName;
    /**
     * Specifies if only the latest version of the destination asset is
     * permitted to be linked, rather than allowing any version to be linked.
     */
    private boolean _followLatestVersionOfDestination;

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        this._description = description;
    }

    /**
     * The "isHas" prefix follows the JavaBean naming of the boolean field. Renaming this method
     * would change the property name that serializers see.
     */
    public boolean isHasReciprocalLink()
    {
        return _hasReciprocalLink;
    }

    public void setHasReciprocalLink(boolean hasReciprocalLink)
    {
        this._hasReciprocalLink = hasReciprocalLink;
    }

    public String getReciprocalLinkName()
    {
        return _reciprocalLinkName;
    }

    public void setReciprocalLinkName(String reciprocalLinkName)
    {
        this._reciprocalLinkName = reciprocalLinkName;
    }

    public boolean isFollowLatestVersionOfDestination()
    {
        return _followLatestVersionOfDestination;
    }

    public void setFollowLatestVersionOfDestination(boolean followLatestVersionOfDestination)
    {
        this._followLatestVersionOfDestination = followLatestVersionOfDestination;
    }

}
