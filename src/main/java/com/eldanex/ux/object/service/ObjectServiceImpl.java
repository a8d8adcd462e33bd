/*
 * Serves object requests for a user interface by translating them into calls on the underlying
 * asset, container, link and security services, and by keeping collections and selections in a
 * per-session cache. Reads resolve a data template, return an empty result when the source
 * collection or page is empty, and otherwise hand off to a CollectionRetriever chosen by the
 * collection's contents tag; selection indices for the requested window are then laid over the
 * result. Collections are built from selections, id lists or permission filters as snapshot
 * collections under the same contents tag that the default retriever and builder are registered
 * for. Copy, delete, undelete, lock and relationship operations loop over identifiers and collect
 * per-object results, and lock and unlock calls mirror their outcome into a per-session list of
 * locked ids. The retriever and builder maps and three link-copy flags, read once at construction,
 * are the state that all calls share.
 */
package com.eldanex.ux.object.service;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.BulkAssetResult;
import com.eldanex.asset.metadata.services.AssetMetadataServices;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PreferenceException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerPosition;
import com.eldanex.container.SubtreeCopyRequest;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.export.AssetExportInformation;
import com.eldanex.links.LinkIdentifier;
import com.eldanex.security.SecurityPermissions;
import com.eldanex.security.SecurityPermissionsSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.asset.bean.AssetVersionRelationshipTypeIdentifier;
import com.eldanex.ux.asset.exception.AssetLinkException;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.RootContainerIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;
import com.eldanex.ux.common.exception.DAMException;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.container.service.helper.ContainerHelper;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.object.bean.CondensingOptions;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerRelationshipTypeIdentifier;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.bean.ObjectCopyRequest;
import com.eldanex.ux.object.bean.ObjectCopyResult;
import com.eldanex.ux.object.bean.ObjectCopyWithLinksResult;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectDeleteRequest;
import com.eldanex.ux.object.bean.ObjectDeleteResult;
import com.eldanex.ux.object.bean.ObjectEdit;
import com.eldanex.ux.object.bean.ObjectEditResult;
import com.eldanex.ux.object.bean.ObjectLockActionResult;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.object.bean.ObjectRelationshipType;
import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;
import com.eldanex.ux.object.bean.ObjectRetrieveRequest;
import com.eldanex.ux.object.bean.ObjectSelectionEvent;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.ObjectUndeleteRequest;
import com.eldanex.ux.object.bean.ObjectUndeleteResult;
import com.eldanex.ux.object.bean.ObjectUnlockActionResult;
import com.eldanex.ux.object.bean.PagedDAMObjectRequest;
import com.eldanex.ux.object.bean.RangedDAMObjectRequest;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.exception.BoundsException;
import com.eldanex.ux.object.exception.ContainerException;
import com.eldanex.ux.object.exception.ObjectActionException;
import com.eldanex.ux.object.exception.ObjectCopyException;
import com.eldanex.ux.object.exception.ObjectEditFailedException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.service.helper.ObjectEditor;
import com.eldanex.ux.object.service.helper.ObjectHelper;
import com.eldanex.ux.object.service.helper.ObjectSelection;
import com.eldanex.ux.object.service.helper.RelationshipBuilder;
import com.eldanex.ux.object.service.helper.SdkAssetCollectionBuilder;
import com.eldanex.ux.object.service.helper.SdkAssetRetriever;
import com.eldanex.ux.object.service.helper.TemplateRequestHelper;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.CollectionBuilder;
import com.eldanex.ux.object.util.CollectionRetriever;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.ObjectDataTemplateHelper;
import com.eldanex.ux.object.util.SelectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.object.util.generated.Field;
import com.eldanex.ux.object.util.generated.FieldData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.search.bean.SearchResultsCollectionProperties;
import com.eldanex.ux.system.bean.SystemSetting;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.template.exception.TemplateException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Relies on inherited getImplFactory, getSdkServiceFactory, createServiceHelperContext and
 * getSdkSecuritySession, none of which are declared here, to reach sibling service
 * implementations, SDK services and session contexts.
 */
public class ObjectServiceImpl extends ServiceImpl{

	private static final Log log = LogFactory.getLog(ObjectServiceImpl.class);

	/**
	 * Set from the COPY_ASSET_INNER_LINKS preference in loadProperties; when true,
	 * setLinkCopyOption turns on intra-link copying for every subtree copy request.
	 */
	private boolean _copyInnerLinks;
	/**
	 * Set from the COPY_ASSET_SOURCE_LINKS preference; combined with the destination flag in
	 * setLinkCopyOption to choose the link copy option.
	 */
	private boolean _copySourceLinks;
	/**
	 * Set from the COPY_ASSET_DESTINATION_LINKS preference; with the source flag also set, the
	 * combined option COPY_ALL is chosen instead of COPY_DEST_LINK.
	 */
	private boolean _copyDestinationLinks;
	/**
	 * Maps a collection contents tag to the retriever that loads a page of objects for it;
	 * retrieveObjects looks it up through getCollectionRetriever.
	 */
	private Map<String, CollectionRetriever> _collectionRetrieverMap;
	/**
	 * Maps a collection contents tag to the builder that turns a selection into a new collection;
	 * createCollectionFromSelection returns null when no builder is registered for the source's
	 * tag.
	 */
	private Map<String, CollectionBuilder> _collectionBuilderMap;


	/**
	 * The superclass constructor must run first because loadProperties reaches the template
	 * service through getImplFactory; loadProperties touches only the flags and that service, so
	 * it may run before the maps exist.
	 */
	protected ObjectServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory){

		super(implFactory, sdkServiceFactory);
		loadProperties();
		_collectionRetrieverMap = new HashMap<String, CollectionRetriever>();
		_collectionBuilderMap = new HashMap<String, CollectionBuilder>();

		// Registers the default handlers under the same tag string that every
		// createSnapshotCollection call in this class passes, so the snapshot collections built
		// here are read and rebuilt through these two handlers.
		_collectionRetrieverMap.put("com.eldanex.asset.Asset", new SdkAssetRetriever());
		_collectionBuilderMap.put("com.eldanex.asset.Asset", new SdkAssetCollectionBuilder());

	}

	/**
	 * A plain put, so registering an existing tag, including the default asset tag, replaces the
	 * earlier retriever.
	 */
	public void registerCollectionRetriever(String tag, CollectionRetriever retriever){
		_collectionRetrieverMap.put(tag, retriever);
	}

	/**
	 * Same replacement rule as for retrievers; a later registration for a tag overrides the
	 * earlier builder.
	 */
	public void registerCollectionBuilder(String tag, CollectionBuilder builder){
		_collectionBuilderMap.put(tag, builder);
	}

	/**
	 * Builds a fresh map from name to the relationship types with that name on every call, using a
	 * helper context created for the given session; nothing is cached here.
	 */
	public Map<String, List<ObjectRelationshipType>> getObjectRelationshipMapTypeMap(SessionIdentifier sessionId)
													throws AssetLinkException, LoginException{

		return RelationshipBuilder.buildNameToObjectRelationshipMap(
												createServiceHelperContext(sessionId));

	}

	/**
	 * Same as the name-keyed map, but keyed by relationship type id with one type per key.
	 */
	public Map<String, ObjectRelationshipType> getTypeToObjectRelationshipMap(SessionIdentifier sessionId)
													throws AssetLinkException, LoginException{

		return RelationshipBuilder.buildTypeIdToObjectRelationshipMap(
												createServiceHelperContext(sessionId));

	}

	/**
	 * Resolves the template, short-circuits empty requests, dispatches to the retriever for the
	 * collection's contents tag and finally attaches selection state. Every failure in that chain
	 * is logged and rethrown as an ObjectException, so callers see one exception type.
	 */
	public DAMObjectCollection retrieveObjects(DAMObjectRequest damObjectRequest, SessionIdentifier sessionId)
			throws ObjectException, BoundsException{

		DAMObjectCollection damObjectCollection = null;

		if(log.isDebugEnabled()) {
			log.debug("... retrieveObjects >>  TemplateId " + damObjectRequest.getDataTemplateId()
								+ " PageSize " + damObjectRequest.getPageSize()
								+ " CollectionId " + damObjectRequest.getSourceCollectionId());
		}

		try{
			// The template is loaded before anything else because both the empty-collection path
			// and the retriever need it to decide which fields and fixed containers to return.
			ObjectDataTemplate objectDataTemplate =
					getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
										damObjectRequest.getDataTemplateId(), sessionId);


			// Also fails when the source collection is no longer cached, because the helper reads
			// its properties first; that failure is wrapped again here as
			// error-retrieve-objects-failed.
			damObjectCollection = createSourceCollectionForEmptyRequest(damObjectRequest,
																 objectDataTemplate, sessionId);
			if (damObjectCollection != null)  //stop processing if source collection is empty
				return damObjectCollection;

			// When no retriever is registered for the tag the lookup yields null, and the call on
			// it ends in the Throwable handler below.
			CollectionRetriever collectionRetriever = getCollectionRetriever(
					damObjectRequest.getSourceCollectionId().getCollectionContentsTag());

			damObjectCollection = collectionRetriever.retrieveObjects(damObjectRequest,
						objectDataTemplate, createServiceHelperContext(sessionId));

			// Selection indices are computed only for the requested window, so
			// setSelectedObjectCount here reports how many selected objects fall on this page, not
			// the size of the whole selection.
			if(damObjectRequest.getObjectSelectionId() != null){
				ObjectSelection selection = CacheHelper.retrieveObjectSelection(
											damObjectRequest.getObjectSelectionId(), sessionId);
				List<Integer> selectedIndices = getSelectedIndices(
											selection, damObjectRequest);

				damObjectCollection.setSelectedObjectIndices(selectedIndices);
				damObjectCollection.getProperties().setSelectedObjectCount(selectedIndices.size());
			}

		}catch(TemplateException ex){
			// Template problems get their own message key and no cause, unlike the generic branch
			// below, which keeps the cause.
			log.error("Object retrieval failed.", ex);
			throw new ObjectException("error-template-invalid");
		}catch (Throwable t) {
			log.error("Object retrieval failed.", t);
			throw new ObjectException("error-retrieve-objects-failed", t);
		}

		if(log.isDebugEnabled()) {
			log.debug("... retrieveObjects <<");
		}

		return damObjectCollection;

	}


	/**
	 * Loads objects from an explicit id list rather than from a cached collection. Asset,
	 * container and user ids are fetched in one batch, root containers are resolved afterwards
	 * through their contents collection, and ids of any other type are skipped without an error.
	 */
	public DAMObjectCollection retrieveObjects(List<ObjectIdentifier> list,
			DAMObjectCollectionPropertyRequest propertyRequest,
			ObjectDataTemplateIdentifier dataTemplateId,
			SessionIdentifier sessionId) throws ObjectException,
			LoginException, SystemException {
		DAMObjectCollection collection = new DAMObjectCollection();
		try{
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			ObjectDataTemplate template =
				getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
						dataTemplateId, sessionId);
			List<AssetIdentifier> assetIdList = new ArrayList<AssetIdentifier>();
			List<ObjectIdentifier> rootAssetIds = new ArrayList<ObjectIdentifier>();
			// Only the first outer test decides whether an id is used at all; a root container id
			// is set aside only when it also passes that test.
			for(ObjectIdentifier id: list) {
				if (id instanceof com.eldanex.ux.common.bean.AssetIdentifier || 
						id instanceof ContainerIdentifier || 
						id instanceof UserIdentifier) {
					if(id instanceof RootContainerIdentifier) {
						rootAssetIds.add(id);
					} else {
						// Containers and users are requested through the same SDK asset identifier
						// as assets, built from the id string alone.
						assetIdList.add(new AssetIdentifier(id.getIdString()));
					}
					
				}
			}
			
			// With no plain ids, this batch is skipped and the method returns the empty collection
			// created above unless root containers follow.
			if(assetIdList.size() > 0) {
				ObjectDataTemplate objectDataTemplate = template;
				RetrieveAssetsCriteria criteria = new RetrieveAssetsCriteria();
				criteria.setAssetIds(assetIdList.toArray(new AssetIdentifier[assetIdList.size()]));
				
				// For a template whose name contains SingleItemInspector, the template is
				// specialised to the metadata model of the first requested asset only. With model
				// id 42 the derived id is SingleItemInspector-42, and a template named
				// SingleItemInspector becomes SingleItemInspector-42 after cloning.
				if(template.getName().contains("SingleItemInspector")){
					AssetIdentifier[] identifiers = criteria.getAssetIds();
					// Only identifiers[0] is looked up, so in a multi-asset request the other
					// assets are shown with the first asset's model.
					List<TeamsIdentifier> sdkIdList = AssetMetadataServices.getInstance()
					.retrieveMetadataModelIdsForAssets(Arrays.asList(new TeamsIdentifier(identifiers[0].asString())),
							helperContext.getSdkSession());
					ObjectDataTemplateIdentifier objectDataTemplateIdentifier=null;
					if(sdkIdList !=null && !sdkIdList.isEmpty()){
						objectDataTemplateIdentifier=new ObjectDataTemplateIdentifier(
								"SingleItemInspector-"+sdkIdList.get(0).asString());
						// A specialised template cached by an earlier call is reused; the
						// clone-and-rewrite path below runs only when that lookup returns null.
						objectDataTemplate = getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(objectDataTemplateIdentifier);
						if(objectDataTemplate == null){
							// The base template is cloned before its fields are rewritten, so the
							// template instance held by the template service keeps its wildcard
							// field for other models.
							objectDataTemplate=deepClone(template);
							if(objectDataTemplate.getMetadataData()!=null){		
									FieldData data = objectDataTemplate.getMetadataData().getFieldData();
									if(data != null){
										List<Field> fieldList = data.getField();
										for(Field field : fieldList){
											// Each field taken from Model with id "*" is pinned to
											// the concrete model id; fields with any other source
											// or id are left unchanged.
											if("Model".equalsIgnoreCase(field.getFrom()) && field.getId().equals("*")){
												field.setId(sdkIdList.get(0).asString());
												objectDataTemplate.setName(template.getName().concat("-"+sdkIdList.get(0).asString()));
											}
										}
									}

								// Caching happens inside the metadata check, so a template without
								// a metadata section is cloned again on every call.
								getImplFactory().getTemplateServiceImpl().cacheObjectDataTempleate(objectDataTemplateIdentifier, objectDataTemplate);		
							}
						}
					}
				}

				// Built from the possibly specialised template, so the SDK loads exactly the
				// fields that template names.
				AssetDataLoadRequest assetDataLoadRequest = SdkAssetRetriever.getAssetMetadataRequest(
						objectDataTemplate, helperContext);
				collection = SdkAssetRetriever.getDAMObjectCollection(
						null, assetDataLoadRequest, criteria,
						propertyRequest, objectDataTemplate, helperContext, null);
			}
			
			// Only the first root id selects the contents collection, while the whole root id list
			// and the asset collection built above are passed on and replaced by the returned
			// collection.
			if(rootAssetIds.size() > 0) {
				try{
					collection = SdkAssetRetriever.getRootContainer(
							getImplFactory().getContainerServiceImpl().
									getContainerContentsCollectionId(
											(ContainerIdentifier) rootAssetIds.get(0),
											null,
											null,
											sessionId),
							collection, template, helperContext, rootAssetIds);
				} catch(Exception ex){
					// Any failure here, including the cast of the first id to ContainerIdentifier,
					// is reported as error-not-container.
					throw new ObjectException("error-not-container");
				}
			}
		}catch(TemplateException ex){
			throw new ObjectException("error-template-invalid");
		}catch(BaseTeamsException e) {
			e.printStackTrace();
			// SDK failures are printed and then wrapped with their cause under the generic
			// retrieval key.
			throw new ObjectException("error-retrieve-objects-failed", e);
		}
		
		return collection;
	}

	/**
	 * Reads every object in a cached collection by issuing one ranged request whose page size
	 * equals the collection's object count.
	 */
	public DAMObjectCollection retrieveAllObjects(
			DAMObjectCollectionIdentifier sourceCollectionId,
			DAMObjectCollectionPropertyRequest propertyRequest,
			ObjectDataTemplateIdentifier dataTemplateId, SessionIdentifier sessionId)
				throws ObjectException, LoginException{
		DAMObjectCollection damObjectCollection = null;
		try{
			DAMObjectCollectionProperties  properties = getCollectionProperties(
					sourceCollectionId, null, sessionId);
			RangedDAMObjectRequest damObjectRequest = new RangedDAMObjectRequest();
			damObjectRequest.setStartPosition(0);
			// The long count is narrowed to int; for 350 objects the request covers positions 0
			// through 349.
			damObjectRequest.setPageSize((int)properties.getObjectCount());
			damObjectRequest.setSourceCollectionId(sourceCollectionId);
			damObjectRequest.setDataTemplateId(dataTemplateId);
			damObjectRequest.setPropertyRequest(propertyRequest);
			// An ObjectException thrown inside retrieveObjects is caught by the Throwable branch
			// below and wrapped once more under error-retrieve-objects-failed.
			damObjectCollection = retrieveObjects(damObjectRequest, sessionId);
		}catch(BoundsException ex){
			log.error("Object retrieval failed.", ex);
			throw new ObjectException("error-collection-corrupt");
		}catch (Throwable t) {
			log.error("Object retrieval failed.", t);
			throw new ObjectException("error-retrieve-objects-failed", t);
		}
		log.trace("<<retrieveAllObjects");
		return damObjectCollection;
	}

	/**
	 * Returns a separate properties object built from the cached one, so callers can change counts
	 * or headers without altering the cached collection. The template id is accepted but not read
	 * here.
	 */
	public DAMObjectCollectionProperties getCollectionProperties(
			DAMObjectCollectionIdentifier sourceCollectionId,
			ObjectDataTemplateIdentifier dataTemplateId,
			SessionIdentifier sessionId) throws ObjectException{

		DAMObjectCollectionProperties properties = null;
		try{
			// A missing or expired collection surfaces as error-retrieve-object-properties-failed
			// because every Throwable is wrapped.
			SourceCollection sourceCollection =
					CacheHelper.retrieveSourceCollection(sourceCollectionId, sessionId);

			properties = sourceCollection.getProperties();

		}catch(Throwable t){
			log.error("Object properties retrieval failed.", t);
			throw new ObjectException("error-retrieve-object-properties-failed", t);
		}

		// When the cached collection has no properties, an empty properties object is returned
		// instead of null.
		properties = copyObjectCollectionProperties(properties);

		return properties;
	}

	/**
	 * Extends the cached properties with optional computed values: whether every security policy
	 * on a snapshot collection is editable, the tabular header and the selected object count.
	 * Unlike the three-argument form, errors from the cache lookup are not wrapped, and
	 * propertyRequest must not be null because the header check always reads it.
	 */
	public DAMObjectCollectionProperties getCollectionProperties(DAMObjectCollectionIdentifier sourceCollectionId,
				DAMObjectCollectionPropertyRequest propertyRequest,
				ObjectDataTemplateIdentifier dataTemplateId,
				SessionIdentifier sessionId) throws TemplateException, ObjectException, LoginException {
		
		DAMObjectCollectionProperties properties = null;
		SourceCollection sourceCollection = CacheHelper.retrieveSourceCollection(sourceCollectionId, sessionId);

		properties = sourceCollection.getProperties();

		// Work on the copy so the computed values below never reach the cached properties.
		properties = copyObjectCollectionProperties(properties);
		
		//If the property request asks for allSecurityPoliciesEditable, compute it for snapshot collections
		if ( sourceCollectionId instanceof SnapshotCollectionIdentifier && 
				(propertyRequest.getRetrieveAllSecurityPoliciesEditable()) ) {
			
			// Starts true and is combined with && per asset; once one asset fails, short-circuit
			// evaluation skips the policy check for every remaining asset.
			boolean canUserEditAllSecurityPoliciesOnAllAssets = true; //Set this boolean local variable to true initially ..

			// Retrieve the helper context
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			
			// Get the list of TeamsIdentifiers for the sourcecollectionId
			List<TeamsIdentifier> sdkTeamsIdentifierList = ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(
					sourceCollectionId, helperContext);
			
			// System administrators get true without any asset or policy lookup, even for an empty
			// collection.
			if (!helperContext.getSdkSession().isSystemAdministrator()) {
				if( sdkTeamsIdentifierList != null && sdkTeamsIdentifierList.size() > 0 ){ //There are teams identifiers and its not a zero-length list
					
					//Make an array of AssetIdentifier objects
					AssetIdentifier[] assetIds = new AssetIdentifier[sdkTeamsIdentifierList.size()];
					// Each SDK id becomes an asset identifier through its getTeamsId value so that
					// all assets can be loaded in one call with their policies.
					for(int i =0 ; i < sdkTeamsIdentifierList.size(); i++){
						assetIds[i] = new AssetIdentifier(sdkTeamsIdentifierList.get(i).getTeamsId());
					}
					
					//Build the data load request
					AssetDataLoadRequest request = new AssetDataLoadRequest();
					// Only security policies are requested, since the loop below reads nothing
					// else from the assets.
					request.setLoadSecurityPolicies(true);

					//Set up the retrieve assets criteria
					RetrieveAssetsCriteria retrieveAssetsCriteria = new RetrieveAssetsCriteria();
					retrieveAssetsCriteria.setAssetIds(assetIds);
					retrieveAssetsCriteria.setCriteriaMode(0);

					try {
						//Retrieve the assets
						Asset[] assets = getSdkServiceFactory().getSdkAssetServices().retrieveAssets(
								retrieveAssetsCriteria, request, helperContext.getSdkSession());

						// An empty result means nothing can be confirmed editable, so the flag is
						// false rather than vacuously true.
						List<Asset> sdkAssetList = Arrays.asList(assets);
						if(sdkAssetList == null || sdkAssetList.size() <= 0 ){ // returned list of assets is null or is empty
							properties.setAllSecurityPoliciesEditable(false);
						} else {
							//Get the user editable SecurityPolicy list
							SecurityPolicy[] secPolicies =
								getSdkServiceFactory().getSdkSecurityPolicyServices().
									retrieveMemberEditableSecurityPolicies(helperContext.getSdkSession());
							// The editable-policy list is fetched once and reused for every asset;
							// when the user can edit no policy at all, the result is false.
							List<SecurityPolicy> userEditableSecurityPolicyList = secPolicies == null ? null : Arrays.asList(secPolicies);
							if( userEditableSecurityPolicyList == null || userEditableSecurityPolicyList.size() <= 0){
								properties.setAllSecurityPoliciesEditable(false);
							} else {
								List<SecurityPolicy> assetSecurityPolicyList = null;
								// With assets A and B, the flag stays true only if the user can
								// edit every policy on A and every policy on B.
								for(Asset asset : sdkAssetList){
									//Get the list of SecurityPolicies with which the asset is associated
									assetSecurityPolicyList = asset.getSecurityPolicyList();
									
									//Logical AND
									canUserEditAllSecurityPoliciesOnAllAssets = 
										(canUserEditAllSecurityPoliciesOnAllAssets && 
												(canUserEditAllSecurityPoliciesOnAsset(
														assetSecurityPolicyList, 
														userEditableSecurityPolicyList,
														helperContext.getSdkSession()) ));
									
								}
								//Finally set the combined result
								properties.setAllSecurityPoliciesEditable(canUserEditAllSecurityPoliciesOnAllAssets);
							}

						}
					} catch (Exception ex) {
						// Any failure while loading assets or policies aborts the whole property
						// request with a generic key and no cause.
						throw new ObjectException("error-internal-error");
					}
				} else { // sdkTeamsIdentifier list contains nothing
					// A non-administrator with an empty snapshot gets false.
					properties.setAllSecurityPoliciesEditable(false);
				}
			} else {
				properties.setAllSecurityPoliciesEditable(true);
			}
		
		}

		
		//retrive header
		if(!"false".equals(propertyRequest.getRetrieveTabularHeader())){
			// The header step runs unless the request value is exactly "false". Search collections
			// build a header for any other value, including null, and pass that value on; other
			// collections build one only for "true". In all these cases the template id is
			// recorded as the source template.
			if(sourceCollectionId instanceof SearchCollectionIdentifier) { 
				ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
				properties.setHeaderFieldList( TemplateRequestHelper.getTabularHeader(
				  		(SearchCollectionIdentifier)sourceCollectionId, 
				  		getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
				  				dataTemplateId, sessionId), 
				  		propertyRequest.getRetrieveTabularHeader(), helperContext));
			} else if("true".equals(propertyRequest.getRetrieveTabularHeader())) {
				ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
				List<TeamsIdentifier> sdkIdList =  ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(
												sourceCollectionId, helperContext);
				properties.setHeaderFieldList( TemplateRequestHelper.getTabularHeader(
				  										sdkIdList, 
										  				getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
										  												dataTemplateId, sessionId), 
										  				helperContext));
			}
			// Set even when no header was built, for example a non-search collection whose request
			// value is neither "true" nor "false".
			properties.setSourceTemplateId(dataTemplateId);
		}
		//get selected obj count
		if(propertyRequest.isRetrieveSelectedObjectCount()) {
			// The count is replaced only when a selection id is given and that selection is still
			// cached; otherwise the copied cached count is kept.
			if(propertyRequest.getSelectionId() != null) {
				ObjectSelection selection = CacheHelper.retrieveObjectSelection(propertyRequest.getSelectionId(),
										sessionId);
				if(selection != null) {
					properties.setSelectedObjectCount(selection.getSelectedIndicesSize());
				}
			}
		}
		return properties;
	}

	/**
	 * Drops the collection from the session cache; later calls with this id, including
	 * retrieveObjects, then fail.
	 */
	public void releaseObjectCollection(
				DAMObjectCollectionIdentifier sourceCollectionId, SessionIdentifier sessionId){

		CacheHelper.removeSourceCollection( sourceCollectionId, sessionId);

	}

	/**
	 * Derives the header from the template alone, without looking at any collection.
	 */
	public List<MetadataIdentifier> getTabularHeader(ObjectDataTemplateIdentifier dataTemplateId,
					SessionIdentifier sessionId) throws TemplateException, LoginException{
		ObjectDataTemplate objectDataTemplate =
			getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
								dataTemplateId, sessionId);

		return TemplateRequestHelper.getTabularHeader(objectDataTemplate,
						 createServiceHelperContext(sessionId));
	}

	/**
	 * Resolves the template and returns the metadata field ids its metadata section defines for
	 * the given model.
	 */
	public List<MetadataIdentifier> getMetadataFieldsForTemplate(
			MetadataModelIdentifier metadataModelIdentifier,
			ObjectDataTemplateIdentifier dataTemplateId, SessionIdentifier sessionId)
			throws TemplateException, LoginException {

		ObjectDataTemplate objectDataTemplate =
			getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
			dataTemplateId, sessionId);

		// The final argument is passed as true here and is read only by the helper.
		List<MetadataIdentifier> elementIdList =
	     	ObjectDataTemplateHelper.getMetadataFieldIdentifiersForMetadataSection(
	     			metadataModelIdentifier, objectDataTemplate.getMetadataData(),
							createServiceHelperContext(sessionId),
							true);

		return elementIdList;
	}

	/**
	 * Same template lookup as the method above, but returns the helper's collection form instead
	 * of a list of ids.
	 */
	public MetadataCollection getMetadataIdentifierCollectionForTemplate(
			MetadataModelIdentifier metadataModelId,
			ObjectDataTemplateIdentifier dataTemplateId,
			SessionIdentifier sessionId) throws TemplateException, LoginException{

		ObjectDataTemplate objectDataTemplate =
			getImplFactory().getTemplateServiceImpl().getObjectDataTemplate(
			dataTemplateId, sessionId);

		MetadataCollection idCollection = ObjectDataTemplateHelper.getMetadataIdentifierCollectionForMetadataSection(
										metadataModelId, objectDataTemplate.getMetadataData(),
										createServiceHelperContext(sessionId));


		return idCollection;
	}

	/**
	 * Creates and caches a selection over the objects of the source collection
	 * @param sourceCollectionId
	 * @param sessionId
	 * @return
	 */
	public ObjectSelectionIdentifier createSelection(DAMObjectCollectionIdentifier sourceCollectionId,
						SessionIdentifier sessionId) throws ObjectException{

		try{
			// The source collection must still be cached, since its properties supply both the
			// source id and the size of the new selection.
			DAMObjectCollectionProperties properties = getCollectionProperties(sourceCollectionId, null, sessionId);

			// The selection is sized to the collection's object count narrowed to int, and it
			// records the source id from the properties rather than the identifier passed in.
			ObjectSelection selection = new ObjectSelection(properties.getSourceId(), (int)properties.getObjectCount());
			ObjectSelectionIdentifier selectionId = selection.getId();

			// Cached under its own id for this session; updateSelection, retrieveObjects and
			// createCollectionFromSelection find it there until releaseSelection removes it.
			CacheHelper.cacheObjectSelection(selection, selection.getId(), sessionId);
			return selectionId;
		}catch (Throwable t){
			log.error("Object creation failed.", t);
			throw new ObjectException("error-create-object-selection-failed", t);
		}
	}

	public DAMObjectCollectionIdentifier createCollectionFromSelection(
							ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
			throws LoginException, SelectionException {

		// Builds a new collection from the selected objects of a selection's source collection.
		// Both the selection and its source collection must still be cached.
		ObjectSelection selection =
			CacheHelper.retrieveObjectSelection(selectionId, sessionId);

		//Test if the Bulk Operations Limit is not exceeded before creating a Collection
		int bulkOperationsLimit =1000;

		// The limit comes from the system setting through getBulkOperationsAssetLimit; the local
		// value is kept only if that call throws PreferenceException.
		try {
			bulkOperationsLimit = getBulkOperationsAssetLimit(sessionId);
		} catch (PreferenceException e) {
			log.debug("Preference Exception:"+e.getDebugMessage());
		}
		// With a limit of 200, a selection of 201 objects is rejected before any collection is
		// built.
		if (selection.getSelectedIndicesSize()> bulkOperationsLimit) {
			throw new SelectionException("error-selection-beyond-bulk-limit");
		}

		SourceCollection sourceCollection =
			CacheHelper.retrieveSourceCollection(selection.getSourceCollectionId(), sessionId);

		// The builder is chosen by the source collection's contents tag, the same key used for
		// retrievers.
		CollectionBuilder collectionBuilder =
			_collectionBuilderMap.get(sourceCollection.getCollectionContentsTag());

		DAMObjectCollectionIdentifier newCollectionId = null;
		try{
			// Without a registered builder the method returns null instead of throwing.
			if(collectionBuilder != null){

				newCollectionId = collectionBuilder.createCollectionFromSelection(
												selection, sourceCollection,
												createServiceHelperContext(sessionId));
			}
		}catch(SelectionException ex){
			// A SelectionException from the builder is only logged, and the caller receives null.
			log.error("Error accessing selection.  Unable to create collection from selection");
		}

		return newCollectionId;
	}


	/**
	 * This call will support any list of object identifier strings, as long as it
	 * maps to a valid ID in the underlying API
	 *
	 * @param objectIdStringList
	 * @param sessionId
	 * @return
	 */
	public DAMObjectCollectionIdentifier createCollectionFromObjectIdentifierStringList(List<String> objectIdStringList,
							SessionIdentifier sessionId) throws ObjectException{

		// Each string is treated as an asset id, converted to user interface ids to learn which
		// ones resolve, and the survivors become a snapshot collection. Any exception, such as an
		// unknown id, is reported as error-invalid-collection-source.
		SnapshotCollection objectIdListCollection = null;
		try{
			List<ObjectIdentifier> objectIdentifierList = null;
			List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);

			// The strings are wrapped without validation; resolution happens in the builder call
			// below.
			for(String objectIdString : objectIdStringList){
				sdkIdList.add(new AssetIdentifier(objectIdString));
			}

			objectIdentifierList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, helperContext);

			// A smaller result means some ids were dropped, so the list is rebuilt from the ids
			// that resolved. With five strings of which four resolve, the snapshot holds those
			// four.
			if(sdkIdList.size() != objectIdentifierList.size()){
				sdkIdList.clear();
				for(ObjectIdentifier objectId : objectIdentifierList){
					sdkIdList.add(new TeamsIdentifier(objectId.getIdString()));
				}
			}
			// The tag matches the default retriever and builder so the new collection can be read
			// and selected from.
			objectIdListCollection = ObjectCollectionHelper.createSnapshotCollection(
															"com.eldanex.asset.Asset",
															sdkIdList, true, true, helperContext);

		}catch(Exception ex){
			log.error("Unable to create collection from ObjectIdentifier list.  The soure list may contain an invalid id.");
			throw new ObjectException("error-invalid-collection-source");
		}

		// Returns null instead of throwing when the helper yields no collection.
		return (objectIdListCollection != null) ? objectIdListCollection.getId() : null;
	}


	/**
	 * The intermediate collection built from the selection is released by the filter method's
	 * finally block, so only the filtered collection's id stays valid.
	 */
	public DAMObjectCollectionIdentifier createCollectionFromSelectionUsingPermissionFilter(ObjectSelectionIdentifier selectionId, ObjectPermissions permissionsToInclude, boolean includeLockedAssets, SessionIdentifier sessionId) throws ObjectException, LoginException, SelectionException {
		DAMObjectCollectionIdentifier allCollectionId = null;
		allCollectionId = createCollectionFromSelection(selectionId,sessionId);
		// Builds the snapshot first and filters it by permissions afterwards.
		return  createCollectionUsingPermissionFilter(permissionsToInclude, includeLockedAssets, sessionId, allCollectionId);
	}

	/**
	 * Only the locked-asset flag is set; the deleted and partially deleted flags keep whatever a
	 * new ObjectRetrieveRequest holds.
	 */
	public DAMObjectCollectionIdentifier createCollectionUsingPermissionFilter(ObjectPermissions permissionsToInclude, boolean includeLockedAssets, SessionIdentifier sessionId, DAMObjectCollectionIdentifier allCollectionId) throws LoginException, ObjectException {
		ObjectRetrieveRequest objectRetrieveRequest = new ObjectRetrieveRequest();
		objectRetrieveRequest.setIncludeLockedAssets(includeLockedAssets);
		DAMObjectCollectionIdentifier collectionIdentifier = createCollectionUsingPermissionFilter(permissionsToInclude,objectRetrieveRequest,sessionId,allCollectionId);
		return collectionIdentifier ;
	}

	/**
	 * Loads every object of the input collection with the PermissionsOnly template, removes each
	 * id that fails a rule and stores the rest as a new snapshot collection. The input collection
	 * is always released, on success and on failure.
	 */
	public DAMObjectCollectionIdentifier createCollectionUsingPermissionFilter(
			ObjectPermissions permissionsToInclude,
			ObjectRetrieveRequest objectRetrieveRequest,
			SessionIdentifier sessionId , DAMObjectCollectionIdentifier allCollectionId) 
					throws LoginException, ObjectException {
		
		
		
		// Stays null if an exception other than BoundsException escapes, in which case the return
		// line is never reached.
		SnapshotCollection filteredCollection = null;
		if(log.isDebugEnabled()) {
			log.debug("... createCollectionUsingPermissionFilter >>  allCollectionId " +
					allCollectionId	+ " objectRetrieveRequest " +
					objectRetrieveRequest.isIncludeDeletedAssets() + " " +
					objectRetrieveRequest.isIncludeLockedAssets() + " " +
					objectRetrieveRequest.isIncludePartiallyDeletedAssets());
		}
		

		// The object count from the cached properties sizes a single ranged request, so all
		// objects are checked in one pass.
		try{
			//retrive all ids from original collectionId
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			//get the properties
			DAMObjectCollectionProperties properties = getCollectionProperties(allCollectionId, null, sessionId);
			// get the object for permissions
			RangedDAMObjectRequest objectRequest = new RangedDAMObjectRequest();
			// The PermissionsOnly template keeps the load small, because only permissions, lock
			// and deletion state are read below.
			objectRequest.setDataTemplateId(new ObjectDataTemplateIdentifier("PermissionsOnly"));
			objectRequest.setSourceCollectionId(allCollectionId);
			objectRequest.setStartPosition(0);
			objectRequest.setPageSize((int) properties.getObjectCount());
			// Objects come back in collection order, but removal below matches ids by value, not
			// by position.
			DAMObjectCollection damObjects = retrieveObjects(objectRequest,sessionId);
			
			// A second, id-only view of the same collection; ids are removed from it as objects
			// fail the checks.
			List<TeamsIdentifier> filteredCollectionSdkIdList = ObjectCollectionHelper
					.getSdkIdentifierListForSourceCollection(allCollectionId, helperContext);

			//Determine if user is SysAdmin
			SecuritySession sdkSecuritySession = helperContext.getSdkSession();
			// The removed flag makes each object fail on the first matching rule only, in this
			// order: permissions, lock, deletion, partial deletion.
			for(DAMObject damObject : damObjects.getDAMObjects()) {

				//check for permissionsToIncude
				boolean removed = false;
				ObjectPermissions permissions = damObject.getPermissions();
				// System administrators skip only the permission rule. Others must hold every
				// permission enabled in permissionsToInclude, and a missing permission set counts
				// as failing.
				if(!sdkSecuritySession.isSystemAdministrator() &&
									(permissions == null || !ObjectHelper.hasAllEnabledPermissions(permissions, permissionsToInclude))) {
					// List.remove(Object) drops only the first equal id, so a collection
					// containing an id twice loses one copy per failing object.
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
					removed = true;
				}
				
				//check for include locked asset
				// if not removed yet, remove locked objects unless they were requested
				if(!removed && !objectRetrieveRequest.isIncludeLockedAssets() && damObject.isLocked()){
					// Locked objects are dropped unless the request asks for them.
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
					removed = true;
				}

				// remove deleted objects unless they were requested
				if(!removed && !objectRetrieveRequest.isIncludeDeletedAssets() && damObject.getIsDeleted()) {
					// Deleted objects of every type, containers included, are dropped unless
					// requested.
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
					removed = true;
				}

					// Partial deletion applies only to asset beans; other object types never fail
					// this rule.
					if(!removed && !objectRetrieveRequest.isIncludePartiallyDeletedAssets()
						&& damObject instanceof com.eldanex.ux.object.bean.Asset
						&& ((com.eldanex.ux.object.bean.Asset)damObject).isPartiallyDeleted()) {
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
				}

			}
			
			 // Built with the same contents tag as every other snapshot here, so it can be read
			 // through the default retriever.
			 filteredCollection = ObjectCollectionHelper
					.createSnapshotCollection("com.eldanex.asset.Asset", filteredCollectionSdkIdList, true, true, helperContext);

		}catch(BoundsException ex){
			log.error("Object selection creation failed.", ex);
			throw new ObjectException("error-collection-corrupt", ex);
		} finally{
			// Runs even after a successful filter, so callers must not use allCollectionId again
			// after this call.
			if(allCollectionId != null) {
				releaseObjectCollection(allCollectionId, sessionId);
			}
		}
		return filteredCollection.getId();
	}
	
	
	/**
	 * Applies the same filters as the method above, except that only asset beans are removed for
	 * being deleted, and records export information for every object that is kept. The caller's
	 * map is filled in place and must not be null.
	 */
	public DAMObjectCollectionIdentifier createCollectionUsingPermissionFilterForExport(
			ObjectPermissions permissionsToInclude,
			ObjectRetrieveRequest objectRetrieveRequest,
			SessionIdentifier sessionId , DAMObjectCollectionIdentifier allCollectionId, 
			Map<TeamsIdentifier , AssetExportInformation> assetExportInformationMap) 
					throws LoginException, ObjectException {
		
		SnapshotCollection filteredCollection = null;
				
			// Logs only the collection id; the filter flags are not logged here.
			if (log.isDebugEnabled () ) {
				log.debug ( "Creating filtered Collection Of Exportable assets for the collection:" + allCollectionId );
			}

		// Loading, filtering and release of the input collection work as in
		// createCollectionUsingPermissionFilter.
		try{
			//retrieve all ids from original collectionId
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			//get the properties
			DAMObjectCollectionProperties properties = getCollectionProperties(allCollectionId, null, sessionId);
			
			// get the object for permissions
			RangedDAMObjectRequest objectRequest = new RangedDAMObjectRequest();
			objectRequest.setDataTemplateId(new ObjectDataTemplateIdentifier("PermissionsOnly"));
			objectRequest.setSourceCollectionId(allCollectionId);
			objectRequest.setStartPosition(0);
			objectRequest.setPageSize((int) properties.getObjectCount());
			// All objects are fetched in one ranged request sized to the cached object count.
			DAMObjectCollection damObjects = retrieveObjects(objectRequest,sessionId);
			
			List<TeamsIdentifier> filteredCollectionSdkIdList = ObjectCollectionHelper
					.getSdkIdentifierListForSourceCollection(allCollectionId, helperContext);

			//Determine if user is SysAdmin
			SecuritySession sdkSecuritySession = helperContext.getSdkSession();
			 // keySet is a live view of the map, so entries added earlier in this loop are seen,
			 // and a duplicated id receives only one entry.
			 Set<TeamsIdentifier> keys = assetExportInformationMap.keySet() ;
			for(DAMObject damObject : damObjects.getDAMObjects()) {

				//check for permissionsToIncude
				boolean removed = false;
				ObjectPermissions permissions = damObject.getPermissions();
				// The permission rule is skipped only for system administrators, as in the
				// non-export filter.
				if(!sdkSecuritySession.isSystemAdministrator() &&
						(permissions == null || !ObjectHelper.hasAllEnabledPermissions(permissions, permissionsToInclude))) {
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
					removed = true;
				}

				//check for include locked asset
				// if not removed yet, remove locked objects unless they were requested
				if(!removed && !objectRetrieveRequest.isIncludeLockedAssets() && damObject.isLocked()){
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
					removed = true;
				}

				// can't export an asset in the deleted state
				if(!removed && !objectRetrieveRequest.isIncludeDeletedAssets()
					&& damObject instanceof com.eldanex.ux.object.bean.Asset
					&& damObject.getIsDeleted()) {
					// Only asset beans are dropped for being deleted; a deleted container stays in
					// the export list.
					filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
					removed = true;
				}
				
				//check for partially deleted
				if(!removed && !objectRetrieveRequest.isIncludePartiallyDeletedAssets()
				   && damObject instanceof com.eldanex.ux.object.bean.Asset
				   && ((com.eldanex.ux.object.bean.Asset)damObject).isPartiallyDeleted()) {
				// Partially deleted assets are dropped unless the request allows them.
				filteredCollectionSdkIdList.remove(new TeamsIdentifier(damObject.getId().getIdString()));
				removed = true;
				}

			    // record export information for objects not yet in the map
					if ( !removed ) {
						// Existing entries are never overwritten, so information supplied by the
						// caller wins over the values derived here.
						if ( ( keys != null ) && !keys.contains(new TeamsIdentifier(damObject.getId().getIdString()))) {
							if ( damObject instanceof com.eldanex.ux.object.bean.Asset ) {
								com.eldanex.ux.object.bean.Asset a = (com.eldanex.ux.object.bean.Asset) damObject;
								// Export of master content is set to true exactly when the asset
								// bean has no master content summary.
								Boolean setExportMasetContent = a.getMasterContentSummary() == null;
								AssetExportInformation assetExportInformation = new AssetExportInformation(new AssetIdentifier(damObject.getId().getIdString()));
								 assetExportInformation.setAssetContentType(a.getContentType());
								 assetExportInformation.setExportMasterContent(setExportMasetContent);
								 assetExportInformation.setContainer(false);
								// The map key is a TeamsIdentifier built from the id string,
								// matching the key built in the containment test above.
								assetExportInformationMap.put(new TeamsIdentifier(a.getId().getIdString()), assetExportInformation);
							}  else if ( damObject instanceof Container ) {
									Container a = (Container) damObject;
									Boolean setExportMasetContent = false;
									AssetExportInformation assetExportInformation = new AssetExportInformation(new AssetIdentifier(damObject.getId().getIdString()));
									// Containers get the fixed content type FOLDER, no master
									// content export and the container flag set.
									assetExportInformation.setAssetContentType("FOLDER");
									assetExportInformation.setExportMasterContent(setExportMasetContent);
									assetExportInformation.setContainer(true);
									assetExportInformationMap.put(new TeamsIdentifier(a.getId().getIdString()), assetExportInformation);
								}	
					}
				}else {
					
					if (log.isDebugEnabled ()	){
					log.debug("Filtered asset:"+damObject.getId().getIdString()+" from export list, as it may be deleted or not having permissions...");
					}
					
				}

			}
			
			// The snapshot holds only ids that passed every rule.
			filteredCollection = ObjectCollectionHelper
					.createSnapshotCollection("com.eldanex.asset.Asset", filteredCollectionSdkIdList, true, true, helperContext);

		}catch(BoundsException ex){
			log.error("Object selection creation failed.", ex);
			throw new ObjectException("error-collection-corrupt", ex);
		} finally{
			// The input collection is released whether filtering succeeded or not.
			if(allCollectionId != null) {
				releaseObjectCollection(allCollectionId, sessionId);
			}
		}
		return filteredCollection.getId();
	}
	
	
	
	/**
	 * Accepts a list only when every id is a valid asset snapshot item; one other id, or an empty
	 * list, fails the whole call with error-invalid-collection-source and a warning.
	 */
	public DAMObjectCollectionIdentifier createCollectionFromObjectIdList(
								List<ObjectIdentifier> collectionIdList, SessionIdentifier sessionId)
							throws  ObjectException, LoginException{

		List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
		SourceCollection newCollection = null;
		boolean containsOther = false;
		boolean containsAssets = false;

		// The two flags record whether the list held any valid item and whether it held any other
		// kind of id.
		for(ObjectIdentifier objectId : collectionIdList){
			// Valid items are wrapped as SDK asset identifiers in input order, duplicates
			// included.
			if(ObjectCollectionHelper.isValidSdkAssetSnapshotCollectionItem(objectId)){
				sdkIdList.add(new AssetIdentifier(objectId.getIdString()));
				containsAssets = true;
			}else{
				containsOther = true;
			}
		}
		try{
			// For [asset, asset] a snapshot is built; adding one id that fails the check sends the
			// call to the else branch, and so does an empty list.
			if(containsAssets && !containsOther){
				newCollection = ObjectCollectionHelper.createSnapshotCollection(
						"com.eldanex.asset.Asset", sdkIdList, true, true,
						createServiceHelperContext(sessionId));
			}else{
				log.warn("createCollectionFromObjectIdList:  "
						+ "Request to create collection from non-asset source");

				// Thrown inside the try, it reaches the caller through the rethrow below
				// unchanged.
				throw new ObjectException("error-invalid-collection-source");
			}
		}catch(Throwable t){
			throw t;
		}

		// Reached only after a snapshot was created in the branch above.
		return newCollection.getId();
	}

	/**
	 * Applies a selection event to the cached selection in place; the selection must still be
	 * cached, since it is used without a null check.
	 */
	public void updateSelection(ObjectSelectionIdentifier selectionId,
			ObjectSelectionEvent selectionEvent, SessionIdentifier sessionId) {

		ObjectSelection selection =
			CacheHelper.retrieveObjectSelection(selectionId, sessionId);

		// The change is visible to every later call that reads this selection, because the cached
		// object itself is modified.
		selection.updateSelection(selectionEvent);
	}

	/**
	 * Returns every selected index of a cached selection, or an empty list when the selection is
	 * no longer cached.
	 */
	public List<Integer> retrieveAllSelectedIndices
												(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId) {
		ObjectSelection selection =
			CacheHelper.retrieveObjectSelection(selectionId, sessionId);

		List<Integer> selectedIndices = null;
		if(selection != null){
			// Covers the full range 0 through size minus 1, with the flag false; for a selection
			// over 10 objects that is 0 to 9.
			selectedIndices = selection.getSelectedIndices(0, selection.getCollectionSize()-1, false);
		}else{
			selectedIndices = new ArrayList<Integer>();
		}

		return selectedIndices;
	}

	/**
	 * Converts the selection to SDK ids and then to user interface ids.
	 */
	public List<ObjectIdentifier> retrieveObjectIdsForSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId) 
						throws SelectionException, ObjectException, LoginException {
		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		
		List<TeamsIdentifier> selectedTeamsIdList = SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
		
		// ObjectIdentifierBuilder decides which ids are returned; the result may be shorter than
		// the selection.
		List<ObjectIdentifier> selectedObjectList = ObjectIdentifierBuilder.
				buildObjectIdentifiers(selectedTeamsIdList, createServiceHelperContext(sessionId));
		
		return selectedObjectList;
	}
	
	/**
	 * Flushes a cached selection; an expired selection is ignored.
	 */
	public void flushSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId){
		ObjectSelection selection =
				CacheHelper.retrieveObjectSelection(selectionId, sessionId);

			// Flushing is skipped when the selection is absent, so the call never fails for an
			// expired id.
			if(selection != null){
				selection.flush();
			}
	}

	/**
	 * Appends the selected ids to a cached snapshot collection and returns the new size. It
	 * returns -1 when the selection yields no ids or the target is not a cached snapshot
	 * collection.
	 */
	public int addSelectionToCollection(ObjectSelectionIdentifier selectionId,
						   DAMObjectCollectionIdentifier collectionId, 
						   boolean allowDuplicates,
						   SessionIdentifier sessionId) 
								throws ObjectException, SelectionException, LoginException{

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);

		SourceCollection collection = null;
		int returnSize = -1;
		
		// The selection is resolved before the target collection, so an invalid selection throws
		// even when the target is valid.
		List<TeamsIdentifier> sourceSdkIdList =
					SelectionHelper.getSdkIdentifierListForSelection(selectionId, helperContext);
		
		// An empty selection leaves the collection unchanged and the result at -1.
		if(sourceSdkIdList != null && sourceSdkIdList.size() > 0){
			collection =
					CacheHelper.retrieveSourceCollection(
							collectionId, sessionId);
			// Other source collection types cannot take new elements, so they also yield -1.
			if(collection != null && collection instanceof SnapshotCollection){
				SnapshotCollection snapshotCollection = (SnapshotCollection)collection;
				
				List<TeamsIdentifier> collectionSdkIdList = snapshotCollection.getElementList();
				List<TeamsIdentifier> newSdkIdList = new ArrayList<TeamsIdentifier>();
				// The LinkedHashSet keeps first-seen order, existing ids first. With collection
				// [A, B] and selection [B, C] the result is [A, B, C], size 3; with duplicates
				// allowed it is [A, B, B, C], size 4. Duplicates already in the collection are
				// collapsed too.
				if(!allowDuplicates) { //Remove duplicates
					LinkedHashSet<TeamsIdentifier> setWithNoDuplicates = new LinkedHashSet<TeamsIdentifier>();
					setWithNoDuplicates.addAll(collectionSdkIdList);
					setWithNoDuplicates.addAll(sourceSdkIdList);
					
					newSdkIdList.addAll(setWithNoDuplicates);
				}
				else { //If duplicates are allowed
					newSdkIdList.addAll(collectionSdkIdList);
					newSdkIdList.addAll(sourceSdkIdList);
				}

				// Properties are recomputed from the whole new list so that counts match the
				// elements.
				DAMObjectCollectionProperties properties = 
					ObjectCollectionHelper.createCollectionProperties(
							snapshotCollection.getId(), newSdkIdList,
							createServiceHelperContext(sessionId));


				try{
					// Properties and element list are replaced in one call, keeping them
					// consistent.
					snapshotCollection.setPropertiesAndElementList(properties, newSdkIdList);
				}catch(CollectionException ex){
					log.warn("createCollectionFromObjectIdList:  "
							+ "Request to create collection from non-asset source");
					throw new ObjectException("error-invalid-collection-source");
				}

				// The size returned is the new total for the collection, not the number of ids
				// added.
				returnSize = newSdkIdList.size();
			}
		}

		// Returns -1 unless the snapshot was updated.
		return returnSize;
	}

	/**
	 * Same merge as addSelectionToCollection, but the new ids come straight from a list of object
	 * ids.
	 */
	public int addObjectIdListToCollection(List<ObjectIdentifier> objectIdList, 
			   DAMObjectCollectionIdentifier collectionId, 
			   boolean allowDuplicates,
			   SessionIdentifier sessionId) 
					throws ObjectException, SelectionException, LoginException{

		SourceCollection collection = null;
		int returnSize = -1;
		
		List<TeamsIdentifier> sourceSdkIdList = new ArrayList<TeamsIdentifier>();
		
		// Each id is wrapped as a generic TeamsIdentifier from its id string, with no type check
		// or lookup.
		for(ObjectIdentifier objectId : objectIdList) {
			sourceSdkIdList.add(new TeamsIdentifier(objectId.getIdString()));
		}
		
		// An empty input list leaves the collection unchanged and returns -1.
		if(sourceSdkIdList != null && sourceSdkIdList.size() > 0){
			collection =
					CacheHelper.retrieveSourceCollection(
							collectionId, sessionId);
			// Only cached snapshot collections are updated; any other target yields -1.
			if(collection != null && collection instanceof SnapshotCollection){
				SnapshotCollection snapshotCollection = (SnapshotCollection)collection;
				
				List<TeamsIdentifier> collectionSdkIdList = snapshotCollection.getElementList();
				List<TeamsIdentifier> newSdkIdList = new ArrayList<TeamsIdentifier>();
				// Order-preserving deduplication as in addSelectionToCollection: existing ids
				// first, then new ones not yet present.
				if(!allowDuplicates) { //Remove duplicates
					LinkedHashSet<TeamsIdentifier> setWithNoDuplicates = new LinkedHashSet<TeamsIdentifier>();
					setWithNoDuplicates.addAll(collectionSdkIdList);
					setWithNoDuplicates.addAll(sourceSdkIdList);
					
					newSdkIdList.addAll(setWithNoDuplicates);
				}
				else { //If duplicates are allowed
					newSdkIdList.addAll(collectionSdkIdList);
					newSdkIdList.addAll(sourceSdkIdList);
				}

				DAMObjectCollectionProperties properties = 
					ObjectCollectionHelper.createCollectionProperties(
							snapshotCollection.getId(), newSdkIdList,
							createServiceHelperContext(sessionId));


				try{
					// Properties and elements are replaced together; a CollectionException becomes
					// error-invalid-collection-source.
					snapshotCollection.setPropertiesAndElementList(properties, newSdkIdList);
				}catch(CollectionException ex){
					log.warn("createCollectionFromObjectIdList:  "
							+ "Request to create collection from non-asset source");
					throw new ObjectException("error-invalid-collection-source");
				}

				// Reports the collection's new total size.
				returnSize = newSdkIdList.size();
			}
		}

		return returnSize;
	}

	/**
	 * Removes the selection from the session cache; later calls with this id find no selection.
	 */
	public void releaseSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId){

		CacheHelper.removeObjectSelection(selectionId, sessionId);
	}

	/**
	 * Delegates to ObjectEditor with a helper context for the session; edits apply to the objects
	 * of the listed selections.
	 */
	public List<ObjectEditResult> editObjectsBySelectionId( List<ObjectSelectionIdentifier> selectionIdList,
															List<ObjectEdit> editList, SessionIdentifier sessionId)
				throws ObjectEditFailedException, LoginException{

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		return ObjectEditor.editObjectsBySelectionId(selectionIdList, editList, helperContext);
	}

	/**
	 * Same delegation, with the objects named directly by id.
	 */
	public List<ObjectEditResult> editObjectsByObjectId( List<ObjectIdentifier> objectIdList,
															List<ObjectEdit> editList, SessionIdentifier sessionId)
				throws ObjectEditFailedException, LoginException{

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		return ObjectEditor.editObjectsByObjectId(objectIdList, editList, helperContext);
	}

	/**
	 * Copies each source object with one shared SubtreeCopyRequest and returns one result per
	 * source in input order. Request-level problems, such as asking for new policies without any,
	 * throw before anything is copied; per-object problems are recorded in the results and the
	 * loop continues.
	 */
	public List<ObjectCopyResult> copyObjects(
			List<ObjectIdentifier> sourceObjectIdList, ObjectCopyRequest copyRequest,
			SessionIdentifier sessionId) throws LoginException, ObjectException {
		// Depth and position are read once and applied to every source object.
		int depth = copyRequest.getDepth();
		int position = copyRequest.getPosition();
		List<SecurityPolicyIdentifier> newSecurityPolicyList = copyRequest.getSecurityPolicyIdentifierList();

		TeamsIdentifier sdkCopyObjectId = null;
		TeamsIdentifier sdkDestinationContainerId = null;

		List<ObjectCopyResult> copyResultList = new ArrayList<ObjectCopyResult>();


		SubtreeCopyRequest subtreeCopyRequest = new SubtreeCopyRequest();

		subtreeCopyRequest.setCreateDerivedLink(copyRequest.isDerivative());
		subtreeCopyRequest.setCopyContent(copyRequest.isCopyContents());
		// Reapplying policies selects EXISTING_OR_DEFAULT; if new policies are also requested, the
		// OVERRIDE set below replaces it.
		if(copyRequest.isReapplySecurityPolicies()){
			subtreeCopyRequest.setCopySecurityPolicies(ContainerConstants.PolicyCopyOption.EXISTING_OR_DEFAULT);
		}
		// New policies require a non-empty list; an empty or missing list throws
		// error-request-invalid.
		if(copyRequest.isApplyNewSecurityPolicies()){
			if(newSecurityPolicyList != null && newSecurityPolicyList.size() >0){
				List<TeamsNumberIdentifier> sdkSecurityPolicyIdList = new ArrayList<TeamsNumberIdentifier>();
				for(SecurityPolicyIdentifier securityPolicyId : newSecurityPolicyList){
					// Each policy id string is parsed as a long, so a non-numeric id throws
					// NumberFormatException out of the method before any copy starts.
					sdkSecurityPolicyIdList.add(
						new TeamsNumberIdentifier(Long.valueOf(Long.parseLong(securityPolicyId.getIdString()))));
				}

				// OVERRIDE together with the default policy list applies the new policies to
				// copied objects.
				subtreeCopyRequest.setCopySecurityPolicies(ContainerConstants.PolicyCopyOption.OVERRIDE);
				subtreeCopyRequest.setDefaultPolicies(sdkSecurityPolicyIdList);
			}else{
				log.error("Copy requested with empty security policy identifier list.");
				throw new ObjectException("error-request-invalid");
			}
		}
		// Precedence is copy, then link to existing assets, then no asset copy; only the first
		// true flag counts.
		if(copyRequest.isCopyAssets()){
			subtreeCopyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.COPY);
		}else if(copyRequest.isLinkAssets()){
			//TODO:  review availability of LINK_NEW
			subtreeCopyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.LINK_EXISTING);
		}else{
			subtreeCopyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.DONT_COPY);
		}

		// Leaf-level containers are trimmed from the copied subtree only when requested.
		if(copyRequest.isExcludeLeafContainers()){
			subtreeCopyRequest.setTrimOption(ContainerConstants.SubtreeTrim.LAST_LEVEL_CONTAINERS);
		}
		
		// This call also turns on intra-link copying in the request when the inner-links
		// preference is set.
		subtreeCopyRequest.setLinkOption(setLinkCopyOption(subtreeCopyRequest));

		SecuritySession sdkSession =
					getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

		// The result is added to the list before it is filled, so it appears even when the source
		// is rejected.
		for(ObjectIdentifier objectId : sourceObjectIdList){
			ObjectCopyResult copyResult = new ObjectCopyResult();
			copyResultList.add(copyResult);
			copyResult.setFailure(false);
			copyResult.setSourceObject(objectId);
			copyResult.setCopyRequest(copyRequest);

			ContainerIdentifier destinationContainerId = copyRequest.getDestinationContainerId();			

			// sdkDestinationContainerId lives outside the loop; once set, by the request or by the
			// fallback below, it carries over to later sources.
			if (destinationContainerId != null) {
				sdkDestinationContainerId = ContainerHelper.createSdkContainerId(destinationContainerId);
			}

			// Only asset and container ids can be copied; any other type is marked failed with
			// error-source-invalid and skipped.
			if(objectId instanceof com.eldanex.ux.common.bean.AssetIdentifier ||
				objectId instanceof ContainerIdentifier){
				sdkCopyObjectId = new TeamsIdentifier(objectId.getIdString());
			}else{
				copyResult.setFailure(true);
				copyResult.setException(new ObjectCopyException("error-source-invalid"));
				continue;
			}
			try {
				// A non-root container copied without any destination falls back to the first root
				// container named My Folders; an asset with no destination is passed on with a
				// null destination.
				if ((sdkDestinationContainerId == null) && (objectId instanceof ContainerIdentifier)
						&& !(objectId instanceof RootContainerIdentifier)) {
					List<String> rootContainerNameList = new ArrayList<String>();
					rootContainerNameList.add("My Folders");
					List<Container> rootContainerList = getImplFactory().getContainerServiceImpl()
							.getRootContainersByName(rootContainerNameList, sessionId);
					destinationContainerId = (ContainerIdentifier) rootContainerList.get(0).getId();
					sdkDestinationContainerId = ContainerHelper.createSdkContainerId(destinationContainerId);
				}
				// Each source is copied on its own, at the same absolute position and depth.
				getSdkServiceFactory().getSdkContainerServices().copySubtree(
									sdkDestinationContainerId, sdkCopyObjectId,
									new ContainerPosition.Absolute(position),
									depth, subtreeCopyRequest, sdkSession);
			} catch (BaseTeamsException ex) {
				// SDK and container failures both become error-internal-error on that source's
				// result, and the loop continues.
				copyResult.setFailure(true);
				copyResult
						.setException(new ObjectCopyException("error-internal-error"));
			} catch (ContainerException ex) {
				copyResult.setFailure(true);
				copyResult
						.setException(new ObjectCopyException("error-internal-error"));
			}

		}

		return copyResultList;
	}

	/**
	 * Method for copying with links that returns an ObjectCopyWithLinksResult, containing the successfully copied object ids List and the corresponding counts
	 */
	public ObjectCopyWithLinksResult copyObjectsWithLinks(
			List<ObjectIdentifier> sourceObjectIdList, ObjectCopyRequest copyRequest,
			SessionIdentifier sessionId) throws LoginException, ObjectException {
		int depth = copyRequest.getDepth();
		int position = copyRequest.getPosition();
		List<SecurityPolicyIdentifier> newSecurityPolicyList = copyRequest.getSecurityPolicyIdentifierList();

		TeamsIdentifier sdkCopyObjectId = null;
		TeamsIdentifier sdkDestinationContainerId = null;

		// Valid sources and their SDK ids are kept in two parallel lists so that
		// buildObjectCopyWithLinksResult can match results by index.
		ObjectCopyWithLinksResult objectCopyWithLinksResult = new ObjectCopyWithLinksResult();
		List<ObjectIdentifier> failedObjectIdList = new ArrayList<ObjectIdentifier>();
		List<ObjectIdentifier> objectsToCopyIdList = new ArrayList<ObjectIdentifier>();
		List<DAMException> exceptionList = new ArrayList<DAMException>();
		

		SubtreeCopyRequest subtreeCopyRequest = new SubtreeCopyRequest();

		subtreeCopyRequest.setCreateDerivedLink(copyRequest.isDerivative());
		subtreeCopyRequest.setCopyContent(copyRequest.isCopyContents());
		if(copyRequest.isReapplySecurityPolicies()){
			subtreeCopyRequest.setCopySecurityPolicies(ContainerConstants.PolicyCopyOption.EXISTING_OR_DEFAULT);
		}
		if(copyRequest.isApplyNewSecurityPolicies()){
			if(newSecurityPolicyList != null && newSecurityPolicyList.size() >0){
				List<TeamsNumberIdentifier> sdkSecurityPolicyIdList = new ArrayList<TeamsNumberIdentifier>();
				for(SecurityPolicyIdentifier securityPolicyId : newSecurityPolicyList){
					sdkSecurityPolicyIdList.add(
						new TeamsNumberIdentifier(Long.valueOf(Long.parseLong(securityPolicyId.getIdString()))));
				}

				subtreeCopyRequest.setCopySecurityPolicies(ContainerConstants.PolicyCopyOption.OVERRIDE);
				subtreeCopyRequest.setDefaultPolicies(sdkSecurityPolicyIdList);
			}else{
				log.error("Copy requested with empty security policy identifier list.");
				throw new ObjectException("error-request-invalid");
			}
		}
		if(copyRequest.isCopyAssets()){
			subtreeCopyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.COPY);
		}else if(copyRequest.isLinkAssets()){
			//TODO:  review availability of LINK_NEW
			subtreeCopyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.LINK_EXISTING);
		}else{
			subtreeCopyRequest.setCopyAssets(ContainerConstants.AssetCopyOption.DONT_COPY);
		}

		if(copyRequest.isExcludeLeafContainers()){
			subtreeCopyRequest.setTrimOption(ContainerConstants.SubtreeTrim.LAST_LEVEL_CONTAINERS);
		}
		
		subtreeCopyRequest.setLinkOption(setLinkCopyOption(subtreeCopyRequest));

		SecuritySession sdkSession =
					getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

		// The destination is resolved once for the whole batch, unlike copyObjects, which resolves
		// it per source.
		ContainerIdentifier destinationContainerId = copyRequest.getDestinationContainerId();
		List<TeamsIdentifier> sdkCopyObjectIdList = new ArrayList<TeamsIdentifier>(); 
		if (destinationContainerId != null) {
			sdkDestinationContainerId = ContainerHelper.createSdkContainerId(destinationContainerId);
		}
		
		// Each source is checked for fallback destination and type in turn; nothing is copied yet.
		for(ObjectIdentifier objectId : sourceObjectIdList){
			try {

					// The first non-root container seen without a destination sets the My Folders
					// root as the destination for the whole batch, assets included.
					if ((sdkDestinationContainerId == null) && (objectId instanceof ContainerIdentifier)
							&& !(objectId instanceof RootContainerIdentifier)) {
						List<String> rootContainerNameList = new ArrayList<String>();
						rootContainerNameList.add("My Folders");
						List<Container> rootContainerList = getImplFactory().getContainerServiceImpl()
								.getRootContainersByName(rootContainerNameList, sessionId);
						destinationContainerId = (ContainerIdentifier) rootContainerList.get(0).getId();
						sdkDestinationContainerId = ContainerHelper.createSdkContainerId(destinationContainerId);
					}
				// Valid sources go into both parallel lists together, so their indices stay
				// aligned.
				if(objectId instanceof com.eldanex.ux.common.bean.AssetIdentifier ||
						objectId instanceof ContainerIdentifier){
					sdkCopyObjectId = new TeamsIdentifier(objectId.getIdString());
					sdkCopyObjectIdList.add(sdkCopyObjectId);
					objectsToCopyIdList.add(objectId);
				}else{
					// Other id types fail with error-source-invalid.
					failedObjectIdList.add(objectId);
					exceptionList.add(new ObjectCopyException("error-source-invalid"));
				}
				
			} catch (ContainerException ex) {
				// Only the fallback lookup can throw ContainerException here, and that source is
				// recorded as an internal error.
				failedObjectIdList.add(objectId);
				exceptionList.add(new ObjectCopyException("error-internal-error"));
			}

		}
		
		try {
			// The failure lists are stored first so they are present even when no bulk copy runs;
			// counts are set only in the paths below.
			objectCopyWithLinksResult.setFailedObjectIdList(failedObjectIdList);
			objectCopyWithLinksResult.setExceptionList(exceptionList);
			
			// With no valid source the bulk call is skipped and the successful list and counts are
			// not set.
			if(sdkCopyObjectIdList != null && !sdkCopyObjectIdList.isEmpty() ) {
				List<AssetIdentifier> resultAssetIds = getSdkServiceFactory().getSdkContainerServices().copySubtreeList(
						sdkDestinationContainerId, sdkCopyObjectIdList,
						new ContainerPosition.Absolute(position),
						depth, subtreeCopyRequest, sdkSession);
				// The helper copies the earlier failures into new lists and adds any source whose
				// result slot is null.
				objectCopyWithLinksResult = buildObjectCopyWithLinksResult(
						objectCopyWithLinksResult, objectsToCopyIdList, resultAssetIds);
			}
		} catch (BaseTeamsException ex) {
			// A failed bulk call marks every valid source as failed, in addition to those rejected
			// earlier, and no successful count is set.
			for(ObjectIdentifier id : objectsToCopyIdList) {
				failedObjectIdList.add(id);
				exceptionList.add(new ObjectCopyException("error-internal-error"));
			}
			objectCopyWithLinksResult.setFailedObjectIdList(failedObjectIdList);
			objectCopyWithLinksResult.setExceptionList(exceptionList);
			objectCopyWithLinksResult.setFailedCount(failedObjectIdList.size());
		}
		

		return objectCopyWithLinksResult;
	}
	
	
	/**
	 * Matches the bulk copy results to the requested sources by index: a non-null result at
	 * position i means source i was copied. With sources [X, Y, Z] and results [a, null, c], X and
	 * Z succeed and Y is added to the earlier failures with error-internal-error.
	 */
	private ObjectCopyWithLinksResult buildObjectCopyWithLinksResult(
			ObjectCopyWithLinksResult _objectCopyWithLinksResult ,
			List<ObjectIdentifier> objectsToCopyIdList,
			List<AssetIdentifier> resultObjectIds) {
		
		ObjectCopyWithLinksResult objectCopyWithLinksResult = _objectCopyWithLinksResult;
		List<ObjectIdentifier> successfulObjectIdList = new ArrayList<ObjectIdentifier>();
		List<ObjectIdentifier> failedObjectIdList = new ArrayList<ObjectIdentifier>();
		// Earlier failures are copied into new lists so they are kept ahead of the failures found
		// here.
		failedObjectIdList.addAll(_objectCopyWithLinksResult.getFailedObjectIdList());
		List<DAMException> exceptionList = new ArrayList<DAMException>();
		exceptionList.addAll(_objectCopyWithLinksResult.getExceptionList());
		
		// If the result list is missing or its size differs from the request, the result object is
		// returned unchanged, without successful ids or counts.
		if(resultObjectIds != null && objectsToCopyIdList != null && objectsToCopyIdList.size() == resultObjectIds.size()) {
			for(int i =0;i < objectsToCopyIdList.size(); i++) {
				// A null slot marks the copy of that source as failed.
				if(resultObjectIds.get(i) != null) {
					successfulObjectIdList.add(objectsToCopyIdList.get(i));
				}else {
					failedObjectIdList.add(objectsToCopyIdList.get(i));
					exceptionList.add(new ObjectCopyException("error-internal-error"));
				}
			}
			objectCopyWithLinksResult.setFailedObjectIdList(failedObjectIdList);
			objectCopyWithLinksResult.setSuccessfulObjectIdList(successfulObjectIdList);
			objectCopyWithLinksResult.setExceptionList(exceptionList);
			objectCopyWithLinksResult.setFailedCount(failedObjectIdList.size());
			objectCopyWithLinksResult.setSuccessfulCount(successfulObjectIdList.size());		
		}
		// The same object that was passed in, updated in place when sizes matched.
		return objectCopyWithLinksResult;
	}


	/**
	 * Deletes each object on its own and returns one result per id in input order. Root containers
	 * and ids that are neither assets nor containers are rejected; any SDK or container failure
	 * marks only that object as failed.
	 */
	public List<ObjectDeleteResult> deleteObjects(
			List<ObjectIdentifier> sourceObjectIdList, ObjectDeleteRequest deleteRequest,
			SessionIdentifier sessionId) throws LoginException {
		TeamsIdentifier sdkDeleteObjectId = null;

		List<ObjectDeleteResult> deleteResultList = new ArrayList<ObjectDeleteResult>();

		SecuritySession sdkSession =
					getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

		// sdkDeleteObjectId is reassigned for every accepted id, so each delete acts on the
		// current object.
		for(ObjectIdentifier objectId : sourceObjectIdList){
			ObjectDeleteResult deleteResult = new ObjectDeleteResult();
			// The result is added before the checks, so rejected ids also get an entry.
			deleteResultList.add(deleteResult);
			deleteResult.setFailure(false);
			deleteResult.setSourceObject(objectId);
			deleteResult.setDeleteRequest(deleteRequest);

			// Assets are addressed through an SDK asset identifier, containers through a generic
			// one.
			if(objectId instanceof com.eldanex.ux.common.bean.AssetIdentifier){
				sdkDeleteObjectId = new AssetIdentifier(objectId.getIdString());
			}else if(objectId instanceof ContainerIdentifier){
				// Root containers are never deleted; they fail with error-source-invalid.
				if(objectId instanceof RootContainerIdentifier) {
					deleteResult.setFailure(true);
					deleteResult.setException(new ObjectActionException("error-source-invalid"));
					continue;
				} else {
					sdkDeleteObjectId = new TeamsIdentifier(objectId.getIdString());
				}
			}else{
				deleteResult.setFailure(true);
				deleteResult.setException(new ObjectActionException("error-source-invalid"));
				continue;
			}
			try {
				// Container precedence is dissolve, then delete with subtree, then delete the
				// container alone.
				if (objectId instanceof ContainerIdentifier){
					if(deleteRequest.isDissolveSubtree()){
						getImplFactory().getContainerServiceImpl().dissolveContainer((ContainerIdentifier)objectId, sessionId);
					}else if(deleteRequest.isDeleteSubtree()){
						// The second argument is the negation of deleteRequest.isDeleteAssets().
						getImplFactory().getContainerServiceImpl().deleteContainerAndSubtree(
								(ContainerIdentifier)objectId, 
								!(deleteRequest.isDeleteAssets()), 
								sessionId);
					}else {//just delete the container 

						// A lone container is deleted like an asset: it is locked first, then
						// deleted through the asset service.
						AssetIdentifier assetId =  new AssetIdentifier(objectId.getIdString());
						getSdkServiceFactory().getSdkAssetServices().
							lockAsset(assetId, sdkSession);
						getSdkServiceFactory().getSdkAssetServices().
							deleteAsset(assetId, sdkSession);
					}
				}else if(objectId instanceof com.eldanex.ux.common.bean.AssetIdentifier){
					// Asset precedence is partial delete, then all versions, then current version;
					// partial delete locks the asset and removes its content.
					if(deleteRequest.isPartialDelete()){
						//lock the asset first
						getSdkServiceFactory().getSdkAssetServices().
							lockAsset((AssetIdentifier)sdkDeleteObjectId, sdkSession);
						getSdkServiceFactory().getSdkAssetServices().
							contentDeleteAsset((AssetIdentifier)sdkDeleteObjectId, sdkSession);						   
					}else if(deleteRequest.isDeleteAllVersions()){
						// The version history is loaded first so that every version can be locked
						// before the delete.
						BulkAssetResult bulkAssetResult = getSdkServiceFactory().getSdkAssetServices().
							retrieveAssetHistory((AssetIdentifier)sdkDeleteObjectId, 
									true, true, sdkSession);
						// The array copy requires every successful history element to be an
						// AssetIdentifier; otherwise toArray throws ArrayStoreException.
						List allVersions = bulkAssetResult.getSuccessfulObjects();
						//Lock All Objects
						getSdkServiceFactory().getSdkAssetServices().
							lockAssets((AssetIdentifier[])allVersions.toArray(new AssetIdentifier[allVersions.size()]), sdkSession);
						
						// Only the requested id is passed to the version delete, after all
						// versions were locked.
						getSdkServiceFactory().getSdkAssetServices().
							deleteAssetVersion((AssetIdentifier)sdkDeleteObjectId,
								sdkSession);
					}else{ // delete only current versions
						//lock the asset first
						getSdkServiceFactory().getSdkAssetServices().
							lockAsset((AssetIdentifier)sdkDeleteObjectId, sdkSession);
						getSdkServiceFactory().getSdkAssetServices().
							deleteAsset((AssetIdentifier)sdkDeleteObjectId, sdkSession);
					}
				}
			} catch (BaseTeamsException ex) {
				// The failure is stored on this object's result, and the remaining ids are still
				// processed.
				deleteResult.setFailure(true);
				deleteResult
						.setException(new ObjectActionException("error-internal-error"));
			} catch (ContainerException ex) {
				deleteResult.setFailure(true);
				deleteResult
						.setException(new ObjectActionException("error-internal-error"));
			}

		}

		return deleteResultList;
	}

	/**
	 * Undeletes assets and non-root containers through the same SDK asset call; root containers
	 * and other id types fail with error-source-invalid.
	 */
	public List<ObjectUndeleteResult>
		undeleteObjects(List<ObjectIdentifier> sourceObjectIdList,
						ObjectUndeleteRequest undeleteRequest,
						SessionIdentifier sessionId) throws LoginException {

		AssetIdentifier sdkUndeleteObjectId = null;

		List<ObjectUndeleteResult> undeleteResultList = new ArrayList<ObjectUndeleteResult>();

		SecuritySession sdkSession =
					getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

		for(ObjectIdentifier objectId : sourceObjectIdList){
			ObjectUndeleteResult undeleteResult = new ObjectUndeleteResult();
			undeleteResultList.add(undeleteResult);
			undeleteResult.setFailure(false);
			undeleteResult.setSourceObject(objectId);
			undeleteResult.setUndeleteRequest(undeleteRequest);

			// Assets and containers both become SDK asset identifiers.
			if(objectId instanceof com.eldanex.ux.common.bean.AssetIdentifier){
				sdkUndeleteObjectId = new AssetIdentifier(objectId.getIdString());
			}else if(objectId instanceof ContainerIdentifier){
				if(objectId instanceof RootContainerIdentifier) {
					undeleteResult.setFailure(true);
					undeleteResult.setException(new ObjectActionException("error-source-invalid"));
					continue;
				} else {
					// Containers take the same undelete path as assets.
					sdkUndeleteObjectId = new AssetIdentifier(objectId.getIdString());
				}
			}else{
				undeleteResult.setFailure(true);
				undeleteResult.setException(new ObjectActionException("error-source-invalid"));
				continue;
			}
			try {
				// A failure marks only this object; the loop continues.
				getSdkServiceFactory().getSdkAssetServices().
					undeleteAsset(sdkUndeleteObjectId, sdkSession);
			} catch (BaseTeamsException ex) {
				undeleteResult.setFailure(true);
				undeleteResult
							.setException(new ObjectActionException("error-internal-error"));
			}

		}

		return undeleteResultList;
	}

	/**
	 * Locks objects one by one, skipping root containers without any record, and stops at the
	 * first SDK failure. Every id locked so far, including those locked before a failure, is added
	 * to the session's locked-id cache.
	 */
	public void lockObject(
							List<ObjectIdentifier> objectIdList,
							SessionIdentifier sessionId) throws LoginException, ObjectActionException{

		SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		List<String> lockedObjectIds = new ArrayList<String>();
		try{
			for(ObjectIdentifier objectId: objectIdList){
				// Root containers are skipped and never reach the cache.
				if(objectId instanceof RootContainerIdentifier) {
					continue;
				} else {
				// An id is added to the cache list only after its lock call returns.
				getSdkServiceFactory().getSdkAssetServices().
							lockAsset(new AssetIdentifier(objectId.getIdString()), sdkSession);
				lockedObjectIds.add(objectId.getIdString());
				}
			}
		}catch (BaseTeamsException ex) {
			// Successful locks are recorded before the exception is thrown, so the cache matches
			// what was actually locked.
			addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-lock-failed");
		}
		//add all successful asset ids into service cache 
		addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
		// Logs how many ids were locked by this call.
		if(log.isDebugEnabled()) {
			log.debug("...  lockObject " + lockedObjectIds.size());
		}
	}

	/**
	 * Locks every object of a cached collection in one bulk call and reports counts, and
	 * optionally ids, for successes and failures. Per-object failures do not throw; only the id
	 * lookup or the bulk call itself does.
	 */
	public ObjectLockActionResult lockCollection(
									final DAMObjectCollectionIdentifier collectionId, final boolean detailedResults,
			final SessionIdentifier sessionId) throws LoginException, ObjectActionException {
		final List<String> lockedObjectIds = new ArrayList<String>();
		final ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		final ObjectLockActionResult lockActionResult = new ObjectLockActionResult();

		try {
			SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			List<TeamsIdentifier> sdkIdList = ObjectCollectionHelper
					.getSdkIdentifierListForSourceCollection(collectionId, helperContext);

			// Each collection id becomes an asset identifier through getTeamsId, in collection
			// order.
			AssetIdentifier[] assetIdArray = new AssetIdentifier[sdkIdList.size()];
			int i = 0;
			for (TeamsIdentifier sdkId : sdkIdList) {
				assetIdArray[i++] = new AssetIdentifier(sdkId.getTeamsId());
			}

			// Only the ids the SDK reports as locked go into the session lock cache. An error
			// is thrown as an ObjectActionException.
			BulkAssetResult sdkLockResult = getSdkServiceFactory().getSdkAssetServices().lockAssets(assetIdArray,
					sdkSession);
			// The successful objects are cast to TeamsIdentifier and cached as their string forms;
			// unlock paths remove entries by string equality, so only matching strings are
			// cleared.
			for (Object teamsId : sdkLockResult.getSuccessfulObjects()) {
				lockedObjectIds.add(((TeamsIdentifier) teamsId).asString());
			}

			// Counts come straight from the bulk result, so a partly locked collection still
			// returns normally.
			lockActionResult.setSuccessfulCount(sdkLockResult.getSuccessfulObjects().size());
			lockActionResult.setFailedCount(sdkLockResult.getFailedObjects().size());
			lockActionResult.setTargetCollection(collectionId);

			// Detailed results convert both SDK id lists back to user interface ids, which costs
			// extra lookups.
			if (detailedResults) {
				lockActionResult.setSuccessfulObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getSuccessfulObjects(), helperContext));
				lockActionResult.setFailedObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getFailedObjects(), helperContext));

			}
		} catch (BaseTeamsException ex) {
			// Nothing has been locked yet when these exceptions occur, so the cache update adds
			// nothing.
			addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		} catch (ObjectException ex) {
			// An ObjectException from the collection lookup is reported as an internal error.
			addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		}
		// add all successful asset ids into service cache
		addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
		if(log.isDebugEnabled()) {
			log.debug("...  lockCollection " + lockedObjectIds.size());
		}
		return lockActionResult;
	}

	/**
	 * Same bulk lock as lockCollection, with the ids taken from a cached selection and the result
	 * pointing at that selection.
	 */
	public ObjectLockActionResult lockSelection(ObjectSelectionIdentifier selectionId, final boolean detailedResults,
			SessionIdentifier sessionId) throws LoginException, ObjectActionException {
		final List<String> lockedObjectIds = new ArrayList<String>();

		final ObjectLockActionResult lockActionResult = new ObjectLockActionResult();
		try {
			final ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

			// An invalid selection throws SelectionException, reported as error-internal-error.
			List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdentifierListForSelection(selectionId,
					helperContext);

			AssetIdentifier[] assetIdArray = new AssetIdentifier[sdkIdList.size()];
			int i = 0;
			for (TeamsIdentifier sdkId : sdkIdList) {
				assetIdArray[i++] = new AssetIdentifier(sdkId.getTeamsId());
			}

			// One bulk call covers the whole selection; per-object failures are counted, not
			// thrown.
			BulkAssetResult sdkLockResult = getSdkServiceFactory().getSdkAssetServices().lockAssets(assetIdArray,
					sdkSession);
			for (Object teamsId : sdkLockResult.getSuccessfulObjects()) {
				lockedObjectIds.add(((TeamsIdentifier) teamsId).asString());
			}

			lockActionResult.setSuccessfulCount(sdkLockResult.getSuccessfulObjects().size());
			lockActionResult.setFailedCount(sdkLockResult.getFailedObjects().size());
			lockActionResult.setTargetSelection(selectionId);

			// Detailed results create a new helper context for each conversion.
			if (detailedResults) {
				lockActionResult.setSuccessfulObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getSuccessfulObjects(),
								createServiceHelperContext(sessionId)));
				lockActionResult.setFailedObjectIdList(ObjectIdentifierBuilder.buildObjectIdentifiers(
						sdkLockResult.getFailedObjects(), createServiceHelperContext(sessionId)));
			}

		} catch (BaseTeamsException ex) {
			addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		} catch (SelectionException ex) {
			addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		} catch (ObjectException ex) {
			addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");

		}
		// add all successful asset ids into service cache
		addLockedAssetsCache(lockedObjectIds,sessionId.getIdString());
		if(log.isDebugEnabled()) {
			log.debug("...  lockSelection " + lockedObjectIds.size());
		}
		return lockActionResult;
	}

	/**
	 * Mirror of lockObject: unlocks one by one, skips root containers, stops at the first failure
	 * and removes each id unlocked so far from the session's locked-id cache.
	 */
	public void unlockObject(
			List<ObjectIdentifier> objectIdList,
			SessionIdentifier sessionId) throws LoginException, ObjectActionException{

		SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		List<String> unlockedObjectIds = new ArrayList<String>();
		try{
			for(ObjectIdentifier objectId: objectIdList){
				// Root containers are skipped as in lockObject.
				if(objectId instanceof RootContainerIdentifier) {
					continue;
				} else {
					getSdkServiceFactory().getSdkAssetServices().
					unlockAsset(new AssetIdentifier(objectId.getIdString()), sdkSession);
					unlockedObjectIds.add(objectId.getIdString());
				}
			}
		}catch (BaseTeamsException ex) {
			// Ids unlocked before the failure are removed from the cache before the exception is
			// thrown.
			removeLockedAssetsCache(unlockedObjectIds, sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		}
		// Ids not in the cache are ignored by the removal.
		removeLockedAssetsCache(unlockedObjectIds, sessionId.getIdString());
		if(log.isDebugEnabled()) {
			log.debug("...  unlockObject " + unlockedObjectIds.size());
		}
	}

	/**
	 * Bulk unlock of a cached collection, mirroring lockCollection; it uses the helper context's
	 * SDK session rather than a fresh lookup from the login service.
	 */
	public ObjectUnlockActionResult unlockCollection(final DAMObjectCollectionIdentifier collectionId,
			final boolean detailedResults, SessionIdentifier sessionId) throws LoginException, ObjectActionException {
		final List<String> unlockedObjectIds = new ArrayList<String>();

		final ObjectUnlockActionResult unlockActionResult = new ObjectUnlockActionResult();

		try {
			final ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			List<TeamsIdentifier> sdkIdList = ObjectCollectionHelper
					.getSdkIdentifierListForSourceCollection(collectionId, helperContext);

			AssetIdentifier[] assetIdArray = new AssetIdentifier[sdkIdList.size()];
			int i = 0;
			for (TeamsIdentifier sdkId : sdkIdList) {
				assetIdArray[i++] = new AssetIdentifier(sdkId.getTeamsId());
			}

			// The bulk result is named for locking but holds unlock outcomes; only its successful
			// ids leave the cache.
			BulkAssetResult sdkLockResult = getSdkServiceFactory().getSdkAssetServices().unlockAssets(assetIdArray,
					helperContext.getSdkSession());
			for (Object teamsId : sdkLockResult.getSuccessfulObjects()) {
				unlockedObjectIds.add(((TeamsIdentifier) teamsId).asString());
			}

			unlockActionResult.setSuccessfulCount(sdkLockResult.getSuccessfulObjects().size());
			unlockActionResult.setFailedCount(sdkLockResult.getFailedObjects().size());
			unlockActionResult.setTargetCollection(collectionId);

			if (detailedResults) {
				unlockActionResult.setSuccessfulObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getSuccessfulObjects(), helperContext));
				unlockActionResult.setFailedObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getFailedObjects(), helperContext));
			}

		} catch (BaseTeamsException ex) {
			removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		} catch (ObjectException ex) {
			removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		}
		removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
		if(log.isDebugEnabled()) {
			log.debug("...  unlockCollection " + unlockedObjectIds.size());
		}
		return unlockActionResult;
	}

	/**
	 * Given a selection id, this method will unlock all of the selected
	 * objects
	 *
	 * @param selectionId
	 * @param detailedResults
	 * @param sessionId
	 * @return
	 * @throws LoginException
	 * @throws ObjectActionException
	 */
	public ObjectUnlockActionResult unlockSelection(ObjectSelectionIdentifier selectionId,
			final boolean detailedResults, SessionIdentifier sessionId) throws LoginException, ObjectActionException {
		// Ids collected here are removed from the session cache in every exit path.
		final List<String> unlockedObjectIds = new ArrayList<String>();

		final ObjectUnlockActionResult unlockActionResult = new ObjectUnlockActionResult();
		try {

			final ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			// A selection that cannot be resolved raises SelectionException, reported as
			// error-internal-error.
			List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdentifierListForSelection(selectionId,
					helperContext);

			AssetIdentifier[] assetIdArray = new AssetIdentifier[sdkIdList.size()];
			int i = 0;
			for (TeamsIdentifier sdkId : sdkIdList) {
				assetIdArray[i++] = new AssetIdentifier(sdkId.getTeamsId());
			}

			BulkAssetResult sdkLockResult = getSdkServiceFactory().getSdkAssetServices().unlockAssets(assetIdArray,
					sdkSession);
			for (Object teamsId : sdkLockResult.getSuccessfulObjects()) {
				unlockedObjectIds.add(((TeamsIdentifier) teamsId).asString());
			}

			unlockActionResult.setSuccessfulCount(sdkLockResult.getSuccessfulObjects().size());
			unlockActionResult.setFailedCount(sdkLockResult.getFailedObjects().size());
			unlockActionResult.setTargetSelection(selectionId);

			if (detailedResults) {
				unlockActionResult.setSuccessfulObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getSuccessfulObjects(), helperContext));
				unlockActionResult.setFailedObjectIdList(ObjectIdentifierBuilder
						.buildObjectIdentifiers(sdkLockResult.getFailedObjects(), helperContext));
			}

		} catch (BaseTeamsException ex) {
			removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		} catch (SelectionException ex) {
			removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		} catch (ObjectException ex) {
			removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
			throw new ObjectActionException("error-internal-error");
		}

		removeLockedAssetsCache(unlockedObjectIds,sessionId.getIdString());
		if(log.isDebugEnabled()) {
			log.debug("...  unlockSelection " + unlockedObjectIds.size());
		}
		return unlockActionResult;
	}

	/**
	 * Removes relationships for every source, related object and relationship type combination.
	 * Each successful pair adds its source id once, so two sources, three related objects and one
	 * type that all succeed give a successful count of six, with each source listed three times.
	 */
	public ObjectActionResult
			removeRelationships(List<ObjectIdentifier> sourceObjectIdList,
								List<ObjectIdentifier> relatedObjectIdList,
								List<ObjectRelationshipTypeIdentifier> relationshipTypeIdList,
								SessionIdentifier sessionId) throws LoginException, ObjectActionException{

		ObjectActionResult result = new ObjectActionResult();
		List<ObjectIdentifier> successList = new ArrayList<ObjectIdentifier>();
		List<ObjectIdentifier> failedList = new ArrayList<ObjectIdentifier>();
		SecuritySession sdkSecuritySession =
						getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

		// Type ids of a kind not handled below are skipped without a result.
		for(ObjectRelationshipTypeIdentifier relationshipTypeId : relationshipTypeIdList){
			// Asset links apply only between two assets; any other pair is skipped and counted
			// neither as success nor as failure.
			if(relationshipTypeId instanceof AssetLinkTypeIdentifier){

				for(ObjectIdentifier sourceObjectId : sourceObjectIdList){
					for(ObjectIdentifier relatedObjectId : relatedObjectIdList){
						// The skip is silent, so callers cannot tell skipped pairs from pairs
						// never requested.
						if( !(sourceObjectId instanceof com.eldanex.ux.common.bean.AssetIdentifier) ||
							!(relatedObjectId instanceof com.eldanex.ux.common.bean.AssetIdentifier)){
							continue;
						}

						// One source asset and one link id per call, so each pair succeeds or
						// fails on its own.
						AssetIdentifier[] sdkAssetIds = new AssetIdentifier[1];
						sdkAssetIds[0] = new AssetIdentifier(sourceObjectId.getIdString());
						LinkIdentifier[] sdkLinkIds = new LinkIdentifier[1];
						sdkLinkIds[0] = new LinkIdentifier(
									new TeamsIdentifier(sourceObjectId.getIdString()),
									new TeamsIdentifier(relatedObjectId.getIdString()),
									new TeamsIdentifier(relationshipTypeId.getIdString()));
						// The link id's own teams id is set to the relationship type's id string
						// as well.
						sdkLinkIds[0].setTeamsId(relationshipTypeId.getIdString());

						try{
							getSdkServiceFactory().getSdkAssetLinksServices()
								.removeLinksByLinkTypeForAssets(sdkAssetIds, sdkLinkIds, sdkSecuritySession);

							// Success is recorded against the source, not the related object.
							successList.add(sourceObjectId);
						}catch (BaseTeamsException ex){
							failedList.add(sourceObjectId);
						}
					}
				}
			}else if (relationshipTypeId instanceof ContainerRelationshipTypeIdentifier){
				for(ObjectIdentifier sourceObjectId : sourceObjectIdList){
					for(ObjectIdentifier relatedObjectId : relatedObjectIdList){
						boolean removed = false;
						// The call throws only when neither side is a container; an exception here
						// aborts the whole method and discards the results gathered so far.
						if(!(sourceObjectId instanceof ContainerIdentifier) &&
							!(relatedObjectId instanceof ContainerIdentifier)){
							throw new ObjectActionException("error-invalid-parameter-type");
						}

						// The container service reports success as a boolean rather than by
						// throwing.
						removed = getImplFactory().getContainerServiceImpl().removeContainerRelationship(
									sourceObjectId, relatedObjectId,
									(ContainerRelationshipTypeIdentifier)relationshipTypeId, sessionId);

						if(removed){
							successList.add(sourceObjectId);
						}else{
							failedList.add(sourceObjectId);
						}
					}
				}
			}else if (relationshipTypeId instanceof AssetVersionRelationshipTypeIdentifier){
					
					for(ObjectIdentifier sourceObjectId : sourceObjectIdList){
						for(ObjectIdentifier relatedObjectId : relatedObjectIdList){
							boolean removed = false;
							// Version removal needs both ids to be assets; any other pair aborts
							// the whole call with error-invalid-parameter-type.
							if( ( sourceObjectId instanceof com.eldanex.ux.common.bean.AssetIdentifier) && 
									( relatedObjectId  instanceof com.eldanex.ux.common.bean.AssetIdentifier)  ) {						

								// The related object is the version that gets deleted; the source
								// is only recorded in the result lists.
								try {									
									//lock the version
									getSdkServiceFactory().getSdkAssetServices().lockAsset(new AssetIdentifier(
											relatedObjectId.getIdString()), getSdkSecuritySession(sessionId));
									// The finally block unlocks the version after the delete
									// attempt even when the delete throws; if the lock itself
									// fails, no unlock is attempted.
									try {
										//Delete the version
										getSdkServiceFactory().getSdkAssetServices().deleteAsset(new AssetIdentifier(
												relatedObjectId.getIdString()), getSdkSecuritySession(sessionId));
									} finally {
										//unlock the version
										getSdkServiceFactory().getSdkAssetServices().unlockAsset(new AssetIdentifier(
												relatedObjectId.getIdString()), getSdkSecuritySession(sessionId));
									}
						   	   	   // Reached only when lock, delete and unlock all succeed.
						   	   	   removed = true;
								}catch (Exception e) {
						   	   		// Any exception counts as a failure for this pair and does not
						   	   		// stop the loop.
						   	   		log.error("Unable to delete version", e);
						   	   		removed = false;
								}

							}else{
									throw new ObjectActionException("error-invalid-parameter-type");
								}

							if(removed){
								successList.add(sourceObjectId);
							}else{
								failedList.add(sourceObjectId);
							}
						}
					}
								
			}
		}

		// The lists are returned together with their sizes, which count pairs rather than distinct
		// objects.
		result.setSuccessfulObjectIdList(successList);
		result.setSuccessfulCount(successList.size());
		result.setFailedObjectIdList(failedList);
		result.setFailedCount(failedList.size());

		return result;
	}

	/**
	 * Removes one relationship type between a single source and every object of a cached
	 * selection, optionally locking the source for the duration.
	 */
	public ObjectActionResult removeRelationshipsToSelection(
		ObjectIdentifier sourceObjectId, ObjectSelectionIdentifier selectionId,
		ObjectRelationshipTypeIdentifier relationshipTypeId, boolean lockObjects,
		SessionIdentifier sessionId) throws LoginException, ObjectActionException, SelectionException{

		ObjectActionResult result = null;

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		List<ObjectIdentifier> sourceIdList = new ArrayList<ObjectIdentifier>();
		List<ObjectIdentifier> relatedObjectIdList = null;
		List<ObjectRelationshipTypeIdentifier> relationshipTypeIdList
						= new ArrayList<ObjectRelationshipTypeIdentifier>();
		List<ObjectSelectionIdentifier> objectSelectionIdentifier 
						= new ArrayList<ObjectSelectionIdentifier>();

		sourceIdList.add(sourceObjectId);

		objectSelectionIdentifier.add(selectionId);

		// The selection is resolved to SDK ids and then to user interface ids; a conversion
		// failure becomes error-invalid-selection.
		List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdsForSelectionList(objectSelectionIdentifier, helperContext);
		
		try{
			relatedObjectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(
											sdkIdList, createServiceHelperContext(sessionId));
		}catch(ObjectException ex){
			throw new ObjectActionException("error-invalid-selection");
		}
		// The lock call sits inside the try, so the finally block attempts an unlock even when
		// locking fails.
		try{
			//lock source object
			if(lockObjects){
				// lockObject also records the source in the session's locked-id cache, and
				// unlockObject removes it again.
				lockObject(sourceIdList, sessionId);
			}

			relationshipTypeIdList.add(relationshipTypeId);

			result = removeRelationships(sourceIdList, relatedObjectIdList,
										relationshipTypeIdList, sessionId);


		}finally{
			// The unlock runs whether removal succeeds or throws.
			if(lockObjects){
				unlockObject(sourceIdList, sessionId);
			}
		}

		return result;
	}
	
	/**
	 * Same flow as removeRelationshipsToSelection, but with a caller-supplied list of relationship
	 * types.
	 */
	public ObjectActionResult removeRelationshipListToSelection(
			ObjectIdentifier sourceObjectId, ObjectSelectionIdentifier selectionId,
			List<ObjectRelationshipTypeIdentifier> relationshipTypeIdList,
			boolean lockObjects, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException, SelectionException {
		

		ObjectActionResult result = null;

		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
		List<ObjectIdentifier> sourceIdList = new ArrayList<ObjectIdentifier>();
		List<ObjectIdentifier> relatedObjectIdList = null;

		List<ObjectSelectionIdentifier> objectSelectionIdentifier 
								= new ArrayList<ObjectSelectionIdentifier>();

		sourceIdList.add(sourceObjectId);

		objectSelectionIdentifier.add(selectionId);

		// An expired selection fails before any lock is taken.
		List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdsForSelectionList(objectSelectionIdentifier, helperContext);
		
		try{
			relatedObjectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(
											sdkIdList, createServiceHelperContext(sessionId));
		}catch(ObjectException ex){
			throw new ObjectActionException("error-invalid-selection");
		}
		try{
			//lock source object
			if(lockObjects){
				lockObject(sourceIdList, sessionId);
			}

			// Every listed type is applied to every source and related pair inside
			// removeRelationships.
			result = removeRelationships(sourceIdList, relatedObjectIdList,
										relationshipTypeIdList, sessionId);


		}finally{
			if(lockObjects){
				unlockObject(sourceIdList, sessionId);
			}
		}

		return result;
	}

	/**
	 * Returns null when no retriever is registered for the tag.
	 */
	protected CollectionRetriever getCollectionRetriever(String rootSdkClass){

		return _collectionRetrieverMap.get(rootSdkClass);
	}


	/**
	 * Converts the requested window of a ranged or paged request into selected indices, adjusting
	 * for condensed views. For any other request type the result stays null.
	 */
	protected List<Integer> getSelectedIndices(ObjectSelection selection, 
											   DAMObjectRequest damObjectRequest){
		List<Integer> selectedIndices = null;
		int frequency; 
		CondensingOptions condensingOptions = damObjectRequest.getCondensingOptions();
		
		// No condensing options means a frequency of 1, an uncondensed view.
		if(condensingOptions == null){
			frequency = 1;
		}else{
			frequency = condensingOptions.getFrequency();
		}
		
		// Ranged requests cover pageSize positions from the start position. With start 10 and page
		// size 5 the window is 10 through 14.
		if(frequency == 1){
			if(damObjectRequest instanceof RangedDAMObjectRequest){
				RangedDAMObjectRequest rangedRequest = (RangedDAMObjectRequest)damObjectRequest;
	
				int startPos = rangedRequest.getStartPosition();
				int endPos = startPos + (rangedRequest.getPageSize() - 1);
	
				selectedIndices = selection.getSelectedIndices(startPos, endPos, true);
	
			}else if(damObjectRequest instanceof PagedDAMObjectRequest){
				// Paged requests start at pageSize times startPage and span pageCount pages. With
				// page size 20, start page 2 and one page the window is 40 through 59.
				PagedDAMObjectRequest pagedRequest = (PagedDAMObjectRequest)damObjectRequest;
	
				int startPos = pagedRequest.getPageSize() * pagedRequest.getStartPage();
				int endPos = startPos + ( (pagedRequest.getPageSize() * pagedRequest.getPageCount()) - 1);
	
				selectedIndices = selection.getSelectedIndices(startPos, endPos, true);
			}
		}else{
			if(damObjectRequest instanceof RangedDAMObjectRequest){
				RangedDAMObjectRequest rangedRequest = (RangedDAMObjectRequest)damObjectRequest;
	
				// In a condensed view each visible row stands for frequency source positions, so
				// the window is scaled. With start 3, page size 4 and frequency 5 it runs from 15
				// to 30.
				int startPos = rangedRequest.getStartPosition() * frequency;
				int endPos = startPos + ((rangedRequest.getPageSize() - 1) * frequency);
	
				List<Integer> sourceIndicies = selection.getSelectedIndices(startPos, endPos, true);
				selectedIndices = new ArrayList<Integer>();
				// Only indices that are multiples of the frequency are kept and divided by it.
				// With frequency 5, values 0, 5 and 10 become 0, 1 and 2, and 7 is dropped.
				for(Integer i : sourceIndicies){
					if(i%frequency == 0){
						selectedIndices.add(i/frequency);
					}
				}
	
			}else if(damObjectRequest instanceof PagedDAMObjectRequest){
				PagedDAMObjectRequest pagedRequest = (PagedDAMObjectRequest)damObjectRequest;
	
				// The paged window is scaled the same way: page size 10, start page 1, one page
				// and frequency 2 give positions 20 through 39.
				int startPos = pagedRequest.getPageSize() * pagedRequest.getStartPage() * frequency;
				int endPos = startPos + ((pagedRequest.getPageSize() * pagedRequest.getPageCount()) * frequency - 1);
	
				List<Integer> sourceIndicies = selection.getSelectedIndices(startPos, endPos, true);
				selectedIndices = new ArrayList<Integer>();
				for(Integer i : sourceIndicies){
					if(i%frequency == 0){
						selectedIndices.add(i/frequency);
					}
				}
			}
		}
		
		// Returns null when the request is neither ranged nor paged.
		return selectedIndices;
	}

	/**
	 * Returns null for a non-empty request, telling retrieveObjects to continue, and otherwise
	 * builds an empty collection. A cached collection missing for the session and any other
	 * failure are reported as error-create-source-collection-failed.
	 */
	protected DAMObjectCollection createSourceCollectionForEmptyRequest(
			DAMObjectRequest objectRequest, ObjectDataTemplate template, SessionIdentifier sessionId) throws ObjectException{

		DAMObjectCollection emptyCollection = null;
		try{
			DAMObjectCollectionProperties collectionProperties = 
				getCollectionProperties(objectRequest.getSourceCollectionId(), null, sessionId);

			int collectionSize = (int)collectionProperties.getObjectCount();
			// Both an empty collection and a page size of 0 lead to the empty result.
			if(collectionSize == 0 || objectRequest.getPageSize() == 0){
				emptyCollection = new DAMObjectCollection();
				emptyCollection.setDAMObjects(new ArrayList<DAMObject>());
				emptyCollection.setParentCollection(objectRequest.getSourceCollectionId());
				emptyCollection.setSelectedObjectIndices(new ArrayList<Integer>());
				// A new properties object with zeroed counts replaces the cached values, so the
				// empty result never shows stale counts.
				collectionProperties = new DAMObjectCollectionProperties();
				collectionProperties.setObjectCount(0);
				collectionProperties.setAssetCount(0);
				collectionProperties.setContainerCount(0);
				collectionProperties.setUserCount(0);
				collectionProperties.setMaxMetadataFieldLines(0);
				collectionProperties.setMaxMetadataFields(0);
				collectionProperties.setHasInheritedMetadata(false);
				collectionProperties.setUsesFieldGroups(false);
				emptyCollection.setProperties(collectionProperties);
				// Fixed containers from the template may still be added. If two are added, the
				// container and object counts both become 2.
				int additionalContainerCount = SdkAssetRetriever.addFixedContainersToCollection(
					objectRequest.getSourceCollectionId(), emptyCollection,	template, 
					createServiceHelperContext(sessionId));
				// The properties object is already attached to the collection, so these updates
				// show up in it.
				collectionProperties.setContainerCount(additionalContainerCount);
				collectionProperties.setObjectCount(additionalContainerCount);
			}

			// Null when the request is not empty.
			return emptyCollection;
		}catch(Throwable t){
			log.error("Could not create source collection", t);
			throw new ObjectException("error-create-source-collection-failed", t);
		}
	}
	
	/**
	 * Maps the two link preferences to a copy option: neither gives DONT_COPY, source only gives
	 * COPY_SRC_LINK, destination only gives COPY_DEST_LINK, and both give COPY_ALL. It also sets
	 * intra-link copying on the passed request as a side effect.
	 */
	private ContainerConstants.LinkCopyOption setLinkCopyOption( 
			SubtreeCopyRequest subtreeCopyRequest) {
		
		ContainerConstants.LinkCopyOption linkCopyOption = ContainerConstants.LinkCopyOption.DONT_COPY;
		
		// Intra-link copying is independent of the returned option and changes the request
		// directly.
		if (this._copyInnerLinks) {
			subtreeCopyRequest.setCopyIntraLinks(true);
		}
		
		if (this._copySourceLinks) {
			linkCopyOption = ContainerConstants.LinkCopyOption.COPY_SRC_LINK;
		}
		
		// The destination flag is checked after the source flag so the combined case can be
		// detected.
		if (this._copyDestinationLinks) {

			if (this._copySourceLinks) {
				linkCopyOption = ContainerConstants.LinkCopyOption.COPY_ALL;
			} else {
				linkCopyOption = ContainerConstants.LinkCopyOption.COPY_DEST_LINK;
			}

		}
		
		return linkCopyOption;
	}
	
	/**
	 * Reads four preferences once at construction; only a case-insensitive "TRUE" enables a flag,
	 * and a missing or other value leaves it off.
	 */
	private void loadProperties(){
		
		// This preference switches template caching on the shared template service, so it affects
		// that service for all callers.
		String requestCacheEnabled = Preferences.getPreference("UX", "CACHE","REQUEST_CACHE_ENABLED");		
		
		// Either branch sets the caching flag explicitly, so it always matches the preference
		// after construction.
		if("TRUE".equalsIgnoreCase(requestCacheEnabled)){
			this.getImplFactory().getTemplateServiceImpl().setEnableTemplateCaching(true);
		}else{
			this.getImplFactory().getTemplateServiceImpl().setEnableTemplateCaching(false);
		}
		
				
		// The three link flags read here feed setLinkCopyOption for both copy methods; changing a
		// preference needs a new instance to take effect.
		String copyFlag =
			Preferences.getPreference("UX", "GENERAL","COPY_ASSET_INNER_LINKS");		
		if("TRUE".equalsIgnoreCase(copyFlag)){
			_copyInnerLinks = true;
		}else{
			_copyInnerLinks = false;
		}

		copyFlag =
			Preferences.getPreference("UX", "GENERAL","COPY_ASSET_SOURCE_LINKS");		
		if("TRUE".equalsIgnoreCase(copyFlag)){
			_copySourceLinks = true;
		}else{
			_copySourceLinks = false;
		}

		copyFlag =
			Preferences.getPreference("UX", "GENERAL","COPY_ASSET_DESTINATION_LINKS");		
		if("TRUE".equalsIgnoreCase(copyFlag)){
			_copyDestinationLinks = true;
		}else{
			_copyDestinationLinks = false;
		}
		
		

	}
	
	/**
	 * Builds a new properties object from the given one through the copy constructor of its class,
	 * falling back to an empty object for null input.
	 */
	private DAMObjectCollectionProperties copyObjectCollectionProperties(
			DAMObjectCollectionProperties baseProperties ){
		
		DAMObjectCollectionProperties properties = null;
		
		// The subtype is checked first so search result properties keep their extra fields in the
		// copy.
		if(baseProperties instanceof SearchResultsCollectionProperties){
			properties = new SearchResultsCollectionProperties((SearchResultsCollectionProperties)baseProperties);
		}else if(baseProperties != null){
			properties = new DAMObjectCollectionProperties(baseProperties);
		}else{
			// A null input still yields a usable empty properties object.
			properties = new DAMObjectCollectionProperties();
		}
		
		return properties;
	}
	
	/**
	 * Decides whether the user can edit every security policy on one asset, using equals to
	 * compare policies.
	 */
	private boolean canUserEditAllSecurityPoliciesOnAsset(
			List<SecurityPolicy> assetSecurityPolicyList,
			List<SecurityPolicy> userEditableSecurityPolicyList,
			SecuritySession sdkSecuritySession) {
		
		boolean canUserEditAllSecurityPoliciesOnAsset = true;
		
		// An asset with no policies, or a user with no editable policies, gives false. System
		// administrators give true; for others every asset policy must be in the editable list, so
		// asset policies [P1, P2] against editable [P1, P3] give false because of P2.
		if( assetSecurityPolicyList == null || 
				assetSecurityPolicyList.size() == 0 || 
				userEditableSecurityPolicyList == null || 
				userEditableSecurityPolicyList.size() == 0){
			//Asset is not associated with any policy -OR-
			//The editableSecuritypolicy list is null or empty
			// hence user cannot edit any policy
			canUserEditAllSecurityPoliciesOnAsset = false;
		} else {
			//If System Administrator
			if(sdkSecuritySession.isSystemAdministrator()) {
				//As System Administrators can edit all security policies, set this boolean to true
				canUserEditAllSecurityPoliciesOnAsset = true;
			} else { // Not System Administrator
				//For each securityPolicy in the assetSecurityPolicy List
				for(SecurityPolicy securityPolicy : assetSecurityPolicyList){
					//If this is not found in the user editable security policy list
					if(!userEditableSecurityPolicyList.contains(securityPolicy)){
						//set return value to false
						canUserEditAllSecurityPoliciesOnAsset = false;
						//Break out of this loop
						break;
					}
				}	
			}
		}
		
		// True only if no policy failed the check or the user is an administrator.
		return canUserEditAllSecurityPoliciesOnAsset;
		
	}

	/**
	 * Makes one SDK permission summary call per id and translates its granted permissions into an
	 * ObjectPermissions per id. Any failure discards the whole map and throws
	 * error-retrieve-securitypolicysummary-list-failed.
	 */
	public Map<String, ObjectPermissions> getObjectPermissions(
			List<ObjectIdentifier> objectIdList, SessionIdentifier sessionId) throws ObjectException, LoginException {
		
		ObjectPermissions objectPermissions;
		SecurityPermissionsSummary sdkSecurityPermissionSummary = null;
		Map<String, ObjectPermissions> objectIdToPermissionsMap = new HashMap<String,ObjectPermissions>(); 
		
		// A null or empty list returns an empty map without creating a session.
		if( (objectIdList == null) || (objectIdList.size() == 0 )){ //Nothing in the Map..
			return objectIdToPermissionsMap;
		}
		
		//Get the sdkSecuritySession
		SecuritySession sdkSecuritySession = 
			getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		
		// Each object costs one remote call, so time grows with the list length.
		try {
			//For each object identifier
			for(ObjectIdentifier objectId : objectIdList){
				
				//Get the security permissions summary
				sdkSecurityPermissionSummary =
					getSdkServiceFactory().getSdkSecurityPolicyServices().retrieveSecurityPermissionsSummary(
							sdkSecuritySession.getUserId(),
							new AssetIdentifier(objectId.getIdString()),	sdkSecuritySession);
							
				// Translate from sdk permissions to UX Permissions.
				SecurityPermissions sdkPermissions = sdkSecurityPermissionSummary.getSummaryPermissions();
				
				objectPermissions = new ObjectPermissions();
				
				// Several flags share one permission: metadata edit drives both metadata and
				// category editing.
				objectPermissions.setMetadataEditable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.MetaDataEditPermission"));
				objectPermissions.setSecurityEditable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.MembershipEditPermission"));
				objectPermissions.setThumbnailViewable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.SummaryViewPermission"));
				objectPermissions.setPreviewViewable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.PreviewViewPermission"));
				objectPermissions.setCommentsEditable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.CommentsPermission"));
				objectPermissions.setDeletable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.DeleteAssetPermission"));
				objectPermissions.setContentEditable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ContentEditPermission"));
				// Content edit permission drives both content editing and checkout.
				objectPermissions.setCheckoutable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ContentEditPermission"));
				objectPermissions.setMasterViewable(
						sdkPermissions.getGrantedPermission("text.securityPolicy.permission.AssetViewPermission"));
				objectPermissions.setCategoriesEditable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.MetaDataEditPermission"));
					
				// Copying and exporting both require export and asset view permissions together,
				// so the two flags always have the same value.
				boolean copiable = 	
					sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ExportPermission")
	                    && sdkPermissions.getGrantedPermission("text.securityPolicy.permission.AssetViewPermission");
				
				objectPermissions.setCopiable(copiable);
				
				boolean exportable = 	
				         sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ExportPermission")
	                     && sdkPermissions.getGrantedPermission("text.securityPolicy.permission.AssetViewPermission");

				objectPermissions.setExportable(exportable);

				// Keyed by id string; a repeated id overwrites its earlier entry with the same
				// values.
				objectIdToPermissionsMap.put(
												objectId.getIdString(),
												objectPermissions);
			}
		}catch(Exception sdkException){
			// The cause is not attached, so only the message key reaches the caller.
			throw new ObjectException("error-retrieve-securitypolicysummary-list-failed");
		}
		
		return objectIdToPermissionsMap;
	}
	
	
	
	/**
	 * Reads the bulk operation limit from a system setting, defaulting to 200 when the setting is
	 * missing, cannot be read or is not numeric.
	 */
	public int getBulkOperationsAssetLimit(SessionIdentifier sessionId) throws PreferenceException{
		int bulkOperationsAssetLimit = 200;
		
		try{
			// The setting key is fixed, so the same limit applies to every session.
			SystemSetting setting = getImplFactory().getSystemServiceImpl().getSystemSetting(
					new SystemSettingIdentifier("COMMON/CLIENT/BULK_OPERATIONS_ASSET_LIMIT"), sessionId);
			if(setting != null){
				// The value is parsed as a long and narrowed with intValue; a setting of "500"
				// gives 500.
				bulkOperationsAssetLimit = Long.valueOf(setting.getValue()).intValue();
			}
		}catch(Throwable t){			
		}
		
		return bulkOperationsAssetLimit;
	}
	
	/**
	 * add all the ids for the session in the cache
	 * @param lockedObjectIds
	 * @param sessionId
	 */
	private void addLockedAssetsCache(List<String> lockedObjectIds, String sessionId) {
		// Reads the session's locked-id list from the cache manager, adds ids not already present
		// and writes the list back under the same session and key.
		List<String> lockedObjectIdsCache = (List<String>) CacheManager.getInstance().get(sessionId,
				"locked-objects-session");
		// A session with no entry starts a new list.
		if (lockedObjectIdsCache == null) {
			lockedObjectIdsCache = new ArrayList<String>();
		}
		// make sure to add the ids only if ids don't exist already for the session
		for (String lockedObjectId : lockedObjectIds) {
			// The contains check keeps each id at most once, so locking an object twice leaves one
			// entry.
			if (!lockedObjectIdsCache.contains(lockedObjectId)) {
				lockedObjectIdsCache.add(lockedObjectId);
			}
		}
		// The list is written back even when nothing changed, so the entry always exists after
		// this call.
		CacheManager.getInstance().put(sessionId, "locked-objects-session", lockedObjectIdsCache);
	}
	
	/**
	 * remove all the ids for the session from the cache
	 * @param unlockedObjectIds
	 * @param sessionId
	 */
	private void removeLockedAssetsCache(List<String> unlockedObjectIds, String sessionId) {
		// Reverse of addLockedAssetsCache: removes each unlocked id from the session's list and
		// writes the list back.
		List<String> lockedObjectIdsCache = (List<String>) CacheManager.getInstance().get(sessionId,
				"locked-objects-session");
		if (lockedObjectIdsCache == null) {
			lockedObjectIdsCache = new ArrayList<String>();
		} 
		// make sure to remove the ids only if ids exist already for the session
		for (String unlockedObjectId : unlockedObjectIds) {
			// Ids not in the list are ignored, so unlocking an object that was never cached has no
			// effect.
			if (lockedObjectIdsCache.contains(unlockedObjectId)) {
				lockedObjectIdsCache.remove(unlockedObjectId);
			}
		}
		// Writes back even when the list was empty or unchanged.
		CacheManager.getInstance().put(sessionId, "locked-objects-session", lockedObjectIdsCache);
	}
	
	/**
	 * Copies a template through Java serialization so the copy shares no mutable state with the
	 * original; the template and all its fields must be serializable.
	 */
	private ObjectDataTemplate deepClone(ObjectDataTemplate previous){
		ObjectDataTemplate clonedObject = null;
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		try{
			//Create all the stream objects
			baos = new ByteArrayOutputStream();
			// The whole object graph is written to memory and then read back as a new graph.
			oos = new ObjectOutputStream(baos);
			oos.writeObject(previous);
			bais = new ByteArrayInputStream(baos.toByteArray());
			ois = new ObjectInputStream(bais);
			// On IOException or ClassNotFoundException the error is only logged and null is
			// returned, which the caller must handle.
			clonedObject = (ObjectDataTemplate) ois.readObject();
		}catch(IOException e){
			log.error(e);
		}catch(ClassNotFoundException e){
			log.error(e);
		}finally{
			// The streams are closed in reverse order of creation, and each close failure is
			// logged without hiding the others.
			if(ois !=null){
				try{
					ois.close();
				}catch(IOException e){
					log.error(e);
				}
			}
			if(bais !=null){
				try{
					bais.close();
				}catch(IOException e){
					log.error(e);
				}
			}
			if(oos!=null){
				try{
					oos.close();
				}catch(IOException e){
					log.error(e);
				}
			}
			if(baos !=null){
				try{
					baos.close();
				}catch(IOException e){
					log.error(e);
				}
			}
		}
		return clonedObject;
	}
}
