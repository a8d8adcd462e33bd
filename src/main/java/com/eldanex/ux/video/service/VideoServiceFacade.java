package com.eldanex.ux.video.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The video service facade provides the services interface, and is the entry
 * point for video operations. 
 */
public class VideoServiceFacade extends ServiceFacade implements VideoService
{                         		
	/**
	 * Trace logging only marks entry to and exit from each operation.
	 */
	private static final Log log = LogFactory.getLog(VideoServiceFacade.class);

	/**
	 * Construct this object and initialize its state.  Currently, there is
	 * no state to initialize.
	 * 
	 * @param implFactory factory for the service layer implementation package
	 */
	protected VideoServiceFacade(ImplFactory implFactory)
	{
		// The facade holds no state of its own; every call goes through the factory's
		// implementations.
		super(implFactory);
		
	} // constructor
	
	/**
	 * Create a video clip.
	 * 
	 * @param clipAsset video clip prototype
	 * @param sessionId caller's session
	 * @return clipAssetId clip asset identifier
	 * @throws LoginException if caller is not logged in
	 */
	@Override
	public ClipAssetIdentifier createClip(ClipAsset clipAsset, SessionIdentifier sessionId)
		throws LoginException, VideoException 
	{
		log.trace(">>Create clip");
		
		// Validate the session before any video work, so a lapsed session fails with
		// LoginException and nothing is created.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);			
		
		ClipAssetIdentifier clipAssetId =
			getImplFactory().getVideoServiceImpl().createClip(clipAsset, sessionId);
		
		return clipAssetId;

	} // method
	
	/**
	 * Obtain playback information for the objects of a selection.
	 * 
	 * @param selectionId selection of clips or keyframes
	 * @param sessionId caller's session
	 * @return playback information
	 * @throws LoginException
	 * @throws VideoException
	 */
	@Override
	public PlaybackInfo getPlaybackInfoForSelection(ObjectSelectionIdentifier selectionId,
		SessionIdentifier sessionId) throws LoginException, VideoException
	{
		log.trace(">>getPlaybackInfoForSelection");
		
		// The session check comes first; the selection and collection lookups in the
		// implementation rely on this session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		PlaybackInfo playbackInfo = getImplFactory().getVideoServiceImpl().
			getPlaybackInfoForSelection(selectionId, sessionId);

		log.trace("<<getPlaybackInfoForSelection");
		
		return playbackInfo;

	} // method

	/**
	 * Obtain a list of all clip types
	 * 
	 * @param sessionId caller's session
	 * @return clipTypeList clip type list
	 * @throws LoginException
	 * @throws VideoException
	 */
	@Override
	public List<ClipType> getClipTypeList(SessionIdentifier sessionId)
		throws LoginException, VideoException
	{
		log.trace(">>getClipTypeList");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		List<ClipType> clipTypeIdList = getImplFactory().getVideoServiceImpl()
			.getClipTypeList(sessionId);
		
		log.trace("<<getClipTypeList");
		
		return clipTypeIdList;

	} // method
	
	/**
	 * Obtain a map of clip type name to clip type id.
	 * 
	 * @param sessionId caller's session
	 * @return clipTypeMap clip type map
	 * @throws LoginException
	 * @throws VideoException
	 */
	@Override
	public Map<String, ClipTypeIdentifier> getClipTypeNameToClipTypeIdMap(SessionIdentifier sessionId)
		throws LoginException, VideoException
	{
		log.trace(">>getClipTypeNameToClipTypeIdMap");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		Map<String, ClipTypeIdentifier> nameToTypeMap = getImplFactory().
			getVideoServiceImpl().getClipTypeNameToClipTypeIdMap(sessionId);
		
		log.trace("<<getClipTypeNameToClipTypeIdMap");
		
		return nameToTypeMap;

	} // method

	/**
	 * Create a new collection of clips from an existing collection, using a
	 * filter to extract clips based on one or more clip types. 
	 * 
	 * @param sourceCollectionId input collection
	 * @param clipTypesToInclude clip types to select
	 * @param sessionId caller's session
	 * @return newCollectionId new collection identifier
	 * @throws LoginException if caller's session has lapsed
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromCollectionUsingClipTypeFilter(
		DAMObjectCollectionIdentifier sourceCollectionId, 
		List<ClipTypeIdentifier> clipTypesToInclude,
		SessionIdentifier sessionId)
		throws LoginException, CollectionException
	{
		DAMObjectCollectionIdentifier filteredCollectionId = null;
		
		log.trace(">>createCollectionFromCollectionUsingClipTypeFilter");
		
		// We need a valid session from here on.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Any failure inside the filter is logged by the implementation, which then returns null
		// instead of throwing. Callers must handle a null id.
		filteredCollectionId = getImplFactory().getVideoServiceImpl().
			createCollectionFromCollectionUsingClipTypeFilter(sourceCollectionId,
				clipTypesToInclude, sessionId);
				
		log.trace("<<createCollectionFromCollectionUsingClipTypeFilter");
		
		return filteredCollectionId;

	} // method
	
	/**
	 * No trace logging here, unlike the other operations; only the session check comes before
	 * delegation.
	 */
	@Override
	public void addVideoToProxyQueue(ObjectIdentifier videoAssetId, String proxyQueueStatus, Integer priority, SessionIdentifier sessionId) 
		throws LoginException, VideoException
    {
		// We need a valid session from here on.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
	
		getImplFactory().getVideoServiceImpl().
			addVideoToProxyQueue(videoAssetId, proxyQueueStatus, priority, sessionId);
    }
    
	/**
	 * The implementation validates the session again, so this method makes two validation calls.
	 */
	@Override
    public boolean setKeyFrameAsThumbnail(AssetIdentifier videoAssetEntity, ObjectIdentifier keyFrame, SessionIdentifier sessionId) 
    	throws LoginException, VideoException
    {
		log.trace(">>VideoServiceFacade.setKeyFrameAsThumbnail");
		
		// We need a valid session from here on.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// A false result can mean the service reported failure or raised an exception.
		boolean ret = getImplFactory().getVideoServiceImpl().
			setKeyFrameAsThumbnail(videoAssetEntity, keyFrame, sessionId);
		
		log.trace("<<VideoServiceFacade.setKeyFrameAsThumbnail");

		return ret;
		
    }
} // class
