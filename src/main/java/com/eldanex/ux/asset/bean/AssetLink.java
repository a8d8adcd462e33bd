/*
 * Holds a directed link from a source asset to a destination asset, with its link type stored in
 * the inherited relationship state. Equality and hashing use the same three values: source,
 * destination and type id. Two links with the same pair and type are therefore interchangeable as
 * set members or map keys, whatever other inherited fields hold.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.object.bean.ObjectRelationship;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AssetLink extends ObjectRelationship
{

    /**
     * Package-private, so equals can read rhs._sourceId directly, and other classes in this
     * package can read it as well.
     */
    AssetIdentifier             _sourceId;
    AssetIdentifier             _destinationId;

    public AssetLink()
    {
        super();
    }

    public AssetLink(AssetIdentifier sourceId, AssetIdentifier destId, AssetLinkTypeIdentifier linkTypeId)
    {
        super();

        setSourceId(sourceId);
        setDestinationId(destId);
        // The type goes through the inherited setter, so getTypeId returns it later for equals and
        // hashCode.
        setTypeId(linkTypeId);
    }

    public AssetIdentifier getDestinationId()
    {
        return _destinationId;
    }

    public void setDestinationId(AssetIdentifier destinationId)
    {
        this._destinationId = destinationId;
    }

    public AssetIdentifier getSourceId()
    {
        return _sourceId;
    }

    public void setSourceId(AssetIdentifier sourceId)
    {
        this._sourceId = sourceId;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // The builder requires both seeds to be odd; any value added here must also be added in
        // equals to keep the two consistent.
        return new HashCodeBuilder(5, 11).append(_sourceId).append(_destinationId).append(getTypeId()).toHashCode();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // instanceof is false for null, so null is rejected here; an instance of a subclass can
        // still compare equal to a plain AssetLink.
        if (!(o instanceof AssetLink))
            return false;
        AssetLink rhs = (AssetLink) o;
        return new EqualsBuilder().append(_sourceId, rhs._sourceId).append(_destinationId, rhs._destinationId)
                .append(getTypeId(), rhs.getTypeId()).isEquals();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
    }
}
