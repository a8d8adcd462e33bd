/*
 * Records four on/off switches for thumbnail, image preview, video preview and multi-page preview
 * renditions, all false by default. The class is Serializable but declares no serialVersionUID, so
 * the runtime computes one from the class shape. Adding or renaming a field changes that computed
 * value.
 */
package com.eldanex.ux.asset.bean;

import java.io.Serializable;

public class AssignRenditionType implements Serializable
{
    private boolean _thumbnailEnabled;
    private boolean _imagePreviewEnabled;
    private boolean _videoPreviewEnabled;
    private boolean _multiPageAssetPreviewEnabled;

    /**
     * The boolean getters use the get prefix instead of is, which JavaBeans introspection still
     * accepts for primitive booleans.
     */
    public boolean getThumbnailEnabled()
    {
        return _thumbnailEnabled;
    }

    public void setThumbnailEnabled(boolean thumbnailEnabled)
    {
        _thumbnailEnabled = thumbnailEnabled;
    }

    public boolean getImagePreviewEnabled()
    {
        return _imagePreviewEnabled;
    }

    public void setImagePreviewEnabled(boolean imagePreviewEnabled)
    {
        _imagePreviewEnabled = imagePreviewEnabled;
    }

    public boolean getVideoPreviewEnabled()
    {
        return _videoPreviewEnabled;
    }

    public void setVideoPreviewEnabled(boolean videoPreviewEnabled)
    {
        _videoPreviewEnabled = videoPreviewEnabled;
    }

    public boolean getMultiPageAssetPreviewEnabled()
    {
        return _multiPageAssetPreviewEnabled;
    }

    public void setMultiPageAssetPreviewEnabled(boolean multiPageAssetPreviewEnabled)
    {
        _multiPageAssetPreviewEnabled = multiPageAssetPreviewEnabled;
    }
}
