/*
 * Stand-in for the DAM server's SDK (not the real server): a clip of a video asset, from one SMPTE
 * time code to another; a created clip is an asset of its own, kept in the table "video.clips".
 */
package com.eldanex.video;

import java.io.Serializable;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;

public class VideoClip implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The clip's own asset id, once created. */
    private AssetIdentifier _assetId;

    private AssetIdentifier _parentAssetId;

    private String _smpteStartTime;

    private String _smpteEndTime;

    private String _name;

    /** The clip type. */
    private TeamsIdentifier _metadataModelId;

    private MetadataCollection _metadata;

    public VideoClip(AssetIdentifier parentAssetId, String smpteStartTime, String smpteEndTime, String name) {
        _parentAssetId = parentAssetId;
        _smpteStartTime = smpteStartTime;
        _smpteEndTime = smpteEndTime;
        _name = name;
    }

    public AssetIdentifier getAssetId() {
        return _assetId;
    }

    public void setAssetId(AssetIdentifier assetId) {
        _assetId = assetId;
    }

    public AssetIdentifier getParentAssetId() {
        return _parentAssetId;
    }

    public String getSmpteStartTime() {
        return _smpteStartTime;
    }

    public String getSmpteEndTime() {
        return _smpteEndTime;
    }

    public String getName() {
        return _name;
    }

    public TeamsIdentifier getMetadataModelId() {
        return _metadataModelId;
    }

    public void setMetadataModelId(TeamsIdentifier metadataModelId) {
        _metadataModelId = metadataModelId;
    }

    public MetadataCollection getMetadata() {
        return _metadata;
    }

    public void setMetadata(MetadataCollection metadata) {
        _metadata = metadata;
    }
}
