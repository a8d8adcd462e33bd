/*
 * Builds the UX property presets from legacy shortcuts. The shortcuts are fetched with the
 * session's security context and converted to metadata profiles. Each profile becomes a
 * PropertyPreset with an id, a name, and a metadata model found by translating the profile's
 * legacy model id. One object retrieval with the "RetrievePropPreset" template then adds security
 * policies and categories to all presets. getPropertyTemplateMetadata runs the same retrieval for
 * a single preset and returns its metadata values. Failures from the SDK, login and object
 * services are mostly logged and rethrown as PropertyPresetException under a message key. Services
 * come from factories, and the only field is a static logger.
 */
package com.eldanex.ux.propertypreset.service;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataProfile;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.category.bean.CategoryDataRequest;
import com.eldanex.ux.category.exception.CategoryServiceHelperException;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.object.bean.Asset;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.propertypreset.bean.PropertyPreset;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;
import com.eldanex.ux.propertypreset.exception.PropertyPresetException;
import com.eldanex.ux.system.exception.SystemException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ttsg_teams.uoi.engine.Shortcut;

/**
 * This class is implementation class for Property Preset
 *
 *
 */
public class PropertyPresetServiceImpl
  extends ServiceImpl {

  
  private static Logger _log = Logger.getLogger(PropertyPresetServiceImpl.class);
  
  public PropertyPresetServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
    super(implFactory, sdkServiceFactory);
  }

  /**
   * This method creates and populates the Property Preset List from
   * the metadata profiles retrieved from the SDK.
   * 
   * @param sessionId Unique Identifier for the current UX session.
   * @return List of property presets 
   * @throws PropertyPresetException
   * @throws LoginException
   * @throws SystemException 
   */
  public List<PropertyPreset> createPresetsFromMetadataProfiles(
      SessionIdentifier sessionId) throws PropertyPresetException,
      LoginException, SystemException {
    List<PropertyPreset> presetProfiles = null;
    PropertyPreset uxPropertyPreset = null;
    List<MetadataProfile> sdkProfiles = null;
    SecuritySession secSession = null;
    MetadataModel profileMetadatModel = null;

    try {

      // Retrieve the metadata profiles using the Security Session of the SessionIdentifier
      sdkProfiles = callSDKGetMetadataProfiles(ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));

      // When there are no profiles the method returns an empty list, so this path never hands the
      // caller null.
      if (sdkProfiles != null) {
        presetProfiles = new ArrayList<PropertyPreset>(sdkProfiles.size());
        // This one security session is reused for every model lookup in the loop.
        secSession = ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId);
        for (MetadataProfile mp : sdkProfiles) {
          if (mp != null) {
            // Convert the SDK MetadataProfiles to UX PropertyPresets Here
            uxPropertyPreset = new PropertyPreset();
            // The preset ids reuse the profile ids, and populatePresetTemplates later requests
            // assets by these same ids.
            uxPropertyPreset.setId(new PropertyPresetIdentifier(mp.getId()));
            uxPropertyPreset.setProfileName(mp.getName());
            // Each profile costs one model lookup, and each lookup fetches the whole legacy-id map
            // again.
            profileMetadatModel = getMetadataModelForProfile(mp.getModel(),
                secSession);
            uxPropertyPreset.setPresetMetadataModel(profileMetadatModel);
          }
          presetProfiles.add(uxPropertyPreset);
        }
        // A single batch retrieval over all preset ids fills in policies and categories on the
        // same preset objects.
        presetProfiles = populatePresetTemplates(presetProfiles, sessionId);
      } else
        presetProfiles = new ArrayList<PropertyPreset>();

    } catch (LoginException e) {
      // Any LoginException raised in the try, including one from the helpers, is rewrapped here,
      // so this method reports it as a PropertyPresetException.
      _log.error("error-attempting-to-retrieve-Security-Session", e);
      throw new PropertyPresetException("error-attempting-to-retrieve-Security-Session", e);
    }

    return presetProfiles;
  }


  /**
   * 
   * @param template
   * @param sessionId
   * @return
   * @throws PropertyPresetException
   * @throws LoginException
   * @throws SystemException 
   */
  public MetadataCollection getPropertyTemplateMetadata(
      PropertyPresetIdentifier template, SessionIdentifier sessionId) throws PropertyPresetException, LoginException, SystemException {
    
    MetadataCollection metadataValues = null;
    List<ObjectIdentifier> propertyPresets = null;
    
    // Retrieve Object ID in Transport Class ObjectIdentifer
    propertyPresets = new ArrayList<ObjectIdentifier>();
    
    // A non-null template is expected, because its id string becomes the single asset identifier
    // requested.
    AssetIdentifier presetAsset = new AssetIdentifier(template.getIdString());
    propertyPresets.add(presetAsset);

    // Prepare Property Template Request
    DAMObjectCollectionPropertyRequest presetDataReq = null;    
    // An empty request paired with the named data template decides what the object service
    // returns. populatePresetTemplates uses the same pair.
    presetDataReq = new DAMObjectCollectionPropertyRequest();
    
    //      Prepare Property Template Instance for Retrive Preset Template
    ObjectDataTemplateIdentifier presetTemplate = null;
    presetTemplate = new ObjectDataTemplateIdentifier("RetrievePropPreset");
    
    //  Call the Retrieve Service to get the Metadata Values
    DAMObjectCollection presetCollection = null;
    try {
      // Only ObjectException is rewrapped here; login and system exceptions propagate as declared.
      presetCollection = ServiceFactory.getInstance().getObjectService().retrieveObjects(propertyPresets, 
          presetDataReq, presetTemplate, sessionId);
    }
    catch(ObjectException e) {
      _log.error("error-retirieving-metatadata-values-for-model", e);
      throw new PropertyPresetException(
          "error-retirieving-metatadata-values-for-model", e);
    }
    
    // Get the DAM Object List from the Collection Object
    List<DAMObject> damObjects = null;
    damObjects = presetCollection.getDAMObjects();
    // The first returned object's metadata values are taken, so the retrieval must yield at least
    // one object for the single id requested.
    metadataValues = damObjects.get(0).getMetadataValues();

    return metadataValues;
  }

  public void setPreferedPresetProperty(PropertyPreset preferedPropertyPreset) {

  }

  /**
   * 
   * @param modelId
   * @param session
   * @return
   * @throws PropertyPresetException
   * @throws LoginException
   */
  protected MetadataModel getMetadataModelForProfile(String modelId,
      SecuritySession session) throws PropertyPresetException, LoginException {

    MetadataModel profileMetadataModel = null;
    TeamsIdentifier teamsModelId = null;

    try {

      // A profile stores a legacy model id, which has to be translated into a model identifier
      // before the SDK can fetch the model.
      teamsModelId = getModelIdFromLegacyModelId(modelId, session);
      com.eldanex.metadata.MetadataModel sdkModel = SdkServiceFactory.getInstance().getSdkMetadataServices().
          retrieveModelById(teamsModelId, session);
      // A model object is always returned. When the SDK finds no model, that object carries no id
      // or name.
      profileMetadataModel = new MetadataModel();
      if (sdkModel != null) {
        profileMetadataModel.setId(new MetadataIdentifier(sdkModel.getId().asString()));
        profileMetadataModel.setName(sdkModel.getName());
      }
    }
    catch (Exception e) {
      // Because this catches Exception, LoginException and runtime errors also reach callers as
      // PropertyPresetException. A non-numeric legacy id is one such runtime error.
      _log.error("error-retrieving-metadata-model-for-profile", e);
      throw new PropertyPresetException(
          "error-retrieving-metadata-model-for-profile", e);
    }

    return profileMetadataModel;
  }

  /**
   * This internal method makes the call to Legacy SDK services to get the
   * metadata profiles to build the property presets from.
   * 
   * @param session
   *          Instantiated SecuritySession object.
   * @return List of MetadataProfiles for reference to create UX Property
   *         Presets.
   * @throws PropertyPresetException
   * @throws LoginException
   */
  protected List<MetadataProfile> callSDKGetMetadataProfiles(
      SecuritySession session) throws PropertyPresetException, LoginException {
    List<MetadataProfile> systemProfiles = null;
    Shortcut[] sdkShortcuts = null;

    try {
      // Shortcuts are fetched with the legacy security context held by the session.
      sdkShortcuts = SdkServiceFactory.getInstance().getLegacyAssetMetadataServices().
        retrieveAllShortcuts(session.getTSecCtx());
      if (sdkShortcuts != null)
        _log.debug("Retrieved legacy shortcuts");
      // The conversion returns null rather than an empty list when there are no shortcuts, and
      // createPresetsFromMetadataProfiles turns that into an empty preset list.
      systemProfiles = convertSDKShortcutToMetadataProfile(sdkShortcuts);
      if (systemProfiles != null)
        _log.debug("Retrieved legacy metadata profiles");
    }
    catch (com.eldanex.common.exception.BaseTeamsException bte) {
      _log.error("error-sdk-property-preset-retrieveal-failed", bte);
      throw new PropertyPresetException("error-sdk-property-preset-retrieveal-failed", bte);
    }

    return systemProfiles;
  }
  
  /**
   * 
   * @param legacyModelId
   * @param session
   * @return
   * @throws PropertyPresetException
   * @throws LoginException
   */
  private TeamsIdentifier getModelIdFromLegacyModelId(String legacyModelId,
      SecuritySession session) throws PropertyPresetException, LoginException {

    TeamsIdentifier modelId = null;
    Map<Integer, TeamsIdentifier> conversionMap = null;

    try {
      // The full legacy-id map is fetched again on every call; nothing here caches it.
      conversionMap = SdkServiceFactory.getInstance().getLegacyAssetMetadataServices().
          retrieveLegacyIdToModelIdMap(session);
      // The legacy id must parse as an int. For example, "42" looks up key 42, while a non-numeric
      // id throws NumberFormatException, which the catch below rewraps. A null or empty map, or an
      // absent key, leaves the result null.
      if ((conversionMap != null)&&(!conversionMap.isEmpty()))
        modelId = conversionMap.get(Integer.parseInt(legacyModelId));
    }
    catch (Exception e) {
      _log.error("error-retrieving-legacy_id-to-teams_model_id_map", e);
      throw new PropertyPresetException( 
          "error-retrieving-legacy_id-to-teams_model_id_map", e);
    }

    return modelId;
  }

  /**
   * Method to add the category and security policy values to
   * the list of property templates.
   * 
   * @param propertyTemplates
   * @param sessionId
   * @return
   * @throws PropertyPresetException
   * @throws LoginException
   * @throws SystemException 
   */
  private List<PropertyPreset> populatePresetTemplates(
      List<PropertyPreset> propertyTemplates, SessionIdentifier sessionId) 
  	  throws PropertyPresetException, LoginException, SystemException {
    // The method works in place: the same list and preset objects are updated and then returned.
    List<PropertyPreset> populatedTemplates = propertyTemplates;
    List<ObjectIdentifier> propertyPresets = null;

    // A null list is returned unchanged without any retrieval.
    if (populatedTemplates != null) {
      // Create List for Get Call
      propertyPresets = new ArrayList<ObjectIdentifier>(populatedTemplates.size());
      
      for (PropertyPreset p: populatedTemplates) {
        // Asset ids are added in list order, so the retrieved objects can be matched back by index
        // below.
        AssetIdentifier propertyTemplateAsset =  new AssetIdentifier(p.getId().getIdString());
        propertyPresets.add(propertyTemplateAsset);
      }

      DAMObjectCollectionPropertyRequest presetDataReq = null;    
      presetDataReq = new DAMObjectCollectionPropertyRequest();

      //      Prepare Property Template Instance for Retrive Preset Template
      ObjectDataTemplateIdentifier presetTemplate = null;
      presetTemplate = new ObjectDataTemplateIdentifier("RetrievePropPreset");

      //  Call the Retrieve Service to get the Metadata Values
      DAMObjectCollection propertyTemplateCol = null;
      List<DAMObject> damObjects = null;
      try {
        propertyTemplateCol = ServiceFactory.getInstance().getObjectService().retrieveObjects(propertyPresets, 
            presetDataReq, presetTemplate, sessionId);
        // damObjects is set only when the service returns a collection.
        if (propertyTemplateCol != null)
          damObjects = propertyTemplateCol.getDAMObjects();

        Asset propetyTemplateAsset;
        // Matching is by position. Preset d is filled only when the object at index d has the same
        // id, so objects returned in a different order leave those presets without policies or
        // categories. The loop reads index d of the results for every preset, so it needs at least
        // as many objects as presets.
        for (int d=0; d<populatedTemplates.size(); d++) {
          if (populatedTemplates.get(d).getId().getIdString().equals(damObjects.get(d).getId().getIdString())) {
            // The template retrieval is expected to return assets, which is why the object is cast
            // to Asset to read its policy and category summaries.
            propetyTemplateAsset = (Asset)damObjects.get(d);
            populatedTemplates.get(d).setPresetPolicies(propetyTemplateAsset.getSecurityPolicySummaryList());
            // A new default request is built for each category conversion.
            CategoryDataRequest request = new CategoryDataRequest();
            populatedTemplates.get(d).setPresetCategories(
                this.getImplFactory().getCategoryServiceImpl().getCategoriesFromCategorySummary(
                    propetyTemplateAsset.getCategorySummaryList(), request, sessionId));
          }
        }
      }
      catch(ObjectException e) {
        // Only object-retrieval and category-conversion failures are rewrapped; login and system
        // exceptions propagate as declared.
        _log.error("error-retrieving-dam-objects-for-templates", e);
        throw new PropertyPresetException(
            "error-retrieving-dam-objects-for-templates", e);
      }
      catch (CategoryServiceHelperException ce) {
        _log.error("error-converting-category-summary-to-category", ce);
        throw new PropertyPresetException(
            "error-converting-category-summary-to-category", ce);
      }
    }
    
    return populatedTemplates;
  }

  private List<MetadataProfile> convertSDKShortcutToMetadataProfile(
      Shortcut[] shortcuts) throws PropertyPresetException, LoginException {
    
    List<MetadataProfile> metaDataProfiles = null;
    
    // A null or empty array yields null, not an empty list.
    if (shortcuts != null && shortcuts.length > 0) {
      MetadataProfile propertyProfile = null;
      metaDataProfiles = new ArrayList<MetadataProfile>();
      for (Shortcut s: shortcuts) {
        // Null shortcuts are skipped, but a single shortcut that cannot become a profile aborts
        // the whole conversion.
        if (s != null) {
          try {
            propertyProfile = new MetadataProfile(s);
            metaDataProfiles.add(propertyProfile);
          }
          catch (com.eldanex.common.exception.BaseTeamsException bte) {
            _log.error("error-creating-metadata-profile-from-shortcut", bte);
            throw new PropertyPresetException("error-creating-metadata-profile-from-shortcut", bte);
          }
        }
      }
    }
    
    return metaDataProfiles;
  }
}
