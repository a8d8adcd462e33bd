package com.eldanex.ux.video.service;

import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.ClipAssetIdentifier;
import com.eldanex.ux.video.bean.ClipType;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.PlaybackInfo;
import com.eldanex.ux.video.exception.VideoException;

import java.util.List;
import java.util.Map;

/**
 * This interface enumerates all processing which is provided as video services.
 */
public interface VideoService
{                         		
	/**
	 * Create a video clip.
	 * 
	 * @param clipAsset video clip prototype
	 * @param sessionId caller's session
	 * @return clipAssetId clip asset identifier
	 * @throws LoginException if caller is not logged in
	 * @throws VideoException if the clip cannot be created
	 */
	public ClipAssetIdentifier createClip(ClipAsset clipAsset, SessionIdentifier sessionId) throws LoginException, VideoException;
	
	/**
	 * Obtain playback information for the objects of a selection.
	 * 
	 * @param selectionId selection of clips or keyframes
	 * @param sessionId caller's session
	 * @return playback information
	 * @throws LoginException
	 * @throws VideoException
	 */
	public PlaybackInfo getPlaybackInfoForSelection(ObjectSelectionIdentifier selectionId,
		SessionIdentifier sessionId) throws LoginException, VideoException;

	/**
	 * Obtain a list of all clip types
	 * 
	 * @param sessionId caller's session
	 * @return clipTypeList clip type list
	 * @throws LoginException
	 * @throws VideoException
	 */
	public List<ClipType> getClipTypeList(SessionIdentifier sessionId)
		throws LoginException, VideoException;
	
	/**
	 * Obtain a map of clip type name to clip type id.
	 * 
	 * @param sessionId caller's session
	 * @return clipTypeMap clip type map
	 * @throws LoginException
	 * @throws VideoException
	 */
	public Map<String, ClipTypeIdentifier> getClipTypeNameToClipTypeIdMap(SessionIdentifier sessionId)
		throws LoginException, VideoException;

	/**
	 * Create a new collection of clips from an existing collection, using a
	 * filter to extract clips based on one or more clip types. 
	 * 
	 * @param sourceCollectionId input collection
	 * @param clipTypeIdList clip types to select
	 * @param sessionId caller's session
	 * @return newCollectionId new collection identifier
	 * @throws LoginException if caller's session has lapsed
	 * @throws CollectionException 
	 */
	public DAMObjectCollectionIdentifier createCollectionFromCollectionUsingClipTypeFilter(
		DAMObjectCollectionIdentifier sourceCollectionId, 
		List<ClipTypeIdentifier> clipTypeIdList,
		SessionIdentifier sessionId)
		throws LoginException, CollectionException;
	
	/**
	 * Queues a video asset for proxy processing with the given status and priority. Both values go
	 * unchanged to the video service. The session is validated before the call.
	 */
	public void addVideoToProxyQueue(ObjectIdentifier videoAssetId, String proxyQueueStatus, Integer priority, SessionIdentifier sessionId)
			throws LoginException, VideoException ;
	
	/**
	 * Makes the given keyframe the thumbnail of the video asset. Returns the result of the
	 * underlying service. The implementation also returns false when that service raises its own
	 * exception, so false does not always mean a plain refusal.
	 */
	public boolean setKeyFrameAsThumbnail(AssetIdentifier videoAssetEntity, ObjectIdentifier keyFrame, SessionIdentifier sessionId)
			throws LoginException, VideoException;

}
