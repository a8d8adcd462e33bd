package com.eldanex.ux.video.bean;

/**
 * A clip is a video asset that points back to the asset it was cut from.
 */
public class ClipAsset extends VideoAsset
{
    /**
     * Null when built with the no-argument constructor until set explicitly.
     */
    private VideoAssetIdentifier parentAssetId;
    private ClipTypeIdentifier clipTypeId;

    public ClipAsset()
    {
        super();
    }

    /**
     * The parent id is stored as passed; null is accepted.
     */
    public ClipAsset(VideoAssetIdentifier parentAssetId)
    {
        super();
        this.parentAssetId = parentAssetId;
    }

    /**
     * @return Returns the parentAssetId.
     */
    public VideoAssetIdentifier getParentAssetId()
    {
        return parentAssetId;
    }

    /**
     * @param parentAssetId The parentAssetId to set.
     */
    public void setParentAssetId(VideoAssetIdentifier parentAssetId)
    {
        this.parentAssetId = parentAssetId;
    }

    /**
     * @return Returns the clipTypeId.
     */
    public ClipTypeIdentifier getClipTypeId()
    {
        return clipTypeId;
    }

    /**
     * @param clipTypeId The clipTypeId to set.
     */
    public void setClipTypeId(ClipTypeIdentifier clipTypeId)
    {
        this.clipTypeId = clipTypeId;
    }
}
