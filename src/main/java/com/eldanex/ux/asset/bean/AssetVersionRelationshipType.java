/*
 * A relationship type for asset versions that adds no state, only constructors that pass an
 * optional typed identifier to the parent.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.object.bean.ObjectRelationshipType;

public class AssetVersionRelationshipType extends ObjectRelationshipType
{
    public AssetVersionRelationshipType()
    {
        super();
    }

    public AssetVersionRelationshipType(AssetVersionRelationshipTypeIdentifier typeId)
    {
        super(typeId);
    }

}
