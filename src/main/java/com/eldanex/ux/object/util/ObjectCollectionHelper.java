package com.eldanex.ux.object.util;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.collections.util.SearchCollection;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.service.ObjectServiceFacade;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectCollectionHelper {
	private static Log log = LogFactory.getLog(ObjectServiceFacade.class);
	
	public static final String SDK_ASSET_COLLECTION = "com.eldanex.asset.Asset";
	public static boolean isValidSdkAssetSnapshotCollectionItem(ObjectIdentifier objectId) {
		boolean valid = false;
		// Only assets, containers and users are valid snapshot items; a null id gives false
		// because instanceof is false for null.
		if (objectId instanceof AssetIdentifier
				|| objectId instanceof ContainerIdentifier
			  || objectId instanceof UserIdentifier) {
			valid = true;
		}
		return valid;
	}

	public static List<TeamsIdentifier> getSdkIdentifierListForSourceCollection(DAMObjectCollectionIdentifier collectionId, ServiceHelperContext helperContext) throws ObjectException{
		List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
		if (collectionId instanceof SnapshotCollectionIdentifier) {
			  // The cast expects the session cache to hold a SnapshotCollection under this id; any
			  // other type stored there throws ClassCastException.
			  SnapshotCollection snapshotCollection = (SnapshotCollection) CacheHelper.retrieveSourceCollection(collectionId, helperContext.getSessionId()); // Stored snapshot collection in session usage
				sdkIdList.addAll(snapshotCollection.getElementList());
		} else if (collectionId instanceof SearchCollectionIdentifier) {
			  // The cast expects the session cache to hold a SearchCollection under this id.
			  SearchCollection searchCollection = (SearchCollection) CacheHelper.retrieveSourceCollection(collectionId, helperContext.getSessionId()); // Get stored source search collection
				try {
					// Any Throwable from the search is passed on to the caller, so a failed search
					// does not look like an empty collection.
					sdkIdList.addAll(searchCollection.getAssetIds(0L, 0L, 0L, helperContext.getSdkServiceFactory(), helperContext.getSdkSession(), helperContext.getSessionId()));
				} catch (Throwable e) {
					// search failures are passed on to the caller
					throw new ObjectException("error-source-object-retrieval-failed", e);
				}
		}
		// For any other identifier type, including null, the list comes back empty rather than
		// null.
		return sdkIdList;
	}

	
	/**
	 * Creates a snapshot collection with a single element.
	 * 
	 * @param sdkRootClassName
	 *            the sdk class name indicator
	 * @param containedItemSdkId
	 *            the sdk id of the class indicated by sdkRootClassName
	 * @param createProperties
	 *            whether to build the collection properties
	 * @param cacheResult
	 *            whether to cache the collection in the session
	 * @return the created collection
	 * @throws ObjectException
	 * @throws CollectionException
	 */
	public static SnapshotCollection createSnapshotCollection(String sdkRootClassName, TeamsIdentifier containedItemSdkId, boolean createProperties, boolean cacheResult, ServiceHelperContext helperContext) throws ObjectException, CollectionException{
		List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
		// A null id still becomes a one-element list holding null, not an empty collection.
		sdkIdList.add(containedItemSdkId);
		SnapshotCollection collection = createSnapshotCollection(sdkRootClassName, sdkIdList, createProperties, cacheResult, helperContext);
		return collection;
	}
	 
	/**
	 * Creates a snapshot collection holding the given sdk ids.
	 * 
	 * @param sdkRootClassName the sdk classname indicator
	 * @param sdkIdContentList the sdk ids to hold; null gives an empty collection
	 * @param createProperties whether to build the collection properties
	 * @param cacheResult whether to cache the collection in the session
	 * @return the created collection
	 */
	public static SnapshotCollection createSnapshotCollection(String sdkRootClassName, List<TeamsIdentifier> sdkIdContentList, boolean createProperties, boolean cacheResult, ServiceHelperContext helperContext) {
		SnapshotCollection collection = null;
		try {
			// Both checked exceptions are passed on unchecked, so a failed step never yields a
			// null, property-less or uncached collection.
			collection = new SnapshotCollection(sdkRootClassName);
			if( sdkIdContentList != null ){
				collection.setElementList(sdkIdContentList);
			}else {
				// A null content list gives an empty element list, so the element list is never
				// null after this.
				collection.setElementList(new ArrayList<TeamsIdentifier>());
			}
			
			if( createProperties ){
			  DAMObjectCollectionProperties properties = createSnapshotCollectionProperties( collection, helperContext);
			  collection.setProperties( properties );
			}
			
			// Caching comes after the properties are set, so the cached collection already carries
			// them.
			if( cacheResult ){
				CacheHelper.cacheSourceCollection(collection, helperContext.getSessionId());
			}
			
		} catch (CollectionException e) {
			throw new RuntimeException(e);
		} catch (ObjectException e) {
			throw new RuntimeException(e);
		}
		
		return collection;
	}

	public static List<ObjectIdentifier> getObjectIdentifierListForCollection(DAMObjectCollectionIdentifier sourceCollectionId, ServiceHelperContext helperContext ) throws ObjectException{
		
		  List<ObjectIdentifier> objectIdentifierList = null;

		  try {
			  List<TeamsIdentifier> sdkTeamsIdentifierList = ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(sourceCollectionId, helperContext );
			  objectIdentifierList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkTeamsIdentifierList, helperContext);
		  }catch(ObjectException o ){
			  throw o;
		  }catch (Throwable e) {
			  // other failures return null
		  }
		
		  return objectIdentifierList;
	}
	
	/**
	 * Builds the properties (object counts) of a snapshot collection.
	 * 
	 * @param snapshotCollection the collection to describe
	 * @return the properties, or null if no collection is given
	 * @throws ObjectException
	 */
	public static DAMObjectCollectionProperties createSnapshotCollectionProperties( SnapshotCollection snapshotCollection, ServiceHelperContext helperContext ) throws ObjectException {
		DAMObjectCollectionProperties snapshotCollectionProperties = null;
		
		if( snapshotCollection !=  null ){
		  snapshotCollectionProperties = new DAMObjectCollectionProperties();
		  snapshotCollectionProperties.setSourceId(snapshotCollection.getId());
		  // The tag comparison ignores case; a null contents tag throws NullPointerException.
		  if( snapshotCollection.getCollectionContentsTag().equalsIgnoreCase( SDK_ASSET_COLLECTION)){
			  int userCount = 0;
			  int containerCount = 0;
			  int assetCount = 0;
		  	  List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(snapshotCollection.getElementList(), helperContext );
			  for( ObjectIdentifier objectId : objectIdList ){
				  // Containers are tested before assets, so an identifier that is both counts only
				  // as a container.
				  if( objectId instanceof ContainerIdentifier ){
					  containerCount++;
				  }else if( objectId instanceof AssetIdentifier ){
					  assetCount++;
				  }else if( objectId instanceof UserIdentifier ){
					  userCount++;
				  }
			  }
			  // The object count is the size of the built list, so identifiers of any other kind
			  // count here but in none of the three type counts; for example 2 assets, 1 container
			  // and 1 other id give an object count of 4 with asset, container and user counts of
			  // 2, 1 and 0.
			  snapshotCollectionProperties.setObjectCount(objectIdList.size());
			  snapshotCollectionProperties.setAssetCount(assetCount);
			  snapshotCollectionProperties.setContainerCount(containerCount);
			  snapshotCollectionProperties.setUserCount(userCount);
		  }else{
		  	// For other contents only the raw element count is set; the type counts are left
		  	// untouched.
		  	snapshotCollectionProperties.setObjectCount(snapshotCollection.getElementList().size());
		  }
		}
			
		return snapshotCollectionProperties;
	}
	
	/**
	 * Builds the properties (object counts) of a snapshot collection from its sdk ids.
	 * 
	 * @param sourceCollectionId the snapshot collection id
	 * @param sdkIdList the sdk ids in the collection
	 * @param helperContext
	 * @return the properties, or null unless a snapshot collection id and a list are given
	 * @throws ObjectException
	 */
	public static DAMObjectCollectionProperties createCollectionProperties( DAMObjectCollectionIdentifier sourceCollectionId, List<TeamsIdentifier> sdkIdList, ServiceHelperContext helperContext ) throws ObjectException {
		DAMObjectCollectionProperties snapshotCollectionProperties = null;
		
		// Search collection ids and a null list both give null, so only snapshot collections get
		// properties here.
		if( sourceCollectionId !=  null 
				&& sdkIdList != null
				   && sourceCollectionId instanceof SnapshotCollectionIdentifier ){
		  snapshotCollectionProperties = new DAMObjectCollectionProperties();
		  snapshotCollectionProperties.setSourceId(sourceCollectionId);
		  // The tag comparison ignores case; a null contents tag throws NullPointerException.
		  if( sourceCollectionId.getCollectionContentsTag().equalsIgnoreCase( SDK_ASSET_COLLECTION)){
			  int userCount = 0;
			  int containerCount = 0;
			  int assetCount = 0;
		  	  List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, helperContext );
			  for( ObjectIdentifier objectId : objectIdList ){
				  // Containers are tested before assets, so an identifier that is both counts only
				  // as a container.
				  if( objectId instanceof ContainerIdentifier ){
					  containerCount++;
				  }else if( objectId instanceof AssetIdentifier ){
					  assetCount++;
				  }else if( objectId instanceof UserIdentifier ){
					  userCount++;
				  }
			  }
			  // As in the snapshot variant, ids of other kinds raise the object count but no type
			  // count.
			  snapshotCollectionProperties.setObjectCount(objectIdList.size());
			  snapshotCollectionProperties.setAssetCount(assetCount);
			  snapshotCollectionProperties.setContainerCount(containerCount);
			  snapshotCollectionProperties.setUserCount(userCount);
		  }else{
		  	// For other contents only the list size is set; the type counts are left untouched.
		  	snapshotCollectionProperties.setObjectCount(sdkIdList.size());
		  }
		}
			
		return snapshotCollectionProperties;
	}

}
