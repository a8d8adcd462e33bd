/*
 * Builds a collection of DAM objects for one request by selecting asset ids from a session-cached
 * source collection, fetching those assets through the SDK asset services and turning them into
 * objects plus collection-wide properties. retrieveObjects is the entry point: it runs the
 * template's processor hook, obtains the metadata load request (from the session cache when
 * template caching is enabled), builds the criteria, then calls getDAMObjectCollection.
 * getDAMObjectCollection fetches the assets, lets the processor inspect them, builds the objects,
 * appends extra containers for container-contents collections and fills counts, tabular header,
 * line limits and child-security flags. The cached source collection and load requests are looked
 * up by the helper context's session id. getRootContainer separately appends one root container
 * per given id.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PreferenceException;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.RootIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.collections.util.ExportURLAssetsCollection;
import com.eldanex.ux.collections.util.SearchCollection;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.container.service.helper.ContainerHelper;
import com.eldanex.ux.container.transformer.ContainerTransformer;
import com.eldanex.ux.container.util.builder.ContainerBuilder;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerContentsCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.PagedDAMObjectRequest;
import com.eldanex.ux.object.bean.RangedDAMObjectRequest;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.exception.BoundsException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.processors.DAMCollectionProcessor;
import com.eldanex.ux.object.processors.DAMCollectionProcessorFactory;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.CollectionRetriever;
import com.eldanex.ux.object.util.ContainerContentsCollection;
import com.eldanex.ux.object.util.ObjectRequestHelper;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.template.exception.TemplateException;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCE;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEELEMENT;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEVALUE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Retriever for SDK-backed source collections; apart from the overridden retrieveObjects, its
 * helpers are static and take everything they need as arguments.
 */
public class SdkAssetRetriever extends CollectionRetriever
{
	private static final Log log = LogFactory.getLog(SdkAssetRetriever.class);

	
/**
 * Runs the processor hook before the request, builds the load request and criteria, then
 * retrieves. Template, SDK and preference failures become ObjectException with the key
 * "error-template-invalid". Any other Throwable is logged and rethrown, or reported as an
 * ObjectException with that same key when it is not a declared or unchecked type.
 */
@Override
public DAMObjectCollection retrieveObjects(DAMObjectRequest objectRequest, ObjectDataTemplate template, ServiceHelperContext helperContext) throws ObjectException, TemplateException, BoundsException, SystemException
{
		DAMObjectCollection damObjectCollection = null;
		
		try {
			// The processor class is chosen by the template and is passed on below, so before and
			// after hooks run on the same instance.
			DAMCollectionProcessor processor = DAMCollectionProcessorFactory.createProcessor(template.getProcessor());
			// Runs before the load request and criteria are built.
			processor.beforeDataRequest(objectRequest, template, helperContext);
	
			AssetDataLoadRequest request = getAssetMetadataRequest( template, helperContext);
			RetrieveAssetsCriteria criteria = getRetrieveAssetsCriteria(objectRequest, helperContext);
			
			// Passing the processor keeps getDAMObjectCollection from creating a second one; that
			// method catches SDK and login failures itself, so those do not reach the catch blocks
			// here.
			damObjectCollection = getDAMObjectCollection(objectRequest.getSourceCollectionId(), request,  criteria, 
										objectRequest.getPropertyRequest(), template,  helperContext, processor);
			
			// Tags the result with the source collection id of the request.
			damObjectCollection.getProperties().setSourceId(objectRequest.getSourceCollectionId());
	}
	catch (TemplateException e)
	{
		// The caught exception is not attached, so only the message key reaches the caller.
		throw new ObjectException("error-template-invalid");
	}
	catch (BaseTeamsException e)
		{
			throw new ObjectException("error-template-invalid");
		}
		catch (PreferenceException e)
			{
				throw new ObjectException("error-template-invalid");			
			}
	catch(Throwable t)
	{
		// Any other failure is logged and passed on to the caller.
		log.error("Unable to retrieve objects.", t);
		// Unchecked throwables and the three declared checked types pass through unchanged; any
		// other checked exception, for example one thrown by a processor hook, is replaced by the
		// ObjectException below.
		if (t instanceof RuntimeException) throw (RuntimeException) t;
		if (t instanceof Error) throw (Error) t;
		if (t instanceof ObjectException) throw (ObjectException) t;
		if (t instanceof BoundsException) throw (BoundsException) t;
		if (t instanceof SystemException) throw (SystemException) t;
		throw new ObjectException("error-template-invalid");
	}
	
return damObjectCollection;
}

/**
 * getRetrieveAssetsCriteria
 * @param objectRequest
 * @param helperContext
 * @throws BoundsException 
 * @throws PreferenceException 
 * @throws BaseTeamsException 
 * @throws ObjectException 
 * @throws CollectionException 
 */
public static RetrieveAssetsCriteria getRetrieveAssetsCriteria(DAMObjectRequest objectRequest, ServiceHelperContext helperContext) throws BoundsException,  ObjectException, BaseTeamsException, PreferenceException, CollectionException {
	RetrieveAssetsCriteria criteria = null;
	List<TeamsIdentifier> assetIdList = new ArrayList<TeamsIdentifier>();
	int[] assetPositions = null;
	DAMObjectCollectionIdentifier collectionId = objectRequest.getSourceCollectionId();
	// The source collection must already be in the session cache under this id; its concrete type
	// decides which branch below selects the ids.
	SourceCollection sourceCollection = CacheHelper.retrieveSourceCollection(collectionId, helperContext.getSessionId());
	
	// Total object count of the same cached collection, truncated to int; it bounds the positions
	// computed for snapshot and export collections.
	int collectionSize = (int) CacheHelper.retrieveSourceCollection(collectionId, helperContext.getSessionId()).getProperties().getObjectCount();
		criteria = new RetrieveAssetsCriteria();
		
		AssetIdentifier[] assetIds = null;

		// These stay zero for a search collection whose request is neither paged nor ranged, and
		// are then passed to getAssetIds as they are.
		long pageSize= 0;
		long pageNumberRequested =0;
		long numAssets = 0;
		
	if (sourceCollection instanceof SearchCollection) {
		SearchCollection collection  =(SearchCollection)sourceCollection;
				
			if (objectRequest instanceof PagedDAMObjectRequest) {
		 	PagedDAMObjectRequest pagedRequest  =(PagedDAMObjectRequest)objectRequest;
			pageSize = pagedRequest.getPageSize();
			pageNumberRequested = pagedRequest.getStartPage();
			int pageCount = pagedRequest.getPageCount();
			if (pageCount > 0) {
				// Several pages are fetched in one call starting at startPage, e.g. page size 25
				// and page count 3 give 75 assets; a page count of zero or less falls back to one
				// page.
				numAssets = pageSize * pageCount;
			} else {
				numAssets = pageSize;
			}
		} 
		else if (objectRequest instanceof RangedDAMObjectRequest) {
			RangedDAMObjectRequest rangedRequest  =(RangedDAMObjectRequest)objectRequest;
			pageSize = rangedRequest.getPageSize();
			// The 0-based page index is the start position divided by the page size, truncated;
			// e.g. start position 49 with page size 25 gives 49/25 = 1. A page size of zero
			// throws ArithmeticException here.
			pageNumberRequested = rangedRequest.getStartPosition() / pageSize;

			// A ranged request fetches one page, aligned to the page that contains the start
			// position rather than starting exactly at it.
			numAssets = pageSize;
		}

			// Search collections resolve ids through the SDK with the session, so only the
			// requested page window is resolved.
			assetIdList = collection.getAssetIds(pageNumberRequested, numAssets, pageSize, helperContext.getSdkServiceFactory(),  helperContext.getSdkSession(),  helperContext.getSessionId());
		
		criteria.setCriteriaMode(0);
		// Each id is converted in list order: AssetIdentifier instances are reused and any other
		// TeamsIdentifier is wrapped by its id string.
		assetIds = new AssetIdentifier[assetIdList.size()];
		for (int i=0; i<assetIdList.size(); i++) {
			TeamsIdentifier teamsId = (TeamsIdentifier)assetIdList.get(i);
			if ( teamsId instanceof AssetIdentifier)
				assetIds[i] = (AssetIdentifier)assetIdList.get(i);
			else
				assetIds[i] = new AssetIdentifier(teamsId.getTeamsId());	
		}
		criteria.setAssetIds(assetIds);
	}
	
	else {
		
		// For any other collection type assetIdList stays the empty list created above, so
		// get(position) below throws IndexOutOfBoundsException unless no positions are returned.
		if (sourceCollection instanceof SnapshotCollection)
		{
			SnapshotCollection  snapshotCollection = (SnapshotCollection )sourceCollection;
			assetIdList =	snapshotCollection.getElementList();
		}
		else if (sourceCollection instanceof ExportURLAssetsCollection)
		{
			ExportURLAssetsCollection exportsURLAssetsCollection = (ExportURLAssetsCollection )sourceCollection;
			assetIdList = exportsURLAssetsCollection.getElementList();
	 	}

		// Positions are indexes into the full element list, worked out from the request and the
		// collection size.
		assetPositions = ObjectRequestHelper.getRetrievalPositions(objectRequest, collectionSize, 0, false);
		criteria.setCriteriaMode(0);

		// The array is sized by the positions, and index fills it in the order the positions come
		// back, so ids follow that order rather than list order.
		assetIds = new AssetIdentifier[assetPositions.length];
		int index = 0;
		for (int position : assetPositions)
		{
			TeamsIdentifier teamsId = (TeamsIdentifier)assetIdList.get(position);
			if ( teamsId instanceof AssetIdentifier) {
				assetIds[index++] = (AssetIdentifier)assetIdList.get(position);
			}
			else {
			assetIds[index++] = new AssetIdentifier(teamsId.getTeamsId());
			}
		}
		criteria.setAssetIds(assetIds);
	}
	
	return criteria;

}

public static AssetDataLoadRequest getAssetMetadataRequest(ObjectDataTemplate template, ServiceHelperContext helperContext) throws TemplateException
{
	AssetDataLoadRequest request = null;
	// With template caching on, a load request built earlier in this session for the same template
	// is reused.
	if (helperContext.getImplFactory().getTemplateServiceImpl().getEnableTemplateCaching())
	{
		request = CacheHelper.retrieveDataLoadRequestForTemplate(template, helperContext.getSessionId());
	}
	if (request == null)
	{
		// Built on a cache miss or whenever caching is off; it is stored only when caching is on,
		// so with caching off it is rebuilt on every call.
		request = TemplateRequestHelper.getAssetMetadataRequest(template, helperContext);
		if (helperContext.getImplFactory().getTemplateServiceImpl().getEnableTemplateCaching())
			CacheHelper.cacheDataLoadRequestForTemplate(request, template, helperContext.getSessionId());
	}
	return request;
}

/*
 * Gets a DAMObjectCollection from the assets retrieved from the supplied SDK search.
 */
public static DAMObjectCollection getDAMObjectCollection(DAMObjectCollectionIdentifier collectionId, AssetDataLoadRequest request, 
		RetrieveAssetsCriteria criteria, DAMObjectCollectionPropertyRequest propertyRequest, ObjectDataTemplate template, ServiceHelperContext helperContext, DAMCollectionProcessor processor ) throws ObjectException, TemplateException, SystemException {

	 int additionalContainerCount = 0;
	
	DAMObjectCollection damObjectCollection  = null;
	
	// Check if we're passed a processor;  if not, create one from the template.  This is needed so we can 
	// handle exceptions that occur during object retrieval (exceptions from beforeDataRequest and 
	// afterDataRequest will be handled by retrieveObjects() above).
	if (processor == null)
		processor = DAMCollectionProcessorFactory.createProcessor(template.getProcessor());
	try {
		// Collects counts, field limits and flags while the objects are built; the collection
		// properties below are copied from it, so it must be filled before they are read.
		ObjectBuilderProperties objectBuilderProperties = new ObjectBuilderProperties();
		damObjectCollection = new DAMObjectCollection();
		Asset[] sdkAssets;
		long startTime = System.currentTimeMillis();
		sdkAssets = helperContext.getSdkServiceFactory().getSdkAssetServices().retrieveAssets( criteria, request, helperContext.getSdkSession());
		long endTime = System.currentTimeMillis();
		log.debug("Asset retrieval time = " + (endTime - startTime) + " ms.");
		
		// The processor sees the raw SDK assets and the same builder properties before any DAM
		// object is built.
		processor.afterDataRequest(sdkAssets, collectionId, request, criteria, propertyRequest, template, objectBuilderProperties, helperContext.getSessionId());
		damObjectCollection.setDAMObjects(buildDamObjectsFromSdkAssets(sdkAssets, template, objectBuilderProperties, helperContext));
		// Must follow setDAMObjects because the extra containers are appended to that list; their
		// number is added to the object and container counts but not the asset count, e.g. 10
		// built objects including 2 containers plus 1 extra give an object count of 11 and a
		// container count of 3.
		additionalContainerCount = addFixedContainersToCollection(collectionId, damObjectCollection, template, helperContext);
		DAMObjectCollectionProperties collectionProperties = new DAMObjectCollectionProperties();
		
		collectionProperties.setObjectCount(objectBuilderProperties.getObjectCount()+additionalContainerCount);
		collectionProperties.setAssetCount(objectBuilderProperties.getAssetCount());
		collectionProperties.setContainerCount(objectBuilderProperties.getContainerCount()+additionalContainerCount);
		collectionProperties.setUserCount(objectBuilderProperties.getUserCount());
		collectionProperties.setMaxMetadataFieldLines(objectBuilderProperties.getMaximumMetadataFieldLines());
		collectionProperties.setMaxMetadataFields(objectBuilderProperties.getMaximumMetadataFieldCount());
		collectionProperties.setHasInheritedMetadata(objectBuilderProperties.getHasInheritedMetadata());
		collectionProperties.setUsesFieldGroups(objectBuilderProperties.getUsesFieldGroups());
		collectionProperties.setSecurityEditable(objectBuilderProperties.isHasApplicabeSecurityPolicyOnEachObject());
		collectionProperties.setCopiable(objectBuilderProperties.isEachObjectCopiable());

		// A header is requested unless the flag is exactly "false", so a null flag also asks for
		// one; search collections pass the flag value on, while other collections build a header
		// from the retrieved asset ids only when the flag is "true".
		if (propertyRequest != null &&  !"false".equals(propertyRequest.getRetrieveTabularHeader()) ) {
			if (collectionId != null &&  collectionId instanceof SearchCollectionIdentifier)  
				collectionProperties.setHeaderFieldList(
						TemplateRequestHelper.getTabularHeader((SearchCollectionIdentifier) collectionId, template ,propertyRequest.getRetrieveTabularHeader(), helperContext));
			else if ("true".equals(propertyRequest.getRetrieveTabularHeader())) {
				List<TeamsIdentifier> assetIdList  = new ArrayList<TeamsIdentifier>();
				
				for (Asset sdkAsset : sdkAssets) {
					assetIdList.add(sdkAsset.getAssetId());
				}
				collectionProperties.setHeaderFieldList(
						TemplateRequestHelper.getTabularHeader(assetIdList, template, helperContext));
			}
			
		}
		// A null preference group or "none", in any case, skips the user override of the line
		// limit.
		if (template.getPreferenceGroup() != null && !"none".equalsIgnoreCase(template.getPreferenceGroup())) {
			try {
				// The key is the group name followed by ".NUMBER_OF_LINES_TO_SHOW".
				UserPreferenceIdentifier preferenceId = new UserPreferenceIdentifier(template.getPreferenceGroup() + '.' + "NUMBER_OF_LINES_TO_SHOW");
				UserPreference numberOfFieldsToShowPreference =  helperContext.getImplFactory().getUserPreferenceServiceImpl().getUserPreference(preferenceId,  helperContext.getSessionId() );
				PREFERENCE pref; 
				if (numberOfFieldsToShowPreference != null) {
					pref =UserPreferenceHelper.deserializePreference(numberOfFieldsToShowPreference.getValue());
					// Only the first value of the first element is read; a parsed number replaces
					// the line limit set from the builder properties above.
					PREFERENCEVALUE prefValue = (PREFERENCEVALUE) (((PREFERENCEELEMENT) pref.getPREFERENCEELEMENT().get(0)).getPREFERENCEVALUE().get(0));
					try {
						int val = Integer.parseInt(prefValue.getVALUE() );
						collectionProperties.setMaxMetadataFieldLines(val);
					} catch (Exception ex) {
						// A non-numeric value is logged and the builder-derived line limit is
						// kept.
						log.error("NUMBER_OF_LINES_TO_SHOWdoes not have a number value.");
					}
				}
				
			} catch(UserPreferenceException ex) {
				// A failed preference lookup leaves the builder-derived line limit in place.
				log.warn("Unable to retrieve user preference NUMBER_OF_LINES_TO_SHOW" +
									" while creating object collection.  Using default value. \n");
			}
	}
		// Stays false unless the template asks for policy permissions ("Yes", any case) and at
		// least one container was built; then the SDK decides for those containers' ids.
		boolean canAssignSecutityPoliciesToChildren = false;
		if (template.getSecurityData() != null ) {
			boolean includePolicyPermissions = "Yes".equalsIgnoreCase(template.getSecurityData().getIncludePolicyPermissions());
			if (includePolicyPermissions) {
				List<Container> containerList = objectBuilderProperties.getContainerList();
			
	           if (containerList != null && containerList.size() > 0) {

					List<TeamsIdentifier> teamsSdkIdList = new ArrayList<TeamsIdentifier>();

					for (Container  container : containerList) {
						teamsSdkIdList.add(new TeamsIdentifier(container.getId().getIdString()));
					}

		           canAssignSecutityPoliciesToChildren = helperContext.getSdkServiceFactory().getSdkContainerServices().hasAssignablePolicies(
								teamsSdkIdList, -1, ContainerConstants.ChildType.CONTAINERS,
								ContainerConstants.ChildFilter.PERMISSION_COPY, helperContext.getSdkSession());
	        }
			}
		}
	    collectionProperties.setChildSecurityEditable(canAssignSecutityPoliciesToChildren);

		// Properties are attached before beforeCollectionReturned so the processor sees the
		// finished collection.
		damObjectCollection.setProperties(collectionProperties);


		processor.beforeCollectionReturned(sdkAssets, template, damObjectCollection, helperContext, helperContext.getSessionId());
	}
	catch (BaseTeamsException ex)
	{
		// SDK failures are handed to the processor and logged, and the method still returns the
		// collection created above, which may then have no objects or properties set; other
		// exception types propagate.
		processor.handleException(ex, helperContext.getSessionId());
		log.error("Unable to retrieve assets due to SDK exception: \n");
		ex.printStackTrace();
	} catch (LoginException ex)	{
		processor.handleException(ex, helperContext.getSessionId());
		log.error("Unable to retrieve assets due to Client Login exception: \n");
		ex.printStackTrace();
	}

	
	return damObjectCollection;
}

	protected static List<DAMObject> buildDamObjectsFromSdkAssets(Asset[] sdkAssets, ObjectDataTemplate template, ObjectBuilderProperties properties, ServiceHelperContext helperContext) throws ObjectException, LoginException, SystemException
	{
		List<DAMObject> damObjectList = null;
		long startTime = System.currentTimeMillis();
		// Arrays.asList gives a fixed-size list backed by the array, so the builders receive the
		// assets without copying.
		List<Asset> sdkAssetList = Arrays.asList(sdkAssets);
		//Break up this process into multiple threads if requested.
		if (ObjectBuilderThreadManager.isThreadingRequested())
			damObjectList = ObjectBuilderThreadManager.buildDAMObjects(sdkAssetList, template, properties, helperContext);
		else
			damObjectList = ObjectBuilder.buildDAMObjects(sdkAssetList, template, properties, helperContext);
		long endTime = System.currentTimeMillis();
		log.debug("Object build time = " + (endTime - startTime) + " ms.");
		
		return damObjectList;
	}

public static DAMObjectCollection getRootContainer(DAMObjectCollectionIdentifier collectionId, 
		DAMObjectCollection damObjectCollection,
		ObjectDataTemplate template,  ServiceHelperContext helperContext, List<ObjectIdentifier> rootAssetIds) throws LoginException, ObjectException {

	// A null collection is returned untouched.
	if (damObjectCollection != null) {
		for (int i=0; i < rootAssetIds.size(); i++) {
			try {
				
				// The id-to-name map is fetched on every iteration; an id missing from it gives a
				// null display name.
				Map<ObjectIdentifier, String> rootIdMap  = ContainerHelper.getRootIdtoDisplayNameMap(helperContext);

				String rootDisplayName  = rootIdMap.get(rootAssetIds.get(i));
				
				Container rootContainer = helperContext.getImplFactory().getContainerServiceImpl().createRootContainer(
						new RootIdentifier( new TeamsIdentifier(rootAssetIds.get(i).getIdString())), rootDisplayName, new ObjectDataTemplateIdentifier(template.getName()), helperContext);

				// A collection with no object list gets a new one holding this root container.
				if (damObjectCollection.getDAMObjects() != null)
					damObjectCollection.getDAMObjects().add(rootContainer);
				else
				{
					List<DAMObject> damObjectList = new ArrayList<DAMObject>();
					damObjectList.add(rootContainer);
					damObjectCollection.setDAMObjects(damObjectList);
				}
			}
			catch (Exception e) {

				// Any failure for one root ends the loop with this message; roots added on earlier
				// iterations remain in the collection.
				throw new ObjectException("Could not retrieve root containers");
			}
		}
  }

	return damObjectCollection;
}

public static int addFixedContainersToCollection(DAMObjectCollectionIdentifier collectionId, DAMObjectCollection damObjectCollection, ObjectDataTemplate template, 
		 ServiceHelperContext helperContext) throws LoginException 
{
	ContainerContentsCollection containerContentsCollection ;

	long additionalContainerCount = 0;

	//Get the root object so we can add it to the collection being returned as well.
	if (collectionId != null && collectionId instanceof ContainerContentsCollectionIdentifier) {
		// The cached collection under this id is cast to ContainerContentsCollection.
		containerContentsCollection = (ContainerContentsCollection )CacheHelper.retrieveSourceCollection(collectionId, helperContext.getSessionId());
		if (template.getContainerData() != null &&
				template.getContainerData().getIncludeRoot().equals("yes"))
		{
			List<Container> additionContainerList = containerContentsCollection.getAdditionalContainerList();
			if (damObjectCollection != null && additionContainerList != null && additionContainerList.size() > 0) {
				additionalContainerCount = additionContainerList.size() ;
				for (int i=0; i < additionalContainerCount ; i++) {
					Container container = additionContainerList.get(i);
					//Fill in the container's properties from the template using an SDK container built from it.
					com.eldanex.container.Container sdkContainer = ContainerTransformer.createSdkContainerFromContainer(container);
					ContainerBuilder.buildContainerPropertiesFromTemplate( container, sdkContainer, template,  helperContext);
					// The container is appended to the existing object list, which must already be
					// set on the collection.
					damObjectCollection.getDAMObjects().add(additionContainerList.get(i));
				}
			}
		}
	}
	
	// Returns 0 when no container was added, so callers can add the result to counts unchanged.
	return (int) additionalContainerCount;
}

}
