/*
 * Describes a kind of clip by its identifier, name, description and the metadata model it uses,
 * with equality and hashing keyed only on the identifier.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.common.bean.MetadataModelIdentifier;

public class ClipType
{
    private ClipTypeIdentifier _clipTypeId;
    private String _name;
    private String _description;
    private MetadataModelIdentifier _modelId;

    public ClipTypeIdentifier getClipTypeId()
    {
        return _clipTypeId;
    }

    public void setClipTypeId(ClipTypeIdentifier clipTypeId)
    {
        _clipTypeId = clipTypeId;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        _description = description;
    }

    public MetadataModelIdentifier getModelId()
    {
        return _modelId;
    }

    public void setModelId(MetadataModelIdentifier modelId)
    {
        _modelId = modelId;
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    /**
     * hashCode is overridden consistently with this method, so instances may be used as hash
     * keys.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if ((obj == null) || !(obj instanceof ClipType))
        {
            return false;
        }

        // Name, description and model are not compared: two clip types with equal identifiers are
        // equal, and a type with no identifier equals only itself.
        if (getClipTypeId() != null)
        {
            return getClipTypeId().equals(((ClipType) obj).getClipTypeId());
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // A null identifier falls back to the identity hash, which matches equals because such an
        // object equals only itself; changing the identifier after insertion into a hash set
        // changes its hash.
        return (getClipTypeId() != null) ? getClipTypeId().hashCode() : System.identityHashCode(this);
    }
}
