package com.eldanex.ux.video.service;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.exception.DAMException;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.login.service.LoginServiceImpl;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableValue;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.service.helper.ObjectEditor;
import com.eldanex.ux.object.service.helper.ObjectSelection;
import com.eldanex.ux.object.service.helper.SdkAssetRetriever;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.SelectionHelper;
import com.eldanex.ux.security.bean.SecurityPolicySummary;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.ClipAssetIdentifier;
import com.eldanex.ux.video.bean.ClipType;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.PlaybackInfo;
import com.eldanex.ux.video.exception.VideoException;
import com.eldanex.ux.video.service.helper.ClipTypeHelper;
import com.eldanex.ux.video.service.helper.VideoHelper;
import com.eldanex.ux.video.util.KeyFrameRetriever;
import com.eldanex.ux.video.util.VideoCollectionBuilder;
import com.eldanex.ux.video.util.builder.VideoBuilder;
import com.eldanex.video.VideoClip;
import com.eldanex.video.services.VideoServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the video service interface.
 */
public class VideoServiceImpl extends ServiceImpl
{	
	private static final Log LOG = LogFactory.getLog(VideoServiceImpl.class);
	
	protected LoginServiceImpl _loginServiceImpl; 
	protected VideoServices _sdkVideoServices;
	
	/**
	 * Construct this object and retrieve any related helper object references.
	 * 
	 * @param implFactory factory for the service layer implementation package
	 * @param sdkServiceFactory for the SDK service package
	 */
	protected VideoServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory)
	{
		// The base class must be set up before the factories are used below.
		super(implFactory, sdkServiceFactory);
		
		// Cache related modules for easy access.
		_loginServiceImpl = implFactory.getLoginServiceImpl();
		
		_sdkVideoServices = sdkServiceFactory.getSdkVideoServices();
		
		// Register retrievers and builders for both collection tags so the object service can load
		// and rebuild keyframe and clip collections by tag. These must stay in step with the tags
		// that getPlaybackInfoForSelection and the clip filter compare against.
		implFactory.getObjectServiceImpl().registerCollectionRetriever(
				VideoServiceConstants.VIDEO_KEYFRAME_COLLECTION_TYPE,
				new KeyFrameRetriever());
		
		implFactory.getObjectServiceImpl().registerCollectionRetriever(
				VideoServiceConstants.VIDEO_CLIP_COLLECTION_TYPE,
				new SdkAssetRetriever());
		
		// Clip and keyframe collections each get their own builder instance of the same class.
		implFactory.getObjectServiceImpl().registerCollectionBuilder(
				VideoServiceConstants.VIDEO_CLIP_COLLECTION_TYPE,
				new VideoCollectionBuilder());
		
		implFactory.getObjectServiceImpl().registerCollectionBuilder(
				VideoServiceConstants.VIDEO_KEYFRAME_COLLECTION_TYPE,
				new VideoCollectionBuilder());
				
	} // constructor
	
	/**
	 * Create a video clip.
	 * 
	 * @param prototypeClipAsset video clip prototype
	 * @param sessionId caller's session
	 * @return clipAssetId clip asset identifier
	 * @throws LoginException if caller is not logged in
	 */
	public ClipAssetIdentifier createClip(ClipAsset prototypeClipAsset, SessionIdentifier sessionId)
		throws LoginException, VideoException 
	{
		ClipAssetIdentifier clipAssetId = null;
		AssetIdentifier sdkClipAssetId = null;
		
		// We must specify a security policy in the SDK call, so if the caller
		// didn't specify one, use a pre-defined policy ID as the default.
		List<SecurityPolicy> sdkSecurityPolicyList =  new ArrayList<SecurityPolicy>();
		
		// A null list means no policy was chosen, so the default applies. An empty list is passed
		// on as empty and does not get the default.
		List<SecurityPolicySummary> securityPolicySummaryList =
			prototypeClipAsset.getSecurityPolicySummaryList();
		
		if (securityPolicySummaryList != null)
		{
			for (SecurityPolicySummary summary: securityPolicySummaryList)
			{
				SecurityPolicy sdkSecurityPolicy = new SecurityPolicy();
				
				// Each policy id string must parse as a long. For example, "42" becomes 42; a
				// non-numeric id throws NumberFormatException, which is not caught here.
				sdkSecurityPolicy.setId(new TeamsNumberIdentifier(
					Long.parseLong(summary.getId().getIdString())));
				
				sdkSecurityPolicyList.add(sdkSecurityPolicy);
				
			} // for
		}
		else
		{
			// Without a policy list the clip cannot be created, so use the package default.
			SecurityPolicy sdkSecurityPolicy = new SecurityPolicy();
			sdkSecurityPolicy.setId(new TeamsNumberIdentifier(
				VideoServiceConstants.DEFAULT_VIDEO_SECURITY_POLICY_ID));
			sdkSecurityPolicyList.add(sdkSecurityPolicy);
		} // else

		// The parent asset id and clip type id must not be null; their id strings are read with no
		// check.
		VideoClip sdkVideoClip = new VideoClip(

			new AssetIdentifier(prototypeClipAsset.getParentAssetId().getIdString()),
			prototypeClipAsset.getSmpteStartTime(),
			prototypeClipAsset.getSmpteEndTime(),
			prototypeClipAsset.getDisplayName()
		);
		
		// The clip type id acts as the clip's metadata model id.
		sdkVideoClip.setMetadataModelId(
			new TeamsIdentifier(prototypeClipAsset.getClipTypeId().getIdString()));
		
		// Metadata conversion and clip creation share one try block. A table conversion failure
		// therefore stops the clip from being created.
		try
		{
			// Walk the collection of metadata and store both field and table 
			// values
			MetadataCollection metadataCollection = prototypeClipAsset.getMetadataValues();
			
			if (metadataCollection != null)
			{
				List<MetadataElement> metadataElementList = metadataCollection.getElementList();
				if (metadataElementList != null)
				{
					com.eldanex.metadata.MetadataCollection sdkMetadataCollection = 
						new com.eldanex.metadata.MetadataCollection();
					for (MetadataElement element : metadataElementList)
					{
						// Only field and table values are copied. Any other element kind is
						// skipped without notice.
						if (element instanceof MetadataFieldValue)
						{
 							MetadataField sdkField = new MetadataField();
							sdkField.setId(new TeamsIdentifier(element.getId().getIdString()));
							sdkField.setValue(((MetadataFieldValue)element).getValue());
							sdkMetadataCollection.addMetadataElement(sdkField);
						}
						else if (element instanceof MetadataTableValue)
						{
							List<MetadataTableField> sdkMetadataTableFieldList = 
								ObjectEditor.createSDKMetadataTableFieldsToSave((MetadataTableValue) element, sessionId);

							// A table value expands into several table fields, which are added
							// directly to the element list.
							sdkMetadataCollection.getMetadataElementList().addAll(sdkMetadataTableFieldList);
						}						
					}	
					// Metadata is attached only when the element list is non-null. An empty list
					// still sets an empty collection.
					sdkVideoClip.setMetadata(sdkMetadataCollection);					
					
				}
			}
			
			// Any SDK or metadata conversion failure becomes VideoException.
			sdkClipAssetId = _sdkVideoServices.createClip(sdkVideoClip, sdkSecurityPolicyList, getSdkSecuritySession(sessionId));
			
		} // try
		catch (BaseTeamsException ex)
		{
			LOG.error("Unable to create SDK Clip asset");
			throw new VideoException("video-error-clip-creation-failed");
		}
		catch (DAMException ex)
		{			
			LOG.error("Unable to set tabular metadata fields on asset.");
			throw new VideoException("video-error-clip-creation-failed");
		}

		// A null result means creation did not complete without an exception, so no id is
		// returned.
		if (sdkClipAssetId != null)
		{
			clipAssetId = new ClipAssetIdentifier(sdkClipAssetId.getTeamsId());			
		}
		
		return clipAssetId;

	} // method
	
	/**
	 * Obtain playback information for the objects of a selection.
	 * 
	 * @param selectionId selection of clips or keyframes
	 * @param sessionId caller's session
	 * @return playback information
	 * @throws LoginException
	 * @throws VideoException if the selection is not of clips or keyframes
	 */
	public PlaybackInfo getPlaybackInfoForSelection(ObjectSelectionIdentifier selectionId,
		SessionIdentifier sessionId) throws LoginException, VideoException
	{
		PlaybackInfo playbackInfo = null;
		
		// Retrieve selection from cache.
		ObjectSelection selection = CacheHelper.
			retrieveObjectSelection(selectionId, sessionId);
		
		// Playback is chosen by the contents tag of the selection's source collection, not by the
		// selected objects themselves.
		SourceCollection collection = CacheHelper.
			retrieveSourceCollection(selection.getSourceCollectionId(), sessionId);
	
		try
		{
			// Clips and keyframes differ only in which helper builds the playback info. Every
			// other tag is rejected.
			if (collection.getCollectionContentsTag().equals(
				VideoServiceConstants.VIDEO_CLIP_COLLECTION_TYPE))
			{
				// Create playback info for a collection of Clips.
				List<TeamsIdentifier> sdkIdList =
					SelectionHelper.getSdkIdentifierListForSelection(
						selectionId, createServiceHelperContext(sessionId));
			
				playbackInfo = VideoHelper.createPlaybackInfoForSdkClipIdList(
					sdkIdList, createServiceHelperContext(sessionId));
			} // if
			else if (collection.getCollectionContentsTag().equals(
				VideoServiceConstants.VIDEO_KEYFRAME_COLLECTION_TYPE))
			{
				// Create playback info for a collection of Keyframes.
				List<TeamsIdentifier> sdkIdList =
					SelectionHelper.getSdkIdentifierListForSelection(
							selectionId, createServiceHelperContext(sessionId));
			
				playbackInfo = VideoHelper.createPlaybackInfoForSdkKeyFrameIdList(
						sdkIdList, createServiceHelperContext(sessionId));
			} // else
			else
			{
				throw new VideoException("video-error-not-playback-collection");
			}
		} // try
		catch (SelectionException ex)
		{
			// The selection no longer resolves against its collection, so it is reported as
			// corrupt.
			throw new VideoException("error-collection-corrupt");
		}
		
		return playbackInfo;

	} // method
	
	/**
	 * Obtain a list of all clip types.
	 * 
	 * @param sessionId caller's session
	 * @return clipTypeList clip type list
	 * @throws LoginException
	 * @throws VideoException
	 */
	public List<ClipType> getClipTypeList(SessionIdentifier sessionId)
		throws LoginException, VideoException
	{
		// A null first argument is passed for every clip type listing.
		List<ClipType> clipTypeList = ClipTypeHelper.loadClipTypeList(
			null, createServiceHelperContext(sessionId));

		return clipTypeList;
		
	} // method


	/**
	 * Obtain a map of clip type name to clip type id.
	 * 
	 * @param sessionId caller's session
	 * @return clipTypeMap clip type map
	 * @throws LoginException
	 * @throws VideoException
	 */
	public Map<String, ClipTypeIdentifier> getClipTypeNameToClipTypeIdMap(SessionIdentifier sessionId)
		throws LoginException, VideoException
	{
		List<ClipType> clipTypeList = getClipTypeList(sessionId);

		// Use a tree map to keep names sorted.
		TreeMap<String, ClipTypeIdentifier> sortedClipTypeMap =
			new TreeMap<String, ClipTypeIdentifier>();

		// If two clip types share a name, the later one replaces the earlier in the map.
		for (ClipType clipType: clipTypeList)
			sortedClipTypeMap.put(clipType.getName(), clipType.getClipTypeId());
			
		return sortedClipTypeMap;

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
	 * @throws CollectionException if the source is not a clip collection
	 */
	public DAMObjectCollectionIdentifier createCollectionFromCollectionUsingClipTypeFilter(
		DAMObjectCollectionIdentifier sourceCollectionId, 
		List<ClipTypeIdentifier> clipTypesToInclude,
		SessionIdentifier sessionId)
		throws LoginException, CollectionException
	{
		DAMObjectCollectionIdentifier filteredCollectionId = null;

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		
		// Retrieve collection from cache.
		SourceCollection sourceCollection = CacheHelper.
			retrieveSourceCollection(sourceCollectionId, sessionId);
		
		if (!sourceCollection.getCollectionContentsTag().equals(
			VideoServiceConstants.VIDEO_CLIP_COLLECTION_TYPE))
		{
			throw new CollectionException("video-error-not-clip-collection");
		}

		// Clip collections are assumed to be snapshot collections. Any other kind fails with
		// ClassCastException.
		List<TeamsIdentifier> sdkIdList =
			((SnapshotCollection) sourceCollection).getElementList();

		// Request the objects from the SDK.
		AssetIdentifier[] assetIds = new AssetIdentifier[sdkIdList.size()];
		// Asset ids follow the order of the snapshot elements.
		int i = 0;
		for (TeamsIdentifier sdkId: sdkIdList)
		{
			assetIds[i++] = new AssetIdentifier(sdkId.asString());
		}
		
		try
		{	
			// Only assets loaded for typing are checked. A null result yields an empty filtered
			// list.
			Asset[] assets = VideoHelper.retrieveSdkAssetsForTyping(assetIds, helperContext);
		
			// Filter object id's based on clip type.
			List<TeamsIdentifier> filteredSdkIdList = new ArrayList<TeamsIdentifier>();
			
			if (assets != null)
			{
				for (Asset sdkAsset : assets)
				{
					ClipTypeIdentifier clipTypeId = 
						ClipTypeHelper.createClipTypeIdentifier(sdkAsset);
				
					// Identifiers are matched with equals, so ClipTypeIdentifier equality decides
					// which clips are kept.
					if (clipTypesToInclude.contains(clipTypeId))
						filteredSdkIdList.add(sdkAsset.getAssetId());
				} // for
			}
			
			// Build and return a new collection.
			filteredCollectionId = VideoBuilder.buildClipCollection(
								filteredSdkIdList,
								Arrays.asList(assets),
								helperContext);
		} // try
		catch (Exception ex)
		{
			// Every exception, including a null asset array reaching Arrays.asList, is logged and
			// reported as CollectionException.
			LOG.error(ex);
			throw new CollectionException("error-collection-corrupt");
		}
		
		return filteredCollectionId;

	} // method
	
	public void addVideoToProxyQueue(ObjectIdentifier videoAssetId, String proxyQueueStatus, Integer priority, SessionIdentifier sessionId) 
		throws LoginException, VideoException
    {
		try
		{	
			// SDK and DAM failures become VideoException.
			_sdkVideoServices.addVideoToProxyQueue(
				new AssetIdentifier(videoAssetId.getIdString()), 
				proxyQueueStatus,
				priority,
				getSdkSecuritySession(sessionId));
		} // try
		catch (BaseTeamsException ex)
		{
			LOG.error("Unable to create SDK addVideoToProxyQueue");
			throw new VideoException("error-add-proxy-queue-failed");
		}
		catch (DAMException ex)
		{			
			LOG.error("Unable to add Video To Proxy Queue.");
			throw new VideoException("error-add-proxy-queue-failed");
		}
    }
	
    public boolean setKeyFrameAsThumbnail(com.eldanex.ux.common.bean.AssetIdentifier videoAssetEntity, ObjectIdentifier keyFrame, SessionIdentifier sessionId) 
    throws LoginException, VideoException
    {
		LOG.trace(">>VideoServiceFacade.setKeyFrameAsThumbnail");
		
		// We need a valid session from here on.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		AssetIdentifier keyFrameId = new AssetIdentifier(keyFrame.getIdString());
		AssetIdentifier assetEntity = new AssetIdentifier(videoAssetEntity.getIdString());
		boolean ret;
		try {
			// Both ids are changed to SDK asset ids from their id strings.
			ret = _sdkVideoServices.setKeyFrameAsThumbnail(assetEntity, keyFrameId, getSdkSecuritySession(sessionId));
		} catch (BaseTeamsException e) {
			e.printStackTrace();
			// SDK failures are printed and not thrown; callers only see false.
			ret = false;
		}
		
		LOG.trace("<<VideoServiceFacade.setKeyFrameAsThumbnail with return =" + ret);

		return ret;
		
    }
} // class
