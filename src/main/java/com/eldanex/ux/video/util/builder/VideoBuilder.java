/*
 * Turns an asset into a VideoAsset bean, or into a ClipAsset bean when its content subtype is
 * "CLIP", and can attach keyframe and clip collections to it. buildVideoAsset fetches a fixed set
 * of metadata fields in one call through retrieveVideoProperties. It then runs setClipProperties
 * for clips and setVideoProperties for every asset, reading all values from that one collection.
 * setClipProperties must run first, because setVideoProperties uses the clip's parent id to find
 * the proxy content. buildVideoAssetPropertiesFromTemplate is a separate step that builds snapshot
 * collections of keyframes and clips and stores playback info and clip-type counts as custom
 * properties on them.
 */
package com.eldanex.ux.video.util.builder;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.encode.URLEncodedUtils;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.object.util.generated.VideoData;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.ClipAssetIdentifier;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.PlaybackInfo;
import com.eldanex.ux.video.bean.VideoAsset;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;
import com.eldanex.ux.video.service.helper.ClipTypeHelper;
import com.eldanex.ux.video.service.helper.VideoHelper;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.services.VideoServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All methods are static and keep no state between calls; each call works only on its arguments
 * and the SDK services reached through the helper context.
 */
public class VideoBuilder {
    private static Log LOG = LogFactory.getLog(VideoBuilder.class);

    /**
     * Field ids held as raw strings and wrapped in TeamsIdentifier where used;
     * retrieveVideoProperties requests all four, so later findElementById lookups by them read
     * from the fetched collection.
     */
    public static final String LO_RES_MIME_TYPE = "ELDANEX.FIELD.VIDEO.INTERNAL.LO RES MIME TYPE";
    public static final String SLE_FIELD_PROXY_NAME = "SLE.FIELD.PROXY NAME";
    public static final String CLIP_PARENT_UOI_ID = "ELDANEX.FIELD.VIDEO.CLIP PARENT ID";
    public static final String CLIP_FRAME_RATE = "ELDANEX.FIELD.VIDEO.CLIP.FRAMERATE";

    /**
     * Fetches the metadata once, picks the bean type from the content subtype, sets the
     * type-specific id, then fills the shared display properties; any metadata failure surfaces as
     * ObjectException.
     */
    public static VideoAsset buildVideoAsset(Asset sdkVideoAsset, ServiceHelperContext helperContext) throws ObjectException {
        VideoAsset ret = null;
        Asset sdkAsset = sdkVideoAsset;

        // Build the Video asset object
        MetadataCollection sdkMetadataCollection = retrieveVideoProperties(sdkVideoAsset, helperContext);
        MetadataField contentSubtype = (MetadataField) sdkMetadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__CONTENT_SUBTYPE);

        // The null check comes first so getStringValue is never called on an empty value; "clip"
        // or "Clip" also match, while a null or any other subtype yields a plain VideoAsset.
        if (!contentSubtype.hasNullValue() && contentSubtype.getValue().getStringValue().equalsIgnoreCase("CLIP")) {
            // This is a clip
            VideoAsset videoAsset = new ClipAsset();
            // Runs before setVideoProperties, because that method looks up proxy content under the
            // parent id this call stores.
            setClipProperties((ClipAsset) videoAsset, sdkVideoAsset, sdkMetadataCollection, helperContext);
            videoAsset.setId(new ClipAssetIdentifier(sdkVideoAsset.getTeamsId().getTeamsId()));
            ret = videoAsset;
        } else {
            // This is not a clip, so must be the original video
            VideoAsset videoAsset = new VideoAsset();
            videoAsset.setId(new VideoAssetIdentifier(sdkVideoAsset.getTeamsId().getTeamsId()));
            // Only non-clips get an original id; a clip's link to its source is its parent id
            // instead.
            if (sdkVideoAsset.getOriginalAssetId() != null) {
                videoAsset.setOriginalId(new VideoAssetIdentifier(sdkVideoAsset.getOriginalAssetId().getTeamsId()));
            }
            ret = videoAsset;
        } // if contentsubtype else clause

        setVideoProperties(ret, sdkAsset, sdkMetadataCollection, helperContext);
        return ret;
    }// buildVideoAsset

    /**
     * Optional enrichment driven by the template's video data; it returns without change when that
     * data is absent. Each flag counts only when it equals "Yes" ignoring case, so null or "No"
     * skips it. The keyframe and clip steps are independent, and either can store a null id when
     * its SDK calls fail.
     */
    public static void buildVideoAssetPropertiesFromTemplate(VideoAsset videoAsset, Asset sdkAsset, ObjectDataTemplate template,
            ServiceHelperContext helperContext) {
        VideoData videoData = template.getVideoData();
        if (videoData == null) {
            return;
        }

        boolean includeKeyFrames = "Yes".equalsIgnoreCase(videoData.getIncludeKeyFrames());
        boolean includeClips = "Yes".equalsIgnoreCase(videoData.getIncludeClips());

        if (includeKeyFrames) {
            videoAsset.setKeyFrameCollectionId(buildKeyFrameCollection(videoAsset, sdkAsset, helperContext));
        }

        if (includeClips) {
            videoAsset.setClipCollectionId((DAMObjectCollectionIdentifier) buildVideoClipsCollection(sdkAsset, helperContext));
        }
    }// buildVideoAssetPropertiesFromTemplate

    /**
     * Reads every display property from a collection that must hold the fields requested in
     * retrieveVideoProperties. Setters run only after the whole try block succeeds, so on failure
     * the bean is left untouched and ObjectException is thrown.
     */
    public static void setVideoProperties(VideoAsset videoAsset, Asset sdkVideoAsset, MetadataCollection metadataCollection,
            ServiceHelperContext serviceHelperContext) throws ObjectException {
        String videoProxyUrl = null;
        String videoFrameRate = null;
        String videoFrameHeight = null;
        String videoFrameWidth = null;
        String smpteStartTime = null;
        String smpteEndTime = null;
        // Millisecond times stay 0 when their fields are empty, while the string properties stay
        // null.
        int msecStartTime = 0;
        int msecEndTime = 0;
        String displayAspectRatio = null;
        /*
         * The shot table is hidden if both proxy fields are missing, or if the video reference is zero.
         */
        boolean supportsShots = true;
        // Shot editing is turned off when both proxy fields are empty. Only if at least one proxy
        // exists is the video reference checked, and a value of zero also turns it off. Example:
        // lo-res mime empty, proxy name "x", reference 0 gives false.
        try {
            MetadataField wmProxy = (MetadataField) metadataCollection.findElementById(new TeamsIdentifier(LO_RES_MIME_TYPE));
            if (wmProxy.hasNullValue()) {
                MetadataField ipvProxy = (MetadataField) metadataCollection.findElementById(new TeamsIdentifier(SLE_FIELD_PROXY_NAME));
                if (ipvProxy.hasNullValue()) {
                    supportsShots = false;
                }
            }

            if (supportsShots) {
                MetadataField videoReference = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_REFERENCE);
                // The value is read through Number, so an integer or a long zero both count as
                // zero.
                Number videoReferenceValue = (Number) videoReference.getValue().getValue();
                if (videoReferenceValue.intValue() == 0) {
                    supportsShots = false;
                }
            }

            MetadataField proxyUrl = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_LOW_RES_LOC);
            if (!proxyUrl.hasNullValue()) {
                videoProxyUrl = proxyUrl.getValue().getStringValue();
                //OOTB -Retrieve the MS Proxy from DAM ContentInfo, If the Proxy URL follow the OOTB MS Proxy name convention
                if (StringUtils.isNotEmpty(videoProxyUrl)) {
                    // By default proxy content is looked up under this asset; for a clip with a
                    // known parent, the parent's id string is used instead, so the clip shares the
                    // parent video's proxy.
                    AssetIdentifier assetId = sdkVideoAsset.getAssetId();
                    if (videoAsset instanceof ClipAsset) {
                        ClipAsset clipAsset = (ClipAsset)videoAsset;
                        if(clipAsset.getParentAssetId() != null) {
                            assetId = new AssetIdentifier(clipAsset.getParentAssetId().getIdString());
                        }
                    }
                    ContentInfo info = VideoServices.getInstance().getVideoProxyContent(assetId, true,serviceHelperContext.getSdkSession());
                    if (info != null) {
                        //The MS Proxy name follows the convention of appending the content ID to <AssetName>.
                        String fileName = FilenameUtils.removeExtension(info.getName()) + "_" + info.getId();
                        if(URLEncodedUtils.isURLEncoded(videoProxyUrl, fileName)) {
                            videoProxyUrl = URLEncodedUtils.decodeURL(videoProxyUrl);
                        }
                    }
                    // Encode HTTP proxy URLs
                    if(videoProxyUrl.toLowerCase().startsWith("http")) {
                        videoProxyUrl = URLEncodedUtils.encodeURL(videoProxyUrl);
                    }
                }
            }

            MetadataField frameRate;
            // Clips store their frame rate in a separate field from full videos.
            if (videoAsset instanceof ClipAsset) {
                // The frame rate metadata field is different, depending on whether this is a clip
                frameRate = (MetadataField) metadataCollection.findElementById(new TeamsIdentifier(CLIP_FRAME_RATE));
            } else {
                frameRate = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_FRAMERATE);
            }
            if (!frameRate.hasNullValue()) {
                // The float is turned into text, e.g. 25f becomes "25.0" and 29.97f becomes
                // "29.97".
                videoFrameRate = String.valueOf(frameRate.getValue().getFloatValue());
            }

            MetadataField frameWidth = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID_VIDEO_FRAME_WIDTH);
            if (!frameWidth.hasNullValue()) {
                // Width is copied from the field's string value, while height goes through its int
                // value, so the two are formatted differently.
                videoFrameWidth = String.valueOf(frameWidth.getValue().getStringValue());
            }

            MetadataField frameHeight = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID_VIDEO_FRAME_HEIGHT);
            if (!frameHeight.hasNullValue()) {
                videoFrameHeight = String.valueOf(frameHeight.getValue().getIntValue());
            }

            MetadataField startTime = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_START_SMPTE);
            if (!startTime.hasNullValue()) {
                smpteStartTime = startTime.getValue().getStringValue();
            }

            MetadataField endTime = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_END_SMPTE);
            if (!endTime.hasNullValue()) {
                smpteEndTime = endTime.getValue().getStringValue();
            }

            // The SMPTE field variables are reused for the millisecond fields, which are read as
            // ints.
            startTime = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_START_MSEC);
            if (!startTime.hasNullValue()) {
                msecStartTime = startTime.getValue().getIntValue();
            }

            endTime = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_END_MSEC);
            if (!endTime.hasNullValue()) {
                msecEndTime = endTime.getValue().getIntValue();
            }
        } catch (Exception ex) {
            throw new ObjectException("error-metadata-retrieval-failed");
        }
        // No aspect ratio metadata is available, so just assume a constant 16:9
        displayAspectRatio = "16:9";
        videoAsset.setShotListEditable(supportsShots);
        videoAsset.setVideoProxyUrl(videoProxyUrl);
        videoAsset.setVideoFrameRate(videoFrameRate);
        videoAsset.setVideoFrameHeight(videoFrameHeight);
        videoAsset.setVideoFrameWidth(videoFrameWidth);
        videoAsset.setAspectRatio(displayAspectRatio);
        videoAsset.setSmpteStartTime(smpteStartTime);
        videoAsset.setSmpteEndTime(smpteEndTime);
        videoAsset.setMsecStartTime(msecStartTime);
        videoAsset.setMsecEndTime(msecEndTime);
    }

    /**
     * Searches for the clips of the asset, fetches the ids of every hit, and builds a clip
     * collection from them. Passing null for the asset list makes buildClipCollection fetch the
     * clip assets itself. A BaseTeamsException is printed and the method returns null.
     */
    public static DAMObjectCollectionIdentifier buildVideoClipsCollection(Asset sdkAsset, ServiceHelperContext helperContext) {

        SnapshotCollection clipCollection = null;
        DAMObjectCollectionIdentifier clipCollectionIdentifier = null;
        VideoServices sdkVideoServices = helperContext.getSdkServiceFactory().getSdkVideoServices();
        try {
            SearchResultSummary searchSummary = sdkVideoServices.runAssetSearchForClips(sdkAsset.getAssetId(), helperContext.getSdkSession());
            // The hit count goes through its decimal text to an int, e.g. 5 gives the range 1 to
            // 5; a count above Integer.MAX_VALUE throws NumberFormatException, which the catch
            // below does not handle.
            int endPos = Integer.parseInt(Long.toString(searchSummary.getHitCount()));
            AssetIdentifier[] sdkAssetIds = helperContext.getSdkServiceFactory().getSdkAssetServices().retrieveAssetIdsFromResultSet(searchSummary.getId(), 1,
                    endPos, helperContext.getSdkSession());

            List<AssetIdentifier> sdkAssetIdList = Arrays.asList(sdkAssetIds);

            List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
            // Copies into a TeamsIdentifier list, the element type that buildClipCollection and
            // the snapshot helper take.
            for (AssetIdentifier assetId : sdkAssetIdList) {
                sdkIdList.add(assetId);
            }
            clipCollectionIdentifier = buildClipCollection(sdkIdList, null, helperContext);
        } catch (BaseTeamsException e) {
            e.printStackTrace();
        }

        return clipCollectionIdentifier;
    }

    /**
     * Creates a snapshot collection of clip ids, then works out how many clips there are of each
     * type and builds playback info for the ids. It stores the per-type counts, the list of
     * distinct types and the playback info under fixed custom property keys, and returns the
     * collection's id.
     */
    public static DAMObjectCollectionIdentifier buildClipCollection(List<TeamsIdentifier> sdkClipAssetIdList, List<Asset> sdkClipAssetList,
            ServiceHelperContext helperContext) throws BaseTeamsException {

        SnapshotCollection clipCollection = ObjectCollectionHelper.createSnapshotCollection("com.eldanex.video.VideoClip", sdkClipAssetIdList, true, true,
                helperContext);
        DAMObjectCollectionIdentifier clipCollectionIdentifier = clipCollection.getId();
        // Determine the distinct types of clips that together make up this
        // clip collection
        Asset[] sdkAssets = null;
        if (sdkClipAssetList == null) {
            // Every element of the id list must be an AssetIdentifier, or toArray throws
            // ArrayStoreException; this branch fetches the assets when the caller did not supply
            // them.
            sdkAssets = VideoHelper.retrieveSdkAssetsForTyping(sdkClipAssetIdList.toArray(new AssetIdentifier[sdkClipAssetIdList.size()]), helperContext);
            sdkClipAssetList = Arrays.asList(sdkAssets);
        } else {
            // A supplied asset list is used as given and is expected to describe the same clips as
            // the id list.
            sdkAssets = sdkClipAssetList.toArray(new Asset[sdkClipAssetList.size()]);
        }

        // TODO: add new ClipType helper method which accepts a list of Assets,
        // instead
        // of converting this list to an array and incurring additional
        // overhead...
        Map<ClipTypeIdentifier, Integer> clipTypeCountMap = VideoHelper.createClipTypeCountMapForSdkAssets(sdkAssets);

        PlaybackInfo playbackInfo = VideoHelper.createPlaybackInfoForSdkClipIdList(sdkClipAssetIdList, helperContext);

        List<ClipTypeIdentifier> clipTypeIdList = new ArrayList<ClipTypeIdentifier>();
        // One entry for each distinct clip type, in the order the count map's key set returns
        // them.
        clipTypeIdList.addAll(clipTypeCountMap.keySet());
        Map<String, Object> customPropertyMap = clipCollection.getProperties().getCustomPropertyMap();
        // These key strings are literals; the playback info key is the same one the keyframe
        // builders use.
        customPropertyMap.put("CUSTOM_PROPERTY__CLIP_TYPE_TO_COUNT_MAP", clipTypeCountMap);
        customPropertyMap.put("CUSTOM_PROPERTY__CLIP_TYPE_ID_LIST", clipTypeIdList);
        customPropertyMap.put("CUSTOM_PROPERTY__PLAYBACK_INFO", playbackInfo);
        return clipCollectionIdentifier;
    }

    /**
     * Asks for the keyframe count, fetches keyframes 1 to that count, and builds a snapshot
     * collection of their ids with playback info attached. A BaseTeamsException is logged and the
     * method returns null instead of throwing.
     */
    public static DAMObjectCollectionIdentifier buildKeyFrameCollection(VideoAsset videoAsset, Asset sdkAsset, ServiceHelperContext helperContext) {
        SnapshotCollection keyFrameCollection = null;
        VideoKeyframe[] sdkVideoKeyFrames = null;
        // get the sdk videoServices
        VideoServices sdkVideoServices = helperContext.getSdkServiceFactory().getSdkVideoServices();

        try {
            int keyFrameCount = sdkVideoServices.retrieveKeyframeCount(sdkAsset.getAssetId(), helperContext.getSdkSession());
            sdkVideoKeyFrames = sdkVideoServices.retrieveKeyframes(sdkAsset.getAssetId(), 1, keyFrameCount, helperContext.getSdkSession());

            List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
            for (VideoKeyframe sdkKeyFrame : sdkVideoKeyFrames) {
                sdkIdList.add(sdkKeyFrame.getId());
            }

            // The collection type is the VideoKeyframe class name, while clip collections use the
            // literal "com.eldanex.video.VideoClip".
            keyFrameCollection = ObjectCollectionHelper.createSnapshotCollection(VideoKeyframe.class.getName(), sdkIdList, true, true,
                    helperContext);

            PlaybackInfo playbackInfo = VideoHelper.createPlaybackInfoForSdkKeyFrameIdList(sdkIdList, helperContext);

            keyFrameCollection.getProperties().getCustomPropertyMap().put("CUSTOM_PROPERTY__PLAYBACK_INFO", playbackInfo);
        } catch (BaseTeamsException e) {
            LOG.error("Unable to retrieve video metadata for asset " + sdkAsset.getAssetId());
        }
        return ((keyFrameCollection != null) ? keyFrameCollection.getId() : null);
    }

    /**
     * Builds the same keyframe collection from ids the caller already has. Unlike the asset-based
     * overload, it catches nothing.
     */
    public static DAMObjectCollectionIdentifier buildKeyFrameCollection(List<TeamsIdentifier> sdkKeyFrameIdList, ServiceHelperContext helperContext) {

        SnapshotCollection keyFrameCollection = ObjectCollectionHelper.createSnapshotCollection(VideoKeyframe.class.getName(), sdkKeyFrameIdList, true,
                true, helperContext);
        // Build playback info for the key frames
        PlaybackInfo playbackInfo = VideoHelper.createPlaybackInfoForSdkKeyFrameIdList(sdkKeyFrameIdList, helperContext);

        keyFrameCollection.getProperties().getCustomPropertyMap().put("CUSTOM_PROPERTY__PLAYBACK_INFO", playbackInfo);
        return ((keyFrameCollection != null) ? keyFrameCollection.getId() : null);
    }

    /*
     * Retrieve video info
     */
    protected static MetadataCollection retrieveVideoProperties(Asset sdkVideoAsset, ServiceHelperContext helperContext) throws ObjectException {
        // Fetches every field that the builder methods read, in one metadata call for the asset.
        SecuritySession sdkSession = helperContext.getSdkSession();

        // Fourteen fields; any field newly read in setVideoProperties, setClipProperties or
        // buildVideoAsset must be added here, or its lookup will not find it in the fetched
        // collection.
        TeamsIdentifier[] metadataFieldsToRetrieve = { new TeamsIdentifier(LO_RES_MIME_TYPE), new TeamsIdentifier(SLE_FIELD_PROXY_NAME),
                MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_REFERENCE, MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_LOW_RES_LOC,
                MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_FRAMERATE, MetadataFieldConstants.METADATA_FIELD_ID_VIDEO_FRAME_WIDTH,
                MetadataFieldConstants.METADATA_FIELD_ID_VIDEO_FRAME_HEIGHT, MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_START_SMPTE,
                MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_END_SMPTE, MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_START_MSEC,
                MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_END_MSEC, MetadataFieldConstants.METADATA_FIELD_ID__CONTENT_SUBTYPE,
                new TeamsIdentifier(CLIP_PARENT_UOI_ID), new TeamsIdentifier(CLIP_FRAME_RATE), };

        try {
            // retrieve all the metadata values for Video Asset
            MetadataCollection mc = helperContext.getSdkServiceFactory().getSdkAssetMetadataServices()
                    .retrieveMetadataForAsset(sdkVideoAsset.getAssetId(), metadataFieldsToRetrieve, sdkSession);
            return mc;
        } catch (Exception ex) {
            // Any failure, checked or unchecked, is reported with the same message key as a
            // failure in setVideoProperties.
            throw new ObjectException("error-metadata-retrieval-failed");
        }

    }// retrieveVideoProperties

    /**
     * Stores the parent video id when the clip's parent field has a value and leaves it unset
     * otherwise. The clip type is always derived from the asset itself.
     */
    protected static void setClipProperties(ClipAsset clipAsset, Asset sdkClipAsset, MetadataCollection sdkAssetMetadataCollection, ServiceHelperContext helperContext)
            throws ObjectException {
        // Set the parent video identifier
        MetadataField parentUoiId = (MetadataField) sdkAssetMetadataCollection.findElementById(new TeamsIdentifier(CLIP_PARENT_UOI_ID));
        if (!parentUoiId.hasNullValue()) {
            String parentId = parentUoiId.getValue().getStringValue();
            clipAsset.setParentAssetId(new VideoAssetIdentifier(parentId));
        }

        clipAsset.setClipTypeId(ClipTypeHelper.createClipTypeIdentifier(sdkClipAsset));
    }
}
