/*
 * Loads keyframes for the positions a request names in a cached source collection and wraps them
 * as a DAM object collection. retrieveObjects first calls getSdkIdentifierListForRequest. That
 * method finds the cached collection by id and session, turns the request into positions, and maps
 * those positions to SDK ids only for snapshot collections. retrieveObjects then fetches the
 * keyframes through the SDK video service, converts them with VideoTransformer, and sets the count
 * and metadata layout properties. SDK failures surface as ObjectException.
 */
package com.eldanex.ux.video.util;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.exception.BoundsException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.CollectionRetriever;
import com.eldanex.ux.object.util.ObjectRequestHelper;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.template.exception.TemplateException;
import com.eldanex.ux.video.bean.KeyFrame;
import com.eldanex.ux.video.transformer.VideoTransformer;
import com.eldanex.video.VideoKeyframe;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyFrameRetriever extends CollectionRetriever {

	private static final Log LOG = LogFactory.getLog(KeyFrameRetriever.class);

	@Override
	public DAMObjectCollection retrieveObjects(DAMObjectRequest objectRequest,
			ObjectDataTemplate objectDataTemplate,
			ServiceHelperContext helperContext) throws ObjectException,
			TemplateException, BoundsException {
		
		// This is null for any source that is not a snapshot collection.
		List<TeamsIdentifier> sdkIdList = getSdkIdentifierListForRequest(objectRequest, helperContext);

		DAMObjectCollection objectCollection = null;
		try {
			List<VideoKeyframe> sdkVideoKeyframeList = helperContext
					.getSdkServiceFactory().getSdkVideoServices()
					.retrieveKeyframesByIds(sdkIdList, false, true,
							helperContext.getSdkSession());
			List<KeyFrame> videoKeyFrameList = VideoTransformer
					.createKeyFrameListFromSdkKeyframeList(sdkVideoKeyframeList);

			// Transform the list of VideoKeyframes retrieved into a new DAMObjectCollection whose
			// elements are the KeyFrame objects
			List<DAMObject> objectCollectonList = new ArrayList<DAMObject>();
			objectCollectonList.addAll(videoKeyFrameList);

			objectCollection = new DAMObjectCollection();
			objectCollection.setParentCollection(objectRequest.getSourceCollectionId());
			objectCollection.setDAMObjects(objectCollectonList);

			//Set DAMObjectCollectionProperties bean
			DAMObjectCollectionProperties properties = new DAMObjectCollectionProperties();
			properties.setObjectCount(objectCollectonList.size());
			// The value two matches the SMPTE and millisecond time code values that
			// SdkVideoKeyframeToKeyFrameTransformer puts on each keyframe; each value takes a
			// single line.
			properties.setMaxMetadataFields(2);
			properties.setMaxMetadataFieldLines(1);
			objectCollection.setProperties(properties);
		} catch (BaseTeamsException e) {
			LOG.error("Failed to retrieve keyframes", e);
			// The SDK failure is logged with its cause and rethrown as ObjectException with a
			// message key, so callers only see the checked exceptions this method declares.
			throw new ObjectException("error-retrieve-objects-failed", e);
		}
		return objectCollection;
	}

	/**
	 * Returns a list sdk ids for the identifiers for the request.
	 * <p>
	 * 
	 * @param objectRequest the request naming the source collection and positions
	 * @param helperContext the service helper context
	 * @return the sdk ids at the requested positions, or null for a search collection
	 * @throws BoundsException
	 * @throws ObjectException if the requested positions are invalid
	 */
	public List<TeamsIdentifier> getSdkIdentifierListForRequest(
			DAMObjectRequest objectRequest, ServiceHelperContext helperContext)
	throws BoundsException, ObjectException {
		DAMObjectCollectionIdentifier collectionId = objectRequest.getSourceCollectionId();

		// The source collection must already be cached under this id for the caller's session; its
		// stored object count is the size the positions are computed against.
		SourceCollection sourceCollection = CacheHelper.retrieveSourceCollection(collectionId, helperContext.getSessionId());

		DAMObjectCollectionProperties collectionProperties = sourceCollection.getProperties();
		int collectionSize = (int)collectionProperties.getObjectCount();

		// A null result means the request could not be turned into positions for a collection of
		// this size; it is rejected before either collection branch runs.
		int[] assetPositions = ObjectRequestHelper.getRetrievalPositions(objectRequest, collectionSize, 0, true);

		List<TeamsIdentifier> sdkIdRetrieveList = null;

		if (assetPositions == null) {
			throw new ObjectException("error-request-invalid");
		}

		// A search collection is only logged and gets a null result. So does any identifier that
		// is neither search nor snapshot, because neither branch runs for it.
		if (collectionId instanceof SearchCollectionIdentifier) {
			LOG.warn("Illegal request to retrieve keyframes from a Search SourceCollection");

		} else if (collectionId instanceof SnapshotCollectionIdentifier) {
			SnapshotCollection snapshotCollection = (SnapshotCollection) sourceCollection;

			List<TeamsIdentifier> sdkIdList = snapshotCollection.getElementList();

			sdkIdRetrieveList = new ArrayList<TeamsIdentifier>();

			if (assetPositions != null) {

				// -1 in the first slot marks an inclusive range given by the next two slots
				if (assetPositions[0] == -1) {

					// For example, positions {-1, 3, 5} fetch the ids at indexes 3, 4 and 5, while
					// {2, 7} fetch only indexes 2 and 7. An index beyond the snapshot's element
					// list throws IndexOutOfBoundsException from List.get.
					for (int position = assetPositions[1]; position <= assetPositions[2]; position++) {
						sdkIdRetrieveList.add(sdkIdList.get(position));
					}
				} else {
					for (int index = 0; index < assetPositions.length; index++) {
						sdkIdRetrieveList.add(sdkIdList.get(assetPositions[index]));
					}
				}
			}
		}
		return sdkIdRetrieveList;
	}
}
