/*
 * Identifies an asset link type by its id string, and compares equal only to instances of this
 * same class.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;

public class AssetLinkTypeIdentifier extends ObjectRelationshipTypeIdentifier
{

    public AssetLinkTypeIdentifier()
    {

    }

    public AssetLinkTypeIdentifier(String id)
    {
        super(id);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o != null && o instanceof AssetLinkTypeIdentifier)
        {
            // An instance whose id string is null equals only itself, never another instance, even
            // one whose id is also null.
            return (this.getIdString() != null && this.getIdString().equals(((AssetLinkTypeIdentifier) o).getIdString()));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        if (this.getIdString() != null)
        {
            return this.getIdString().hashCode();
        }
        else
        {
            // With a null id the inherited hash is used, which stays consistent because such an
            // instance equals only itself.
            return super.hashCode();
        }
    }

}
