/*
 * Identifies an asset version relationship type by its id string, and compares equal only to
 * instances of this class that have the same non-null id.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;

public class AssetVersionRelationshipTypeIdentifier extends ObjectRelationshipTypeIdentifier
{

    public AssetVersionRelationshipTypeIdentifier()
    {

    }

    public AssetVersionRelationshipTypeIdentifier(String id)
    {
        super(id);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o != null && o instanceof AssetVersionRelationshipTypeIdentifier)
        {
            // A null id string makes this instance unequal to everything but itself; hashCode then
            // uses the inherited hash to match.
            return (this.getIdString() != null && this.getIdString().equals(
                    ((AssetVersionRelationshipTypeIdentifier) o).getIdString()));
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
            return super.hashCode();
        }
    }

}
