/*
 * Identifies a clip asset by its inherited id string, adding type-specific equality to
 * AssetIdentifier.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;

public class ClipAssetIdentifier extends AssetIdentifier
{
    public ClipAssetIdentifier()
    {
        super();
    }

    public ClipAssetIdentifier(String id)
    {
        super(id);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // Any ClipAssetIdentifier, including a subclass, passes; a null own id makes two distinct
        // instances unequal even when both ids are null.
        if ((obj == null) || !(obj instanceof ClipAssetIdentifier))
        {
            return false;
        }

        if (getIdString() != null)
        {
            return getIdString().equals(((ClipAssetIdentifier) obj).getIdString());
        }
        else
        {
            return false;
        }
    }
}
