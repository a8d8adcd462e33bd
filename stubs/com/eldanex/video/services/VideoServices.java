/*
 * Stand-in for the DAM server's SDK (not the real server): clips and key frames of video assets,
 * the proxy queue and proxy content, on the store.
 */
package com.eldanex.video.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.video.VideoClip;
import com.eldanex.video.VideoKeyframe;

public class VideoServices {

    /** VideoClip by clip asset id string. */
    public static final String CLIPS = "video.clips";

    /** VideoKeyframe by key frame id string. */
    public static final String KEYFRAMES = "video.keyframes";

    /** Object[] { status, priority, login name, date } by video asset id string. */
    public static final String PROXY_QUEUE = "video.proxyqueue";

    /** The content kind of a video's proxy among its supporting content. */
    public static final String PROXY_CONTENT_KIND = "PROXY";

    public static final TeamsIdentifier CLIP_PARENT_ID = new TeamsIdentifier("ELDANEX.FIELD.VIDEO.CLIP PARENT ID");

    public static final TeamsIdentifier CLIP_FRAME_RATE = new TeamsIdentifier("ELDANEX.FIELD.VIDEO.CLIP.FRAMERATE");

    /** The video's fields a clip of it shows as its own: it plays the same media. */
    private static final TeamsIdentifier[] SHARED_WITH_CLIPS = {
        new TeamsIdentifier("ELDANEX.FIELD.VIDEO.INTERNAL.LO RES MIME TYPE"),
        new TeamsIdentifier("SLE.FIELD.PROXY NAME"),
        MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_REFERENCE,
        MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_LOW_RES_LOC,
        MetadataFieldConstants.METADATA_FIELD_ID_VIDEO_FRAME_WIDTH,
        MetadataFieldConstants.METADATA_FIELD_ID_VIDEO_FRAME_HEIGHT };

    /** Frames per second when the video names no frame rate. */
    private static final float DEFAULT_FRAME_RATE = 30f;

    private static final VideoServices INSTANCE = new VideoServices();

    public static VideoServices getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the clip as an asset of its own (table "assets") that shares its video's content: its
     * metadata is the clip's own plus the video's proxy and frame fields, the subtype CLIP, the
     * parent id, the frame rate and the start and end time codes (SMPTE and milliseconds).
     */
    public AssetIdentifier createClip(VideoClip clip, List<SecurityPolicy> securityPolicies, SecuritySession session)
            throws BaseTeamsException {
        Asset parent = asset(clip.getParentAssetId());
        float frameRate = frameRate(parent);
        MetadataCollection metadata = new MetadataCollection();
        if (clip.getMetadata() != null) {
            metadata.getMetadataElementList().addAll(clip.getMetadata().getMetadataElementList());
        }
        for (TeamsIdentifier shared : SHARED_WITH_CLIPS) {
            MetadataField parentField = parent.getMetadata() == null ? null
                    : (MetadataField) parent.getMetadata().findElementById(shared);
            if (parentField != null) {
                Object value = parentField.hasNullValue() ? null : parentField.getValue().getValue();
                metadata.addMetadataElement(field(shared, value));
            }
        }
        metadata.addMetadataElement(field(MetadataFieldConstants.METADATA_FIELD_ID__CONTENT_SUBTYPE, "CLIP"));
        metadata.addMetadataElement(field(CLIP_PARENT_ID, clip.getParentAssetId().asString()));
        metadata.addMetadataElement(field(CLIP_FRAME_RATE, Float.valueOf(frameRate)));
        metadata.addMetadataElement(field(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_START_SMPTE,
                clip.getSmpteStartTime()));
        metadata.addMetadataElement(field(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_END_SMPTE,
                clip.getSmpteEndTime()));
        metadata.addMetadataElement(field(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_START_MSEC,
                Integer.valueOf(msec(clip.getSmpteStartTime(), frameRate))));
        metadata.addMetadataElement(field(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_END_MSEC,
                Integer.valueOf(msec(clip.getSmpteEndTime(), frameRate))));

        AssetIdentifier clipId = new AssetIdentifier(String.valueOf(Store.get().nextId()));
        Asset clipAsset = new Asset(clipId);
        clipAsset.setName(clip.getName());
        clipAsset.setContentType(parent.getContentType());
        clipAsset.setMetadataModelId(clip.getMetadataModelId());
        clipAsset.setMetadata(metadata);
        clipAsset.setAssetContentInfo(parent.getAssetContentInfo());
        clipAsset.setSecurityPolicyList(new ArrayList<SecurityPolicy>(securityPolicies));
        clip.setAssetId(clipId);
        Store.get().table("assets").put(clipId.asString(), clipAsset);
        Store.get().table(CLIPS).put(clipId.asString(), clip);
        return clipId;
    }

    /** A stored result set of the video's clips, in the order they were made. */
    public SearchResultSummary runAssetSearchForClips(AssetIdentifier videoId, SecuritySession session)
            throws BaseTeamsException {
        asset(videoId);
        SearchResultSummary summary = new SearchResultSummary();
        summary.setId(new TeamsIdentifier(String.valueOf(Store.get().nextId())));
        for (VideoClip clip : Store.get().<VideoClip>values(CLIPS)) {
            if (clip.getParentAssetId().equals(videoId)
                    && Store.get().table("assets").containsKey(clip.getAssetId().asString())) {
                summary.getAssetIdList().add(clip.getAssetId());
            }
        }
        summary.setHitCount(summary.getAssetIdList().size());
        Store.get().table("search.resultsets").put(summary.getId().asString(), summary);
        return summary;
    }

    public int retrieveKeyframeCount(AssetIdentifier videoId, SecuritySession session) throws BaseTeamsException {
        return keyframes(videoId).size();
    }

    /** The video's key frames at positions from..to (from 1, both included), in time order. */
    public VideoKeyframe[] retrieveKeyframes(AssetIdentifier videoId, int from, int to, SecuritySession session)
            throws BaseTeamsException {
        List<VideoKeyframe> keyframes = keyframes(videoId);
        int start = Math.min(keyframes.size(), Math.max(0, from - 1));
        int end = Math.max(start, Math.min(keyframes.size(), to));
        return keyframes.subList(start, end).toArray(new VideoKeyframe[end - start]);
    }

    /**
     * The stored key frames with these ids, in the order given (none for a null list). The
     * stand-in's key frames carry no metadata, so loadMetadata changes nothing; without
     * loadContentInfo they come without their image.
     */
    public List<VideoKeyframe> retrieveKeyframesByIds(List<TeamsIdentifier> ids, boolean loadMetadata,
            boolean loadContentInfo, SecuritySession session) throws BaseTeamsException {
        List<VideoKeyframe> result = new ArrayList<VideoKeyframe>();
        if (ids == null) {
            return result;
        }
        for (TeamsIdentifier id : ids) {
            VideoKeyframe keyframe = keyframe(id);
            if (!loadContentInfo) {
                VideoKeyframe bare = new VideoKeyframe();
                bare.setId(keyframe.getId());
                bare.setAssetId(keyframe.getAssetId());
                bare.setObjectId(keyframe.getObjectId());
                bare.setMsecTimecode(keyframe.getMsecTimecode());
                bare.setSmpteTimecode(keyframe.getSmpteTimecode());
                keyframe = bare;
            }
            result.add(keyframe);
        }
        return result;
    }

    /** Makes the key frame's image the video's thumbnail. */
    public boolean setKeyFrameAsThumbnail(AssetIdentifier videoId, AssetIdentifier keyframeId, SecuritySession session)
            throws BaseTeamsException {
        Asset video = asset(videoId);
        VideoKeyframe keyframe = keyframe(keyframeId);
        if (!videoId.equals(keyframe.getAssetId())) {
            throw new BaseTeamsException("keyframe-not-of-asset");
        }
        if (video.getRenditionContent() == null) {
            video.setRenditionContent(new RenditionContentInfo());
        }
        video.getRenditionContent().setThumbnailContent(keyframe.getContentInfo());
        return true;
    }

    /**
     * Records the video in the proxy queue with the given status and priority. The stand-in has no
     * worker that makes proxies, so the queued video is processed at once: unless it has key
     * frames already, it gets one, its first frame (the stand-in cannot decode the video, so the
     * frame's image is named but has no bytes).
     */
    public void addVideoToProxyQueue(AssetIdentifier videoId, String status, Integer priority, SecuritySession session)
            throws BaseTeamsException {
        Asset video = asset(videoId);
        Store.get().table(PROXY_QUEUE).put(videoId.asString(),
                new Object[] { status, priority, session.getLoginName(), new Date() });
        if (keyframes(videoId).isEmpty()) {
            ContentInfo image = new ContentInfo();
            image.setId(new TeamsIdentifier(String.valueOf(Store.get().nextId())));
            image.setName(FilenameUtils.getBaseName(video.getName()) + "_keyframe.jpg");
            image.setMimeType("image/jpeg");
            VideoKeyframe keyframe = new VideoKeyframe();
            keyframe.setId(new TeamsIdentifier(String.valueOf(Store.get().nextId())));
            keyframe.setAssetId(videoId);
            keyframe.setObjectId(image.getId().asString());
            keyframe.setSmpteTimecode("00:00:00:00");
            keyframe.setContentInfo(image);
            Store.get().table(KEYFRAMES).put(keyframe.getId().asString(), keyframe);
        }
    }

    /**
     * The video's proxy: its supporting content of kind PROXY; when it has none, its master content
     * if includeMaster, else null.
     */
    public ContentInfo getVideoProxyContent(AssetIdentifier videoId, boolean includeMaster, SecuritySession session)
            throws BaseTeamsException {
        AssetContentInfo content = asset(videoId).getAssetContentInfo();
        if (content == null) {
            return null;
        }
        for (ContentInfo supporting : content.getSupportingContentList()) {
            if (PROXY_CONTENT_KIND.equals(supporting.getContentKind())) {
                return supporting;
            }
        }
        return includeMaster ? content.getMasterContent() : null;
    }

    private static Asset asset(AssetIdentifier id) throws BaseTeamsException {
        Asset asset = id == null ? null : Store.get().<String, Asset>table("assets").get(id.asString());
        if (asset == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return asset;
    }

    private static VideoKeyframe keyframe(TeamsIdentifier id) throws BaseTeamsException {
        VideoKeyframe keyframe = id == null ? null
                : Store.get().<String, VideoKeyframe>table(KEYFRAMES).get(id.asString());
        if (keyframe == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return keyframe;
    }

    private static List<VideoKeyframe> keyframes(AssetIdentifier videoId) throws BaseTeamsException {
        asset(videoId);
        List<VideoKeyframe> result = new ArrayList<VideoKeyframe>();
        for (VideoKeyframe keyframe : Store.get().<VideoKeyframe>values(KEYFRAMES)) {
            if (videoId.equals(keyframe.getAssetId())) {
                result.add(keyframe);
            }
        }
        Collections.sort(result, new Comparator<VideoKeyframe>() {
            public int compare(VideoKeyframe a, VideoKeyframe b) {
                return Integer.compare(a.getMsecTimecode(), b.getMsecTimecode());
            }
        });
        return result;
    }

    private static MetadataField field(TeamsIdentifier id, Object value) {
        MetadataField field = new MetadataField(id);
        field.setValue(value);
        return field;
    }

    /** The video's frame rate field, else the default. */
    private static float frameRate(Asset video) {
        MetadataCollection metadata = video.getMetadata();
        MetadataField rate = metadata == null ? null
                : (MetadataField) metadata.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_FRAMERATE);
        return rate == null || rate.hasNullValue() ? DEFAULT_FRAME_RATE : rate.getValue().getFloatValue();
    }

    /** Milliseconds of an SMPTE time code HH:MM:SS:FF (any one-character separator before FF). */
    private static int msec(String smpte, float frameRate) throws BaseTeamsException {
        try {
            int seconds = Integer.parseInt(smpte.substring(0, 2)) * 3600 + Integer.parseInt(smpte.substring(3, 5)) * 60
                    + Integer.parseInt(smpte.substring(6, 8));
            int frames = Integer.parseInt(smpte.substring(9));
            return seconds * 1000 + Math.round(frames * 1000 / frameRate);
        } catch (RuntimeException e) {
            throw new BaseTeamsException("invalid-smpte-time-code", e);
        }
    }
}
