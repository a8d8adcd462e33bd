/*
 * Converts SDK asset records into UX object beans (containers, participant users, and plain, video
 * and audio assets) as an ObjectDataTemplate directs, and counts what it converts. buildDAMObjects
 * reads the template's include list and lets createDAMObjectForTemplate choose and build the bean
 * type. It then fills common properties, relationships, metadata, content, security, check-out and
 * type-specific data in a fixed order, because later steps read values that earlier ones set. The
 * counters, the metadata maximum and the batch-wide flags are instance state that grows over every
 * build or count call on the same instance and is never reset. All SDK service access goes through
 * the ServiceHelperContext given to the constructor.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerType;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataConstants;
import com.eldanex.security.SecurityPermissions;
import com.eldanex.security.SecurityPermissionsSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.TeamsUser;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.asset.bean.CheckOutInfo;
import com.eldanex.ux.asset.bean.SubscriptionInfo;
import com.eldanex.ux.audio.util.builder.AudioBuilder;
import com.eldanex.ux.category.bean.CategorySummary;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for building basic objects relating to ObjectService APIs.
 *
 */
public class ObjectBuilderOld {

   /**
    * Shared by all instances; it records skipped conversions, unknown relationship types, and the
    * exceptions that the setters catch and swallow.
    */
   private static Log log = LogFactory.getLog(ObjectBuilderOld.class);

   /**
    * These totals are raised only by createDAMObjectForTemplate and countObjects, and every asset,
    * container or user increment there is paired with an increment of _objectCount, so
    * _objectCount equals their sum.
    */
   private long _objectCount;
   private int _assetCount;
   private int _containerCount;
   private int _userCount;
   private int _otherCount;
   /**
    * Largest metadata field count that MetadataPropertyBuilder reports for any object built so
    * far; it only grows.
    */
   private int _maxMetadataFields;
   /**
    * Set to 3 by the constructor; nothing in this class changes it afterwards.
    */
   private int _maxMetadataFieldLines;
   /**
    * Both flags start false and turn true once any built object has inherited metadata values or
    * uses field groups; they never turn back.
    */
   private boolean _hasInheritedMetadata = false;
   private boolean _usesFieldGroups = false;
   /**
    * Both start true and can only turn false: the first when an object whose template asks for a
    * policy summary has no policy the session may apply, the second when an object whose template
    * asks for object permissions is not copiable.
    */
   private boolean _hasApplicabeSecurityPolicyOnEachObject = true;
   private boolean _isEachObjectCopiable = true;
   private String _nullReplacementString = null;
   /**
    * Each container bean built by createDAMObjectForTemplate is appended in build order;
    * getContainerList returns this same list, so callers also see later additions.
    */
   private List<Container> _containerList = new ArrayList<Container> ();
   /**
    * Provides the SDK and implementation factories for every service lookup here, and is passed on
    * to the metadata, content, container, video and audio builders.
    */
   private final ServiceHelperContext _helperContext;

   public ObjectBuilderOld(final ServiceHelperContext helperContext) {
      _maxMetadataFieldLines = 3;
      _helperContext = helperContext;
   }

   public int getAssetCount() {
      return _assetCount;
   }

   public int getContainerCount() {
      return _containerCount;
   }

   public int getUserCount() {
      return _userCount;
   }

   public long getObjectCount() {
      return _objectCount;
   }

   public int getOtherCount() {
      return _otherCount;
   }

   public int getMaximumMetadataFieldCount() {
      return _maxMetadataFields;
   }

   public int getMaximumMetadataFieldLines() {
      return _maxMetadataFieldLines;
   }

   public boolean getHasInheritedMetadata() {
      return _hasInheritedMetadata;
   }

   public boolean getUsesFieldGroups() {
      return _usesFieldGroups;
   }

   public boolean isHasApplicabeSecurityPolicyOnEachObject() {
      return _hasApplicabeSecurityPolicyOnEachObject;
   }

   public boolean isEachObjectCopiable() {
      return _isEachObjectCopiable;
   }

   /**
    * Gets the string used to substitute for a null value.
    * 
    * @return the null replacement string.
    */
   public String getNullReplacementString() {
      return _nullReplacementString;
   }

   /**
    * Sets the string used to substitute for a null value.
    * 
    * @param nullReplacementString
    *           The null replacement string.
    */
   public void setNullReplacementString(final String nullReplacementString) {
      _nullReplacementString = nullReplacementString;
   }

   /**
    * Gets the list of Container objects that have been processed by this
    * ObjectBuilder.
    * 
    * @return List of Container objects.
    */
   public List<Container> getContainerList() {
      return _containerList;
   }

   /**
    * Builds one bean for each SDK asset the template's include list admits, skipping null entries
    * and excluded types, so the result can be shorter than assetList but keeps its order. Failures
    * in the security, category, subscription and check-out steps are logged and swallowed, leaving
    * those parts unset or partial. A LoginException raised while resolving the session for
    * relationships propagates. assetList and the template's include list are iterated directly, so
    * neither may be null.
    */
   public List<DAMObject> buildDAMObjects(final Asset[] assetList,
         final ObjectDataTemplate template, final SessionIdentifier sessionId)
         throws ObjectException, LoginException, SystemException {
      List<DAMObject> damObjectList = new ArrayList<DAMObject>();

      boolean includeUsers = false;
      boolean includeContainers = false;
      boolean includeAssets = false;

      // Include types are matched ignoring case, and unknown ones are ignored. For example, an
      // include list of "asset" and "USER" admits plain, video and audio assets and participant
      // users but no containers, so containers in assetList are dropped.
      for (final Include include : template.getInclude()) {
         if ("Asset".equalsIgnoreCase(include.getObjectType())) {
            includeAssets = true;
         } else if ("Container".equalsIgnoreCase(include.getObjectType())) {
            includeContainers = true;
         } else if ("User".equalsIgnoreCase(include.getObjectType())) {
            includeUsers = true;
         }
      }

      for (Asset sdkAsset : assetList) {
         DAMObject damObject = createDAMObjectForTemplate(template, sessionId,
               includeAssets, includeContainers, includeUsers, sdkAsset);
         // A null bean means either a null SDK entry or a type the template does not include; such
         // entries are neither counted nor added.
         if (damObject == null) {
            continue;
         }

         final ServiceHelperContext helperContext = getServiceHelperContext();

         // This must run before the security and check-out steps, which read the deleted flag and
         // the last update time it copies.
         setObjectProperties(damObject, sdkAsset);

         // Relationships go into a map keyed by relationship group; if the template asks for none,
         // the bean's map is left as it was.
         setObjectRelationships(damObject, sdkAsset, template, sessionId);

         // Set metadata values.
         final MetadataPropertyBuilder.MetadataPropertySummary metadataProperties = MetadataPropertyBuilder
               .buildMetadataPropertiesFromTemplate(damObject, sdkAsset,
                     template, helperContext);
         // A null summary contributes nothing; otherwise its field count raises the running
         // maximum, so objects reporting 4, 9 and 6 fields leave it at 9.
         if (metadataProperties != null) {
            if (metadataProperties.getMaxMetadataFields() > _maxMetadataFields) {
               _maxMetadataFields = metadataProperties.getMaxMetadataFields();
            }
            if (metadataProperties.isUsesFieldGroups()) {
               _usesFieldGroups = true;
            }
         }

         // Set Inherited Metadata Values.
         MetadataPropertyBuilder.buildInheritedMetadataPropertiesFromTemplate(
               damObject, sdkAsset, template, null, helperContext);
         // Inherited values are built with a null fourth argument, and one object ending up with
         // non-null inherited values is enough to set the flag for the whole batch.
         if (damObject.getInheritedMetadataValues() != null) {
            _hasInheritedMetadata = true;
         }

         // Set Content Properties.
         ContentPropertyBuilder.buildContentPropertiesFromTemplate(damObject,
               sdkAsset, template, null, helperContext);

         // Security runs before check-out because setCheckOutInfo takes the asset's check-out
         // right from the ObjectPermissions that setSecurityProperties attaches; without object
         // permissions in the template, that right keeps the CheckOutInfo default.
         setSecurityProperties(damObject, sdkAsset, template, sessionId);

         if (damObject instanceof com.eldanex.ux.object.bean.Asset) {
            setCheckOutInfo((com.eldanex.ux.object.bean.Asset) damObject,
                  sdkAsset, template, sessionId);
         }

         // The cast relies on Container beans being created only from SDK containers, which is
         // what createDAMObjectForTemplate does.
         if (damObject instanceof Container) {
            com.eldanex.container.Container container = 
               (com.eldanex.container.Container) sdkAsset;
            ContainerBuilder.buildContainerPropertiesFromTemplate(
                  (Container) damObject, container, template, helperContext);
         }

         if (damObject instanceof VideoAsset) {
            VideoBuilder.buildVideoAssetPropertiesFromTemplate(
                  (VideoAsset) damObject, sdkAsset, template, helperContext);
         }

         damObjectList.add(damObject);
      }
      return damObjectList;
   }
   /**
    * Build the appropriate type of DAM Object 
    * based on the type of sdk Asset.
    */
   private DAMObject createDAMObjectForTemplate(
         final ObjectDataTemplate template, final SessionIdentifier sessionId,
         boolean includeAssets, boolean includeContainers,
         boolean includeUsers, Asset sdkAsset) throws ObjectException {
      // The type is chosen by testing, in order: whether the record is an SDK container, whether
      // its metadata model is the participant model, and otherwise treating it as an asset, where
      // content type "VIDEO" or "AUDIO" selects the video or audio builder and any other value a
      // plain Asset bean. Only admitted types are built and counted. An excluded asset is logged
      // at info level, while an excluded container or user is dropped without a log entry.
      DAMObject damObject = null;
      if (sdkAsset != null) {
         if (sdkAsset instanceof com.eldanex.container.Container) {
            if (includeContainers) {
               // Containers get links here but no categories or subscription info, and are also
               // kept in _containerList.
               damObject = ContainerBuilder
                     .buildContainer((com.eldanex.container.Container) sdkAsset);
               setLinks(damObject, sdkAsset, template, sessionId);
               _containerCount++;
               _objectCount++;
               _containerList.add((Container) damObject);
            }
         } else if (sdkAsset.getMetadataModelId().equals(
               MetadataConstants.PARTICIPANT_MODEL_ID)) {
            if (includeUsers) {
               // Users get only a display name and an id; links, categories and asset properties
               // are not set for them.
               damObject = new User();
               setUserProperties((User) damObject, sdkAsset);
               _userCount++;
               _objectCount++;
            }
         } else {
            if (includeAssets) {
               // Content type is compared exactly and case-sensitively, unlike the include types,
               // so a content type of "video" produces a plain Asset bean.
               if (sdkAsset.getContentType().equals("VIDEO")) {
                  damObject = VideoBuilder.buildVideoAsset(sdkAsset,
                        getServiceHelperContext());
               } else if (sdkAsset.getContentType().equals("AUDIO")) {
                  damObject = AudioBuilder.buildAudioAsset(sdkAsset,
                        getServiceHelperContext());
               } else {
                  damObject = new com.eldanex.ux.object.bean.Asset();
               }
               // These are filled while the bean is created, so they are in place before
               // buildDAMObjects runs the security step, which reads the partially deleted flag
               // that setAssetProperties copies.
               setCategories((com.eldanex.ux.object.bean.Asset) damObject,
                     sdkAsset, template, sessionId);
               setLinks(damObject, sdkAsset, template, sessionId);
               setAssetProperties((com.eldanex.ux.object.bean.Asset) damObject,
                     sdkAsset);
               setSubscriptionInfo(
                     (com.eldanex.ux.object.bean.Asset) damObject, sdkAsset,
                     template, sessionId);
               _assetCount++;
               _objectCount++;
            } else {
               log.info("Skipped conversion of object.  No rule to convert object. Object name = "
                     + sdkAsset.getName());
            }
         }
      }
      return damObject;
   }

   // Count the assets, containers, and users in the object identifier list.
   public void countObjects(final List<ObjectIdentifier> objectIdList)
         throws ObjectException {
      // Adds to the same counters as createDAMObjectForTemplate but builds no beans; identifiers
      // of any other type are not counted. For example, [asset, container, asset] adds 2 assets, 1
      // container and 3 objects to whatever totals the instance already holds.
      for (ObjectIdentifier objectId : objectIdList) {
         if (objectId instanceof AssetIdentifier) {
            _assetCount++;
            _objectCount++;
         } else if (objectId instanceof ContainerIdentifier) {
            _containerCount++;
            _objectCount++;
         } else if (objectId instanceof UserIdentifier) {
            _userCount++;
            _objectCount++;
         }
      }
   }

   /**
    * Called for every built bean before the steps that read these values; the update time is the
    * asset state's last update date.
    */
   protected void setObjectProperties(final DAMObject damObject,
         final Asset sdkAsset) {
      // Properties common to all objects.
      damObject.setIsDeleted(sdkAsset.isDeleted());
      damObject.setLastUpdateTime(sdkAsset.getAssetStateLastUpdateDate());
      damObject.setLocked(sdkAsset.isLocked());
   }

   protected void setAssetProperties(
         final com.eldanex.ux.object.bean.Asset asset, final Asset sdkAsset) {
      asset.setContentType(sdkAsset.getContentType());
      asset.setCheckedOut(sdkAsset.isCheckedOut());
      asset.setLatestVersion(sdkAsset.isLatestVersion());
      asset.setDisplayName(sdkAsset.getName());
      asset.setPartiallyDeleted(sdkAsset.isSelectDeleted());

      // Clip is tested before video, so a clip bean gets a ClipAssetIdentifier even where it is
      // also a VideoAsset; every branch takes the id string from getAssetId.
      if (asset instanceof ClipAsset) {
         asset.setId(new ClipAssetIdentifier(sdkAsset.getAssetId().asString()));
      } else if (asset instanceof VideoAsset) {
         asset.setId(new VideoAssetIdentifier(sdkAsset.getAssetId().asString()));
      } else {
         asset.setId(new AssetIdentifier(sdkAsset.getAssetId().asString()));
      }
   }

   protected void setUserProperties(final User user,
         final Asset sdkUserAsset) {
      user.setDisplayName(sdkUserAsset.getName());
      user.setId(new UserIdentifier(sdkUserAsset.getAssetId().asString()));
   }

   protected void setSecurityProperties(final DAMObject damObject,
         final Asset sdkAsset, final ObjectDataTemplate template,
         final SessionIdentifier sessionId) {
      // Each of the four options is on only when its value is "Yes" in any case; any other value,
      // or null, counts as no. The whole body runs inside one try, so a failing service call is
      // logged and leaves whatever was set before it, such as a policy list without permissions.
      if (template.getSecurityData() == null) {
         return; // Security data not requested.
      }
      boolean includePolicySummary = "Yes".equalsIgnoreCase(template
            .getSecurityData().getIncludePolicySummary());
      boolean includePolicyPermissions = "Yes".equalsIgnoreCase(template
            .getSecurityData().getIncludePolicyPermissions());
      boolean includeObjectPermissions = "Yes".equalsIgnoreCase(template
            .getSecurityData().getIncludeObjectPermissions());
      boolean includeRestrictionDetails = "Yes".equalsIgnoreCase(template
            .getSecurityData().getIncludeRestrictionDetails());

      try {
         SecuritySession sdkSecuritySession = getImplFactory()
               .getLoginServiceImpl().getSecuritySession(sessionId);

         // Every policy on the SDK asset gets an id, name and description summary, but canApply is
         // worked out only when policy permissions are also requested. A system administrator may
         // apply every policy; other users only those in the member-editable list, which is
         // fetched once per object.
         if (includePolicySummary) {
            boolean canEditSomeSecurityPolicy = false;

            // Set security policy summary.
            List<SecurityPolicySummary> securityPolicyListSummary = null;
            SecurityPolicy[] sdkSecurityPolicies = sdkAsset
                  .getSecurityPolicies();
            // A null policy array leaves the summary list null rather than empty, and that null is
            // set on the bean.
            if (sdkSecurityPolicies != null) {

               List<SecurityPolicy> editableSecurityPolicyList = null;
               securityPolicyListSummary = new ArrayList<SecurityPolicySummary>();
               if (includePolicyPermissions) {
                  SecurityPolicy[] editableSecurityPolicies = getSdkServiceFactory()
                        .getSdkSecurityPolicyServices()
                        .retrieveMemberEditableSecurityPolicies(
                              sdkSecuritySession);
                  editableSecurityPolicyList = Arrays
                        .asList(editableSecurityPolicies);
               }

               for (SecurityPolicy sdkPolicy : sdkSecurityPolicies) {
                  // Always set id, name, description.
                  SecurityPolicySummary securityPolicySummary = new SecurityPolicySummary();
                  securityPolicySummary.setId(new SecurityPolicyIdentifier(
                        sdkPolicy.getId().asString()));
                  securityPolicySummary.setName(sdkPolicy.getName());
                  securityPolicySummary.setDescription(sdkPolicy
                        .getDescription());
                  securityPolicyListSummary.add(securityPolicySummary);

                  // canApply is reset to false first, so it becomes true only through one of the
                  // two branches below; one applicable policy is enough for the object.
                  if (includePolicyPermissions) {
                     securityPolicySummary.setCanApply(false);
                     if (sdkSecuritySession.isSystemAdministrator()) {
                        securityPolicySummary.setCanApply(true);
                     } else if (editableSecurityPolicyList.contains(sdkPolicy)) {
                        securityPolicySummary.setCanApply(true);
                     }
                     if (securityPolicySummary.isCanApply()) {
                        canEditSomeSecurityPolicy = true;
                     }
                  }
               }
            }
            // This also fires when policy permissions were not requested or the asset has no
            // policies, since canEditSomeSecurityPolicy then stays false.
            if (!canEditSomeSecurityPolicy) {
               _hasApplicabeSecurityPolicyOnEachObject = false;
            }
            damObject.setSecurityPolicySummaryList(securityPolicyListSummary);
         }

         // Each flag mirrors one granted permission in the session user's permission summary for
         // this asset. checkoutable shares the content edit permission with contentEditable, and
         // categoriesEditable shares the metadata edit permission with metadataEditable.
         if (includeObjectPermissions) {
            // Set the object's permissions.
            sdkSecuritySession = getImplFactory().getLoginServiceImpl()
                  .getSecuritySession(sessionId);
            SecurityPermissionsSummary sdkSecurityPermissionSummary = getSdkServiceFactory()
                  .getSdkSecurityPolicyServices()
                  .retrieveSecurityPermissionsSummary(
                        sdkSecuritySession.getUserId(), sdkAsset.getAssetId(),
                        sdkSecuritySession);
            SecurityPermissions sdkPermissions = sdkSecurityPermissionSummary
                  .getSummaryPermissions();

            ObjectPermissions objectPermissions = new ObjectPermissions();
            damObject.setPermissions(objectPermissions);
            objectPermissions
                  .setMetadataEditable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.MetaDataEditPermission"));
            objectPermissions
                  .setSecurityEditable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.MembershipEditPermission"));
            objectPermissions
                  .setThumbnailViewable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.SummaryViewPermission"));
            objectPermissions
                  .setPreviewViewable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.PreviewViewPermission"));
            objectPermissions
                  .setCommentsEditable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.CommentsPermission"));
            objectPermissions
                  .setDeletable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.DeleteAssetPermission"));
            objectPermissions
                  .setContentEditable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.ContentEditPermission"));
            objectPermissions
                  .setCheckoutable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.ContentEditPermission"));
            objectPermissions
                  .setMasterViewable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.AssetViewPermission"));
            objectPermissions
                  .setCategoriesEditable(sdkPermissions
                        .getGrantedPermission("text.securityPolicy.permission.MetaDataEditPermission"));

            boolean copiable;
            boolean exportable;

            // Exportable needs both the export and the asset view permission, and copiable takes
            // the same value. For example, export granted without view makes both false, and that
            // one object then clears _isEachObjectCopiable for the batch.
            exportable = (sdkPermissions
                  .getGrantedPermission("text.securityPolicy.permission.ExportPermission") && sdkPermissions
                  .getGrantedPermission("text.securityPolicy.permission.AssetViewPermission"));

            copiable = exportable;

            _isEachObjectCopiable = _isEachObjectCopiable && copiable;

            objectPermissions.setCopiable(copiable);
            // exportable is set only on asset and container beans, so other beans such as users
            // keep the ObjectPermissions default. A deleted or partially deleted object then has
            // exportable forced false, but copiable keeps the value derived from its permissions.
            if (damObject instanceof com.eldanex.ux.object.bean.Asset) {
               com.eldanex.ux.object.bean.Asset asset = (com.eldanex.ux.object.bean.Asset) damObject;
               objectPermissions.setExportable(exportable);

               asset.setViewable(sdkPermissions
                     .getGrantedPermission("text.securityPolicy.permission.AssetViewPermission"));

               if (asset.isPartiallyDeleted() || damObject.getIsDeleted()) {
                  objectPermissions.setExportable(false);
               }
               if (damObject instanceof VideoAsset) {
                  VideoAsset videoAsset = (VideoAsset) damObject;
                  // The existing flag is ANDed with comments editable, so this can turn shot-list
                  // editing off but never on.
                  videoAsset.setShotListEditable(videoAsset.isShotListEditable()
                        && objectPermissions.isCommentsEditable());
               }
             } else if (damObject instanceof Container) {
               // Adding child assets and child containers starts from the content edit permission,
               // and editing parents starts allowed; the container type checks below can only turn
               // these off.
               Container container = (Container) damObject;
               container.setCanAddChildAsset(objectPermissions
                     .isContentEditable());
               container.setCanAddChildContainer(objectPermissions
                     .isContentEditable());
               container.setCanEditParents(true);
               objectPermissions.setExportable(exportable);

               if (damObject.getIsDeleted()) {
                  objectPermissions.setExportable(false);
               }

               // Set container's child and parent permissions.
               final String sdkTypeId = container.getContainerTypeId()
                     .getIdString();
               // This needs the container type id already on the bean. A null id, or a type the
               // service does not find, skips every type-based restriction and detail list and
               // leaves the flags as set above.
               if (sdkTypeId != null) {
                  final ContainerType sdkContainerType = getSdkServiceFactory()
                        .getSdkContainerTypeAdminServices().getContainerType(
                              sdkTypeId, sdkSecuritySession);

                  // Verify that the container type id is valid.
                  if (sdkContainerType != null) {
                     boolean childrenRestricted = sdkContainerType
                           .isContainerChildrenRestricted();

                     // A type that does not hold assets forbids adding child assets even when
                     // content edit permission is granted.
                     if (!sdkContainerType.isAssets()) {
                        container.setCanAddChildAsset(false);
                     }

                      List<TeamsIdentifier> allowableChildSdkContainerTypeIdList = 
                        sdkContainerType.getChildTypes();
                      // Exclude inactive container types from the allowed child and parent lists.
                      List<TeamsIdentifier> inactiveContainerTypes 
                        = getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerTypeIds(ContainerConstants.ContainerTypeFilter.INACTIVE, sdkSecuritySession);
                      // The inactive types are removed from the list returned by getChildTypes
                      // itself, which must be modifiable for remove to work. A null list is left
                      // as it is, for the null check below.
                      for (TeamsIdentifier id: inactiveContainerTypes) {
                         if (allowableChildSdkContainerTypeIdList != null
                               && allowableChildSdkContainerTypeIdList.contains(id))
                            allowableChildSdkContainerTypeIdList.remove(id);
                      }
                      // Adding child containers is blocked only when the type restricts children
                      // and no active child type remains. For example, a restricted type with
                      // child types [A, B] where B is inactive keeps [A] and still allows adding;
                      // if A were inactive too, adding becomes false. An unrestricted type keeps
                      // the permission whatever its child list holds.
                      if (childrenRestricted
                           && (allowableChildSdkContainerTypeIdList == null || allowableChildSdkContainerTypeIdList
                                 .size() == 0)) {
                        container.setCanAddChildContainer(false);
                     }

                      List<TeamsIdentifier> allowableParentSdkContainerTypeIdList = 
                        sdkContainerType.getParentTypes();
                      for (TeamsIdentifier id: inactiveContainerTypes) {
                         if (allowableParentSdkContainerTypeIdList != null
                               && allowableParentSdkContainerTypeIdList.contains(id))
                            allowableParentSdkContainerTypeIdList.remove(id);
                      }
                      // Unlike the child check, this ignores the restriction flag: parent editing
                      // is turned off whenever no active parent type remains, including when the
                      // list is null.
                      if (allowableParentSdkContainerTypeIdList == null
                           || allowableParentSdkContainerTypeIdList.size() == 0) {
                        container.setCanEditParents(false);
                     }

                     // Set detailed restriction information for use in clients.
                     if (includeRestrictionDetails) {
                        List<ContainerTypeIdentifier> containerTypeList = null;
                        ContainerTypeIdentifier containerTypeId;
                        // The child list is built only for a restricted type that still allows
                        // child containers, which means the filtered list is non-empty; otherwise
                        // null is set. Each allowed type is fetched again to get its metadata
                        // model id, one service call per type.
                        if (childrenRestricted && container.isCanAddChildContainer()) {
                           containerTypeList = new ArrayList<ContainerTypeIdentifier>();
                            for (TeamsIdentifier allowableSdkChildContainerType: allowableChildSdkContainerTypeIdList) {                    
                               containerTypeId = new ContainerTypeIdentifier();
                               containerTypeId.setIdString(allowableSdkChildContainerType.asString());
                               final ContainerType restrictedSdkContainerType = 
                                 getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerType(
                                       allowableSdkChildContainerType.asString(), sdkSecuritySession);

                               containerTypeId
                                     .setModelId(new MetadataModelIdentifier(
                                           restrictedSdkContainerType
                                                 .getMetadataModelId()
                                                 .asString()));

                               containerTypeList.add(containerTypeId);
                           }
                        }

                        container.setAllowableChildContainerTypeList(containerTypeList);

                        // The parent list is always rebuilt and may end up empty; each allowed
                        // parent type costs one more container type lookup.
                        containerTypeList = new ArrayList<ContainerTypeIdentifier>();
                         for (TeamsIdentifier allowableSdkParentContainerType: allowableParentSdkContainerTypeIdList) {                    
                            containerTypeId = new ContainerTypeIdentifier();
                            containerTypeId.setIdString(allowableSdkParentContainerType.asString());
                            final ContainerType restrictedSdkContainerType = 
                              getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerType(
                                    allowableSdkParentContainerType.asString(), sdkSecuritySession);

                            containerTypeId
                                  .setModelId(new MetadataModelIdentifier(
                                        restrictedSdkContainerType
                                              .getMetadataModelId()
                                              .asString()));

                            containerTypeList.add(containerTypeId);
                        }

                        container.setAllowableParentContainerTypeList(containerTypeList);
                     }
                  }
               }
            }
         }
      } catch (final Exception ex) {
         log.error("Error retrieving security policy summary for asset.");
      }
   }

   protected void setCategories(
         final com.eldanex.ux.object.bean.Asset asset, final Asset sdkAsset,
         final ObjectDataTemplate template, final SessionIdentifier sessionId) {
      // Nothing is set when the template has no vocabulary data. Otherwise the asset always gets a
      // category list: empty when the SDK asset has no terms, and partial when a lookup fails
      // partway, because the exception is logged and the list built so far is still set.
      VocabularyData vocabData = template.getVocabularyData();
      if (vocabData != null) {
         boolean includeDescription = "Yes".equalsIgnoreCase(vocabData
               .getIncludeDescription());
         boolean includePath = "Yes".equalsIgnoreCase(vocabData
               .getIncludePath());
         boolean includeSynonyms = "Yes".equalsIgnoreCase(vocabData
               .getIncludeSynonyms());
         boolean includeRelatedTerms = "Yes".equalsIgnoreCase(vocabData
               .getIncludeRelatedTerms());

         List<Term> termList = sdkAsset.getVocabTermList();

         List<CategorySummary> categoryListSummary = new ArrayList<CategorySummary>();
         try {
            SecuritySession sdkSecuritySession = getImplFactory()
                  .getLoginServiceImpl().getSecuritySession(sessionId);
            if (termList != null) {
               TermDataRequest termDataRequest = new TermDataRequest();
               // A term is fetched again from the vocabulary service only when synonyms or related
               // terms are requested; description and path come from the term already on the
               // asset.
               for (Term term : termList) {
                  boolean reloadTerm = false;
                  termDataRequest = new TermDataRequest();
                  if (includeSynonyms) {
                     termDataRequest.setLoadSynonyms(true);
                     reloadTerm = true;
                  }
                  if (includeRelatedTerms) {
                     termDataRequest.setLoadRelatedTerms(true);
                     reloadTerm = true;
                  }
                  if (reloadTerm) {
                     term = VocabularyServices.getInstance().retrieveTermById(
                           term.getTermId(), termDataRequest, sdkSecuritySession);
                  }
                  categoryListSummary.add(convertTermToCategorySummary(term,
                        includeDescription, includePath, includeSynonyms,
                        includeRelatedTerms));
               }
            }
         } catch (final Exception ex) {
            log.error("Error retrieving security policy summary for asset.");
         }
         asset.setCategorySummaryList(categoryListSummary);
      }
   }

   protected void setLinks(final DAMObject damObject, final Asset sdkAsset,
         final ObjectDataTemplate template, final SessionIdentifier sessionId) {
      // With no link data the bean's link list is left untouched; otherwise the bean gets a new
      // list holding whatever LinkBuilder returns for the SDK asset.
      LinkData linkData = template.getLinkData();
      if (linkData == null) {
         return; // No links requested.
      }

      List<LinkSummary> linkSummaryList = new ArrayList<LinkSummary>();
      linkSummaryList.addAll(LinkBuilder.buildLinkSummaryForSdkAsset(sdkAsset,
            linkData, getServiceHelperContext()));      
      damObject.setLinkSummaryList(linkSummaryList);
   }
   
   protected void setObjectRelationships(final DAMObject damObject,
         final Asset sdkAsset, final ObjectDataTemplate template,
         final SessionIdentifier sessionId) throws LoginException {
      RelationshipData relationshipData = template.getRelationshipData();
      Map<String, List<RelationshipSummary>> nameToRelationshipSummaryMap = new HashMap<String, List<RelationshipSummary>>();
      if (relationshipData == null || relationshipData.getRelationship() == null) {
         // No relationships requested.
         return; 
      }

      List<Relationship> assetLinkRelationshipList = new ArrayList<Relationship>();
      List<Relationship> containerRelationshipList = new ArrayList<Relationship>();
      List<Relationship> assetVersionRelationships = new ArrayList<Relationship>();

      // Types are matched ignoring case, so "AssetLink", "container" and "VERSION" each go to
      // their own group; several entries of one type share a single builder call, and unknown
      // types only produce a warning.
      for (Relationship relationshipType : relationshipData.getRelationship()) {
         if ("assetlink".equalsIgnoreCase(relationshipType.getType())) {
            assetLinkRelationshipList.add(relationshipType);
         } else if ("container".equalsIgnoreCase(relationshipType.getType())) {
            containerRelationshipList.add(relationshipType);
         } else if ("version".equalsIgnoreCase(relationshipType.getType())) {
            assetVersionRelationships.add(relationshipType);
         } else {
            log.warn("Unknown relationship type specifed: "
                  + relationshipType.getType());
         }
      }
      // Each group gets a fresh ServiceHelperContext built from this instance's factories and a
      // security session resolved from sessionId, so a login failure here reaches buildDAMObjects
      // as a LoginException. If every type was unknown, an empty map is still set on the bean.
      if (assetLinkRelationshipList.size() > 0) {
         nameToRelationshipSummaryMap.put("I18N_ASSET_LINK_TYPE_GROUP", 
         RelationshipBuilder.buildAssetLinkRelationshipSummaryList(sdkAsset,
               assetLinkRelationshipList, new ServiceHelperContext(
                     getImplFactory(), getSdkServiceFactory(), getImplFactory()
            .getLoginServiceImpl().getSecuritySession(sessionId), sessionId)));
      }

      if (containerRelationshipList.size() > 0) {
         nameToRelationshipSummaryMap.put("I18N_CONTAINER_LINK_TYPE_GROUP", 
               RelationshipBuilder.buildContainerRelationshipSummaryList(
               sdkAsset, containerRelationshipList, new ServiceHelperContext(
                     getImplFactory(), getSdkServiceFactory(), getImplFactory()
                  .getLoginServiceImpl().getSecuritySession(sessionId), sessionId)));
      }

      if (assetVersionRelationships.size() > 0) {
         nameToRelationshipSummaryMap.put("I18N_ASSET_VERSION_GROUP", 
         RelationshipBuilder.buildAssetVersionRelationshipSummaryList(damObject, sdkAsset,
               assetVersionRelationships, new ServiceHelperContext(
                     getImplFactory(), getSdkServiceFactory(), getImplFactory()
                  .getLoginServiceImpl().getSecuritySession(sessionId), sessionId)));
      }
      damObject.setRelationshipSummaryMap(nameToRelationshipSummaryMap);
   }

   protected void setSubscriptionInfo(final com.eldanex.ux.object.bean.Asset asset,
         final Asset sdkAsset, final ObjectDataTemplate template,
         final SessionIdentifier sessionId) {
      try {
         // Subscription info is attached only when the template's asset data has the option set to
         // "Yes". The session user's participant id is looked up through the user service so the
         // workflow service can say whether that user is subscribed. A failure is logged with its
         // exception and leaves the asset without subscription info, since the info is set only
         // after both lookups.
         AssetData assetData = template.getAssetData();
         if (assetData == null) {
            return;
         }

         boolean includeSubscriptionInfo = "Yes"
               .equalsIgnoreCase(assetData.getIncludeSubscriptionInfo());

         if (includeSubscriptionInfo) {
            SubscriptionInfo subscriptionInfo = new SubscriptionInfo();

            SecuritySession securitySession = getImplFactory()
                  .getLoginServiceImpl().getSecuritySession(sessionId);

            TeamsUser user = getSdkServiceFactory().getSdkUserServices()
                  .retrieveTeamsUser(securitySession.getUserId(),
                        securitySession);
            String userId = user.getParticipant().getUoiId();
            boolean isSubscribed = getSdkServiceFactory()
                  .getSdkLegacyWorkflowServices().isSubscribed(userId,
                        sdkAsset.getAssetId().getTeamsId(), securitySession);

            subscriptionInfo.setSubscribed(isSubscribed);
            // Only a user who is not yet subscribed and whose asset access descriptor grants the
            // subscribe permission may subscribe; a subscribed user always gets false.
            boolean canSubscribe = !isSubscribed
                  && sdkAsset.getAccessControlDescriptor().hasPermission(
                        "text.securityPolicy.permission.SubscribePermission");
            subscriptionInfo.setSubscribable(canSubscribe);
            asset.setSubscriptionInfo(subscriptionInfo);

            // The debug messages are built only when debug logging is on, so no strings are
            // concatenated otherwise.
            if (log.isDebugEnabled()) {
               if (isSubscribed) {
                  log.debug("User " + securitySession.getLoginName()
                        + " is subscribed to asset "
                        + sdkAsset.getAssetId().getTeamsId());
               }
               if (canSubscribe) {
                  log.debug("User " + securitySession.getLoginName()
                        + " can subscribe to asset "
                        + sdkAsset.getAssetId().getTeamsId());
               } else {
                  log.debug("User " + securitySession.getLoginName()
                        + " cannot subscribe to asset "
                        + sdkAsset.getAssetId().getTeamsId());
               }
            }
         }
      } catch (final Exception e) {
         log.error(
               "Exception when trying to retrieve subscription data for asset: "
                     + sdkAsset.getAssetId().getTeamsId(), e);
      }
   }

   protected void setCheckOutInfo(
         final com.eldanex.ux.object.bean.Asset asset, final Asset sdkAsset,
         final ObjectDataTemplate template, final SessionIdentifier sessionId) {
      try {
         // The CheckOutInfo is attached before it is filled, so a failing user lookup leaves a
         // partly filled object on the asset.
         AssetData assetData = template.getAssetData();
         if (assetData == null) {
            return;
         }

         boolean includeCheckOutInfo = "Yes"
               .equalsIgnoreCase(assetData.getIncludeCheckoutInfo());

         if (includeCheckOutInfo) {
            // canCheckOut starts from the checkoutable permission only if setSecurityProperties
            // attached permissions, and is then forced false for assets that can attach content,
            // are partially deleted, or whose SDK asset is deleted.
            ObjectPermissions permissions = asset.getPermissions();
            CheckOutInfo checkOutInfo = new CheckOutInfo();
            asset.setCheckOutInfo(checkOutInfo);

            if (permissions != null) {
               checkOutInfo.setCanCheckOut(permissions.isCheckoutable());
            }

            if (asset.isCanAttachContent() || asset.isPartiallyDeleted()
                  || sdkAsset.isDeleted()) {
               checkOutInfo.setCanCheckOut(false);
            }

            // For a checked-out asset canCheckOut ends false whoever holds it, overriding the
            // steps above. The checkout date is the bean's last update time, which
            // setObjectProperties took from the asset state, and the holder is the asset state
            // user. For example, with session user U1 and holder U2, canCheckIn is false and
            // checkedOutByUser is left unset.
            if (sdkAsset.isCheckedOut()) {
               SecuritySession sdkSession = getImplFactory()
                     .getLoginServiceImpl().getSecuritySession(sessionId);

               TeamsIdentifier sdkUserId = sdkAsset.getAssetStateUserId();
               TeamsUser sdkUser = getSdkServiceFactory().getSdkUserServices()
                     .retrieveTeamsUser(
                           new com.eldanex.user.UserIdentifier(
                                 sdkUserId.asString()), sdkSession);

               checkOutInfo.setCheckedOut(true);
               checkOutInfo.setCheckoutDate(asset.getLastUpdateTime());
               checkOutInfo.setCheckedOutUserId(new UserIdentifier(sdkUserId
                     .asString()));

               // The current user holding the check-out may check it back in but cannot check it
               // out again; nobody else may check it in or out.
               if (sdkUserId.equals(sdkSession.getUserId())) {
                  checkOutInfo.setCheckedOutByUser(true);
                  checkOutInfo.setCanCheckIn(true);
                  checkOutInfo.setCanCheckOut(false);
               } else {
                  checkOutInfo.setCanCheckIn(false);
                  checkOutInfo.setCanCheckOut(false);
               }
               checkOutInfo.setCheckedOutUserName(sdkUser.getName());
            } else {
               // When the asset is not checked out, all holder fields are cleared and check-in is
               // refused, while canCheckOut keeps the value derived above.
               checkOutInfo.setCheckedOut(false);
               checkOutInfo.setCanCheckIn(false);
               checkOutInfo.setCheckedOutByUser(false);
               checkOutInfo.setCheckoutDate(null);
               checkOutInfo.setCheckedOutUserId(null);
               checkOutInfo.setCheckedOutUserName(null);
            }
         }
      } catch (final Exception e) {
         log.error(
               "Exception when trying to retrieve check out data for asset: "
                     + sdkAsset.getAssetId().getTeamsId(), e);
      }
   }


   /**
    * Id and name are always set; each flag adds one more field, and the path, synonym and related
    * lists are set only when requested.
    */
   protected CategorySummary convertTermToCategorySummary(final Term term,
         final boolean setDescription, final boolean setPathList,
         final boolean setSynonymList, final boolean setRelatedTermList) {
      CategorySummary summary = new CategorySummary();
      summary.setId(new CategoryIdentifier(term.getId().asString()));
      summary.setName(term.getName());

      if (setDescription) {
         summary.setDescription(term.getDescription());
      }

      if (setPathList) {
         List<String> pathList = new ArrayList<String>();

         // Build path list in reverse order of the term's path nodes.
         String[] pathNodeNames = term.getPath().split(":");
         // For a path of "A:B:C" the split gives [A, B, C] and the loop reads indices 2, 1 and 0,
         // producing [C, B, A].
         for (int i = 1; i <= pathNodeNames.length; i++) {
            pathList.add(pathNodeNames[(pathNodeNames.length - i)]);
         }
         summary.setPathList(pathList);
      }

      // Synonym terms return a CategorySummary for each term (does not run
      // recursive).
      if (setSynonymList) {
         List<CategorySummary> synonymList = new ArrayList<CategorySummary>();
         if (term.getSynonymTermList() != null) {
            // Synonyms and related terms are converted with the path on and their own synonym and
            // related lists off, whatever the caller asked, so nesting stops at one level; the
            // description flag is passed through. A requested list is set empty rather than null
            // when the term has none.
            for (Term synonym : term.getSynonymTermList()) {
               synonymList.add(convertTermToCategorySummary(synonym,
                     setDescription, true, false, false));
            }
         }
         summary.setSynonymList(synonymList);
      }

      // Related terms return a CategorySummary for each term (does not run
      // recursive).
      if (setRelatedTermList) {
         List<CategorySummary> relatedTermList = new ArrayList<CategorySummary>();
         if (term.getRelatedTermList() != null) {
            for (Term relatedTerm : term.getRelatedTermList()) {
               relatedTermList.add(convertTermToCategorySummary(relatedTerm,
                     setDescription, true, false, false));
            }
         }
         summary.setRelatedTermList(relatedTermList);
      }
      return summary;
   }

   /**
    * The order is container, then content type "VIDEO", then participant model, then plain asset,
    * with the id string taken from getTeamsId. createDAMObjectForTemplate checks the participant
    * model before content type, and this method gives clips and audio no identifier type of their
    * own. Non-container records need a non-null content type.
    */
   protected ObjectIdentifier createObjectIdentifier(final Asset sdkAsset) {
      ObjectIdentifier objectId;
      if (sdkAsset instanceof com.eldanex.container.Container) {
         objectId = new ContainerIdentifier(sdkAsset.getTeamsId().asString());
      } else if (sdkAsset.getContentType().equals("VIDEO")) {
         objectId = new VideoAssetIdentifier(sdkAsset.getTeamsId().asString());
      } else if (sdkAsset.getMetadataModelId().equals(
            MetadataConstants.PARTICIPANT_MODEL_ID)) {
         objectId = new UserIdentifier(sdkAsset.getTeamsId().asString());
      } else {
         objectId = new AssetIdentifier(sdkAsset.getTeamsId().asString());
      }
      return objectId;
   }

   /**
    * These accessors read directly from the helper context given to the constructor; nothing is
    * cached here.
    */
   protected SdkServiceFactory getSdkServiceFactory() {
      return _helperContext.getSdkServiceFactory();
   }

   protected ImplFactory getImplFactory() {
      return _helperContext.getImplFactory();
   }

   protected ServiceHelperContext getServiceHelperContext() {
      return _helperContext;
   }
}
