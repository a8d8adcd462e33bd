/*
 * Identifies a video asset by the id string inherited from AssetIdentifier; clips and key frames
 * hold one to point at their parent video.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;

public class VideoAssetIdentifier extends AssetIdentifier
{
    public VideoAssetIdentifier()
    {
        super();
    }

    public VideoAssetIdentifier(String id)
    {
        super(id);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if ((obj == null) || !(obj instanceof VideoAssetIdentifier))
        {
            return false;
        }

        // Matches only VideoAssetIdentifier instances with equal id strings; a null own id matches
        // nothing but the same object.
        if (getIdString() != null)
        {
            return getIdString().equals(((VideoAssetIdentifier) obj).getIdString());
        }
        else
        {
            return false;
        }
    }
}
