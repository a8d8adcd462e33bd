/*
 * Turns SDK asset records into UX bean objects (plain, video and audio assets, containers and
 * users), shaped by an ObjectDataTemplate. buildDAMObjects drives the flow. It reads which object
 * types the template includes and loads the container type list once. For each SDK asset it then
 * builds a bean through transformSdkAssetToDamObject and fills in base state, relationships,
 * metadata, content, security, check-out data and container or video extras. Metadata models and
 * container types are cached for the length of that one call. A single ObjectBuilderProperties
 * instance is passed to every step and gathers counts and aggregate flags across all objects. Most
 * helpers catch and log their own exceptions, so a failed lookup leaves one bean partly filled
 * instead of stopping the whole list.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerType;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.metadata.MetadataConstants;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.security.SecurityPermissions;
import com.eldanex.security.SecurityPermissionsSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.TeamsUser;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.asset.bean.CheckOutInfo;
import com.eldanex.ux.asset.bean.RenditionInfo;
import com.eldanex.ux.asset.bean.SubscriptionInfo;
import com.eldanex.ux.audio.util.builder.AudioBuilder;
import com.eldanex.ux.category.bean.CategorySummary;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.container.util.builder.ContainerBuilder;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.LinkSummary;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.object.bean.RelationshipSummary;
import com.eldanex.ux.object.bean.User;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.builder.MetadataPropertyBuilder;
import com.eldanex.ux.object.util.generated.AssetData;
import com.eldanex.ux.object.util.generated.Include;
import com.eldanex.ux.object.util.generated.LinkData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.object.util.generated.Relationship;
import com.eldanex.ux.object.util.generated.RelationshipData;
import com.eldanex.ux.object.util.generated.VocabularyData;
import com.eldanex.ux.security.bean.SecurityPolicySummary;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.ClipAssetIdentifier;
import com.eldanex.ux.video.bean.VideoAsset;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;
import com.eldanex.ux.video.util.builder.VideoBuilder;
import com.eldanex.vocabulary.Term;
import com.eldanex.vocabulary.TermDataRequest;
import com.eldanex.vocabulary.services.VocabularyServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper to map UX Bean object properties to sdk properties
 */

public class ObjectBuilder {
	/**
	 * Shared logger for all static helpers; several catch blocks log the message only, without the
	 * exception.
	 */
	private static Log log = LogFactory.getLog(ObjectBuilder.class);
	
	/**
	 * Gets DAMObjects List from SDK Asset List for given UXTemplate.
	 * returns list of Objects with needed Summary props for sdkAssets
	 * @param sdkAssetList
	 * @param template
	 * @return
	 */
	public static List<DAMObject> buildDAMObjects(List<Asset> sdkAssetList, ObjectDataTemplate template, 
			ObjectBuilderProperties properties, ServiceHelperContext helperContext)
			throws ObjectException, LoginException, SystemException {

		// Assets for which no bean is built are skipped, so the result can be shorter than the
		// input list.
		List<DAMObject> damObjectList = new ArrayList<DAMObject>();
		
		// The three flags start false, so an object type that no Include entry names is dropped
		// from the output.
		boolean includeUsers = false;
		boolean includeContainers = false;
		boolean includeAssets = false;
		
		// Matching is case-insensitive ("asset" and "ASSET" both count), and any other object type
		// name is ignored.
		for (Include include : template.getInclude()) {
			if ("Asset".equalsIgnoreCase(include.getObjectType())) {
				includeAssets = true;
				
			}else if ("Container".equalsIgnoreCase(include.getObjectType())) {
				includeContainers = true;
			}else if ("User".equalsIgnoreCase(include.getObjectType())) {
				includeUsers = true;
			}
		}
		
		// GETTING CONTAINER TYPE LIST ONLY ONCE FOR A REQUEST.
		Map<String, ContainerTypeIdentifier> containerTypeNameIdMap = null;
		// Keyed by the identifier's id string; setSecurityProperties uses it to turn the SDK's
		// allowed parent and child type ids into UX identifiers.
		Map<String, ContainerTypeIdentifier> containerTypeIdentifierMap = new HashMap<String, ContainerTypeIdentifier>();
		
		// If the service call fails, the error is logged and the map stays empty or partly filled,
		// so later type lookups in setSecurityProperties yield null entries.
		try {
			containerTypeNameIdMap = ServiceFactory.getInstance().getContainerService()
					.getContainerTypes(helperContext.getSessionId());
			Collection<ContainerTypeIdentifier> containerIdCollection = containerTypeNameIdMap.values();
			for (ContainerTypeIdentifier containerTypeIdentifier : containerIdCollection) {
				containerTypeIdentifierMap.put(containerTypeIdentifier.getIdString(), containerTypeIdentifier);
			}
			
		}
		catch (Exception ex) {
			log.error("Error retrieving container types.", ex);
		}
		
		// Both caches are created lazily on the first asset and live only for this call.
		Map<String, ContainerType> containerTypeMap = null;
		Map<TeamsIdentifier, MetadataModel> modelMap = null;
		
		for (Asset sdkAsset : sdkAssetList) {
			
			ContainerType sdkContainerType = null;
			
			// Returns null when the asset's object type is not included in the template, or when
			// the SDK asset itself is null.
			DAMObject damObject = transformSdkAssetToDamObject(sdkAsset, template, 
					includeAssets, includeContainers, includeUsers, properties, helperContext);
			
			if (damObject == null) {
				continue;
			}
			setObjectProperties(damObject, sdkAsset);
			
			// Relationships go first; the metadata, content and security steps below all work on
			// the same bean afterwards.
			setObjectRelationships(damObject, sdkAsset, template, helperContext);
			if (modelMap == null) {
				modelMap = new HashMap<TeamsIdentifier, MetadataModel>();
			}
			
			TeamsIdentifier modelId = sdkAsset.getMetadataModelId();

			MetadataModel damObjectSdkMetadataModel = null;
			// Cache hit: assets that share a model id reuse the first model loaded for it.
			if (modelMap.containsKey(modelId)) {
				log.debug("Loading Model from Request Cache");
				damObjectSdkMetadataModel = modelMap.get(modelId); 
			}
			else {
				// GETTING MATADATA MODEL ONLY ONCE FOR A REQUEST.
				try {
					damObjectSdkMetadataModel = helperContext.getSdkServiceFactory().getSdkMetadataServices()
							.retrieveModelById(sdkAsset.getMetadataModelId(), helperContext.getImplFactory().getLoginServiceImpl().getSecuritySession(helperContext.getSessionId()));
					modelMap.put(modelId, damObjectSdkMetadataModel);
				}
				catch (Exception ex) {
					log.error("Error retrieving metadata model for asset.", ex);
					ex.printStackTrace();
				}
			}
			
			
			if (containerTypeMap == null) {
				containerTypeMap = new HashMap<String, ContainerType>();
			}
			
			// RETREIVING THE CONTAINER TYPE ONLY ONCE AND STORING IN CACHE
			if (damObject instanceof Container) {
				Container container = (Container)damObject;
				// The cache key is the container's type id string, the same key the
				// inherited-metadata builder receives through containerTypeMap.
				String containerTypeId = container.getContainerTypeId().getIdString();
				if (containerTypeMap.containsKey(containerTypeId)) {
					log.debug("Loading ContainerType from Request Cache");
					sdkContainerType = containerTypeMap.get(containerTypeId);
					// With a cached type, setContainerTypeProperties skips the service fetch but
					// still recomputes this container's add-child and edit-parent flags.
					setContainerTypeProperties(container, helperContext.getSdkSession(), helperContext, sdkContainerType);
				}
				else {
					try {
						// setContainerTypeProperties logs its own failures and returns whatever
						// type it had, which may be null. A null is cached too, but because a null
						// type makes the helper fetch again, later containers of that type retry
						// the lookup.
						sdkContainerType = setContainerTypeProperties(container, helperContext.getSdkSession(), helperContext, null);
						containerTypeMap.put(containerTypeId, sdkContainerType);
					}
					catch (Exception ex) {
						log.error("Error retrieving containerType.", ex);
						ex.printStackTrace();
					}
				}
			}
			
			
			// Model may be null here if its retrieval failed above.
			MetadataPropertyBuilder.MetadataPropertySummary metadataProperties = MetadataPropertyBuilder.buildMetadataPropertiesFromTemplate(damObject, sdkAsset, template, helperContext, damObjectSdkMetadataModel);
			if (metadataProperties != null) {
				// Keeps the largest field count seen across all objects. For example, objects with
				// 5 and 8 fields leave the shared maximum at 8 when it started lower.
				if (metadataProperties.getMaxMetadataFields() > properties.getMaximumMetadataFieldCount()) {
					properties.setMaximumMetadataFieldCount(metadataProperties.getMaxMetadataFields());
				}
				// Once any object uses field groups the shared flag stays true; it is never reset
				// here.
				if (metadataProperties.isUsesFieldGroups()) {
					properties.setUsesFieldGroups(true);
				}
			}
			// Receives the container type cache built above, so it can read types that earlier
			// iterations already loaded.
			MetadataPropertyBuilder.buildInheritedMetadataPropertiesFromTemplate(damObject, sdkAsset, template, containerTypeMap, helperContext);
			if (damObject.getInheritedMetadataValues() != null) {
				properties.setHasInheritedMetadata(true);
			}

			ContentPropertyBuilder.buildContentPropertiesFromTemplate(damObject, sdkAsset, template, sdkContainerType, helperContext);

			// sdkContainerType is null for every non-container bean, and also for containers whose
			// type lookup failed; setSecurityProperties then loads the type itself when it needs
			// it.
			setSecurityProperties(damObject, sdkAsset, template, properties, sdkContainerType, containerTypeIdentifierMap, helperContext);
			
			if (damObject instanceof com.eldanex.ux.object.bean.Asset) {
				// Must run after setSecurityProperties, because setCheckOutInfo reads the
				// permissions that step stores on the bean.
				setCheckOutInfo((com.eldanex.ux.object.bean.Asset)damObject, sdkAsset, template, helperContext);
			}
			if (damObject instanceof Container) {
				// In the branches shown in transformSdkAssetToDamObject, a Container bean is built
				// only for an SDK container, which is why the SDK asset is cast here.
				com.eldanex.container.Container container = (com.eldanex.container.Container)sdkAsset;
				ContainerBuilder.buildContainerPropertiesFromTemplate((Container)damObject, container, template, helperContext);
			}
			if (damObject instanceof VideoAsset) {
				VideoBuilder.buildVideoAssetPropertiesFromTemplate((VideoAsset)damObject, sdkAsset, template, helperContext);
				
			}
			damObjectList.add(damObject);
		}
		
		return damObjectList;
	}
	
	/**
	 * Chooses the bean type from the SDK asset. SDK containers are checked first, then assets on
	 * the participant metadata model (users), and everything else becomes an asset. Each check is
	 * gated by its include flag, and counters in properties go up only when a bean is actually
	 * created.
	 */
	private static DAMObject transformSdkAssetToDamObject(Asset sdkAsset, ObjectDataTemplate template, 
			boolean includeAssets, boolean includeContainers, boolean includeUsers, final ObjectBuilderProperties properties,  
			final ServiceHelperContext helperContext) throws ObjectException {
		
		DAMObject damObject  = null;
		if (sdkAsset != null) {
			// A container is never treated as a user or asset even when the template excludes
			// containers; it simply yields null.
			if (sdkAsset instanceof com.eldanex.container.Container) {
				if (includeContainers) {
					damObject = ContainerBuilder.buildContainer((com.eldanex.container.Container)sdkAsset);
					setLinks(damObject, sdkAsset, template, helperContext);
					// Containers are also collected in the shared container list, which users and
					// assets are not.
					properties.setContainerCount(properties.getContainerCount() + 1);
					properties.setObjectCount((int) (properties.getObjectCount() + 1L));
					properties.getContainerList().add((Container)damObject);
				}
			}
			else if (sdkAsset.getMetadataModelId().equals(MetadataConstants.PARTICIPANT_MODEL_ID)) {
				if (includeUsers) {
					damObject = new User();
					setUserProperties((User)damObject, sdkAsset);
					properties.setUserCount(properties.getUserCount() + 1);
					properties.setObjectCount((int) (properties.getObjectCount() + 1L));
				}
				
			}
			else if (includeAssets) {
				
				// Content type comparison is exact and case-sensitive; any other value, including
				// lower-case "video", yields a plain Asset bean.
				if (sdkAsset.getContentType().equals("VIDEO")) {
					damObject = VideoBuilder.buildVideoAsset(sdkAsset, helperContext);
				}
				else if (sdkAsset.getContentType().equals("AUDIO")) {
					damObject = AudioBuilder.buildAudioAsset(sdkAsset, helperContext);
				}				
				else {
					damObject = new com.eldanex.ux.object.bean.Asset();
				}

				// The asset steps run in this order for every asset type; the video and audio
				// builders' results are cast to the UX Asset bean here.
				setCategories((com.eldanex.ux.object.bean.Asset)damObject, sdkAsset, template, helperContext);
				setLinks(damObject, sdkAsset, template, helperContext);
				setAssetProperties((com.eldanex.ux.object.bean.Asset)damObject, sdkAsset);
				setSubscriptionInfo((com.eldanex.ux.object.bean.Asset)damObject, sdkAsset, template, helperContext);
				setRenditionInfoMap((com.eldanex.ux.object.bean.Asset)damObject, sdkAsset, template, helperContext);
				properties.setAssetCount(properties.getAssetCount() + 1);
				properties.setObjectCount((int) (properties.getObjectCount() + 1L));
			}
			
			
			// Logged at info level when the object type is excluded or no builder matched.
			if (damObject == null) {
				log.info("Unable to create DAMObect fro SDK Asset named " + sdkAsset.getName());
			}
			
		}
		return damObject;
	}
	
	/**
	 * Counts the assets, containers and users in the given identifier list.
	 * @param objectIdList
	 * @return properties holding the counts
	 */
	public static ObjectBuilderProperties countObjects(List<ObjectIdentifier> objectIdList)
			throws ObjectException {
		// Starts from a fresh properties object, so counts reflect only this list; identifiers of
		// any other class are not counted, not even in the object total.
		ObjectBuilderProperties properties = new ObjectBuilderProperties();
		
		for (ObjectIdentifier objectId : objectIdList) {
			if (objectId instanceof AssetIdentifier) {
				properties.setAssetCount(properties.getAssetCount() + 1);
				properties.setObjectCount((int) (properties.getObjectCount() + 1L));
			}
			else if (objectId instanceof ContainerIdentifier) {
				properties.setContainerCount(properties.getContainerCount() + 1);
				properties.setObjectCount((int) (properties.getObjectCount() + 1L));
			}
			else if (objectId instanceof UserIdentifier) {
				properties.setUserCount(properties.getUserCount() + 1);
				properties.setObjectCount((int) (properties.getObjectCount() + 1L));
			}
			
		}
		
		return properties;
	}	
	
	/**
	 * Copies only the state shared by every bean type; it is called for each built object before
	 * the template-driven steps.
	 */
	protected static void setObjectProperties(DAMObject damObject, Asset sdkAsset) {
		damObject.setIsDeleted(sdkAsset.isDeleted());
		damObject.setLastUpdateTime(sdkAsset.getAssetStateLastUpdateDate());
		damObject.setLocked(sdkAsset.isLocked());
	}

	/**
	 * Maps fields NOT part of the metadata model. Bulk metadata fields are mapped to the
	 * metadata object.
	 * @param asset
	 * @param sdkAsset
	 */
	protected static void setAssetProperties(com.eldanex.ux.object.bean.Asset asset, Asset sdkAsset) {
		asset.setContentType(sdkAsset.getContentType());
		asset.setCheckedOut(sdkAsset.isCheckedOut());
		asset.setLatestVersion(sdkAsset.isLatestVersion());
		asset.setDisplayName(sdkAsset.getName());
		asset.setPartiallyDeleted(sdkAsset.isSelectDeleted());
		// Picks the identifier class matching the bean: clips get ClipAssetIdentifier, videos
		// VideoAssetIdentifier, and all others AssetIdentifier. Only the last group also records
		// an original asset id.
		if (asset instanceof ClipAsset) {
			asset.setId(new ClipAssetIdentifier(sdkAsset.getAssetId().asString()));
			// Check-in and check-out are disabled for clips, but only if a CheckOutInfo already
			// exists at this point.
			if (asset.getCheckOutInfo() != null) {
				asset.getCheckOutInfo().setCanCheckIn(false);
				asset.getCheckOutInfo().setCanCheckOut(false);
			}
		}
		else if (asset instanceof VideoAsset) {
			asset.setId(new VideoAssetIdentifier(sdkAsset.getAssetId().asString()));
		}
		else {
			asset.setId(new AssetIdentifier(sdkAsset.getAssetId().asString()));
			if (sdkAsset.getOriginalAssetId() != null) {
				asset.setOriginalId(new AssetIdentifier(sdkAsset.getOriginalAssetId().asString()));
			}
		}
	}
	
	/**
	 * Users get a UserIdentifier from the SDK asset id, and an original id only when the SDK
	 * reports one.
	 */
	protected static void setUserProperties(User user, Asset sdkUserAsset) {
		user.setDisplayName(sdkUserAsset.getName());
		user.setId(new UserIdentifier(sdkUserAsset.getAssetId().asString()));
		if (sdkUserAsset.getOriginalAssetId() != null) {
			user.setOriginalId(new UserIdentifier(sdkUserAsset.getOriginalAssetId().asString()));
		}
	}
	

	/**
	 * Fills policy summaries, object permissions and container restrictions, each controlled by
	 * its own "Yes" flag in the template's security section. Nothing is done without that section.
	 * Any exception is logged once at the end, leaving whatever was already set on the bean.
	 */
	protected static void setSecurityProperties( DAMObject damObject, Asset sdkAsset, ObjectDataTemplate template, 
			ObjectBuilderProperties properties, ContainerType sdkContainerType, Map<String, ContainerTypeIdentifier> containerTypeIdMap, ServiceHelperContext helperContext) {

		if (template.getSecurityData() == null) {
			return;
		}
		
		boolean includePolicySummary = "Yes".equalsIgnoreCase(template.getSecurityData().getIncludePolicySummary());
		boolean includePolicyPermissions = "Yes".equalsIgnoreCase(template.getSecurityData().getIncludePolicyPermissions());
		boolean includeObjectPermissions = "Yes".equalsIgnoreCase(template.getSecurityData().getIncludeObjectPermissions());
		boolean includeRestrictionDetails = "Yes".equalsIgnoreCase(template.getSecurityData().getIncludeRestrictionDetails());
		
		
		try {
			// One session is used for all lookups below, including the admin check and the
			// permission summary for the session's user.
			SecuritySession sdkSecuritySession = helperContext.getSdkSession();
			
			if (includePolicySummary) {
				
				// Stays false unless policy permissions are requested and at least one policy is
				// applicable. When permissions are not requested, the shared flag below is
				// therefore cleared for every object.
				boolean canEditSomeSecurityPolicy = false;
			
				List<SecurityPolicySummary> securityPolicyListSummary = null;
				SecurityPolicy[] sdkSecurityPolicies =  sdkAsset.getSecurityPolicies();
				// With no policies on the asset, a null summary list is stored and the shared flag
				// is cleared.
				if (sdkSecurityPolicies != null) {
					List<SecurityPolicy> editableSecurityPolicyList = new ArrayList<SecurityPolicy>();
					securityPolicyListSummary = new ArrayList<SecurityPolicySummary>();
					
					if (includePolicyPermissions) {
						// The list of policies the session member can edit is fetched once per
						// object, not once per policy.
						SecurityPolicy[] editableSecurityPolicies = helperContext.getSdkServiceFactory().getSdkSecurityPolicyServices().retrieveMemberEditableSecurityPolicies(sdkSecuritySession);
						
						if (editableSecurityPolicies != null) {
							editableSecurityPolicyList = Arrays.asList(editableSecurityPolicies);
						}
					}

					for (SecurityPolicy sdkPolicy : sdkSecurityPolicies) {
						SecurityPolicySummary securityPolicySummary = new SecurityPolicySummary();
						securityPolicySummary.setId(new SecurityPolicyIdentifier(sdkPolicy.getId().asString()));
						securityPolicySummary.setName(sdkPolicy.getName());
						securityPolicySummary.setDescription(sdkPolicy.getDescription());
						securityPolicyListSummary.add(securityPolicySummary);
						
						if (includePolicyPermissions) {
							securityPolicySummary.setCanApply(false);
							// A system administrator can apply every policy; anyone else needs the
							// policy in the editable list, which is matched with
							// SecurityPolicy.equals.
							if (sdkSecuritySession.isSystemAdministrator()) {
								securityPolicySummary.setCanApply(true);
							}
							else {
								if (editableSecurityPolicyList.contains(sdkPolicy)) {
									securityPolicySummary.setCanApply(true);
								}
							}
							if (securityPolicySummary.isCanApply()) {
								canEditSomeSecurityPolicy = true;
							}
						}
					}
				}
				
				// The shared flag is only ever moved to false here, never back to true, so one
				// object without an applicable policy clears it for the whole result.
				if (!canEditSomeSecurityPolicy) {
					// Indicates that not every object has a security policy the user can apply
					properties.setHasApplicabeSecurityPolicyOnEachObject(false);
				}
				damObject.setSecurityPolicySummaryList(securityPolicyListSummary);
			}
			
			if (includeObjectPermissions) {
				
				// Permissions are computed for the session's own user on this asset.
				SecurityPermissionsSummary sdkSecurityPermissionSummary = helperContext.getSdkServiceFactory().getSdkSecurityPolicyServices()
						.retrieveSecurityPermissionsSummary(sdkSecuritySession.getUserId(), sdkAsset.getAssetId(), sdkSecuritySession);
				
				SecurityPermissions sdkPermissions = sdkSecurityPermissionSummary.getSummaryPermissions();
				
				ObjectPermissions objectPermissions = new ObjectPermissions();
				damObject.setPermissions(objectPermissions);
				objectPermissions.setMetadataEditable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.MetaDataEditPermission"));
				
				objectPermissions.setSecurityEditable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.MembershipEditPermission"));
				
				objectPermissions.setThumbnailViewable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.SummaryViewPermission"));
				objectPermissions.setPreviewViewable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.PreviewViewPermission"));
				objectPermissions.setCommentsEditable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.CommentsPermission"));
				objectPermissions.setDeletable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.DeleteAssetPermission"));
				objectPermissions.setContentEditable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ContentEditPermission"));
				// Check-out reuses the content-edit permission, and the categories flag two lines
				// down reuses metadata-edit.
				objectPermissions.setCheckoutable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ContentEditPermission"));
				objectPermissions.setMasterViewable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.AssetViewPermission"));
				objectPermissions.setCategoriesEditable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.MetaDataEditPermission"));
				
				boolean copiable = false;
				boolean exportable = false;
				
				// Copy and export both need the export and asset-view permissions; for example,
				// export granted but view denied gives false for both.
				copiable = exportable = (sdkPermissions.getGrantedPermission("text.securityPolicy.permission.ExportPermission") && sdkPermissions.getGrantedPermission("text.securityPolicy.permission.AssetViewPermission")); 
						
				// Aggregate AND across objects: one object that cannot be copied makes the shared
				// flag false for the whole list.
				properties.setEachObjectCopiable(properties.isEachObjectCopiable() && copiable);
				objectPermissions.setCopiable(copiable);
		
				if (damObject instanceof com.eldanex.ux.object.bean.Asset) {			
					
					com.eldanex.ux.object.bean.Asset asset = (com.eldanex.ux.object.bean.Asset)damObject;	
					objectPermissions.setExportable(exportable);
					asset.setViewable(sdkPermissions.getGrantedPermission("text.securityPolicy.permission.AssetViewPermission"));	
					
					// Partially deleted or deleted assets are never exportable, whatever their
					// permissions say.
					if (asset.isPartiallyDeleted() || damObject.getIsDeleted()) {
						objectPermissions.setExportable(false);
					}	
								
					if (damObject instanceof VideoAsset) {
						VideoAsset videoAsset = (VideoAsset)damObject;
						// The shot list stays editable only if it already was and comments are
						// editable.
						videoAsset.setShotListEditable(videoAsset.isShotListEditable() && objectPermissions.isCommentsEditable());
					}		
				}
				else if (damObject instanceof Container) {
					Container container = (Container)damObject;		
					
					// These flags overwrite whatever setContainerTypeProperties set earlier in
					// buildDAMObjects. They are recomputed from the container type only when no
					// type was passed in, in the call below.
					container.setCanAddChildAsset(objectPermissions.isContentEditable());
					container.setCanAddChildContainer(objectPermissions.isContentEditable());
					container.setCanEditParents(true);
					objectPermissions.setExportable(exportable);	
					
					if (damObject.getIsDeleted()) {
						objectPermissions.setExportable(false);
					}	
					
					if (sdkContainerType == null) {
						// Assigned to the local so the restriction block below reuses the loaded
						// type instead of fetching it again.
						sdkContainerType = setContainerTypeProperties(container, sdkSecuritySession, helperContext, null);
					}
				}	
			}
			
			// Restriction details are produced for containers only; other beans are left
			// untouched.
			if (includeRestrictionDetails && (damObject instanceof Container)) {
				Container container = (Container)damObject;
				
				if (sdkContainerType == null) {
					sdkContainerType = setContainerTypeProperties(container, sdkSecuritySession, helperContext, null);
				}

				// If the type still could not be loaded, this dereference throws and the outer
				// catch logs it, leaving both allowed-type lists unset.
				boolean childrenRestricted = sdkContainerType.isContainerChildrenRestricted();	    	  
				
				List<TeamsIdentifier> allowableChildSdkContainerTypeIdList = sdkContainerType.getChildTypes();
				List<TeamsIdentifier> allowableParentSdkContainerTypeIdList = sdkContainerType.getParentTypes();
	
				List<ContainerTypeIdentifier> containerTypeList = null;
			
				
		    	// A child type list is built only when children are restricted and the type names
		    	// at least one child type; otherwise the bean's child list is set to null.
		    	if (childrenRestricted && (allowableChildSdkContainerTypeIdList != null) && 
		    			(allowableChildSdkContainerTypeIdList.size() > 0))  {
		    		containerTypeList = new ArrayList<ContainerTypeIdentifier>();
					for (TeamsIdentifier allowableSdkChildContainerType : allowableChildSdkContainerTypeIdList) {
						// Type ids missing from the identifier map, for example because loading
						// container types failed, are added as null entries.
						ContainerTypeIdentifier containerTypeId = containerTypeIdMap.get(allowableSdkChildContainerType.asString());
						containerTypeList.add(containerTypeId);
					}
		    	}
				container.setAllowableChildContainerTypeList(containerTypeList);
					
				
				// Unlike the child list, the parent list is built whenever this block runs, even
				// when it ends up empty.
				containerTypeList = new ArrayList<ContainerTypeIdentifier>();
				for (TeamsIdentifier allowableSdkParentContainerType : allowableParentSdkContainerTypeIdList) {
					ContainerTypeIdentifier containerTypeId = containerTypeIdMap.get(allowableSdkParentContainerType.asString());
					containerTypeList.add(containerTypeId);
				}
				
				container.setAllowableParentContainerTypeList(containerTypeList);
					
			}
			
		}
		catch (Exception ex) {
			log.error("Error retrieving security policy summary for asset.");
		}
	}
	
	/**
	 * Uses the given container type, or fetches it by the container's type id when none is given,
	 * and sets the container's add-child and edit-parent flags from it. It returns that type so
	 * callers can cache it. The result is null when the type id is null, the fetch returns
	 * nothing, or the fetch fails, since failures are only logged.
	 */
	private static ContainerType setContainerTypeProperties(Container container,SecuritySession sdkSecuritySession, ServiceHelperContext helperContext, ContainerType sdkContainerType) {

    	List<TeamsIdentifier> allowableChildSdkContainerTypeIdList = null;
    	List<TeamsIdentifier> allowableParentSdkContainerTypeIdList = null;
		
		try {
			String sdkTypeId = container.getContainerTypeId().getIdString();
			if (sdkTypeId != null) {
				if (sdkContainerType == null) {
					sdkContainerType = helperContext.getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerType(sdkTypeId, sdkSecuritySession);
				}
				if (sdkContainerType != null) {
		    	  
			    	boolean childrenRestricted = sdkContainerType.isContainerChildrenRestricted();	    	  
			    	// Child assets are allowed exactly when the type accepts assets.
			    	if (!sdkContainerType.isAssets()) {
						container.setCanAddChildAsset(false);
					}
			    	else {
			    		container.setCanAddChildAsset(true);
			    	}
			    	allowableChildSdkContainerTypeIdList = sdkContainerType.getChildTypes();
			    	// Inactive type ids are fetched on every call, including calls that are given
			    	// a cached type.
			    	List<TeamsIdentifier> inactiveContainerTypes = helperContext.getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerTypeIds(ContainerConstants.ContainerTypeFilter.INACTIVE, sdkSecuritySession);
			    	for (TeamsIdentifier id : inactiveContainerTypes) {
			    		if (allowableChildSdkContainerTypeIdList != null && allowableChildSdkContainerTypeIdList.contains(id)) {
			    			// remove(Object) applies because the id is a TeamsIdentifier, so this
			    			// drops the inactive type from the list returned by getChildTypes.
			    			allowableChildSdkContainerTypeIdList.remove(id);
			    		}
			    	}
			    	// Adding child containers is blocked only when the type restricts children and
			    	// no active child type remains. For example, a restricted type whose only
			    	// child type is inactive ends with an empty list and false.
			    	if (childrenRestricted && ((allowableChildSdkContainerTypeIdList == null) || (allowableChildSdkContainerTypeIdList.size() == 0)) ) {
						container.setCanAddChildContainer(false);
					}
					else {
			    		container.setCanAddChildContainer(true);
					}
					allowableParentSdkContainerTypeIdList  = sdkContainerType.getParentTypes();
			    	for (TeamsIdentifier id : inactiveContainerTypes) {
			    		if (allowableParentSdkContainerTypeIdList != null && allowableParentSdkContainerTypeIdList.contains(id)) {
			    			allowableParentSdkContainerTypeIdList.remove(id);
			    		}
			    	}
					// canEditParents is only ever set to false here, when no active parent type
					// remains; it is never set to true in this method.
					if ((allowableParentSdkContainerTypeIdList == null) || (allowableParentSdkContainerTypeIdList.size() == 0)) {
						container.setCanEditParents(false);
					}
				}
			}
		}
		catch (Exception ex) {
			log.error("Error setting container types properties to container");
	    }
		
		return sdkContainerType;
	}	
	
	/**
	 * Converts the asset's vocabulary terms into category summaries when the template has
	 * vocabulary data. If an exception occurs, the terms converted so far are still stored,
	 * because the list is set after the catch.
	 */
	protected static void setCategories(com.eldanex.ux.object.bean.Asset asset, Asset sdkAsset, ObjectDataTemplate template,
			ServiceHelperContext helperContext) {
		
		VocabularyData vocabData = template.getVocabularyData();
		if (vocabData != null) {
			boolean includeDescription = "Yes".equalsIgnoreCase(vocabData.getIncludeDescription());
			boolean includePath = "Yes".equalsIgnoreCase(vocabData.getIncludePath());
			boolean includeSynonyms = "Yes".equalsIgnoreCase(vocabData.getIncludeSynonyms());
			boolean includeRelatedTerms = "Yes".equalsIgnoreCase(vocabData.getIncludeRelatedTerms());

			List<Term> termList = sdkAsset.getVocabTermList();
			List<CategorySummary> categoryListSummary = new ArrayList<CategorySummary>();
			try {
				SecuritySession sdkSecuritySession = helperContext.getSdkSession();
				if (termList != null) {
					TermDataRequest termDataRequest = new TermDataRequest();
					for (Term term : termList) {
						boolean reloadTerm = false;
						// A fresh request is built for each term, so load flags never carry over
						// between terms.
						termDataRequest = new TermDataRequest();
						if (includeSynonyms) {
							termDataRequest.setLoadSynonyms(true);
							reloadTerm = true;
						}
						if (includeRelatedTerms) {
							termDataRequest.setLoadRelatedTerms(true);
							reloadTerm = true;
						}

						// The term's path ids are saved first and copied onto the reloaded term,
						// so a term fetched again by id keeps the path ids of the asset's own
						// term.
						List<TeamsNumberIdentifier> pathIdsListTemp = term.getPathIdsList();			
						// A term is re-fetched only when synonyms or related terms are requested,
						// since only those need extra data loaded.
						if (reloadTerm) {
							term = VocabularyServices.getInstance().retrieveTermById(term.getTermId(), termDataRequest, sdkSecuritySession);
						}
						term.setPathIdsList(pathIdsListTemp);
						categoryListSummary.add(convertTermToCategorySummary(term, includeDescription, includePath, includeSynonyms, includeRelatedTerms));
					}
				}
			}
			catch (Exception ex) {
				log.error("Error retrieving security policy summary for asset.");
			}
			
			asset.setCategorySummaryList(categoryListSummary);
		}
	}

	/**
	 * Without link data in the template the bean's link list is left untouched; otherwise it holds
	 * exactly what LinkBuilder returns.
	 */
	protected static void setLinks(DAMObject damObject,
			Asset sdkAsset, ObjectDataTemplate template,
			ServiceHelperContext helperContext) {

		LinkData linkData = template.getLinkData();
		if (linkData == null) {
			return;
		}

		List<LinkSummary> linkSummaryList = new ArrayList<LinkSummary>();
		
		linkSummaryList.addAll(LinkBuilder.buildLinkSummaryForSdkAsset(sdkAsset, linkData, helperContext));
		
		damObject.setLinkSummaryList(linkSummaryList);
	}
	
	/**
	 * Sorts the requested relationships into asset-link, container and version groups and builds
	 * each non-empty group under its own key. Type matching is case-insensitive, and unknown types
	 * are logged and skipped. The map is set on the bean only when the template lists
	 * relationships, and a group with no requested types has no key.
	 */
	protected static void setObjectRelationships(DAMObject damObject, Asset sdkAsset, ObjectDataTemplate template, ServiceHelperContext helperContext) throws LoginException {
		RelationshipData relationshipData = template.getRelationshipData();
		Map<String, List<RelationshipSummary>> nameToRelationshipSummaryMap = new HashMap<String, List<RelationshipSummary>>();
		if ((relationshipData != null) && (relationshipData.getRelationship() != null)) {

			List<Relationship> assetLinkRelationshipList = new ArrayList<Relationship>();
			List<Relationship> containerRelationshipList = new ArrayList<Relationship>();
			List<Relationship> assetVersionRelationships = new ArrayList<Relationship>(); 
			
			for (Relationship relationshipType : relationshipData.getRelationship()) {
				if ("assetlink".equalsIgnoreCase(relationshipType.getType())) {
					assetLinkRelationshipList.add(relationshipType);
				}
				else if ("container".equalsIgnoreCase(relationshipType.getType())) {
					containerRelationshipList.add(relationshipType);
				}
				else if ("version".equalsIgnoreCase(relationshipType.getType())) {
					assetVersionRelationships.add(relationshipType);
				}
				else {
					log.warn("Unknown relationship type specifed: " + relationshipType.getType());
				}
			}
			
			if (assetLinkRelationshipList.size() > 0) {
				nameToRelationshipSummaryMap.put("I18N_ASSET_LINK_TYPE_GROUP", 
						RelationshipBuilder.buildAssetLinkRelationshipSummaryList(sdkAsset, assetLinkRelationshipList, helperContext));
			}
			
			if (containerRelationshipList.size() > 0) {
				nameToRelationshipSummaryMap.put("I18N_CONTAINER_LINK_TYPE_GROUP", 
						RelationshipBuilder.buildContainerRelationshipSummaryList(sdkAsset, containerRelationshipList, helperContext));
			}			
			
			if (assetVersionRelationships.size() > 0) {
				nameToRelationshipSummaryMap.put("I18N_ASSET_VERSION_GROUP", 
						RelationshipBuilder.buildAssetVersionRelationshipSummaryList(damObject, sdkAsset, assetVersionRelationships, helperContext));
			}						
			
			damObject.setRelationshipSummaryMap(nameToRelationshipSummaryMap);
		}
		
	}
	
	/**
	 * When the template asks for renditions, this ensures a list exists under the PDF
	 * screen-resolution key and appends an entry only if the asset has PDF preview content. The
	 * key can therefore map to an empty list, and an existing map or list on the bean is reused
	 * rather than replaced.
	 */
	protected static void setRenditionInfoMap(com.eldanex.ux.object.bean.Asset asset, Asset sdkAsset, ObjectDataTemplate template, ServiceHelperContext helperContext) {
		try {
			
			AssetData assetData = template.getAssetData();
			if (assetData != null) {
				if (assetData.getRendition() != null) {
					
					Map<String, List<RenditionInfo>> renditionInfoMap = asset.getRenditionInfoMap();
					if (renditionInfoMap == null) {
						renditionInfoMap = new HashMap<String, List<RenditionInfo>>();
						asset.setRenditionInfoMap(renditionInfoMap);
					}
					
					List<RenditionInfo> infoList = renditionInfoMap.get("ELDANEX.RENDITION.SCREENRES.PDF");
					if (infoList == null) {
						infoList = new ArrayList<RenditionInfo>();
						renditionInfoMap.put("ELDANEX.RENDITION.SCREENRES.PDF", infoList);
					}
					
					RenditionInfo renditionInfo = new RenditionInfo();
					if (sdkAsset.getRenditionContent() != null && sdkAsset.getRenditionContent().getPdfPreviewContent() != null) {
						renditionInfo.setContentUrl(sdkAsset.getRenditionContent().getPdfPreviewContent().getUrl().toString());
						renditionInfo.setRenditionType("ELDANEX.RENDITION.SCREENRES.PDF");
						renditionInfo.setName("ELDANEX.RENDITION.SCREENRES.PDF");
						infoList.add(renditionInfo);
					}
				}
			}
		}
		catch (Exception e) {
			log.error("Exception when trying to retrieve pdf preview (Rendtion) data for asset: " + sdkAsset.getAssetId().getTeamsId(), e);
		}
		
	}	
	
	/**
	 * Fills subscription state for the session's user when the template asks for it. The user's
	 * participant id is used for the subscription check. Any failure is logged and leaves the bean
	 * without subscription info.
	 */
	protected static void setSubscriptionInfo(com.eldanex.ux.object.bean.Asset asset, Asset sdkAsset, ObjectDataTemplate template, ServiceHelperContext helperContext) {
		try {
			AssetData assetData = template.getAssetData();
			if (assetData != null) {
				boolean includeSubscriptionInfo = "Yes".equalsIgnoreCase(assetData.getIncludeSubscriptionInfo());
				if (includeSubscriptionInfo) {
					SubscriptionInfo subscriptionInfo = new SubscriptionInfo();
					
					SecuritySession sdkSecuritySession = helperContext.getSdkSession();
					TeamsUser user = helperContext.getSdkServiceFactory().getSdkUserServices().retrieveTeamsUser(sdkSecuritySession.getUserId(), sdkSecuritySession);
					String userId = user.getParticipant().getUoiId();
					boolean isSubscribed = helperContext.getSdkServiceFactory().getSdkLegacyWorkflowServices().isSubscribed(userId, sdkAsset.getAssetId().getTeamsId(), sdkSecuritySession);
					subscriptionInfo.setSubscribed(isSubscribed);
					
					// An asset can be subscribed to only by a user who is not yet subscribed and
					// holds the subscribe permission on the asset.
					boolean canSubscribe = !isSubscribed && sdkAsset.getAccessControlDescriptor().hasPermission("text.securityPolicy.permission.SubscribePermission");
					subscriptionInfo.setSubscribable(canSubscribe);
					asset.setSubscriptionInfo(subscriptionInfo);
					
					if (log.isDebugEnabled()) {
						if (isSubscribed) {
							log.debug("User " + sdkSecuritySession.getLoginName() + " is subscribed to asset " + sdkAsset.getAssetId().getTeamsId());
						}
						if (canSubscribe) {
							log.debug("User " + sdkSecuritySession.getLoginName() + " can subscribe to asset " + sdkAsset.getAssetId().getTeamsId());
						}
						else {
							log.debug("User " + sdkSecuritySession.getLoginName() + " cannot subscribe to asset " + sdkAsset.getAssetId().getTeamsId());
						}
					}
				}
			}
		}
		catch (Exception e) {
			log.error("Exception when trying to retrieve subscription data for asset: " + sdkAsset.getAssetId().getTeamsId(), e);
		}
		
	}
	
	/**
	 * Builds check-out state for the asset when the template asks for it. It starts from the
	 * checkout permission that setSecurityProperties stored; if no permissions were set,
	 * canCheckOut keeps the bean's default.
	 */
	protected static void setCheckOutInfo(com.eldanex.ux.object.bean.Asset asset, Asset sdkAsset, ObjectDataTemplate template, ServiceHelperContext helperContext) {
		
		try {
			AssetData assetData = template.getAssetData();
			if (assetData == null) {
				return;
			}
			
			boolean includeCheckOutInfo = "Yes".equalsIgnoreCase(assetData.getIncludeCheckoutInfo());
			if (includeCheckOutInfo) {
				ObjectPermissions permissions = asset.getPermissions();
				
				CheckOutInfo checkOutInfo = new CheckOutInfo();
				asset.setCheckOutInfo(checkOutInfo);
				
				if (permissions != null) {
					checkOutInfo.setCanCheckOut(permissions.isCheckoutable());
				}
				
				// Checking out is never offered for assets that can attach content, or that are
				// partly or fully deleted.
				if (asset.isCanAttachContent() || asset.isPartiallyDeleted() || sdkAsset.isDeleted()) {
					checkOutInfo.setCanCheckOut(false);
					
				}
				if (sdkAsset.isCheckedOut()) {
					SecuritySession sdkSession = helperContext.getSdkSession();
					TeamsIdentifier sdkUserId = sdkAsset.getContentLockStateUserId();
					TeamsUser sdkUser = helperContext.getSdkServiceFactory().getSdkUserServices().retrieveTeamsUser(new com.eldanex.user.UserIdentifier(sdkUserId.asString()), sdkSession);
					checkOutInfo.setCheckedOut(true);
					checkOutInfo.setCheckoutDate(sdkAsset.getContentLockStateLastUpdateDate());
					checkOutInfo.setCheckedOutUserId(new UserIdentifier(sdkUserId.asString()));
					// Only the user holding the check-out can check in; nobody can check out an
					// asset that is already checked out.
					if (sdkUserId.equals(sdkSession.getUserId())) {
						checkOutInfo.setCheckedOutByUser(true);
						checkOutInfo.setCanCheckIn(true);
						checkOutInfo.setCanCheckOut(false);
					}
					else {
						checkOutInfo.setCanCheckIn(false);
						checkOutInfo.setCanCheckOut(false);
					}
					checkOutInfo.setCheckedOutUserName(sdkUser.getName());
				}
				else {
					// Not checked out: holder fields are cleared, while canCheckOut keeps the
					// value worked out above.
					checkOutInfo.setCheckedOut(false);
					checkOutInfo.setCanCheckIn(false);
					checkOutInfo.setCheckedOutByUser(false);
					checkOutInfo.setCheckoutDate(null);
					checkOutInfo.setCheckedOutUserId(null);
					checkOutInfo.setCheckedOutUserName(null);
				}
			}
		}
		catch (Exception e) {
			log.error("Exception when trying to retrieve check out data for asset: " + sdkAsset.getAssetId().getTeamsId(), e);
		}
		
	}	

	
	/**
	 * Builds a category summary for one term and includes only the optional parts that are
	 * requested. Synonyms and related terms are converted with their path but without their own
	 * synonyms or related terms, so recursion goes one level deep.
	 */
	protected static CategorySummary convertTermToCategorySummary(Term term, 
			boolean setDescription, boolean setPathList, boolean setSynonymList, boolean setRelatedTermList) {
		CategorySummary summary = new CategorySummary();
		summary.setId(new CategoryIdentifier(term.getId().asString()));
		summary.setName(term.getName());
		
		if (setDescription) {
			summary.setDescription(term.getDescription());
		}
		
		if (setPathList) {
			List<String> pathList = new ArrayList<String>();
			// The colon-separated path is reversed so the term's own node comes first; for
			// example, "A:B:C" becomes [C, B, A].
			String[] pathNodeNames = term.getPath().split(":");
			for (int i=1; i<= pathNodeNames.length; i++) {
				pathList.add(pathNodeNames[pathNodeNames.length-i]);
			}
			summary.setPathList(pathList);
			
			if (term.getPathIdsList() != null) {
				List<CategoryIdentifier> pathIdsList = new ArrayList<CategoryIdentifier>();
				for (TeamsNumberIdentifier sdkPathId : term.getPathIdsList()) {
					pathIdsList.add(new CategoryIdentifier(sdkPathId.asString()));
				}
				// Path ids are reversed the same way, keeping them aligned with the reversed name
				// list.
				Collections.reverse(pathIdsList);
				summary.setPathIdsList(pathIdsList);
			}
		}

		if (setSynonymList) {
			List<CategorySummary> synonymList = new ArrayList<CategorySummary>();
			if (term.getSynonymTermList() != null) {
				for (Term synonym : term.getSynonymTermList()) {
					synonymList.add(convertTermToCategorySummary(synonym, setDescription, true, false, false));
				}
			}
			summary.setSynonymList(synonymList);
		}
		
		if (setRelatedTermList) {
			List<CategorySummary> relatedTermList = new ArrayList<CategorySummary>();
			if (term.getRelatedTermList() != null) {
				for (Term relatedTerm : term.getRelatedTermList()) {
					relatedTermList.add(convertTermToCategorySummary(relatedTerm, setDescription, true, false, false));
				}
			}
			summary.setRelatedTermList(relatedTermList);
		}
		
		return summary;

	}

	/**
	 * The checks run in a different order from transformSdkAssetToDamObject: content type "VIDEO"
	 * is tested before the participant model. Audio assets get a plain AssetIdentifier.
	 */
	protected static ObjectIdentifier createObjectIdentifier(Asset sdkAsset) {

		ObjectIdentifier objectId = null;
		if (sdkAsset instanceof com.eldanex.container.Container) {
			objectId = new ContainerIdentifier(sdkAsset.getTeamsId().asString());
		}
		else if (sdkAsset.getContentType().equals("VIDEO")) {
			objectId = new VideoAssetIdentifier(sdkAsset.getTeamsId().asString());
		}
		else if (sdkAsset.getMetadataModelId().equals(MetadataConstants.PARTICIPANT_MODEL_ID)) {
			objectId = new UserIdentifier(sdkAsset.getTeamsId().asString());
		}
		else {
			objectId = new AssetIdentifier(sdkAsset.getTeamsId().asString());
		}
		return objectId;
	}
}
