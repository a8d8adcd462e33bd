package com.eldanex.ux.video.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.PlaybackInfo;
import com.eldanex.ux.video.bean.SmpteTimeCode;
import com.eldanex.video.VideoKeyframe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helps you contend with video uxm stuff.
 */
public class VideoHelper
{
    private static final Log  log                           = LogFactory.getLog(VideoHelper.class);

    private static final TeamsIdentifier START_MSEC_FIELD_ID  =
                                                                      new TeamsIdentifier("ELDANEX.FIELD.VIDEO.START MSEC");
    private static final TeamsIdentifier END_MSEC_FIELD_ID =
                                                                     new TeamsIdentifier("ELDANEX.FIELD.VIDEO.END MSEC");
    private static final TeamsIdentifier START_SMPTE_FIELD_ID =
                                                                      new TeamsIdentifier("ELDANEX.FIELD.VIDEO.START SMPTE");
    private static final TeamsIdentifier END_SMPTE_FIELD_ID =
                                                                      new TeamsIdentifier("ELDANEX.FIELD.VIDEO.END SMPTE");
    private static final TeamsIdentifier[] CLIP_FIELDS_TO_LOAD =
                                                                      {
                                                                              START_MSEC_FIELD_ID,
                                                                              END_MSEC_FIELD_ID,
                                                                              START_SMPTE_FIELD_ID,
                                                                              END_SMPTE_FIELD_ID};
    /**
     * This one request object is shared by every call; it is configured once in the static block
     * and must not be changed per call.
     */
    private static final AssetDataLoadRequest CLIP_LOAD_REQUEST = new AssetDataLoadRequest();

    static
    {
        CLIP_LOAD_REQUEST.setLoadMetadata(true);
        // Only these four fields are loaded, so createPlaybackInfoForSdkClipIdList can find
        // exactly the start and end values it reads.
        CLIP_LOAD_REQUEST.setMetadataFieldsToRetrieve(CLIP_FIELDS_TO_LOAD);
    }

    /**
     * Creates playback info object for a list of keyframes
     * @param sdkKeyFrameIdList SDK version keyframe ID list.
     * @return playbackInfo
     */
    public static PlaybackInfo createPlaybackInfoForSdkKeyFrameIdList(List<TeamsIdentifier> sdkKeyFrameIdList, ServiceHelperContext helperContext)
    {
        PlaybackInfo playbackInfo = null;

        // Null or empty input returns null without calling the service.
        if (sdkKeyFrameIdList != null && sdkKeyFrameIdList.size() != 0)
        {
            List<VideoKeyframe> sdkVideoKeyframeList;
            try
            {
                sdkVideoKeyframeList =
                                       helperContext.getSdkServiceFactory().getSdkVideoServices().
                                           retrieveKeyframesByIds(sdkKeyFrameIdList, false, false, helperContext.getSdkSession());

                // Use a tree map to sort by msecTimecode
                TreeMap<Integer, VideoKeyframe> sortMap = new TreeMap<Integer, VideoKeyframe>();
                for (VideoKeyframe sdkKeyFrame : sdkVideoKeyframeList)
                {
                    // Keyframes with equal millisecond timecodes overwrite each other; only the
                    // last one retrieved for a given time is kept.
                    sortMap.put(sdkKeyFrame.getMsecTimecode(), sdkKeyFrame);
                }
                
                
                // Get the first and last keyframes from sorted map
                VideoKeyframe startFrame = sortMap.get(sortMap.firstKey());
                // If the service returns no keyframes, firstKey throws NoSuchElementException,
                // which the catch below does not handle.
                VideoKeyframe endFrame = sortMap.get(sortMap.lastKey());

                // Make the playback info
                playbackInfo = new PlaybackInfo();
                playbackInfo.setMsecStart(startFrame.getMsecTimecode());
                playbackInfo.setMsecEnd(endFrame.getMsecTimecode());

                SmpteTimeCode startSmpte = new SmpteTimeCode();
                // The timecode is parsed by fixed positions, assuming the form HH:MM:SS followed
                // by one delimiter and a frame number; for "01:02:03:04" this gives hour 1, minute
                // 2, second 3, frame 4.
                startSmpte.setHour(Integer.parseInt(startFrame.getSmpteTimecode().substring(0, 2)));
                startSmpte.setMinute(Integer.parseInt(startFrame.getSmpteTimecode().substring(3, 5)));
                startSmpte.setSecond(Integer.parseInt(startFrame.getSmpteTimecode().substring(6, 8)));
                
                // The frame number is everything after the last delimiter
                startSmpte.setFrame(Integer.parseInt(startFrame.getSmpteTimecode().substring(9)));
                startSmpte.setDisplayValue(startFrame.getSmpteTimecode());
                playbackInfo.setSmpteStart(startSmpte);
                
                SmpteTimeCode endSmpte = new SmpteTimeCode();
                endSmpte.setHour(Integer.parseInt(endFrame.getSmpteTimecode().substring(0, 2)));
                endSmpte.setMinute(Integer.parseInt(endFrame.getSmpteTimecode().substring(3, 5)));
                endSmpte.setSecond(Integer.parseInt(endFrame.getSmpteTimecode().substring(6, 8)));
                endSmpte.setFrame(Integer.parseInt(endFrame.getSmpteTimecode().substring(9)));
                endSmpte.setDisplayValue(endFrame.getSmpteTimecode());
                playbackInfo.setSmpteEnd(endSmpte);

            }
            catch (BaseTeamsException e)
            {
                // On a service failure the error is only printed and null is returned, just as for
                // empty input.
                e.printStackTrace();
            }
        }
        return playbackInfo;
    }

    /**
     * Creates playback info object for a list of clips
     * @param sdkClipIdList
     * @return playbackInfo
     */
    public static PlaybackInfo createPlaybackInfoForSdkClipIdList(List<TeamsIdentifier> sdkClipIdList, ServiceHelperContext helperContext)
    {
        PlaybackInfo playbackInfo = null;

        if (sdkClipIdList != null && sdkClipIdList.size() != 0)
        {
            Asset[] sdkAssets;

            try
            {
                // Retrieve criteria; we're simply retrieving the assets with the specified ids.
                RetrieveAssetsCriteria sdkCriteria = new RetrieveAssetsCriteria();
                // Mode 0 is used with an explicit id list; retrieveSdkAssetsForTyping sets the
                // same mode.
                sdkCriteria.setCriteriaMode(0);

                // Build the array of AMS asset identifiers for retrieve criteria
                AssetIdentifier[] sdkSourceAssetIds = new AssetIdentifier[sdkClipIdList.size()];
                int i = 0;
                for (TeamsIdentifier teamsId : sdkClipIdList)
                {
                    sdkSourceAssetIds[i++] = new AssetIdentifier(teamsId.asString());
                }
                sdkCriteria.setAssetIds(sdkSourceAssetIds);

                // Retrieve those assets
                sdkAssets = helperContext
                                .getSdkServiceFactory().getSdkAssetServices()
                                        .retrieveAssets(sdkCriteria, CLIP_LOAD_REQUEST, helperContext.getSdkSession());

                // Use a tree map to sort first by msec start time and second by msec end time
                TreeMap<Integer, String> startSortMap = new TreeMap<Integer, String>();
                // Start and end times are sorted in separate maps because the earliest start and
                // latest end may come from different clips.
                TreeMap<Integer, String> endSortMap = new TreeMap<Integer, String>();
                for (Asset sdkAsset : sdkAssets)
                {
                    // Iterate over the metadata and retrieve the values needed for playback info
                    MetadataCollection sdkMetadataCollection = sdkAsset.getMetadata();
                    MetadataField msecStartTime = (MetadataField)sdkMetadataCollection.findElementById(START_MSEC_FIELD_ID);
                    MetadataField msecEndTime = (MetadataField)sdkMetadataCollection.findElementById(END_MSEC_FIELD_ID);
                    MetadataField smpteStartTime = (MetadataField)sdkMetadataCollection.findElementById(START_SMPTE_FIELD_ID);
                    MetadataField smptecEndTime = (MetadataField)sdkMetadataCollection.findElementById(END_SMPTE_FIELD_ID);
                    
                    // fill the sorted maps
                    startSortMap.put(msecStartTime.getValue().getIntValue(), smpteStartTime.getValue().getStringValue());
                    // Clips that share a start or end time overwrite each other's SMPTE string in
                    // the map; both share one millisecond key, so the chosen bound itself is
                    // unaffected.
                    endSortMap.put(msecEndTime.getValue().getIntValue(), smptecEndTime.getValue().getStringValue());
                    
                }

                // TODO WHAT TODO ABOUT NULL FIELDS?
                int msecPlayStart = startSortMap.firstKey();
                // The playback range spans from the earliest clip start to the latest clip end,
                // e.g. clips 1000 to 5000 and 3000 to 9000 give 1000 to 9000.
                int msecPlayEnd = endSortMap.lastKey();
                String smptePlayStart = startSortMap.get(msecPlayStart);
                String smptePlayEnd = endSortMap.get(msecPlayEnd);

                // Make the playback info
                playbackInfo = new PlaybackInfo();
                playbackInfo.setMsecStart(msecPlayStart);
                playbackInfo.setMsecEnd(msecPlayEnd);

                SmpteTimeCode startSmpte = new SmpteTimeCode();
                // Fixed-position parsing as for keyframes: characters 0-2 hour, 3-5 minute, 6-8
                // second, from 9 on the frame.
                startSmpte.setHour(Integer.parseInt(smptePlayStart.substring(0, 2)));
                startSmpte.setMinute(Integer.parseInt(smptePlayStart.substring(3, 5)));
                startSmpte.setSecond(Integer.parseInt(smptePlayStart.substring(6, 8)));
                
                // The frame number is everything after the last delimiter
                startSmpte.setFrame(Integer.parseInt(smptePlayStart.substring(9)));
                startSmpte.setDisplayValue(smptePlayStart);
                playbackInfo.setSmpteStart(startSmpte);
                
                SmpteTimeCode endSmpte = new SmpteTimeCode();
                endSmpte.setHour(Integer.parseInt(smptePlayEnd.substring(0, 2)));
                endSmpte.setMinute(Integer.parseInt(smptePlayEnd.substring(3, 5)));
                endSmpte.setSecond(Integer.parseInt(smptePlayEnd.substring(6, 8)));
                endSmpte.setFrame(Integer.parseInt(smptePlayEnd.substring(9)));
                endSmpte.setDisplayValue(smptePlayEnd);
                playbackInfo.setSmpteEnd(endSmpte);
            }
            catch (BaseTeamsException e)
            {
                // Only service exceptions are caught; a missing field or a short SMPTE string
                // raises an unchecked exception that propagates.
                e.printStackTrace();
            }
        }

        return playbackInfo;
    }

    /**
     * Helper which retrieve clip assets as AMS SDK assets based on their ids.   NOTE:  This does NOT load metadata.
     * 
     * @param clipAssets identifers for clip assets
     * @param helperContext 
     * @return Array of SDK assets representing clips.
     */
    public static Asset[] retrieveSdkAssetsForTyping(AssetIdentifier[] clipAssets, 
                                                     ServiceHelperContext helperContext) 
        throws BaseTeamsException
    {
        // Retrieve criteria; we're simply retrieving the assets with the specified ids.
        RetrieveAssetsCriteria sdkRetrieveCriteria = new RetrieveAssetsCriteria();
        sdkRetrieveCriteria.setCriteriaMode(0);
        sdkRetrieveCriteria.setAssetIds(clipAssets);

        // Data load request; not loading metadata
        AssetDataLoadRequest sdkDataLoadRequest = new AssetDataLoadRequest();
        // Metadata is not loaded, yet the metadata model id is still read from these assets when
        // counting clip types.
        sdkDataLoadRequest.setLoadMetadata(false);

        // Retrieve those assets
        return helperContext.getSdkServiceFactory().getSdkAssetServices().retrieveAssets(sdkRetrieveCriteria, sdkDataLoadRequest, helperContext.getSdkSession());
    }

    /**
     * Helper which traverses SDK assets and creates clip type counts.
     * Note this returns as a Map
     * 
     * @param sdkAssets SDK asset objects
     * @return map of key=clip type identifier and val = number of occurrences
     */
    public static Map<ClipTypeIdentifier, Integer> createClipTypeCountMapForSdkAssets(Asset[] sdkAssets)
    {
        // Counting relies on ClipTypeIdentifier equality and hashing, so equal model ids fall into
        // one entry.
        Map<ClipTypeIdentifier, Integer> clipTypeCountMap = new HashMap<ClipTypeIdentifier, Integer>();
        for (Asset sdkClipAsset : sdkAssets)
        {
            ClipTypeIdentifier clipTypeId = ClipTypeHelper.createClipTypeIdentifier(sdkClipAsset);
            
            // see if the type is already represented in the return map
            Integer count = clipTypeCountMap.get(clipTypeId);
            if (count == null)
            {
                clipTypeCountMap.put(clipTypeId, new Integer(1));
            }
            else
            {
                // Each asset adds one to its type's count, e.g. three clips of one model and one
                // of another give counts 3 and 1.
                clipTypeCountMap.put(clipTypeId, new Integer(count.intValue()+1));
            }
        }
        
        return clipTypeCountMap;
    }

}
