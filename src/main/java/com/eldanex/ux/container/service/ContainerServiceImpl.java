/*
 * Adapts UI container requests to the SDK container services: most public methods convert UI
 * identifiers, positions and templates to SDK values, look up the SDK SecuritySession for the
 * caller's session and make the SDK call. The contents-listing methods gather child ids, narrow
 * them with a permission filter for non-administrators when one is given, count them and cache the
 * collection per session; the object-fetch methods read those cached counts to size a ranged
 * retrieval. Link and move go through protected wrappers that turn a failed SDK list result into
 * ContainerException. The static rootNameList selects which synthetic root containers are built.
 */
package com.eldanex.ux.container.service;

import com.eldanex.asset.Asset;
import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerPosition;
import com.eldanex.container.ContainerType;
import com.eldanex.container.ContainerTypeRequest;
import com.eldanex.container.ContainmentError;
import com.eldanex.container.ListOperationResult;
import com.eldanex.container.PropertyTemplateExcept;
import com.eldanex.container.RelatedContainersRequest;
import com.eldanex.container.RootIdentifier;
import com.eldanex.container.SubtreeCopyRequest;
import com.eldanex.container.admin.ContainerTypeAdminConstants;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.RootContainerIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.container.bean.ContainerDataRequest;
import com.eldanex.ux.container.bean.ContainerPropertyTemplate;
import com.eldanex.ux.container.bean.ContainerRequestFilter;
import com.eldanex.ux.container.service.helper.ContainerHelper;
import com.eldanex.ux.container.transformer.ContainerTemplateTransformer;
import com.eldanex.ux.container.transformer.ContainerTransformer;
import com.eldanex.ux.container.util.builder.ContainerBuilder;
import com.eldanex.ux.importasset.helper.ImportAssetServiceHelper;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.object.bean.AbsoluteContainerPosition;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerAction;
import com.eldanex.ux.object.bean.ContainerContentsCollectionIdentifier;
import com.eldanex.ux.object.bean.ContainerPath;
import com.eldanex.ux.object.bean.ContainerRelationshipType;
import com.eldanex.ux.object.bean.ContainerRelationshipTypeIdentifier;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.LightContainer;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.RangedDAMObjectRequest;
import com.eldanex.ux.object.bean.RelativeContainerPosition;
import com.eldanex.ux.object.exception.BoundsException;
import com.eldanex.ux.object.exception.ContainerException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.service.ObjectServiceImpl;
import com.eldanex.ux.object.service.helper.ObjectBuilder;
import com.eldanex.ux.object.service.helper.ObjectBuilderProperties;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ContainerContentsCollection;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.SelectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.object.util.generated.ContainerData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;
import com.eldanex.ux.security.bean.SecurityPolicySummary;
import com.eldanex.ux.template.exception.TemplateException;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inherits getImplFactory, getSdkServiceFactory and createServiceHelperContext from ServiceImpl;
 * these supply the login service that maps a SessionIdentifier to an SDK SecuritySession, and the
 * SDK service factory. The protected wrappers and the property-template and count methods call
 * ContainerServices.getInstance() directly, while other calls go through getSdkServiceFactory().
 */
public class ContainerServiceImpl extends ServiceImpl {
	private static final Log log = LogFactory.getLog(ContainerServiceImpl.class);
	/**
	 * Shared by every instance: each construction replaces it with a new list holding "Public
	 * Folders" then "My Folders". getRootContainerNames hands out this same list object, and the
	 * root-listing and root-contents paths read it to decide which roots to build, so its entries
	 * must match the display names tested in getRootContainers and
	 * getContainersContentsCollectionId.
	 */
	private static List<String> rootNameList;

	/**
	 * Protected, so only subclasses or same-package code can construct it. The static list is
	 * filled here rather than in a static initializer, so static use of it before the first
	 * construction would see null.
	 */
	protected ContainerServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);

		rootNameList = new ArrayList<String>();
		rootNameList.add("Public Folders");
		rootNameList.add("My Folders");
	}

	/**
	 * Converts a UI position into the SDK form: an absolute position keeps its index, and a
	 * relative one becomes an SDK Relative anchored on the same id string, with BEFORE when
	 * isBefore() is true and AFTER otherwise. A null position or any other subtype yields null,
	 * which the add, move, copy and link paths pass to the SDK unchanged. Example: a
	 * RelativeContainerPosition on anchor X with isBefore() false maps to Relative(X, AFTER).
	 */
	public static ContainerPosition createSdkContainerPosition(com.eldanex.ux.object.bean.ContainerPosition uxPosition){
		ContainerPosition sdkPosition = null;
		if(uxPosition instanceof AbsoluteContainerPosition){
			AbsoluteContainerPosition pos = (AbsoluteContainerPosition)uxPosition;
			sdkPosition = new ContainerPosition.Absolute(pos.getPosition());
		} 
		else if(uxPosition instanceof RelativeContainerPosition){
			RelativeContainerPosition pos = (RelativeContainerPosition)uxPosition;
			// The anchor may be any UI object; only its id string is carried over, wrapped in a
			// plain TeamsIdentifier.
			TeamsIdentifier sdkAnchorId = new TeamsIdentifier(pos.getAnchorObject().getIdString());
			sdkPosition = new ContainerPosition.Relative(sdkAnchorId, pos.isBefore() ? 
					ContainerPosition.Relative.Position.BEFORE : ContainerPosition.Relative.Position.AFTER);
		}
		return sdkPosition;
	}

	/**
	 * This returns the list of root containers for the root container nodes (Public Folders and My Folders).
	 * @param sessionId
	 * @return the root containers
	 * @throws ContainerException
	 * @throws LoginException
	 */
	public List<Container> getRootContainers(SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		// createServiceHelperContext runs before the try, so a LoginException from it reaches the
		// caller unchanged. The protected overload catches its own SDK failures and returns
		// whatever roots it had built, so an SDK failure usually shows up here as a shorter or
		// empty list rather than as error-unable-to-retrieve-container.
		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		List<Container> rootContainerList = new ArrayList<Container>();

		// call sdk to get container
		try {
			rootContainerList = getRootContainers(rootNameList,helperContext);
		} catch (Exception ex) {
			log.error("Unable to retrieve Root Containers.");
			throw new ContainerException("error-unable-to-retrieve-container");
		}
		return (rootContainerList);
	}

	/**
	 * Returns the names of the default root containers.
	 * @param sessionId
	 * @return the root container names
	 */
	public List<String> getRootContainerNames(SessionIdentifier sessionId) {
		// Returns the shared static list itself, so its order is the constructor's (Public
		// Folders, My Folders), even though getRootContainers builds My Folders first.
		return (rootNameList);
	}

	/**
	 * Gets all active ContainerTypes.
	 * @param sessionId
	 * @return container type name to container type identifier
	 * @throws ContainerException
	 */
	public Map<String, ContainerTypeIdentifier> getContainerTypes(SessionIdentifier sessionId) throws ContainerException {
		Map<String, ContainerTypeIdentifier> containerTypes = new HashMap<String, ContainerTypeIdentifier>();
		try {
			// The session lookup sits inside the try, so a login failure is reported as
			// error-unable-to-retrieve-container-types just like an SDK error.
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

			List<com.eldanex.container.ContainerType> sdkContainerTypes = getSdkServiceFactory().getSdkContainerTypeAdminServices().getAllContainerTypes(sdkSession);
			// All types are loaded and filtered here, keeping only active ones. Keys are type
			// names in a HashMap, so if two active types share a name the later one in SDK order
			// wins, and the map has no defined iteration order.
			for(com.eldanex.container.ContainerType sdkContainerType : sdkContainerTypes){
				if(!sdkContainerType.isInactive()){
					// Each identifier also carries the type's metadata model id; both ids are
					// rebuilt from their SDK string forms.
					ContainerTypeIdentifier containerTypeIdentifier = new ContainerTypeIdentifier(sdkContainerType.getId().asString());
					MetadataIdentifier modelId = new MetadataIdentifier(sdkContainerType.getMetadataModelId().asString());
					containerTypeIdentifier.setModelId(modelId);
					containerTypes.put(sdkContainerType.getName(), containerTypeIdentifier);
				}
			}

		} catch (Exception ex) {
			throw new ContainerException("error-unable-to-retrieve-container-types");
		}

		return (containerTypes);
	}

	/**
	 * Gets all root ContainerTypes.
	 * 
	 * @param sessionId
	 * @return container type name to container type identifier
	 * @throws ContainerException
	 */
	public Map<String, ContainerTypeIdentifier> getRootContainerTypes(SessionIdentifier sessionId) throws ContainerException {
		Map<String, ContainerTypeIdentifier> containerTypes = new HashMap<String, ContainerTypeIdentifier>();
		try {
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

			List<com.eldanex.container.ContainerType> sdkContainerTypes = getSdkServiceFactory().getSdkContainerTypeAdminServices().getAllContainerTypes(sdkSession);
			for(com.eldanex.container.ContainerType sdkContainerType : sdkContainerTypes){
				// Unlike getContainerTypes, this filter tests only isRoot(), so an inactive root
				// type is still returned.
				if(sdkContainerType.isRoot()){
					ContainerTypeIdentifier containerTypeIdentifier = new ContainerTypeIdentifier(sdkContainerType.getId().asString());
					MetadataIdentifier modelId = new MetadataIdentifier(sdkContainerType.getMetadataModelId().asString());
					containerTypeIdentifier.setModelId(modelId);
					containerTypes.put(sdkContainerType.getName(), containerTypeIdentifier);
				}
			}

		} catch (Exception ex) {
			throw new ContainerException("error-unable-to-retrieve-container-types");
		}

		return (containerTypes);
	}

	public Map<String, ContainerTypeIdentifier> getCreatableContainerTypes(SessionIdentifier sessionId)throws ContainerException {
		Map<String, ContainerTypeIdentifier> containerTypes = new HashMap<String, ContainerTypeIdentifier>();
		try {
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

			// Filtering is left to the SDK: the request excludes inactive types and asks only for
			// the given user's types, so every returned type is added without a client-side check.
			ContainerTypeRequest sdkContainerTypeRequest = new ContainerTypeRequest();
			sdkContainerTypeRequest.setLoadInactive(false);
			sdkContainerTypeRequest.setLoadContainerTypesForGivenUserOnly(true);

			List<com.eldanex.container.ContainerType> sdkContainerTypes = getSdkServiceFactory().getSdkContainerTypeAdminServices().getCreatableContainerTypes(sdkContainerTypeRequest, sdkSession);
			for(com.eldanex.container.ContainerType sdkContainerType : sdkContainerTypes){
				ContainerTypeIdentifier containerTypeIdentifier = new ContainerTypeIdentifier(sdkContainerType.getId().asString());
				MetadataIdentifier modelId = new MetadataIdentifier(sdkContainerType.getMetadataModelId().asString());
				containerTypeIdentifier.setModelId(modelId);
				containerTypes.put(sdkContainerType.getName(), containerTypeIdentifier);
			}

		} catch (Exception ex) {
			throw new ContainerException("error-unable-to-retrieve-container-types");
		}

		return (containerTypes);
	}
	
	/**
	 * Differs from getRootContainers(SessionIdentifier) in that only the root containers
	 * whose names are in the given list are returned.
	 * 
	 * @param sessionId
	 * @param nameList root container names
	 * @return the matching root containers
	 */
	public List<Container> getRootContainersByName(List<String>nameList,SessionIdentifier sessionId) throws ContainerException,LoginException{
		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		List<Container> rootContainerList = new ArrayList<Container>();

		// call sdk to get container
		try {
			// The protected getRootContainers recognises only "My Folders" and "Public Folders";
			// other names are ignored, duplicates have no effect, and an empty list yields an
			// empty result. The result order is always My Folders then Public Folders, whatever
			// the order of nameList.
			rootContainerList = getRootContainers(nameList,helperContext);
		} catch (Exception e) {
			log.error("Unable to retrieve Root Containers.");
			throw new ContainerException("error-unable-to-retrieve-container");
		}
		return rootContainerList;
	}
	/**
	 * @param containerId  - parent containerId
	 * @param filter  - permission filter based on user id/group id etc., 
	 * @param sortOrders - child sort criteria
	 * @param sessionId - LoginSessionId
	 * @return id of the cached collection of child containers
	 * @throws ContainerException
	 * @throws LoginException
	 */

	public DAMObjectCollectionIdentifier getChildContainersCollectionId(ContainerIdentifier containerId, 
			ObjectPermissions filter, List<ContainerChildSortCriteria> sortOrders, SessionIdentifier sessionId) throws ContainerException, LoginException{
		// Passes a null template and loadOnlyContainers true, so assets are left out and a root
		// parent's orphan container is built with the default no-counts template.
		log.debug("Into getChildContainersCollectionId  load only containerstrue");
		return getContainersContentsCollectionId(containerId, null, filter, sessionId, sortOrders, true);
	}

	public DAMObjectCollectionIdentifier getContainerContentsCollectionId(ContainerIdentifier containerId, 
			ObjectPermissions filter, ObjectDataTemplateIdentifier templateId, List<ContainerChildSortCriteria> sortOrders, SessionIdentifier sessionId) throws ContainerException, LoginException{
		//the container browse tree template only needs the child containers, not the assets
		if(templateId != null && ("ContainerBrowseTree").equalsIgnoreCase(templateId.getIdString())){
			// The match ignores case, so "containerbrowsetree" also selects the containers-only
			// path; the template id is still passed on, so a root parent's orphan container is
			// built with that template.
			return getContainersContentsCollectionId(containerId, templateId, filter, sessionId, sortOrders, true);
		}else{
			return getContainersContentsCollectionId(containerId, templateId, filter, sessionId, sortOrders, false);
		}

	}

	public DAMObjectCollectionIdentifier getContainerContentsCollectionId(ContainerIdentifier containerId, 
			ObjectPermissions filter,  List<ContainerChildSortCriteria> sortOrders, SessionIdentifier sessionId) throws ContainerException, LoginException{
		// No template is given: all children are listed, and any orphan root container is built
		// with the default template.
		return getContainersContentsCollectionId(containerId, null, filter, sessionId, sortOrders,false);
	}

	/**
	 * Builds and caches the contents collection for one container and returns its id. It fetches
	 * the child-id-to-type map from the SDK in the requested sort order, adds the matching orphan
	 * root for a root parent, and for a non-administrator with a filter replaces the id list with
	 * the permission-filtered ids. It then stores the ids in a new ContainerContentsCollection,
	 * counts the surviving map entries and caches the collection for the session; the returned id
	 * is the only handle to that cached result.
	 */
	public DAMObjectCollectionIdentifier getContainersContentsCollectionId(ContainerIdentifier containerId, 
			ObjectDataTemplateIdentifier templateId, ObjectPermissions filter, SessionIdentifier sessionId, List<ContainerChildSortCriteria> sortOrders, boolean loadOnlyContainers) throws ContainerException, LoginException{

		// Holds child ids in the order the SDK map yields its keys. Permission filtering replaces
		// it with the filtered list, which then decides both the collection's elements and which
		// map entries are counted.
		List<TeamsIdentifier> sdkContainerIdList  =  new ArrayList<TeamsIdentifier>();
		// Stays 0 unless the parent is a root whose orphan container was added, in which case it
		// becomes 1 and is stored in the collection properties.
		int rootContainerCount = 0;
		// Maps each child id to the content type string returned by the SDK. It is trimmed to the
		// filtered ids before counting, and only the values CONTAINER and VIDEO, ignoring case,
		// get their own identifier types.
		Map<TeamsIdentifier, String> map = new HashMap<TeamsIdentifier, String>();

		if (log.isDebugEnabled()) {
			log.debug(">>getContainersContentsCollectionId containerId" + containerId+" templateId "+templateId);
		}

		// instanceof is false for null, so a null containerId fails here with error-not-container
		// before any SDK call.
		if(containerId instanceof ContainerIdentifier){
			//do nothing go ahead

		}else{
			throw new ContainerException("error-not-container");
		}

		ContainerContentsCollectionIdentifier containerContentsCollectionId=null;
		// Stays null unless the parent is a root identifier; the collection stores whichever value
		// results.
		List<Container> additionalContainerList = null;
		// call sdk to get the children
		try {
			TeamsIdentifier parentContainerId = ContainerHelper.createSdkContainerId(containerId);
			SecuritySession session = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			List<com.eldanex.container.ContainerChildSortCriteria> sdkSortOrder = new ArrayList<com.eldanex.container.ContainerChildSortCriteria>();
			// Sort criteria are mapped by enum name with valueOf, so each sortOrder and sortField
			// string must exactly match a ChildSortOrder or ChildSortField constant name. An
			// unknown name throws IllegalArgumentException, which the outer catch turns into
			// error-unable-to-retrieve-container. A null list gives an empty SDK sort list, and
			// getSortOrderNameValues returns the accepted sort field names.
			if(sortOrders != null){
				for(ContainerChildSortCriteria sortOrder : sortOrders){
					com.eldanex.container.ContainerChildSortCriteria sortCrit = new com.eldanex.container.ContainerChildSortCriteria();
					sortCrit.setSortOrder(ContainerConstants.ChildSortOrder.valueOf(sortOrder.getSortOrder()));
					sortCrit.setSortParameter(ContainerConstants.ChildSortField.valueOf(sortOrder.getSortField()));
					sdkSortOrder.add(sortCrit);
				}
			}
			if(log.isDebugEnabled()) {
				log.debug(" In getContainersContentsCollectionId "+loadOnlyContainers);
			}

			// Both branches ask for the child map with -1 for both int arguments; only the
			// ChildType differs, CONTAINERS for browse-tree listings and ASSETS_AND_CONTAINERS
			// otherwise.
			if(loadOnlyContainers){
				map  = getSdkServiceFactory().getSdkContainerServices().getChildIdsToContentTypeMap(parentContainerId, -1, -1, sdkSortOrder, ContainerConstants.ChildType.CONTAINERS, session);
				sdkContainerIdList.addAll(map.keySet());
			}else{
				map = getSdkServiceFactory().getSdkContainerServices().getChildIdsToContentTypeMap(parentContainerId, -1, -1, sdkSortOrder, ContainerConstants.ChildType.ASSETS_AND_CONTAINERS, session);
				sdkContainerIdList.addAll(map.keySet());

			}

			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			// A root parent gets one extra synthetic container. The roots are rebuilt from
			// rootNameList and matched against containerId by equals. A match on "Public Folders"
			// adds the public orphans root named "Public Orphans", a match on "My Folders" adds
			// the user orphans root named "My Orphans", and either match ends the loop. With no
			// match, the list stays empty and rootContainerCount stays 0.
			if(containerId instanceof RootContainerIdentifier){
				if(log.isDebugEnabled()) {
					log.debug(" In RootContainerIdentifier "+containerId);
				}
				SecuritySession sdkSession = helperContext.getSdkSession();
				List<Container> rootContainerList = getRootContainers(rootNameList,helperContext);
				additionalContainerList = new ArrayList<Container>();
				for(Container rootContainer : rootContainerList ){
					if(containerId.equals(rootContainer.getId())){
						if(rootContainer.getDisplayName().equalsIgnoreCase("Public Folders")){
							RootIdentifier rootId = getSdkServiceFactory().getSdkContainerServices().getPublicOrphans(sdkSession);
							additionalContainerList.add(createRootContainer(rootId,"Public Orphans",templateId, helperContext));
							rootContainerCount = 1;
							break;
						} else if(rootContainer.getDisplayName().equalsIgnoreCase("My Folders")){
							RootIdentifier rootId = getSdkServiceFactory().getSdkContainerServices().getUserOrphans(sdkSession);
							additionalContainerList.add(createRootContainer(rootId,"My Orphans",templateId,helperContext));
							rootContainerCount = 1;
							break;
						}
					}
				}
			} 

			// Permission filtering is skipped for system administrators and when filter is null.
			// Otherwise the ids are wrapped in a snapshot collection, ObjectServiceImpl derives a
			// filtered collection from it, and that collection's SDK ids replace
			// sdkContainerIdList. The rethrown ObjectException is caught by the outer catch, so
			// the caller sees error-unable-to-retrieve-container.
			if(!session.isSystemAdministrator() && filter != null){
				if(log.isDebugEnabled()) {
					log.debug(" In ! isSystemAdministrator "+containerId);
				}
				SnapshotCollection collection = ObjectCollectionHelper.
				createSnapshotCollection("com.eldanex.asset.Asset", sdkContainerIdList, true, 
						true, helperContext);
				try {
					ObjectServiceImpl objectServiceImpl = this.getImplFactory().getObjectServiceImpl();
					DAMObjectCollectionIdentifier filteredCollection = 
						objectServiceImpl.createCollectionUsingPermissionFilter(filter, true, sessionId, collection.getId());
					sdkContainerIdList = ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(filteredCollection, helperContext);
				} catch (ObjectException e) {
					log.error("Error filtering collection", e);
					throw e;
				}
			}

		} catch (Exception e) {
			// Every failure from the SDK calls, sort mapping, root building or filtering arrives
			// here and is reported under this one message key.
			log.error("Unable to retrieve child containbers.");
			throw new ContainerException("error-unable-to-retrieve-container");
		}

		// The collection's own generated id becomes the returned handle; it is read here, written
		// back once the elements are set, and stored as the properties' sourceId.
		ContainerContentsCollection containerContentsCollection = new ContainerContentsCollection("com.eldanex.asset.Asset");
		containerContentsCollectionId=containerContentsCollection.getId();
		containerContentsCollection.setParentContainer(containerId);
		try {
			containerContentsCollection.setElementList(sdkContainerIdList);
		} catch (CollectionException ex) {
			throw new ContainerException("error-invalid-collection-source");
		}
		// This is null for a non-root parent, and a one-element or empty list for a root parent.
		containerContentsCollection.setAdditionalContainerList(additionalContainerList);
		containerContentsCollection.setId(containerContentsCollectionId);

		// The returned context is not kept; a LoginException from this call propagates to the
		// caller.
		createServiceHelperContext(sessionId);
		DAMObjectCollectionProperties containerProperties = new DAMObjectCollectionProperties();

		//Count the objects.
		ObjectBuilderProperties properties;

		try {

			List<ObjectIdentifier> objectIdList = new ArrayList<ObjectIdentifier>();
			// Counts come from the child map, cut down to the ids that passed the permission
			// filter. Any type other than CONTAINER or VIDEO, case ignored, is counted as a plain
			// asset.
			map.keySet().retainAll(sdkContainerIdList);
			for (Map.Entry<TeamsIdentifier, String> entry : map.entrySet()) {
				ObjectIdentifier objectId = null;
				if(entry.getValue().equalsIgnoreCase("CONTAINER")){
					objectId = new ContainerIdentifier(entry.getKey().toString());
				}
				else if ("VIDEO".equalsIgnoreCase(entry.getValue())){
					objectId = new VideoAssetIdentifier(entry.getKey().toString());
				}
				else{
					objectId = new AssetIdentifier(entry.getKey().toString());
				}
				objectIdList.add(objectId);
			}
			// The orphan container added for a root parent is not in the map, so it appears only
			// through rootContainerCount. An ObjectException from counting becomes
			// error-contents-retrieval-failed.
			properties = ObjectBuilder.countObjects(objectIdList);

		} catch (ObjectException ex) {

			throw new ContainerException("error-contents-retrieval-failed");
		}
		// These counts are what getContainerObjectsAndCollectionId later reads back from the
		// cache; objectCount is the total it uses as the page size.
		containerProperties.setContainerCount(properties.getContainerCount());
		containerProperties.setObjectCount(properties.getObjectCount());
		containerProperties.setAssetCount(properties.getAssetCount());
		containerProperties.setUserCount(properties.getUserCount());
		containerProperties.setSourceId(containerContentsCollectionId);
		containerProperties.setRootContainerCount(rootContainerCount);
		containerContentsCollection.setProperties(containerProperties);
		if (log.isDebugEnabled()) {
			log.debug(" <<getContainersContentsCollectionId " + containerContentsCollectionId.getIdString());
		}

		// Cached under the session. Retrieving it later needs the same SessionIdentifier and the
		// returned id, as getContainerObjectsAndCollectionId does with
		// CacheHelper.retrieveSourceCollection.
		CacheHelper.cacheContainerContentsCollection(containerContentsCollection, sessionId);
		return(containerContentsCollectionId);

	}

	/**
	 * Builds the same kind of cached contents collection for export, with these differences:
	 * children come from getChildren as full asset objects with no sort order, and deleted items
	 * are handled explicitly. There is no root orphan handling, so rootContainerCount is always 0
	 * and no additional container list is set. Identifiers for counting are built by
	 * ObjectIdentifierBuilder, and the result is cached with cacheSourceCollection.
	 */
	public DAMObjectCollectionIdentifier getContainersContentsCollectionIdForExport(ContainerIdentifier containerId, 
			ObjectPermissions filter, SessionIdentifier sessionId) throws ContainerException, LoginException{

		List<TeamsIdentifier> containersAndAssets  =  new ArrayList<TeamsIdentifier>();
		int rootContainerCount = 0;
		if(containerId instanceof ContainerIdentifier){
			//do nothing go ahead
		}else{
			throw new ContainerException("error-not-container");
		}

		ContainerContentsCollectionIdentifier containerContentsCollectionId=null;
		// call sdk to get the children
		try {
			TeamsIdentifier parentContainerId = ContainerHelper.createSdkContainerId(containerId);
			SecuritySession session = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

			AssetDataLoadRequest request = new AssetDataLoadRequest();
			// An empty ContentDataRequest is attached to the load request; only the ids and
			// deleted flags of the returned assets are used here.
			request.setContentDataRequest(new ContentDataRequest());
			
			List<? extends Asset> childAssetsList = getSdkServiceFactory().getSdkContainerServices().getChildren(parentContainerId, -1, -1, request , session);
			for(Asset asset : childAssetsList){
				// Example: a deleted or select-deleted child that is an SDK Container is kept, a
				// deleted or select-deleted image is dropped, and an image with neither flag set
				// is kept.
				if(asset.isDeleted() || asset.isSelectDeleted()){
					//deleted children are only kept when they are containers
					if(asset instanceof com.eldanex.container.Container){
						containersAndAssets.add(asset.getTeamsId());
					}
				}
				else{
					if(!asset.isDeleted()){
						containersAndAssets.add(asset.getTeamsId());
					}
				}
			}

			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			// Uses the same permission filtering as the listing path: it runs only for
			// non-administrators with a filter, and an ObjectException ends up as
			// error-unable-to-retrieve-container.
			if(!session.isSystemAdministrator() && filter != null){
				SnapshotCollection collection = ObjectCollectionHelper.
				createSnapshotCollection("com.eldanex.asset.Asset", containersAndAssets, true, 
						true, helperContext);
				try {
					ObjectServiceImpl objectServiceImpl = this.getImplFactory().getObjectServiceImpl();
					DAMObjectCollectionIdentifier filteredCollection =
					                    					objectServiceImpl.createCollectionUsingPermissionFilter(filter, true, sessionId, collection.getId());
					containersAndAssets = ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(filteredCollection, helperContext);
				} catch (ObjectException e) {
					log.error("Error filtering collection", e);
					throw e;
				}
			}

		} catch (Exception e) {
			log.error("Unable to retrieve child containbers.");
			throw new ContainerException("error-unable-to-retrieve-container");
		}

		ContainerContentsCollection containerContentsCollection = new ContainerContentsCollection("com.eldanex.asset.Asset");
		containerContentsCollectionId=containerContentsCollection.getId();
		containerContentsCollection.setParentContainer(containerId);
		try {
			containerContentsCollection.setElementList(containersAndAssets);
		} catch (CollectionException ex) {
			throw new ContainerException("error-invalid-collection-source");
		}

		containerContentsCollection.setId(containerContentsCollectionId);

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		DAMObjectCollectionProperties containerProperties = new DAMObjectCollectionProperties();

		//Count the objects.
		ObjectBuilderProperties properties;

		try {
			// Unlike the listing path, which chooses identifier types from the SDK type map, the
			// types here come from ObjectIdentifierBuilder, using the context created just above.
			List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(containersAndAssets, helperContext);
			properties = ObjectBuilder.countObjects(objectIdList);

		} catch (ObjectException ex) {

			throw new ContainerException("error-contents-retrieval-failed");
		}
		containerProperties.setContainerCount(properties.getContainerCount());
		containerProperties.setObjectCount(properties.getObjectCount());
		containerProperties.setAssetCount(properties.getAssetCount());
		containerProperties.setUserCount(properties.getUserCount());
		containerProperties.setSourceId(containerContentsCollectionId);
		containerProperties.setRootContainerCount(rootContainerCount);
		containerContentsCollection.setProperties(containerProperties);

		// Cached with cacheSourceCollection, not cacheContainerContentsCollection as in the
		// listing path; retrieval is by the returned id and session.
		CacheHelper.cacheSourceCollection(containerContentsCollection, sessionId);
		return(containerContentsCollectionId);

	}


	/**
	 * This method gets the container object collection  
	 * Note: Please observe that max objects to return parameter value should 
	 * be zero or more, -ve maxObjectsToReturn would be checked to return all objects.
	 * @param containerId
	 * @param templateId
	 * @param sessionId
	 * @param maxObjectsToReturn - if -ve returns all objects
	 * @param filter - permission filter based on user id/group id etc.
	 * @param sortOrders
	 * @return the retrieved objects
	 * @throws ContainerException
	 * @throws ObjectException 
	 * @throws LoginException 
	 */

	public DAMObjectCollection getContainerObjectsAndCollectionId(ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId,
			int maxObjectsToReturn, ObjectPermissions filter, List<ContainerChildSortCriteria> sortOrders, SessionIdentifier sessionId)
	throws ContainerException, ObjectException, LoginException {
		DAMObjectCollection objectCollection = null;
		// Builds and caches the contents collection first; this step depends on the template,
		// since ContainerBrowseTree lists only containers. The counts are then read back from the
		// session cache under the returned id.
		DAMObjectCollectionIdentifier contentsCollectionId = getContainerContentsCollectionId(containerId, 
				filter, templateId, sortOrders, sessionId);

		DAMObjectCollectionProperties properties =
			CacheHelper.retrieveSourceCollection(contentsCollectionId, sessionId).getProperties();

		RangedDAMObjectRequest rangedRequest = new RangedDAMObjectRequest();
		rangedRequest.setSourceCollectionId(contentsCollectionId);
		rangedRequest.setDataTemplateId(templateId);
		rangedRequest.setStartPosition(0);
		// The page starts at 0, and its size is the object count, capped by maxObjectsToReturn
		// when that is zero or more. Example: 250 objects with max 100 gives 100, with max -1
		// gives 250, and with max 0 gives 0. The long count is cast to int.
		int objectReturnCount = (int) properties.getObjectCount();
		if(maxObjectsToReturn >= 0) {
			objectReturnCount = Math.min(objectReturnCount, maxObjectsToReturn);
		}
		rangedRequest.setPageSize(objectReturnCount);
		try {
			objectCollection = this.getImplFactory().getObjectServiceImpl().retrieveObjects(rangedRequest,
					sessionId);
		}	catch (BoundsException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		}

		return(objectCollection);
	}




	/**
	 * 
	 * @param parentId
	 * @param prototypeContainer
	 * @param sessionId
	 * @return id of the created container
	 * @throws ContainerException
	 */
	public ContainerIdentifier createContainer(ContainerIdentifier parentId, Container prototypeContainer, SessionIdentifier sessionId) throws ContainerException{
		// This is replaced by the SDK-assigned id on success; on failure the method throws, so the
		// empty identifier is never returned.
		ContainerIdentifier containerId = new ContainerIdentifier();

		// A null parentId fails this instanceof test and raises error-not-container before the
		// session lookup.
		if(parentId instanceof ContainerIdentifier){
			//do nothing go ahead
		}else{
			throw new ContainerException("error-not-container");

		}

		// call sdk to create the container
		try {
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			com.eldanex.container.Container sdkContainer = new com.eldanex.container.Container();

			//set the security policy ID
			List<SecurityPolicy> sdkSecurityPolicyList = new ArrayList<SecurityPolicy>();
			// Each summary id string is parsed as a long, so a non-numeric id throws
			// NumberFormatException, which is caught below as a creation failure. A null summary
			// list gives one policy with id 1; an empty non-null list gives no policies at all.
			List<SecurityPolicySummary> securityPolicySummaryList = prototypeContainer.getSecurityPolicySummaryList() ;
			if (securityPolicySummaryList != null) {
				for (SecurityPolicySummary summary : securityPolicySummaryList) {
					SecurityPolicy sdkSecurityPolicy = new SecurityPolicy();
					sdkSecurityPolicy.setId(new TeamsNumberIdentifier(Long.parseLong(summary.getId().getIdString())));
					sdkSecurityPolicyList.add(sdkSecurityPolicy);
				}
			}
			else {
				SecurityPolicy sdkSecurityPolicy = new SecurityPolicy();
				sdkSecurityPolicy.setId(new TeamsNumberIdentifier(1L));
				sdkSecurityPolicyList.add(sdkSecurityPolicy);
			}
			sdkContainer.setSecurityPolicyList(sdkSecurityPolicyList);

			//set the metadata
			MetadataCollection metadataCollection  = prototypeContainer.getMetadataValues();
			// Metadata is attached only when both the collection and its element list are
			// non-null; the SDK collection keeps the UI collection's id, rebuilt from its string.
			if(metadataCollection != null) {
				List<MetadataElement> metadataElementList = metadataCollection.getElementList();
				if (metadataElementList != null ) {
					com.eldanex.metadata.MetadataCollection sdkMetadataCollection = 
						ImportAssetServiceHelper.createMetadataCollection(metadataElementList, sessionId);
					sdkMetadataCollection.setId(new TeamsIdentifier(metadataCollection.getId().getIdString()));
					sdkContainer.setMetadata(sdkMetadataCollection);
				}
			}

			// The prototype's container type id and display name become the SDK type and name; the
			// SDK returns the created container, and its id is read back from it.
			sdkContainer.setContainerTypeId(new TeamsIdentifier(prototypeContainer.getContainerTypeId().getIdString()));
			sdkContainer.setName(prototypeContainer.getDisplayName());
			sdkContainer = getSdkServiceFactory().getSdkContainerServices().createContainer(sdkContainer, ContainerHelper.createSdkContainerId(parentId), sdkSession);
			containerId = new ContainerIdentifier(sdkContainer.getContainerId().asString());

		} catch (Exception ex) {

			//use a logger to log the error
			log.error(ex);
			//and throw the error up the chain.
			ContainerException containerException = new ContainerException("error-creation-failure " + ex.getMessage());
			// The generic message is built first and replaced when the exception is a
			// BaseTeamsException carrying a non-empty errors list; the first SDK error's text then
			// becomes the message.
			ContainerException contExcep = buildContainerException(ex);
			if(contExcep != null)
				containerException = contExcep;

			throw containerException;
		}
		return containerId;

	}

	/**   
	 * Rename a container
	 * @param containerId 
	 * @param updatingName
	 * @param sessionId 
	 * @return whether the container was renamed
	 * @throws ContainerException 
	 */
	public Boolean renameContainer(ContainerIdentifier containerId, String updatingName, SessionIdentifier sessionId) throws ContainerException{
		boolean isRenamed = false;

		// A null or non-container id goes to the else branch and raises error-not-container.
		// Otherwise the container is locked, renamed and unlocked in a finally, so a failed rename
		// still releases the lock; if lockAsset itself fails, no rename or unlock happens. The
		// returned flag is the SDK's rename result.
		if ((containerId != null) && (containerId instanceof ContainerIdentifier)) {
			try {

				SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
				// The container is addressed as an asset for both locking and renaming, using an
				// SDK AssetIdentifier built from the same id string.
				com.eldanex.asset.AssetIdentifier sdkIdentifier = new com.eldanex.asset.AssetIdentifier(containerId.getIdString());
				getSdkServiceFactory().getSdkAssetServices().lockAsset(sdkIdentifier, sdkSession);
				try {
					isRenamed = getSdkServiceFactory().getSdkContainerServices().renameContainer(sdkIdentifier, updatingName, sdkSession);
				} finally {
					getSdkServiceFactory().getSdkAssetServices().unlockAsset(sdkIdentifier, sdkSession);
				}

			} catch (Exception ex) {

				//use a logger to log the error
				log.error(ex);
				//and throw the error up the chain.
				ContainerException containerException = new ContainerException("error-renaming-failure " + ex.getMessage());
				// As in createContainer, the first SDK error in a BaseTeamsException's errors list
				// replaces the generic error-renaming-failure message.
				ContainerException contExcep = buildContainerException(ex);
				if(contExcep != null)
					containerException = contExcep;

				throw containerException;
			}
			return isRenamed;
		}else {
			throw new ContainerException("error-not-container");
		}
	}



	/**
	 * add selection of DAMObjects and or containers to a container.
	 * @param containerId id of the container to add to 
	 * @param selectionId id of the selection to insert
	 * @param position position to start the insert at
	 * @param op either COPY, LINK or MOVE
	 * @param sessionId id of the users session
	 * @throws ContainerException
	 */

	public void addObjectsToContainer(ContainerIdentifier containerId,
			ObjectSelectionIdentifier selectionId, com.eldanex.ux.object.bean.ContainerPosition position, ContainerAction op, SessionIdentifier sessionId)
		throws ContainerException {

		try {

			// The selection is resolved to SDK ids inside each branch. Only MOVE, LINK and COPY
			// act; any other value does nothing, and a null op throws NullPointerException from
			// op.equals, which is reported as error-add-failed.
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);

			TeamsIdentifier sdkContainerId = ContainerHelper.createSdkContainerId(containerId);
			ContainerPosition sdkPosition = createSdkContainerPosition(position);

			if(op.equals(ContainerAction.MOVE)){
				List<TeamsIdentifier> itemsToAdd = SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
				// MOVE passes the target container as both the parent and the destination argument
				// of moveContainers.
				callContainerServicesMoveContainers(sdkContainerId, sdkContainerId, itemsToAdd,
						sdkPosition, this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
			}else if(op.equals(ContainerAction.LINK)){
				List<TeamsIdentifier> itemsToAdd = SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
				callContainerServicesInsertChildren(sdkContainerId, sdkPosition, 
						itemsToAdd, 
						this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
			}else if(op.equals(ContainerAction.COPY)){
				// COPY issues one copySubtree per selected item, each with depth -1, the same
				// position and LINK_EXISTING as the asset copy option, and a fresh session lookup
				// for every item. Copies made before a failing item are not undone here.
				SubtreeCopyRequest copyRequest = new SubtreeCopyRequest();
				copyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.LINK_EXISTING);
				List<TeamsIdentifier> itemsToAdd = SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
				for(TeamsIdentifier sdkId : itemsToAdd){
					callContainerServicesCopySubtree(sdkContainerId, sdkId, sdkPosition, -1, copyRequest,
							this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
				}
			}

		} catch (ContainerException ex) {
			//pass on
			throw ex;
		} catch (SelectionException ex) {
			throw new ContainerException("error-invalid-source");
		} catch (Exception ex) {
			ContainerException containerException = new ContainerException("error-add-failed");
			ContainerException contExcep = buildContainerException(ex);
			if(contExcep != null)
				containerException = contExcep;

			throw containerException;
		}


	}

	/**      
	 * Add an object (Container or Asset) of DAMObjects to another container.  
	 * Adds a child into a container as a reference    
	 * @param containerId The container to link into
	 * @param childId The object to link
	 * @param position The position to link at, either absolute index or relative position
	 * @param sessionId The session to perform the operation
	 * @throws ContainerException
	 */
	public void addObjectToContainer(ContainerIdentifier containerId, ObjectIdentifier childId,
			com.eldanex.ux.object.bean.ContainerPosition position, ContainerAction op, SessionIdentifier sessionId)
		throws ContainerException {
		
		// Check container and asset are valid Type
		if(childId instanceof ContainerIdentifier || childId instanceof AssetIdentifier){
			// Do Nothing
		}else{
			// Only container and asset identifiers pass this check; any other identifier type, or
			// null, raises error-not-container.
			throw new ContainerException("error-not-container");
		}
		// Root containers cannot be added
		if(childId instanceof RootContainerIdentifier){
			// Root identifiers are refused separately, with error-not-supported-on-root, before
			// any SDK call.
			throw new ContainerException("error-not-supported-on-root");
		}
		
		try {

			// LINK and MOVE use a one-element list holding the child as an SDK AssetIdentifier;
			// COPY builds plain TeamsIdentifiers for the target and the child from their id
			// strings. A null op throws from op.equals and is mapped to error-add-failed below.
			TeamsIdentifier sdkContainerId = ContainerHelper.createSdkContainerId(containerId);
			ContainerPosition sdkPosition = createSdkContainerPosition(position);
			List<TeamsIdentifier> childIds = new ArrayList<TeamsIdentifier>();
			childIds.add(new com.eldanex.asset.AssetIdentifier(childId.getIdString()));
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			if(op.equals(ContainerAction.LINK)){
				callContainerServicesInsertChildren(sdkContainerId, sdkPosition, childIds, sdkSession);
			}else if(op.equals(ContainerAction.MOVE)){
				callContainerServicesMoveContainers(sdkContainerId, sdkContainerId, childIds, sdkPosition,
						this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
			}else if(op.equals(ContainerAction.COPY)){
				SubtreeCopyRequest copyRequest = new SubtreeCopyRequest();
				copyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.LINK_EXISTING);
				callContainerServicesCopySubtree(new TeamsIdentifier(containerId.getIdString()), 
						new TeamsIdentifier(childId.getIdString()), sdkPosition, -1, copyRequest,
						this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
			}

		} catch (ContainerException ex) {
			//pass on
			throw ex;

		} catch (Exception ex) {
			ContainerException containerException = new ContainerException("error-add-failed");
			ContainerException contExcep = buildContainerException(ex);
			if(contExcep != null)
				containerException = contExcep;

			throw containerException;
		}

	}


	/**
	 * add selection of DAMObjects and or containers to a container.
	 * @param sourceContainerId id of the container the selection comes from
	 * @param destinationContainerId id of the container to add to
	 * @param selectionId id of the selection to insert
	 * @param position position to start the insert at
	 * @param op either COPY, LINK or MOVE
	 * @param sessionId id of the users session
	 * @throws ContainerException
	 */

	public void addSelectionToContainer(ContainerIdentifier sourceContainerId, ContainerIdentifier destinationContainerId, ObjectSelectionIdentifier selectionId, com.eldanex.ux.object.bean.ContainerPosition position,
			ContainerAction op, SessionIdentifier sessionId) throws ContainerException {

		try {
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			// The selection is turned into typed UI identifiers so that the per-child type check
			// in the list-based addObjectsToContainer can run. A ContainerException from that call
			// is not caught here and reaches the caller unchanged; selection, object-building and
			// login failures all become error-contents-retrieval-failed.
			List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
			List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, createServiceHelperContext(sessionId));
			addObjectsToContainer(sourceContainerId, destinationContainerId, objectIdList, position, op, sessionId);
		} catch (ObjectException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		} catch (SelectionException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		} catch (LoginException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		}

	}


	/**
	 * Add child objects (Container or Asset) of objects to the destination container.
	 * 
	 * @param sourceContainerId The container the objects come from
	 * @param destinationContainerId The container to add to
	 * @param childIdList The objects to add
	 * @param position The position to add at, either absolute index or relative position
	 * @param sessionId The session to perform the operation
	 * @throws ContainerException
	 */
	public void addObjectsToContainer(ContainerIdentifier sourceContainerId, ContainerIdentifier destinationContainerId,
			List<ObjectIdentifier> childIdList, com.eldanex.ux.object.bean.ContainerPosition position, ContainerAction op, SessionIdentifier sessionId)
		throws ContainerException {
		try {
			ContainerPosition sdkPosition = createSdkContainerPosition(position);
			// Every child is type-checked before any SDK call, so one bad identifier raises
			// error-invalid-child-type with nothing changed. Each accepted child becomes an SDK
			// AssetIdentifier built from its id string.
			List<TeamsIdentifier> childSdkIdList = new ArrayList<TeamsIdentifier>();
			TeamsIdentifier sourceSdkContainerId = ContainerHelper.createSdkContainerId(sourceContainerId);
			TeamsIdentifier destinationSdkContainerId = ContainerHelper.createSdkContainerId(destinationContainerId);

			// Check container and asset are valid Type
			for (ObjectIdentifier childId:childIdList){
				if(childId instanceof ContainerIdentifier || childId instanceof AssetIdentifier){
					// Do Nothing
				}else{
					throw new ContainerException("error-invalid-child-type");
				}
				childSdkIdList.add(new com.eldanex.asset.AssetIdentifier(childId.getIdString()));
			}

			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			// The constant comes first in each comparison, so a null op matches nothing and the
			// method returns without changes. Only MOVE uses the source container; COPY and LINK
			// act on the destination alone.
			if(ContainerAction.MOVE.equals(op)) {
				callContainerServicesMoveContainers(sourceSdkContainerId, destinationSdkContainerId, childSdkIdList, sdkPosition, sdkSession);
			} else if(ContainerAction.COPY.equals(op)){
				SubtreeCopyRequest copyRequest = new SubtreeCopyRequest();
				copyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.LINK_EXISTING);
				// COPY copies each listed child into the destination container.
				for(TeamsIdentifier childSdkId : childSdkIdList){
					// Runs one copySubtree per child, each with depth -1 and the same position; a
					// failure part way leaves the earlier copies in place.
					callContainerServicesCopySubtree(destinationSdkContainerId, childSdkId, sdkPosition, -1, copyRequest,
							this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
				}
			} else if(ContainerAction.LINK.equals(op)) {
				callContainerServicesInsertChildren(destinationSdkContainerId, sdkPosition, childSdkIdList, sdkSession);
			}

		} catch (ContainerException ex) {
			//pass on
			throw ex;
		} catch (Exception ex) {
			ContainerException containerException = new ContainerException("error-add-failed");
			ContainerException contExcep = buildContainerException(ex);
			if(contExcep != null)
				containerException = contExcep;

			throw containerException;
		}
	}


	/**   
	 * Removes a selection of Objects from a Container.
	 * Containers in the selection are not removed; if there are any, an exception is thrown after the other objects are removed.
	 * @param sourceContainerId The container to remove from
	 * @param selectionId The selection to remove
	 * @param sessionId The session to perform the operation
	 * @throws ContainerException
	 */
	public void removeSelectionFromContainer(ContainerIdentifier sourceContainerId, ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
	throws ContainerException {
		try {
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
			List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, createServiceHelperContext(sessionId));
			// Container ids are removed from the list through the iterator before anything is
			// detached. Example: a selection of asset A and folder F detaches A, then throws
			// error-remove-container-from-parents; a selection of only F calls no SDK method and
			// still throws.
			boolean hasContainer = false;
			for(Iterator<ObjectIdentifier> iter = objectIdList.iterator(); iter.hasNext(); ){
				Object o = iter.next();
				if(o instanceof ContainerIdentifier){
					iter.remove();
					hasContainer = true;
				}
			}
			if(log.isDebugEnabled())
				log.debug("removeSelectionFromContainer <" + hasContainer + "> objectIdList "+objectIdList.size());
			// An empty remainder skips the SDK call. A ContainerException from
			// removeObjectsFromContainer propagates, so the container error below is not raised in
			// that case.
			if(objectIdList.size() > 0) {
				removeObjectsFromContainer(sourceContainerId, objectIdList, sessionId);
			}
			if(hasContainer){
				throw new ContainerException("error-remove-container-from-parents");
			}
		} catch (ObjectException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		} catch (SelectionException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		} catch (LoginException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		}

	}

	/**
	 * Delete a container
	 * 
	 * @param containerId The container to delete
	 * @param preserveAssets True keeps the assets of the container, false marks them for delete
	 * @param sessionId The session to perform the operation
	 * @throws ContainerException
	 */
	public void deleteContainer(ContainerIdentifier containerId, boolean preserveAssets,
			SessionIdentifier sessionId) throws ContainerException {
		//Check container and asset are valid Type
		if(containerId instanceof ContainerIdentifier){
			//do nothing go ahead
		}else{
			throw new ContainerException("error-not-container");
		}

		// Root containers cannot be deleted; this is checked before any SDK call.
		if(containerId instanceof RootContainerIdentifier){
			throw new ContainerException("error-not-supported-on-root");
		}

		// The SDK id is built outside the try, so an exception from this conversion is not mapped
		// to error-delete-failure.
		TeamsIdentifier sdkContainerId = ContainerHelper.createSdkContainerId(containerId);

		try {
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			// Removes the container at depth -1; preserveAssets picks NONE or MARK_FOR_DELETE for
			// its assets inside callContainerServicesDeleteContainer. Every failure, including the
			// session lookup, becomes error-delete-failure.
			callContainerServicesDeleteContainer(preserveAssets, sdkSession, sdkContainerId);

		} catch (Exception ex) {

			throw new ContainerException("error-delete-failure");
		}

	}

	/**
	 * @param containerId
	 * @param preserveAssets 
	 * @param sessionId 
	 * @throws ContainerException 
	 * */
	public void deleteContainerAndSubtree(ContainerIdentifier containerId, boolean preserveAssets, SessionIdentifier sessionId)
	throws ContainerException {
		if(containerId instanceof ContainerIdentifier){
			//do nothing go ahead
		}else{
			throw new ContainerException("error-not-container");
		}

		if(containerId instanceof RootContainerIdentifier){
			throw new ContainerException("error-not-supported-on-root");
		}

		TeamsIdentifier sdkContainerId = ContainerHelper.createSdkContainerId(containerId);

		try {
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			// Takes exactly the same path as deleteContainer: the same checks, the same wrapper
			// and the same error key.
			callContainerServicesDeleteContainer(preserveAssets, sdkSession, sdkContainerId);

		} catch (Exception ex) {

			throw new ContainerException("error-delete-failure");
		}

	}

	/**
	 *  Removes a container by dissolving its links, leaving the related entities intact
	 * @param containerId  - of type ContainerIdentifier
	 * @param sessionId - logged in Session Id
	 * @throws ContainerException
	 */
	public void dissolveContainer(ContainerIdentifier containerId, SessionIdentifier sessionId) throws ContainerException {
		//Check container and asset are valid Type
		if(containerId instanceof ContainerIdentifier){
			//do nothing go ahead
		}else{
			throw new ContainerException("error-not-container");
		}
		if(containerId instanceof RootContainerIdentifier){
			throw new ContainerException("error-not-supported-on-root");
		}

		TeamsIdentifier sdkContainerId = ContainerHelper.createSdkContainerId(containerId);
		try {

			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			// Dissolving uses DISSOLVE_LINKS for the structure, while both asset options are NONE,
			// so no asset is marked for delete.
			callContainerServicesDissolveContainer(sdkSession, sdkContainerId);
		} catch (Exception ex) {
			throw new ContainerException("error-delete-failure");
		}

	}

	/**
	 * Built from constants with no SDK call: a fresh map on every call, holding a single
	 * contained-in-folder relationship type keyed by its own name message key.
	 */
	public Map<String, ContainerRelationshipType> getNameToContainerRelationshipTypeMap(SessionIdentifier sessionId) {
		Map<String, ContainerRelationshipType> nameToRelationshipMap = new HashMap<String, ContainerRelationshipType>();

		ContainerRelationshipType type = new ContainerRelationshipType();
		type.setTypeId(ContainerServiceConstants.CONTAINED_IN_FOLDER_TYPE_ID);
		type.setName("I18N_CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__NAME");
		type.setBreakActionName("I18N_CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__BREAK_ACTION");
		type.setAll(true);
		nameToRelationshipMap.put("I18N_CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__NAME", type);
		return(nameToRelationshipMap);
	}


	public boolean removeContainerRelationship(ObjectIdentifier sourceId, ObjectIdentifier destinationId, 
			ContainerRelationshipTypeIdentifier typeId, SessionIdentifier sessionId) {
		boolean result = false;
		// Only the contained-in-folder type is handled; any other type returns false without a
		// call. The source is the child and the destination the folder, so breaking the
		// relationship detaches the source from the destination. A non-container destination logs
		// a warning and a ContainerException logs an error, and both return false.
		if(ContainerServiceConstants.CONTAINED_IN_FOLDER_TYPE_ID.equals(typeId)) {
			List<ObjectIdentifier> childIdList = new ArrayList<ObjectIdentifier>();
			childIdList.add(sourceId);
			try {
				if(destinationId instanceof ContainerIdentifier){
					removeObjectsFromContainer((ContainerIdentifier)destinationId, childIdList, sessionId);
					result = true;
				} else {
					log.warn("Unable to break contained-in-folder container relationship.  Relationship destination is not a container.");
				}
			} catch (ContainerException ex) {
				log.error("Unable to break contained-in-folder container relationship due to Exception");
				result =false;
			}
		}
		return result;
	}

	public void removeObjectsFromContainer(ContainerIdentifier sourceContainerId, List<ObjectIdentifier> childIdList, SessionIdentifier sessionId) throws ContainerException {
		try {
			// The type check throws inside the try, so its error-invalid-child-type is caught by
			// the catch below, and the caller sees error-remove-failed, as for any SDK failure.
			List<TeamsIdentifier> childSdkIdList = new ArrayList<TeamsIdentifier>();
			TeamsIdentifier sourceSdkContainerId = ContainerHelper.createSdkContainerId(sourceContainerId);

			// Check container and asset are valid Type
			for (ObjectIdentifier childId : childIdList) {
				if (childId instanceof ContainerIdentifier || childId instanceof AssetIdentifier) {
					// Do Nothing
				} else {
					throw new ContainerException("error-invalid-child-type");
				}
				childSdkIdList.add(new com.eldanex.asset.AssetIdentifier(childId.getIdString()));
			}

			// The session comes from ServiceFactory.getInstance().getLoginService() rather than
			// getImplFactory(), and detachChildren is called on the SDK container services with no
			// result to check.
			SecuritySession sdkSession = ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId);
			getSdkServiceFactory().getSdkContainerServices().detachChildren(sourceSdkContainerId, childSdkIdList, sdkSession);
		} catch (Exception ex) {
			throw new ContainerException("error-remove-failed");
		}
	}


	public Map<String, List<ContainerIdentifier>> retrieveRelatedContainers(List<ContainerIdentifier> containerIdList,ContainerRequestFilter containerRequestFilter,ContainerConstants.RelationType relationType, SessionIdentifier sessionId)throws ContainerException{
		// Ids are converted before the try, so a failure there is not mapped to
		// error-unable-to-retrieve-container.
		List<TeamsIdentifier> sdkContainerIds = new ArrayList<TeamsIdentifier>(containerIdList.size());
		for (ContainerIdentifier id : containerIdList) {
			sdkContainerIds.add(ContainerHelper.createSdkContainerId(id));
		}
		try {
			SecuritySession sdkSession = this.getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			RelatedContainersRequest request = new RelatedContainersRequest();
			request.setRelation(relationType);
			// Filter precedence: a container type id wins over a model id. With neither,
			// FilterType.NONE is sent and no filter value is set.
			if(containerRequestFilter.getContainerTypeId() != null){
				request.setFilter(ContainerConstants.FilterType.TYPE);
				request.setFilterValue(new TeamsIdentifier(containerRequestFilter.getContainerTypeId().getIdString()));
			}
			else if(containerRequestFilter.getModelId() != null){
				request.setFilter(ContainerConstants.FilterType.MODEL);
				request.setFilterValue(new TeamsIdentifier(containerRequestFilter.getModelId().getIdString()));

			}
			else{
				request.setFilter(ContainerConstants.FilterType.NONE);
			}
			Map<com.eldanex.entity.TeamsIdentifier, List<com.eldanex.entity.TeamsIdentifier>> sdkResult = getSdkServiceFactory().getSdkContainerServices().retrieveRelatedContainers(sdkContainerIds, request, sdkSession);
			// Result keys are the SDK id strings of the keys the SDK returned, and every related
			// id is wrapped as a plain ContainerIdentifier.
			Map<String, List<ContainerIdentifier>> result = new HashMap<String, List<ContainerIdentifier>>(sdkResult.size());
			for(Map.Entry<com.eldanex.entity.TeamsIdentifier, List<com.eldanex.entity.TeamsIdentifier>> entry : sdkResult.entrySet()){
				List<com.eldanex.entity.TeamsIdentifier> value = entry.getValue();
				List<ContainerIdentifier> list = new ArrayList<ContainerIdentifier>(value.size());
				for(com.eldanex.entity.TeamsIdentifier id : value){
					list.add(new ContainerIdentifier(id.asString()));
				}
				result.put(entry.getKey().asString(), list);
			}
			return result;
		} catch (Exception e) {
			log.error("Unable to retrieve child containers.");
			throw new ContainerException("error-unable-to-retrieve-container");
		}
	}


	
	/**
	 * Builds the synthetic root containers named in rootNames from getUserRoot and getPublictRoot,
	 * always My Folders before Public Folders. Both roots are marked as able to take child
	 * containers and as having children, overriding the false flag createRootContainer sets. Any
	 * exception is logged and the roots built so far are returned, so a failure on Public Folders
	 * still returns My Folders.
	 */
	protected List<Container> getRootContainers(List<String> rootNames,ServiceHelperContext helperContext) {
		List<Container> rootContainerList = new ArrayList<Container>();
		SecuritySession sdkSession = helperContext.getSdkSession();
		// call sdk to get the root containers
		try {
			if(rootNames.contains("My Folders")) {
				RootIdentifier rootId = getSdkServiceFactory().getSdkContainerServices().getUserRoot(sdkSession);
				Container rootContainer = createRootContainer(rootId,"My Folders",null, helperContext);
				rootContainer.setCanAddChildContainer(true);					
				rootContainer.setHasChildContainers(true);
				rootContainerList.add(rootContainer);
			}
			if(rootNames.contains("Public Folders")) {
				RootIdentifier rootId = getSdkServiceFactory().getSdkContainerServices().getPublictRoot(sdkSession);
				Container rootContainer = createRootContainer(rootId,"Public Folders",null, helperContext);
				rootContainer.setCanAddChildContainer(true);					
				rootContainer.setHasChildContainers(true);
				rootContainerList.add(rootContainer);
			}
		} catch (Exception ex) {
			log.error("Error retrieving container root");
		}
		return rootContainerList;
	}

	/**
	 * Returns null for a null rootId. Otherwise builds a UI Container from the root id alone: the
	 * given display name, a RootContainerIdentifier from the root's Teams id, empty metadata and
	 * permissions, and all add and edit flags false. The bean is then converted to an SDK
	 * container, and ContainerBuilder fills its properties from the chosen template.
	 */
	public Container createRootContainer(RootIdentifier rootId, String displayName,ObjectDataTemplateIdentifier templateId, ServiceHelperContext helperContext) 
		throws TemplateException, LoginException {
		Container rootContainer = null;
		if(rootId != null) {
			rootContainer = new Container();
			rootContainer.setDisplayName(displayName);
			rootContainer.setId(new RootContainerIdentifier(rootId.getTeamsId()));
			rootContainer.setRoot(true);
			rootContainer.setMetadataValues(new MetadataCollection());
			rootContainer.setInheritedMetadataValues(new MetadataCollection());
			rootContainer.setPermissions(new ObjectPermissions());
			rootContainer.setCanAddChildContainer(false);
			rootContainer.setCanAddChildAsset(false);
			rootContainer.setCanEditParents(false);
			ObjectDataTemplate rootDataTemplate;
			// With no template, the four child count and flag options are set to "No", so the
			// build below is asked for no child counts or flags; otherwise the template is loaded
			// by id for the context's session.
			if(templateId == null ){
				rootDataTemplate = new ObjectDataTemplate();
				ContainerData rootContainerData = new ContainerData();
				rootDataTemplate.setContainerData(rootContainerData);
				rootContainerData.setIncludeChildCounts("No");
				rootContainerData.setIncludeChildFlags("No");
				rootContainerData.setIncludeDeepChildCounts("No");
				rootContainerData.setIncludeDeepChildFlags("No");
			}else{
				rootDataTemplate = this.getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(templateId, helperContext.getSessionId());
			}	    
			com.eldanex.container.Container sdkContainer = ContainerTransformer.createSdkContainerFromContainer(rootContainer);
			log.info("Creating Root container " + displayName + " with Root id " + rootId);
			ContainerBuilder.buildContainerPropertiesFromTemplate(rootContainer,	
					sdkContainer, rootDataTemplate, helperContext);

		}
		return rootContainer;
	}

	protected void callContainerServicesInsertChildren(TeamsIdentifier containerId,
			ContainerPosition position, 
			List<TeamsIdentifier> childIds,
			SecuritySession sdkSession) throws BaseTeamsException, ContainerException{
		
		// Throws only when both the failed list and the error list are non-empty; the message is
		// the first reason of the first ContainmentError, cast to ContainerConstants.ERROR.
		// Example: errors [E1 with reasons [R1, R2], E2] give a ContainerException whose message
		// is R1's text. Failed items with no errors, or errors with no failed items, return
		// normally.
		ListOperationResult result = ContainerServices.getInstance().insertChildren(position, childIds, containerId, sdkSession);
		if(result.getFailedList() != null && !result.getFailedList().isEmpty() && result.getErrorList() != null && !result.getErrorList().isEmpty() ){
			ContainerException containerException = new ContainerException(((com.eldanex.container.ContainerConstants.ERROR)((ContainmentError)result.getErrorList().get(0)).getReasons().get(0)).toString());
			throw containerException;
		}
	}

	protected void callContainerServicesMoveContainers(TeamsIdentifier parentContainerSdkId,TeamsIdentifier destinationContainerSdkId, 
			List<TeamsIdentifier> childIds,
			ContainerPosition position, SecuritySession sdkSession) throws BaseTeamsException, ContainerException{
		// Uses the same failure rule as callContainerServicesInsertChildren. Arguments go to
		// moveContainers in the order parent, children, destination, position.
		ListOperationResult result = ContainerServices.getInstance().moveContainers(parentContainerSdkId, childIds, destinationContainerSdkId, position, sdkSession);
		if(result.getFailedList() != null && !result.getFailedList().isEmpty() && result.getErrorList() != null && !result.getErrorList().isEmpty() ){
			ContainerException containerException = new ContainerException(((com.eldanex.container.ContainerConstants.ERROR)((ContainmentError)result.getErrorList().get(0)).getReasons().get(0)).toString());
			throw containerException;
		}
	}

	protected void callContainerServicesDetachChildren(TeamsIdentifier parentContainerSdkId ,
			List<TeamsIdentifier> childIds,SecuritySession sdkSession) throws BaseTeamsException{
		// No result is inspected; only an exception thrown by detachChildren reports a failure.
		ContainerServices.getInstance().detachChildren(parentContainerSdkId, childIds, sdkSession);
	}

	protected void callContainerServicesCopySubtree(TeamsIdentifier destination, TeamsIdentifier source, 
			ContainerPosition position, int depth, SubtreeCopyRequest copyRequest,
			SecuritySession sdkSession) throws BaseTeamsException{
		// No result is returned or checked. Depth and copy options come from the caller, and every
		// caller in this class passes -1 and LINK_EXISTING.
		ContainerServices.getInstance().copySubtree(destination, source, position, depth, copyRequest, sdkSession);
	}

	protected void callContainerServicesDeleteContainer(boolean preserveAssets, SecuritySession sdkSession,
			TeamsIdentifier sdkContainerId) throws BaseTeamsException{

		// The -1 depth covers the whole subtree. The first option covers the container's direct
		// assets and the second its nested assets; preserveAssets decides both.
		ContainerConstants.DeleteUoiOptions assetOption = preserveAssets ? ContainerConstants.DeleteUoiOptions.NONE
				: ContainerConstants.DeleteUoiOptions.MARK_FOR_DELETE;
		// The structure option is NONE, unlike dissolve, which uses DISSOLVE_LINKS.
		ContainerServices.getInstance().removeContainers(sdkContainerId, -1, assetOption, assetOption,
				ContainerConstants.DeleteStructureOptions.NONE, sdkSession);

	}

	protected void callContainerServicesDissolveContainer(SecuritySession sdkSession,
			TeamsIdentifier sdkContainerId) throws BaseTeamsException{
		// Uses NONE for both asset options and DISSOLVE_LINKS for the structure, at depth -1.
		ContainerServices.getInstance().removeContainers(sdkContainerId, -1, 
				ContainerConstants.DeleteUoiOptions.NONE, ContainerConstants.DeleteUoiOptions.NONE, 
				ContainerConstants.DeleteStructureOptions.DISSOLVE_LINKS, sdkSession);
	}

	/**
	 * Returns a ContainerException only for a BaseTeamsException whose data map has a non-empty
	 * list under "errors"; the first entry's toString() becomes the message. Otherwise it returns
	 * null, and callers keep their generic message. The list is cast unchecked, so its entries are
	 * taken to be ContainerConstants.ERROR values.
	 */
	private ContainerException buildContainerException(Exception ex){
		ContainerException containerException = null;
		BaseTeamsException exception ;
		if(ex instanceof BaseTeamsException){
			exception = (BaseTeamsException)ex;
			Map errorMap = exception.getData();
			if(errorMap != null && errorMap.size() > 0 ) {
				List<ContainerConstants.ERROR> errorList = 
					(List<com.eldanex.container.ContainerConstants.ERROR>)errorMap.get("errors");
				if(errorList != null && !errorList.isEmpty()){
					containerException = new ContainerException(errorList.get(0).toString());
				}
			}
		}
		return containerException;
	}
	/**
	 * This method gets the container object collection  
	 * @param containerId
	 * @param templateId
	 * @param containerDataRequest filter, sort order and maximum number of objects to return
	 * @param sessionId
	 * @return the retrieved objects
	 * @throws ContainerException
	 */

	public DAMObjectCollection getContainerObjectsAndCollectionId(
			ContainerIdentifier containerId,
			ObjectDataTemplateIdentifier templateId,
			ContainerDataRequest containerDataRequest,
			SessionIdentifier sessionId) throws ContainerException,
			ObjectException, LoginException {
		DAMObjectCollection objectCollection = null;
		log.info("Template Id in getContainerObjectsAndCollectionId "+templateId);
		DAMObjectCollectionIdentifier contentsCollectionId;
		// ContainerBrowseTree, ignoring case, lists only child containers; anything else lists all
		// contents. Both calls use overloads that pass no template to the collection build, so the
		// template here governs only the object retrieval below.
		if(templateId != null && ("ContainerBrowseTree").equalsIgnoreCase(templateId.getIdString())){
			log.debug("Into ContainerBrowseTree");
			contentsCollectionId = getChildContainersCollectionId(
					containerId, containerDataRequest.getFilter(),
					containerDataRequest.getChildSortOrder(), sessionId);
		}else{
			contentsCollectionId = getContainerContentsCollectionId(
					containerId, containerDataRequest.getFilter(),
					containerDataRequest.getChildSortOrder(), sessionId);

		}

		DAMObjectCollectionProperties properties = CacheHelper.retrieveSourceCollection(contentsCollectionId, sessionId).getProperties();

		RangedDAMObjectRequest rangedRequest = new RangedDAMObjectRequest();
		rangedRequest.setSourceCollectionId(contentsCollectionId);
		rangedRequest.setDataTemplateId(templateId);
		rangedRequest.setStartPosition(0);
		// Uses the same sizing as the other overload: the page starts at 0, and its size is the
		// cached object count, capped by getMaxObjectsToReturn when that is zero or more.
		int objectReturnCount = (int) properties.getObjectCount();
		if (containerDataRequest.getMaxObjectsToReturn() >= 0) {
			objectReturnCount = Math.min(objectReturnCount,
					containerDataRequest.getMaxObjectsToReturn());
		}
		rangedRequest.setPageSize(objectReturnCount);
		try {
			objectCollection = this.getImplFactory().getObjectServiceImpl()
					.retrieveObjects(rangedRequest, sessionId);
		} catch (BoundsException ex) {
			throw new ContainerException("error-contents-retrieval-failed");
		}

		return (objectCollection);
	}

	public List<ContainerPropertyTemplate> getContainerPropertyTemplates(
			ContainerIdentifier containerId, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		List<ContainerPropertyTemplate> propertyTemplates = null;
		List<PropertyTemplateExcept> sdkPropertyTemplates = null;
		SecuritySession sdkSession = null;
		TeamsIdentifier sdkContainerId = null;
		// A LoginException is logged and null is returned; a BaseTeamsException becomes
		// error-retrieving-templates-for-container with its cause kept. On success, the SDK
		// template excepts are converted to UI templates.
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(sessionId);
			sdkContainerId = ContainerHelper.createSdkContainerId(containerId);
			// This only logs; a null id is still passed to the SDK.
			if (sdkContainerId != null) {
				log.info("Container Id converted");
			}
			sdkPropertyTemplates = ContainerServices.getInstance()
					.getContainerPropertyTemplateExcepts(sdkContainerId,
							sdkSession);
			propertyTemplates = ContainerTemplateTransformer
					.SdkTemplateExceptToContainerTemplate(sdkPropertyTemplates);
		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException(
					"error-retrieving-templates-for-container", be);
		}
		return propertyTemplates;

	}

	public Boolean addOrUpdateContainerPropertyTemplates(
			List<ContainerPropertyTemplate> templates,
			SessionIdentifier sessionId) throws ContainerException,
			LoginException {
		Boolean updateCompleted = false;
		SecuritySession sdkSession = null;
		List<PropertyTemplateExcept> pte = null;

		try {
			// A login failure is logged and false is returned; an SDK failure becomes a
			// ContainerException carrying its cause. Otherwise the SDK's own Boolean is returned.
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(sessionId);
			pte = ContainerTemplateTransformer.ContainerTemplateToSdkPropertyTemplateExcept(templates);
			updateCompleted = ContainerServices.getInstance().updateContainerPropertyTemplateExcepts(pte, sdkSession);

		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException("error-saving-or-updating-property-templates-for-container", be);
		}
		return updateCompleted;
	}

	public Boolean replaceContainerPropertyTemplates(
			ContainerIdentifier containerId, List<ContainerPropertyTemplate> templates,
			SessionIdentifier sessionId) throws ContainerException,
			LoginException {
		Boolean replaceCompleted = false;
		SecuritySession sdkSession = null;
		List<PropertyTemplateExcept> pte = null;
		// Built before the try, from the container id string.
		TeamsIdentifier containerIdd = new TeamsIdentifier(containerId.getIdString());
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(sessionId);
			pte = ContainerTemplateTransformer.ContainerTemplateToSdkPropertyTemplateExcept(templates);
			replaceCompleted = ContainerServices.getInstance().replaceContainerPropertyTemplateExcepts(containerIdd, pte, sdkSession);

		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException("error-saving-or-updating-property-templates-for-container", be);
		}
		return replaceCompleted;
	}


	public Boolean removeContainerPropertyTemplates(
			List<ContainerPropertyTemplate> templates,
			SessionIdentifier sessionId) throws ContainerException,
			LoginException {
		Boolean deleteCompleted = false;
		SecuritySession sdkSession = null;
		try {
			// The templates are converted inside the SDK call; a login failure is logged and false
			// is returned.
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(sessionId);
			deleteCompleted = ContainerServices.getInstance().removeContainerPropertyTemplateExcepts(
					ContainerTemplateTransformer.ContainerTemplateToSdkPropertyTemplateExcept(templates), sdkSession);
		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException(
					"error-deleting-template-excepts-failed", be);
		}
		return deleteCompleted;
	}

	public Boolean updateContainerDefaultPropertyTemplate(
			ContainerIdentifier containerId,
			PropertyPresetIdentifier propertyTemplateId,
			SessionIdentifier sessionId) throws ContainerException,
			LoginException {
		Boolean propertyUpdated = false;
		SecuritySession sdkSession = null;
		TeamsIdentifier sdkContainerId = null;
		TeamsIdentifier sdkPropertyTemplateId = null;
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(sessionId);
			sdkContainerId = ContainerHelper.createSdkContainerId(containerId);
			// A null or empty template id sends null to the SDK as the template id; otherwise the
			// id string is wrapped as a TeamsIdentifier.
			if (propertyTemplateId != null && !propertyTemplateId.getIdString().isEmpty()) {
				sdkPropertyTemplateId = new TeamsIdentifier(
						propertyTemplateId.getIdString());
				propertyUpdated = ContainerServices.getInstance()
						.updateContainerDefaultPropertyTemplate(sdkContainerId,
								sdkPropertyTemplateId, sdkSession);
			} else {
				propertyUpdated = ContainerServices.getInstance()
						.updateContainerDefaultPropertyTemplate(sdkContainerId,
								null, sdkSession);
			}
		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException(
					"error.unable.to.update.deault.property.template.on.container", be);
		}
		return propertyUpdated;
	}


	public Map<String, Map<String, Long>> getMapForChildCounts(
			List<ContainerIdentifier> containerIdList,
			SessionIdentifier loginSessionId) throws ContainerException,
			LoginException {
		Map<String, Map<String, Long>> containerMapForChildCounts = new HashMap<String, Map<String, Long>>();
		SecuritySession sdkSession = null;
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			ContainerConstants.ChildFilter childFilter = null;
			// Administrators get ChildFilter.NONE, and everyone else gets PERMISSION_ASSETCOUNT. A
			// login failure is logged and the empty map created above is returned.
			if (sdkSession.isSystemAdministrator()) {
				childFilter = ContainerConstants.ChildFilter.NONE;
			} else {
				childFilter = ContainerConstants.ChildFilter.PERMISSION_ASSETCOUNT;
			}
			List<TeamsIdentifier> parentIds = new ArrayList<TeamsIdentifier>();
			for (ContainerIdentifier containerId : containerIdList) {
				parentIds.add(new TeamsIdentifier(containerId.getIdString()));
			}
			containerMapForChildCounts = ContainerServices
					.getInstance().getMapForChildCounts(parentIds,
							childFilter, sdkSession);
		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException("error-contents-retrieval-failed", be);
		}
		return containerMapForChildCounts;

	}

	public Map<String, Map<String, Long>> getAltMapForChildCounts(
			ContainerIdentifier parentContainerId,
			SessionIdentifier loginSessionId) throws ContainerException,
			LoginException {
		Map<String, Map<String, Long>> containerMapForChildCounts = new HashMap<String, Map<String, Long>>();
		SecuritySession sdkSession = null;
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			TeamsIdentifier parentId = null;
			String parentIdString = parentContainerId.getIdString();
			// A root identifier's string is split into a tree id and a detached flag: the last
			// character is the flag and everything before it is the tree id, while the full string
			// is still the Teams id. Example: "abcY" gives tree id "abc" with detached true, and
			// "abcN" gives detached false. An empty id string makes substring throw
			// StringIndexOutOfBoundsException, which is not caught here.
			if(parentContainerId instanceof RootContainerIdentifier){
				// root ids end with a flag character, 'Y' meaning detached
				int length = parentIdString.length();
				String treeId = parentIdString.substring(0, length-1);
				boolean detached = (parentIdString.charAt(length-1) == 'Y');
				parentId = new RootIdentifier();
				parentId.setTeamsId(parentIdString);
				((RootIdentifier)parentId).setTreeId(treeId);
				((RootIdentifier)parentId).setDetached(detached);
			}
			else{
				parentId = new TeamsIdentifier(parentContainerId.getIdString());
			}

			// A login failure is logged and the empty map is returned; an SDK failure becomes
			// error-contents-retrieval-failed with its cause.
			containerMapForChildCounts = ContainerServices
			.getInstance().getAltMapForChildCounts(parentId, sdkSession);
		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException("error-contents-retrieval-failed", be);
		}
		return containerMapForChildCounts;
	}

	public List<ContainerPath> convertStringPathtoContainerPath(
			List<String> stringPath, ContainerIdentifier relativeContainerID,
			SessionIdentifier loginSessionId) {

		SecuritySession sdkSession = null;
		List<ContainerPath> retPath = new ArrayList<ContainerPath>();
		List<com.eldanex.container.ContainerPath> sdkPaths = null;
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			// A null relativeContainerID is sent as null; otherwise its id string is wrapped. A
			// login or SDK failure is logged, and an empty list is returned.
			sdkPaths = SdkServiceFactory.getInstance()
					.getSdkContainerServices().stringToContainerPath(
							stringPath,
							(relativeContainerID != null) ? new TeamsIdentifier(
									relativeContainerID.getIdString()) : null,
							sdkSession);

			// Each SDK path becomes a ContainerPath whose parent list holds one LightContainer per
			// SDK parent, in SDK order, with the parent's name and a ContainerIdentifier built
			// from its id's toString().
			for (com.eldanex.container.ContainerPath sdkPath : sdkPaths) {
				List<LightContainer> lcList = new ArrayList<LightContainer>();
				List<String> path = new ArrayList<String>();
				ContainerPath uxContainerPath = new ContainerPath();
				for (com.eldanex.container.LightContainer sdkLightContainer : sdkPath
						.getParents()) {
					path.add(sdkLightContainer.getName());
					LightContainer lightContainer = new LightContainer();
					lightContainer.setDisplayName(sdkLightContainer.getName());
					lightContainer.setId(new ContainerIdentifier(
							sdkLightContainer.getId().toString()));
					lcList.add(lightContainer);
				}
				uxContainerPath.setParentList(lcList);
				retPath.add(uxContainerPath);
			}

		} catch (BaseTeamsException e) {
			log.error("BaseTeamsException " + e.getMessage());
		} catch (LoginException e) {
			log.error("Login error " + e.getMessage());
		}

		return retPath;
	}

	public List<AssetIdentifier> getChidAssetsWithNames(
			ContainerIdentifier parentContainerId, List<String> assetNames,
			SessionIdentifier loginSessionId) {
		SecuritySession sdkSession = null;
		List<com.eldanex.asset.AssetIdentifier> sdkAssetIds = new ArrayList<com.eldanex.asset.AssetIdentifier>();
		List<AssetIdentifier> assetIds = new ArrayList<AssetIdentifier>();
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			// Each SDK id returned for the given names is rewrapped as a UI AssetIdentifier. On a
			// login or SDK failure, the empty list is returned.
			sdkAssetIds = SdkServiceFactory
					.getInstance()
					.getSdkContainerServices()
					.getChidAssetsWithNames(
							new TeamsIdentifier(parentContainerId
									.getIdString()), assetNames, sdkSession);
			for (com.eldanex.asset.AssetIdentifier assetId : sdkAssetIds) {
				assetIds.add(new AssetIdentifier(assetId.asString()));
			}
		} catch (LoginException e) {
			log.error("Login Exception : " + e.getMessage());
		} catch (BaseTeamsException e) {
			log.error("BaseTeams Exception : " + e.getMessage());
		}
		return assetIds;
	}


	public Map<String, String> getSortOrderNameValues(Locale locale,
			SessionIdentifier loginSessionId) {
		// Builds the map from the ChildSortField constants, with the constant name as key and its
		// message id as value, in a TreeMap so keys come back alphabetically; locale and session
		// do not change the result. These names are exactly what getContainersContentsCollectionId
		// accepts as a sort field through valueOf.
		ContainerConstants.ChildSortField[] values = ContainerConstants.ChildSortField.class.getEnumConstants();
		Map<String, String> nameValues = new TreeMap<String, String>();
		for (ContainerConstants.ChildSortField value : values) {
			nameValues.put(value.name(), value.getMessageId() );
		}
		return nameValues;
	}
	/**
	 * A null file passes a null ContentInfo to the SDK. The container is unlocked whether or not
	 * the update succeeds. Failures return false.
	 */
	public Boolean setThumbnail(ContainerIdentifier containerId,
			byte[] thumbnailFile, SessionIdentifier loginSessionId) {
		SecuritySession sdkSession = null;
		Boolean isUpdated = false;
		try {
			ContentInfo thumbnailInfo = null;
			if (thumbnailFile != null) {
				thumbnailInfo = new ContentInfo();
				thumbnailInfo.setContentBytes(thumbnailFile);
			}
			ContentDataRequest dataRequest = new ContentDataRequest();
			// The content manager id is taken from the freshly created ContentInfo, and only when
			// a file is given.
			if (thumbnailFile != null) {
				dataRequest.setContentManagerId(thumbnailInfo
						.getContentManagerId());
			}
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			// The same id string is wrapped twice: as an asset id for locking and as a
			// TeamsIdentifier for the rendition update.
			com.eldanex.asset.AssetIdentifier containerAssetId = new com.eldanex.asset.AssetIdentifier();
			containerAssetId.setId(containerId.getIdString());

			TeamsIdentifier containerTeamsId = new TeamsIdentifier();
			containerTeamsId.setId(containerId.getIdString());
			// If locking fails, the update and unlock are skipped, and false is returned after
			// logging.
			SdkServiceFactory.getInstance().getSdkAssetServices().lockAssets(
					containerAssetId.asAssetIdArray(), sdkSession);
			try {
				isUpdated = SdkServiceFactory
						.getInstance()
						.getSdkContainerServices()
						.addOrUpdateRenditionContent(containerTeamsId,
								thumbnailInfo, dataRequest, sdkSession);
			} finally {
				SdkServiceFactory.getInstance().getSdkAssetServices().unlockAssets(
						containerAssetId.asAssetIdArray(), sdkSession);
			}
		} catch (LoginException e) {
			log.error("Login Exception : " + e.getMessage());
		} catch (BaseTeamsException e) {
			log.error("BaseTeams Exception : " + e.getMessage());
		}
		return isUpdated;
	}

	public ContentInfo getContainerTypeThumbnail(
			ContainerIdentifier containerId, SessionIdentifier loginSessionId) {
		SecuritySession sdkSession = null;
		ContentInfo thumbnailContentInfo = null;
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			com.eldanex.asset.AssetIdentifier containerTeamsId = new com.eldanex.asset.AssetIdentifier();
			containerTeamsId.setId(containerId.getIdString());
			AssetDataLoadRequest loadRequest = new AssetDataLoadRequest();
			com.eldanex.container.Container container = SdkServiceFactory
					.getInstance().getSdkContainerServices().getContainer(
							containerTeamsId, loadRequest, sdkSession);
			// The container is loaded only to read its container type id; a null container or type
			// id returns null without fetching a thumbnail.
			if (container == null)
				return thumbnailContentInfo;
			TeamsIdentifier typeId = container.getContainerTypeId();
			if (typeId == null)
				return thumbnailContentInfo;
			RenditionLoadRequest renditionLoadRequest = new RenditionLoadRequest();
			renditionLoadRequest.setLoadThumbnail(true);
			renditionLoadRequest
					.setRequestedFormat(ContentData.ContentDataSource.URL);
			ContentInfo thumbnailInfo = new ContentInfo();
			ContentDataRequest contentDataRequest = new ContentDataRequest();
			contentDataRequest.setContentManagerId(thumbnailInfo
					.getContentManagerId());
			// The thumbnail fetched is the one for the container's type, at THUMBNAIL size, with
			// URL as the requested format. Login or SDK failures are logged, and null is returned.
			thumbnailContentInfo = SdkServiceFactory
					.getInstance()
					.getSdkContainerTypeAdminServices()
					.getThumbnail(typeId, ContainerTypeAdminConstants.ThumbnailSize.THUMBNAIL,
							renditionLoadRequest, contentDataRequest,
							sdkSession);
		} catch (LoginException e) {
			log.error("Login Exception : " + e.getMessage());
		} catch (BaseTeamsException e) {
			log.error("BaseTeams Exception : " + e.getMessage());
		}
		return thumbnailContentInfo;
	}



	public Map<String, Map<String, Long>> getMapForChildAssetCounts(
			ContainerIdentifier parentContainerId,
			SessionIdentifier loginSessionId) throws ContainerException,
			LoginException {
		Map<String, Map<String, Long>> containerMapForChildCounts = new HashMap<String, Map<String, Long>>();
		SecuritySession sdkSession = null;
		try {
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			TeamsIdentifier parentId = null;
			String parentIdString = parentContainerId.getIdString();
			// Uses the same root-id split as getAltMapForChildCounts: the last character is the
			// detached flag ('Y'), and the rest is the tree id.
			if(parentContainerId instanceof RootContainerIdentifier){
				// root ids end with a flag character, 'Y' meaning detached
				int length = parentIdString.length();
				String treeId = parentIdString.substring(0, length-1);
				boolean detached = (parentIdString.charAt(length-1) == 'Y');
				parentId = new RootIdentifier();
				parentId.setTeamsId(parentIdString);
				((RootIdentifier)parentId).setTreeId(treeId);
				((RootIdentifier)parentId).setDetached(detached);
			}
			else{
				parentId = new TeamsIdentifier(parentContainerId.getIdString());
			}
			// Only the SDK call differs from getAltMapForChildCounts; a login failure returns the
			// empty map, and an SDK failure becomes error-contents-retrieval-failed.
			containerMapForChildCounts = ContainerServices
			.getInstance().getMapForChildAssetCounts(parentId, sdkSession);
		} catch (LoginException le) {
			log.error("error-retrieving-login-sesion", le);
		} catch (BaseTeamsException be) {
			log.error(be);
			throw new ContainerException("error-contents-retrieval-failed", be);
		}
		return containerMapForChildCounts;
	}
}
