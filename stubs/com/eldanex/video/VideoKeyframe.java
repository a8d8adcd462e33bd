/*
 * Stand-in for the DAM server's SDK (not the real server): a key frame of a video asset: its time
 * codes and image, kept in the table "video.keyframes".
 */
package com.eldanex.video;

import java.io.Serializable;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;

public class VideoKeyframe implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    /** The video the key frame belongs to. */
    private AssetIdentifier _assetId;

    /** The id of the key frame's image content. */
    private String _objectId;

    private int _msecTimecode;

    private String _smpteTimecode;

    private ContentInfo _contentInfo;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public AssetIdentifier getAssetId() {
        return _assetId;
    }

    public void setAssetId(AssetIdentifier assetId) {
        _assetId = assetId;
    }

    public String getObjectId() {
        return _objectId;
    }

    public void setObjectId(String objectId) {
        _objectId = objectId;
    }

    public int getMsecTimecode() {
        return _msecTimecode;
    }

    public void setMsecTimecode(int msecTimecode) {
        _msecTimecode = msecTimecode;
    }

    public String getSmpteTimecode() {
        return _smpteTimecode;
    }

    public void setSmpteTimecode(String smpteTimecode) {
        _smpteTimecode = smpteTimecode;
    }

    public ContentInfo getContentInfo() {
        return _contentInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        _contentInfo = contentInfo;
    }
}
