package com.eldanex.ux.metadata.service;

import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.CascadingDomainValue;
import com.eldanex.metadata.CascadingElement;
import com.eldanex.metadata.CascadingGroup;
import com.eldanex.metadata.CascadingTableElementId;
import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataCategory;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.admin.LookupDomain;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataTableIdentifier;
import com.eldanex.ux.common.bean.SearchScopeIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.importasset.helper.ImportAssetServiceHelper;
import com.eldanex.ux.importasset.helper.ImportMetadataFilterHelper;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.ExternalLookupInfo;
import com.eldanex.ux.metadata.bean.MetadataCascadingDomain;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDomain;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.metadata.service.helper.DomainValueToMetadataDomainValueTransformer;
import com.eldanex.ux.metadata.service.helper.generated.ExternalLookup;
import com.eldanex.ux.metadata.service.helper.generated.ObjectEditorExtensions;
import com.eldanex.ux.metadata.util.MetadataUtil;
import com.eldanex.ux.object.service.helper.MetadataFilterHelper;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MetadataService implementation.
 * 
 */
public class MetadataServiceImpl extends ServiceImpl {

    private static Log log = LogFactory.getLog(MetadataServiceImpl.class);

    protected Map<String, ExternalLookup> _fieldNameToExternalLookupMap;

    /**
     * Constructor for MetadataServiceImpl.
     * 
     * @param implFactory
     */
    protected MetadataServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
        super(implFactory, sdkServiceFactory);
        loadExtensions();
    }

    /**
     * Retrieves the list of all MetadataModels.
     * 
     * @param sessionId the login session id
     * @return the metadata model list
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    public List<MetadataModel> getMetadataModelList(SessionIdentifier sessionId) throws MetadataException,
            LoginException {
        try {
            // A null or empty cached list counts as not cached. An empty model list is stored
            // again on every call and never stops the SDK being queried.
            List<MetadataModel> metadataModelList = (List<MetadataModel>) callCacheManagerGetCachedObject(sessionId
                    .getIdString(), "metadata-model-list");
            if (metadataModelList == null || metadataModelList.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("The metadata model list has not yet been cached.  Need to load it.");
                }
                SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
                com.eldanex.metadata.MetadataModel[] models = getSdkServiceFactory().getSdkMetadataServices()
                        .retrieveAllModels(securitySession);
                // If the SDK returns no models, null is cached and returned. getMetadataModelById
                // and getMetadataModelMap would then fail when they iterate the list.
                if (models != null && models.length > 0) {
                    metadataModelList = new ArrayList<MetadataModel>();
                    MetadataModel clientModel = null;
                    for (com.eldanex.metadata.MetadataModel m : models) {
                        List<MetadataElement> modelFieldGroups = new ArrayList<MetadataElement>();
                        if ((m != null) && (m.getCategories() != null)) {
                            for (MetadataCategory sdkCategory : m.getCategories()) {
                                MetadataFieldGroup group = new MetadataFieldGroup(new MetadataIdentifier(sdkCategory
                                        .getId().toString()), sdkCategory.getName(),
                                        convertFieldListToFieldGroup(sdkCategory.getScalarFieldsAndMetadataTablesList()));
                                modelFieldGroups.add(group);
                            }
                            clientModel = new MetadataModel(new MetadataIdentifier(m.getId().toString()), m.getName(),
                                    modelFieldGroups);
                            clientModel.setLegacyId(m.getLegacyId());
                            clientModel.setObjectType(m.getObjectType());
                        }
                        // When a model is null or has no categories, the model built in the
                        // previous pass, or null, is added again in its place.
                        metadataModelList.add(clientModel);
                    }
                }
                callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-model-list", metadataModelList);
            }
            return metadataModelList;
        } catch (Throwable t) {
            // Every failure, LoginException included, surfaces as MetadataException here.
            throw new MetadataException("error-retrieve-models-failed", t);
        }
    }

    /**
     * Gets the metadata model by id.
     * 
     * @param modelId the model id
     * @param sessionId the login session id
     * @return the metadata model by id
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    public MetadataModel getMetadataModelById(MetadataIdentifier modelId, SessionIdentifier sessionId)
            throws MetadataException, LoginException {
        try {
            List<MetadataModel> metadataModels = getMetadataModelList(sessionId);
            for (MetadataModel model : metadataModels) {
                // The MetadataException thrown below for "not found" is caught by the catch and
                // wrapped a second time under the same key.
                if ((model.getId() != null) && (model.getId().equals(modelId))) {
                    return model;
                }
            }
            throw new MetadataException("error-retrieve-model-failed");
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-model-failed", t);
        }
    }

    /**
     * Retrieves the model list and returns it in the form of a map with the key being the model's id string and the
     * value being the model itself.
     * 
     * @param sessionId the login session id
     * @return the metadata model map
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    public Map<String, MetadataModel> getMetadataModelMap(SessionIdentifier sessionId) throws MetadataException,
            LoginException {
        Map<String, MetadataModel> metadataModelMap = (Map<String, MetadataModel>) callCacheManagerGetCachedObject(
                sessionId.getIdString(), "metadata-model-map");
        // This map is built from the cached model list and stored under its own key, so it can
        // fall out of step with the list if either entry is evicted on its own.
        if (metadataModelMap == null || metadataModelMap.isEmpty()) {
            metadataModelMap = new HashMap<String, MetadataModel>();
            List<MetadataModel> modelList = getMetadataModelList(sessionId);
            for (MetadataModel model : modelList) {
                // A model with a null id throws NullPointerException here. This method has no
                // catch, so it is not wrapped.
                metadataModelMap.put(model.getId().getIdString(), model);
            }
            callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-model-map", metadataModelMap);
        }

        return metadataModelMap;
    }

    /**
     * Retrieves all MatadataFieldGroups implemented in the form of a Map.
     * 
     * @param sessionId the login session id
     * @return the metadata fieldgroup map
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    public Map<String, MetadataFieldGroup> getMetadataFieldGroupMap(SessionIdentifier sessionId)
            throws MetadataException, LoginException {

        try {
            Map<String, MetadataFieldGroup> metadataFieldGroupMap = (Map<String, MetadataFieldGroup>) callCacheManagerGetCachedObject(
                    sessionId.getIdString(), "metadata-fieldgroup-map");
            if (metadataFieldGroupMap == null || metadataFieldGroupMap.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("The metadata field group map has not yet been cached.  Need to load it.");
                }
                SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
                MetadataCategory[] fieldGroups = getSdkServiceFactory().getSdkMetadataServices().retrieveAllCategories(
                        session);
                metadataFieldGroupMap = new HashMap<String, MetadataFieldGroup>();
                // A null array from the SDK throws NullPointerException, which is reported as a
                // field-group retrieval failure.
                for (MetadataCategory fieldGroup : fieldGroups) {
                    metadataFieldGroupMap.put(fieldGroup.getId().asString(), convertFieldGroup(fieldGroup));
                }
                callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-fieldgroup-map", metadataFieldGroupMap);
            }

            return metadataFieldGroupMap;
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-fieldgroups-failed", t);
        }
    }

    /**
     * Retrieve as a Map all MetadataFields.
     * 
     * @param sessionId the login session id
     * @return the metadata field map
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    @SuppressWarnings("unchecked")
    public Map<String, MetadataField> getMetadataFieldMap(SessionIdentifier sessionId) throws MetadataException,
            LoginException {

        try {
            Map<String, MetadataField> metadataFieldMap = (Map) callCacheManagerGetCachedObject(sessionId
                    .getIdString(), "metadata-field-map");
            if (metadataFieldMap == null || metadataFieldMap.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("The metadata field map has not yet been cached.  Need to load it.");
                }
                SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
                com.eldanex.metadata.MetadataField[] fields = getSdkServiceFactory().getSdkMetadataServices()
                        .retrieveAllFields(session);
                metadataFieldMap = new HashMap<String, MetadataField>();
                for (com.eldanex.metadata.MetadataField field : fields) {
                    metadataFieldMap.put(field.getId().asString(), convertField(field));
                }

                callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-field-map", metadataFieldMap);
            }

            return metadataFieldMap;
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-fields-failed", t);
        }
    }

    /**
     * Retrieves all MetadataTables implemented in the form of a Map.
     * 
     * @param sessionId the login session id
     * @return the metadata table map
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    @SuppressWarnings("unchecked")
    public Map<String, MetadataTable> getMetadataTableMap(SessionIdentifier sessionId) throws MetadataException,
            LoginException {

        try {
            Map<String, MetadataTable> metadataTableMap = (Map) callCacheManagerGetCachedObject(sessionId
                    .getIdString(), "metadata-table-map");
            if (metadataTableMap == null || metadataTableMap.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("The metadata table map has not yet been cached.  Need to load it.");
                }
                SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
                com.eldanex.metadata.MetadataTable[] tables = getSdkServiceFactory().getSdkMetadataServices()
                        .retrieveAllTables(session);
                metadataTableMap = new HashMap<String, MetadataTable>();
                for (com.eldanex.metadata.MetadataTable table : tables) {
                    metadataTableMap.put(table.getId().asString(), convertTable(table));
                }
                callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-table-map", metadataTableMap);
            }
            return metadataTableMap;
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-tables-failed", t);
        }
    }

    /**
     * Gets the metadata domain.
     * 
     * @param domainId the domain id
     * @param sessionId the login session id
     * @return the metadata domain
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    public MetadataDomain getMetadataDomain(MetadataDomainIdentifier domainId, SessionIdentifier sessionId)
            throws MetadataException, LoginException {
        try {
            MetadataDomain domain = (MetadataDomain) callCacheManagerGetCachedObject(sessionId.getIdString(),
                    "metadata-domain-" + domainId.getIdString());
            // Only null counts as a miss, so a domain with no values stays cached.
            if (domain == null) {
                domain = new MetadataDomain();
                domain.setId(domainId);
                if (log.isDebugEnabled()) {
                    log.debug("The metadata domain " + domainId.getIdString()
                            + " has not yet been cached.  Need to load it.");
                }
                SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);

                DomainValue[] sdkDomainValues = getSdkServiceFactory().getSdkMetadataServices()
                        .retrieveDomainValuesForDomain(new TeamsIdentifier(domainId.getIdString()), session);
                List<DomainValue> sdkExpiredDomainValues = getSdkServiceFactory().getSdkMetadataServices()
                        .retrieveAllExpiredDomainValuesForDomain(new TeamsIdentifier(domainId.getIdString()), session);
                List<MetadataDomainValue> metadataDomainValueList = new ArrayList<MetadataDomainValue>();
                List<MetadataDomainValue> expiredMetadataDomainValueList = new ArrayList<MetadataDomainValue>();

                for (DomainValue sdkDomainValue : sdkDomainValues) {
                    MetadataDomainValue domainValue = convertDomainValue(sdkDomainValue);
                    // Mark and exclude expired metadata domain values.
                    if (!sdkExpiredDomainValues.contains(sdkDomainValue)) {
                        metadataDomainValueList.add(domainValue);
                    } else {
                        expiredMetadataDomainValueList.add(domainValue);
                    }
                }

                domain.setDomainValueList(metadataDomainValueList);
                domain.setExpiredValueList(expiredMetadataDomainValueList);

                LookupDomain lookupDomain = getSdkServiceFactory().getSdkMetadataServices().retrieveDomainById(
                        new TeamsIdentifier(domainId.getIdString()), session);
                // The domain name comes from a separate lookup. A null lookup result aborts the
                // whole load, and nothing is cached.
                domain.setName(lookupDomain.getName());

                callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-domain-" + domainId.getIdString(),
                        domain);
            }

            return domain;
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-domain-failed", t);
        }
    }

    /**
     * Gets the map of metadata domain values identified by the specified list of domain ids.
     * 
     * @param domainIdList
     * @param sessionId
     * @return
     * @throws MetadataException
     * @throws LoginException
     */
    public Map<String, MetadataDomain> getMetadataDomainMapById(List<MetadataDomainIdentifier> domainIdList,
            SessionIdentifier sessionId) throws MetadataException, LoginException {
        Map<String, MetadataDomain> domainMap = new HashMap<String, MetadataDomain>();
        for (MetadataDomainIdentifier domainId : domainIdList) {
            domainMap.put(domainId.getIdString(), getMetadataDomain(domainId, sessionId));
        }

        return domainMap;
    }

    /**
     * Method getMetadataCascadingDomainMap.
     * 
     * @param sessionId
     * @return Map<String,MetadataCascadingDomain>
     * @throws MetadataException
     * @throws LoginException
     */
    public Map<String, MetadataCascadingDomain> getMetadataCascadingDomainMap(SessionIdentifier sessionId)
            throws MetadataException, LoginException {

        try {
            Map<String, MetadataCascadingDomain> metadataCascadingDomainMap = (Map<String, MetadataCascadingDomain>) callCacheManagerGetCachedObject(
                    sessionId.getIdString(), "metadata-cascadingdomain-map");
            // Unlike the model caches, an empty map is a valid cached result here, so only null
            // forces a reload.
            if (metadataCascadingDomainMap == null) {
                if (log.isDebugEnabled()) {
                    log.debug("The metadata cascading domain map has not yet been cached.  Need to load it.");
                }

                Map<TeamsIdentifier, CascadingGroup> sdkCascadingGroupMap = getSdkCascadingDomainMap(sessionId);
                metadataCascadingDomainMap = convertCascadingGroupMapToCascadingDomainMap(sdkCascadingGroupMap);

                callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-cascadingdomain-map",
                        metadataCascadingDomainMap);

            }

            return metadataCascadingDomainMap;
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-cascadingdomains-failed", t);
        }
    }

    /**
     * Method gets the filtered values for a given cascading domain based on previous selected values.
     * 
     * @param cascadingDomainId
     * @param selectedValues
     * @param sessionId login session id
     * @return List<MetadataDomainValue>
     * @throws MetadataException
     * @throws LoginException
     */
    public List<MetadataDomainValue> getMetadataDomainValuesForCascadingDomain(
            MetadataCascadingDomainIdentifier cascadingDomainId, List<MetadataDomainValue> selectedValues,
            SessionIdentifier sessionId) throws MetadataException, LoginException {

        try {
            // The key holds the domain id and each selected field value in order, so each chain of
            // choices caches its own result. For example, domain "D" with selections "x","y" gives
            // "metadata-cascadingdomain-lookup-D-x-y". A null selection list and an empty one
            // share the same key.
            StringBuilder cacheKey = new StringBuilder("metadata-cascadingdomain-lookup-");
            cacheKey.append(cascadingDomainId.getIdString());
            if (selectedValues != null) {
                for (MetadataDomainValue selectedValue : selectedValues) {
                    cacheKey.append("-").append(selectedValue.getFieldValue());
                }
            }

            List<MetadataDomainValue> domainValueList = (List<MetadataDomainValue>) callCacheManagerGetCachedObject(
                    sessionId.getIdString(), cacheKey.toString());

            // Only null counts as a miss here, so an empty result list is cached and reused.
            if (domainValueList == null) {
                domainValueList = getValueListForCascadingDomain(cascadingDomainId, selectedValues, sessionId);
                callCacheManagerSetCachedObject(sessionId.getIdString(), cacheKey.toString(), domainValueList);
            }

            return domainValueList;

        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-cascadingdomain-values-failed", t);
        }
    }

    /**
     * Retrieve domain values from the domain identified by passed in domainId and whose fieldValue matches the search
     * string
     * 
     * @param searchString
     * @param domainId
     * @param sessionId
     * @return
     * @throws MetadataException
     */

    public List<MetadataDomainValue> getDomainValuesForDomainBySearchString(String searchString,
            MetadataDomainIdentifier domainId, Boolean loadStartersOnly, SessionIdentifier sessionId)
            throws MetadataException {
        List<MetadataDomainValue> domainValueList;

        try {
            SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
            List valueList = getSdkServiceFactory().getSdkMetadataServices().retrieveDomainValuesBySearchString(
                    searchString, new TeamsIdentifier(domainId.getIdString()), loadStartersOnly, session);
            // transform replaces each element in place, so the raw list is returned re-typed as
            // client domain values.
            CollectionUtils.transform(valueList, new DomainValueToMetadataDomainValueTransformer());
            domainValueList = valueList;

        } catch (Throwable t) {
            log.error("Error retrieving domain values by search string.", t);
            throw new MetadataException("error-retrieve-domain-values-by-search-string-failed", t);
        }

        return domainValueList;
    }

    /**
     * @param cascadingDomainId
     * @param selectedValues
     * @param sessionId
     * @return
     * @throws MetadataException
     */
    protected List<MetadataDomainValue> getValueListForCascadingDomain(MetadataCascadingDomainIdentifier cascadingDomainId,
            List<MetadataDomainValue> selectedValues, SessionIdentifier sessionId) throws MetadataException {
        List<MetadataDomainValue> valueList = new ArrayList<MetadataDomainValue>();
        try {
            Map<TeamsIdentifier, CascadingGroup> sdkCascadingGroupMap = getSdkCascadingDomainMap(sessionId);
            CascadingGroup cascadingGroup = sdkCascadingGroupMap
                    .get(new TeamsIdentifier(cascadingDomainId.getIdString()));

            // An unknown cascading domain id gives a null group, and the NullPointerException is
            // wrapped as a retrieval failure.
            Map<Integer, CascadingElement> elementMap = cascadingGroup.getElementMap();

            // The map keeps the selections in level order and is keyed by element id, which is the
            // form the SDK lookup takes.
            Map<CascadingTableElementId, Object> selectedValueMap = new LinkedHashMap<CascadingTableElementId, Object>();

            //Construct meta map of selected values
            int eltIndex = 0;
            if (selectedValues != null) {
                for (eltIndex = 0; eltIndex < selectedValues.size(); eltIndex++) {
                    // The element map uses a 1 based index
                    CascadingElement element = elementMap.get(eltIndex + 1);
                    MetadataDomainValue selectedValue = selectedValues.get(eltIndex);
                    // use element id instead of seq
                    selectedValueMap.put(element.getId(), selectedValue.getFieldValue());
                }
            }
            // After the loop eltIndex equals the number of selected values, so this picks the next
            // level to fill. With no selection (null or empty) that is element 1. If every level
            // is already chosen the result is null, and an empty list is returned.
            CascadingElement eltToRetrieve = elementMap.get(eltIndex + 1);
            if (eltToRetrieve != null) {
                CascadingTableElementId eltIdToRetrieve = eltToRetrieve.getId();
                List<DomainValue> sdkDomainValueList = getSdkServiceFactory().getSdkMetadataServices()
                        .retrieveCascadingElementDomainValue(new TeamsIdentifier(cascadingDomainId.getIdString()),
                                eltIdToRetrieve, selectedValueMap,
                                getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId));
                for (DomainValue sdkDomainValue : sdkDomainValueList) {
                    valueList.add(convertDomainValue(sdkDomainValue));
                }
            }
            return valueList;
        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-cascadingdomain-values-failed", t);
        }

    }

    /**
     * Converts an SDK MetadataField into a client-side MetadataField.
     * 
     * @param fieldToConvert the metadata field to convert
     * @return the metadata field
     * @throws MetadataException the metadata exception
     */
    public MetadataField convertField(com.eldanex.metadata.MetadataField fieldToConvert) throws MetadataException {
        MetadataField field = new MetadataField();

        // A field without an id is rejected, because its id is the key for the field map and for
        // external lookups.
        if (fieldToConvert != null && fieldToConvert.getId() != null) {
            field.setId(new MetadataIdentifier(fieldToConvert.getId().asString()));
            field.setDataLength(fieldToConvert.getDataLength());
            field.setDataType(fieldToConvert.getDataType());
            field.setDefaultValue(fieldToConvert.getDefaultValue());
            field.setDescription(fieldToConvert.getDescription());
            field.setDisplayable(fieldToConvert.isDisplayable());
            field.setDomained(fieldToConvert.isDomained());
            field.setEditable(fieldToConvert.isEditable());
            field.setEditType(MetadataUtil.getInstance().getMetadataFieldEditType(fieldToConvert));
            field.setEnabled(fieldToConvert.isEnabled());
            field.setName(fieldToConvert.getName());
            field.setRequired(fieldToConvert.isRequired());
            field.setSearchable(fieldToConvert.isSearchable());
            field.setSortable(fieldToConvert.isSortable());
            field.setValidationRule(fieldToConvert.getValidationRule());
            // Optional ids stay null rather than being wrapped, and cascading-domained follows the
            // presence of the group id.
            field.setKeywordSearchScopeId(fieldToConvert.getSearchableScopeId() != null ? new SearchScopeIdentifier(
                    fieldToConvert.getSearchableScopeId()) : null);
            field.setDomainId(fieldToConvert.getDomainId() != null ? new MetadataDomainIdentifier(fieldToConvert
                    .getDomainId().asString()) : null);
            field.setCascadingDomainId(fieldToConvert.getCascadingGroupId() != null ? new MetadataCascadingDomainIdentifier(
                    fieldToConvert.getCascadingGroupId().asString()) : null);
            field.setCascadingDomained(fieldToConvert.getCascadingGroupId() != null);

            // The map is null when no extension file loaded or it held no external lookups. In
            // that case fields carry no lookup info.
            if (_fieldNameToExternalLookupMap != null) {
                // Lookups are matched on the field id string, not the field name.
                ExternalLookup externalLookup = _fieldNameToExternalLookupMap.get(field.getId().getIdString());
                if (externalLookup != null) {
                    ExternalLookupInfo lookupInfo = new ExternalLookupInfo();
                    lookupInfo.setMethod(externalLookup.getMethod());
                    lookupInfo.setMode(externalLookup.getMode());
                    lookupInfo.setParameterList(externalLookup.getParameterList());
                    field.setExternalLookupInfo(lookupInfo);
                }
            }

        } else {
            throw new MetadataException("error-convert-field-failed");
        }

        return field;
    }

    /**
     * Converts an SDK table into a client-side MetadataTable, converting its fields as well.
     * 
     * @param sdkTable the sdk table
     * @return the metadata table
     * @throws MetadataException the metadata exception
     */
    protected MetadataTable convertTable(com.eldanex.metadata.MetadataTable sdkTable) throws MetadataException {
        if (sdkTable != null && sdkTable.getId() != null) {
            MetadataTable table = new MetadataTable();
            table.setId(new MetadataTableIdentifier(sdkTable.getId().getTeamsId()));
            table.setName(sdkTable.getName());

            boolean isRequired = false;
            List<MetadataElement> tabularFieldList = new ArrayList<MetadataElement>();
            for (MetadataTableField sdkField : sdkTable.getTableFields()) {
                MetadataField field = convertField(sdkField);
                tabularFieldList.add(field);
                // The table counts as required if any one of its fields is required.
                isRequired = isRequired || field.isRequired();
            }

            table.setElementList(tabularFieldList);

            table.setRequired(isRequired);

            if (_fieldNameToExternalLookupMap != null) {
                // Tables share the same lookup map as fields and are keyed by the table id.
                ExternalLookup externalLookup = _fieldNameToExternalLookupMap.get(table.getId().getIdString());
                if (externalLookup != null) {
                    ExternalLookupInfo lookupInfo = new ExternalLookupInfo();
                    lookupInfo.setMethod(externalLookup.getMethod());
                    lookupInfo.setMode(externalLookup.getMode());
                    lookupInfo.setParameterList(externalLookup.getParameterList());
                    table.setExternalLookupInfo(lookupInfo);
                }
            }

            return table;

        } else {
            throw new MetadataException("error-convert-table-failed");
        }
    }

    /**
     * Converts an SDK MetadataCategory into a MetadataFieldGroup.
     * 
     * @param sdkFieldGroup the sdk field group
     * @return the metadata field group
     * @throws MetadataException the metadata exception
     */
    protected MetadataFieldGroup convertFieldGroup(MetadataCategory sdkFieldGroup) throws MetadataException {
        MetadataFieldGroup fieldGroup;
        if (sdkFieldGroup != null && sdkFieldGroup.getId() != null) {
            fieldGroup = new MetadataFieldGroup();
            fieldGroup.setId(new MetadataIdentifier(sdkFieldGroup.getId().getTeamsId()));
            fieldGroup.setName(sdkFieldGroup.getName());
            fieldGroup.setElementList(convertFieldListToFieldGroup(sdkFieldGroup.getScalarFieldsAndMetadataTablesList()));
        } else {
            throw new MetadataException("error-convert-fieldgroup-failed");
        }

        return fieldGroup;
    }

    /**
     * Converts a list of SDK metadata elements (fields and tables) into client-side metadata elements.
     * 
     * @param categoryFieldList the sdk elements of a category
     * @return the converted elements, or null if the list is null or empty
     * @throws MetadataException the metadata exception
     */
    protected List<MetadataElement> convertFieldListToFieldGroup(
            List<com.eldanex.metadata.MetadataElement> categoryFieldList) throws MetadataException {
        List<MetadataElement> fieldGroup = null;

        // A null or empty input gives null, not an empty list, so callers must allow a null
        // element list.
        if (categoryFieldList != null && !categoryFieldList.isEmpty()) {
            fieldGroup = new ArrayList<MetadataElement>();

            for (com.eldanex.metadata.MetadataElement sdkMetadataElement : categoryFieldList) {
                // Anything that is not a table is cast to MetadataField. Any other element type
                // throws ClassCastException.
                if (sdkMetadataElement instanceof com.eldanex.metadata.MetadataTable) {
                    MetadataTable groupTable = convertTable((com.eldanex.metadata.MetadataTable) sdkMetadataElement);
                    fieldGroup.add(groupTable);
                } else {
                    MetadataField groupField = convertField((com.eldanex.metadata.MetadataField) sdkMetadataElement);
                    fieldGroup.add(groupField);
                }
            }
        }

        return fieldGroup;
    }

    /**
     * Converts an SDK com.eldanex.metadata.DomainValue into a MetadataDomainValue.
     * 
     * @param sdkDomainValue sdk domain value to be converted
     * @return the metadata domain value
     * @throws MetadataException the metadata exception
     */
    protected MetadataDomainValue convertDomainValue(DomainValue sdkDomainValue) throws MetadataException {

        MetadataDomainValue domainValue = new MetadataDomainValue();

        // These checks only log. A null field value still throws NullPointerException below, and a
        // null input yields an empty domain value.
        if (sdkDomainValue == null) {
            log.warn(" Domain value is null ");
        } else if (sdkDomainValue.getDisplayValue() == null) {
            log.warn("Domain display value is null ");
        } else if (sdkDomainValue.getFieldValue() == null) {
            log.warn("Domain field value ");
        }

        if (sdkDomainValue != null) {
            domainValue.setDisplayValue(sdkDomainValue.getDisplayValue());
            domainValue.setFieldValue(sdkDomainValue.getFieldValue().toString());
        }

        return domainValue;
    }

    /**
     * Converts a map of SDK com.eldanex.metadata.CascadingGroups into a map of MetadataCascadingDomains.
     * 
     * @param sdkCascadingGroupMap the sdk cascading group map to convert
     * @return corresponding metadata cascading domain map
     */
    protected Map<String, MetadataCascadingDomain> convertCascadingGroupMapToCascadingDomainMap(
            Map<TeamsIdentifier, CascadingGroup> sdkCascadingGroupMap) {
        Map<String, MetadataCascadingDomain> cascadingDomainMap = new HashMap<String, MetadataCascadingDomain>();

        if (sdkCascadingGroupMap != null && sdkCascadingGroupMap.size() > 0) {
            for (CascadingGroup sdkCascadingGroup : sdkCascadingGroupMap.values()) {
                MetadataCascadingDomain clientMetadataCascadingDomain = convertCascadingGroupToCascadingDomain(sdkCascadingGroup);
                // Groups are keyed by id string, so two groups whose ids share a string keep only
                // the last.
                cascadingDomainMap.put(clientMetadataCascadingDomain.getId().getIdString(),
                        clientMetadataCascadingDomain);
            }
        }

        return cascadingDomainMap;
    }

    /**
     * Converts an SDK com.eldanex.metadata.CascadingGroup into a MetadataCascadingDomain.
     * 
     * @param sdkCascadingGroup the sdk cascading group to convert
     * @return corresponding metadata cascading domain
     */
    protected MetadataCascadingDomain convertCascadingGroupToCascadingDomain(CascadingGroup sdkCascadingGroup) {

        MetadataCascadingDomain clientMetadataCascadingDomain = new MetadataCascadingDomain();

        // A null group or group id throws NullPointerException. No exception type is declared, so
        // it is not wrapped.
        TeamsIdentifier sdkCascadingGroupId = sdkCascadingGroup.getId();
        clientMetadataCascadingDomain.setId(new MetadataCascadingDomainIdentifier(sdkCascadingGroupId.getTeamsId()));

        //we need to use this map to order the domains
        Map<Integer, CascadingElement> sdkCascadingGroupElementMap = sdkCascadingGroup.getElementMap();
        //and this for the domain names we pass
        String sdkCascadingGroupPrompt = sdkCascadingGroup.getPrompt();

        //create client models
        List<MetadataDomainIdentifier> clientMetadataDomainIdentifiers = createMetadataDomainIdListFromSDKCascadingElementMap(sdkCascadingGroupElementMap);

        //and use a map to keep the domain ids as the key and prompt as the value
        clientMetadataCascadingDomain.setDomainIdToDisplayNameMap(createMetadataDomainIdListFromSDKCascadingElementMap(sdkCascadingGroupElementMap
                .values()));

        // The id is set again to the same value as above, so dropping either call has no effect.
        clientMetadataCascadingDomain.setId(new MetadataCascadingDomainIdentifier(sdkCascadingGroupId.getTeamsId()));
        clientMetadataCascadingDomain.setName(sdkCascadingGroupPrompt);
        clientMetadataCascadingDomain.setDomainIdList(clientMetadataDomainIdentifiers);
        return clientMetadataCascadingDomain;
    }

    /**
     * Retrieves all com.eldanex.metadata.CascadingGroups from the Core and returns them in a Map.
     * 
     * @return the sdk cascading domain map
     * @throws MetadataException the metadata exception
     * @throws LoginException
     */
    protected Map<TeamsIdentifier, CascadingGroup> getSdkCascadingDomainMap(SessionIdentifier sessionId)
            throws MetadataException, LoginException {

        // The session id is checked before the cache is read, since it names the cache category.
        if (sessionId != null && sessionId.getIdString() != null) {
            try {
                Map<TeamsIdentifier, CascadingGroup> sdkCascadingGroupMap = (Map<TeamsIdentifier, CascadingGroup>) callCacheManagerGetCachedObject(
                        sessionId.getIdString(), "metadata-sdk-cascadingdomain-map");
                if (sdkCascadingGroupMap == null) {
                    // Groups are loaded without their values, which keeps the cached SDK map
                    // small. Values are fetched per level in getValueListForCascadingDomain.
                    boolean loadValues = false;
                    boolean loadValuesFromExternalDataSource = false;
                    SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
                    sdkCascadingGroupMap = getSdkServiceFactory().getSdkMetadataServices().retrieveAllCascadingGroups(
                            loadValues, loadValuesFromExternalDataSource, session);

                    callCacheManagerSetCachedObject(sessionId.getIdString(), "metadata-sdk-cascadingdomain-map",
                            sdkCascadingGroupMap);
                }

                return sdkCascadingGroupMap;
            } catch (Throwable t) {
                throw new MetadataException("error-retrieve-cascadingdomains-failed", t);
            }
        } else {
            throw new LoginException("error-login-sessionid-null");
        }
    }

    /**
     * Create a MetadataDomainIdentifier List from the com.eldanex.metadata.CascadingGroup element list. MetadataDomain
     * ids are used by the client application and are mapped to the SDKs DomainIds.
     * 
     * @param sdkCascadingGroupElementMap
     * @return metadataDomainIdentifierList
     */

    protected List<MetadataDomainIdentifier> createMetadataDomainIdListFromSDKCascadingElementMap(
            Map<Integer, CascadingElement> sdkCascadingGroupElementMap) {

        List<MetadataDomainIdentifier> metadataDomainIdentifierList = new ArrayList<MetadataDomainIdentifier>();

        // sort them in order
        Collection<CascadingElement> cascadingElements = new TreeMap<Integer, CascadingElement>(
                sdkCascadingGroupElementMap).values();

        for (CascadingElement cascadingElement : cascadingElements) {
            TeamsIdentifier cascadingElementDomainId = cascadingElement.getDomainId();
            MetadataDomainIdentifier clientMetadataDomainIdentifier = new MetadataDomainIdentifier(
                    cascadingElementDomainId.getTeamsId());
            metadataDomainIdentifierList.add(clientMetadataDomainIdentifier);
        }

        return metadataDomainIdentifierList;

    }

    /**
     * Maps each element's domain id to its prompt, falling back to the domain id when there is no prompt.
     * 
     * @param cascadingElements
     * @return domain id to display name map
     */
    protected Map<String, String> createMetadataDomainIdListFromSDKCascadingElementMap(
            Collection<CascadingElement> cascadingElements) {

        Map<String, String> domainIdtoDisplayNameMap = new HashMap<String, String>();

        // The first parameter type differs from the ordered overload, so this one is chosen when
        // element values are passed. Its HashMap does not keep level order.
        for (CascadingElement cascadingElement : cascadingElements) {
            String prompt = cascadingElement.getPrompt() != null ? cascadingElement.getPrompt() : cascadingElement
                    .getDomainId().getTeamsId();
            domainIdtoDisplayNameMap.put(cascadingElement.getDomainId().getTeamsId(), prompt);
        }

        return domainIdtoDisplayNameMap;

    }

    /**
     * Loads the object editor extensions, which is currently just 
     * any external lookup info.
     */
    protected void loadExtensions() {
        // This runs from the constructor. A missing or unparsable file leaves the lookup map null,
        // and the service still starts.
        String extensionXml = getObjectEditorExtensionsXmlString();
        if (extensionXml != null) {
            try {
                ObjectEditorExtensions objectEditorExtensions = (ObjectEditorExtensions) JaxbSerializationUtil
                        .deserializeObjectFromReader(new StringReader(extensionXml), ObjectEditorExtensions.class);
                if (objectEditorExtensions.getExternalLookup() != null) {
                    _fieldNameToExternalLookupMap = new HashMap<String, ExternalLookup>();
                    for (ExternalLookup lookup : objectEditorExtensions.getExternalLookup()) {
                        // Duplicate lookup ids keep the last entry.
                        _fieldNameToExternalLookupMap.put(lookup.getId(), lookup);
                    }
                }
            } catch (Exception ex) {
                // The cause of the parse failure is not logged, only the XML.
                log.error("Unable to parse object editor extension xml:\n" + extensionXml);
            }
        }
    }

    /**
     * @param contentType
     * @return A List of MetadataFieldGroupIdentifier objects representing the metadata field groups excluded for the
     *         specified 'contentType' value.
     */
    public List<MetadataFieldGroupIdentifier> getExcludedMetadataFieldGroupIdsForContentType(String contentType) {

        List<MetadataFieldGroupIdentifier> excludeGroupIdentifiers = MetadataFilterHelper
                .getExcludedMetadataFieldGroupIdsForContentType(contentType);
        List<MetadataFieldGroupIdentifier> includeGroupIdentifiers = MetadataFilterHelper
                .getIncludedMetadataFieldGroupIdsForContentType(contentType);

        //loop through the includeGroupIdentifiers list and find identifiers are available in the excludeGroupIdentifiers list
        //and then remove them from the excludeGroupIdentifiers list.
        if (excludeGroupIdentifiers != null && includeGroupIdentifiers != null) {
            for (MetadataFieldGroupIdentifier groupIdentifier : includeGroupIdentifiers) {
                // Inclusion wins. Any group listed in both lists is dropped from the exclusions.
                if (excludeGroupIdentifiers.contains(groupIdentifier)) {
                    // remove(Object) drops only the first occurrence, so a duplicate in the
                    // exclude list survives. The list the helper returned is edited in place.
                    excludeGroupIdentifiers.remove(groupIdentifier);
                }
            }

        }
        return excludeGroupIdentifiers;

    }

    /**
     * for import we need to get list of excluded metadatafield groups only.Because we include all metadata field groups
     * excluding the list.
     * 
     * @return list of metadata field group Ids as a List<String> object
     */
    public List<String> getExcludedMetadataFieldGroupIdentifierlistForImport() {
        List<String> importIncludeFieldGroupList = ImportMetadataFilterHelper.getImportIncludeFilterList();
        List<String> importExcludeFieldGroupList = ImportMetadataFilterHelper.getImportExcludeFilterList();
        // Both lists must be non-null here, unlike the content-type variant above. Any id that is
        // also included is dropped from the exclude list, which is edited in place.
        for (String fieldGroupId : importIncludeFieldGroupList) {
            if (importExcludeFieldGroupList.contains(fieldGroupId)) {
                importExcludeFieldGroupList.remove(fieldGroupId);
            }
        }
        return importExcludeFieldGroupList;
    }

    /**
     * Gets the object editor extensions file.
     * 
     * @return
     */
    protected String getObjectEditorExtensionsXmlString() {

        String xmlString = null;

        //load up the object editor extensions file
        String configFileName = Preferences.getPreference("UX", "CUSTOM",
                "OBJECT_EDITOR_EXTENSION_FILE");
        //expand configuration variables in the file name
        configFileName = ConfigurationUtil.expandConfigVariables(configFileName);
        try {
            if (configFileName != null) {
                // The path goes through the traversal check before it is read. Any failure is
                // logged and results in null.
                xmlString = FileUtils.readFileToString(new File(
                        FilenameConflictUtils.verifyFilePathForDataTraversal(configFileName)));
            }
        } catch (Exception ex) {
            log.error("Unable to load object editor extension file: " + configFileName);
        }
        return xmlString;
    }

    /**
     * Delegation method to the CacheManager's 'get' method. This allows us to mock out the call to the CacheManager when
     * we write unit tests.
     * 
     * @param key
     * 
     * @return
     */
    protected Object callCacheManagerGetCachedObject(String categoryName, String key) {
        // Sessions are cache categories, so every cached entry here is scoped to one login
        // session.
        return CacheManager.getInstance().get(categoryName, key);
    }

    /**
     * Delegation method to the CacheManager's 'put' method. This allows us to mock out the call to the CacheManager when
     * we write unit tests.
     * 
     * @param key
     * @param objectToCache
     */
    protected void callCacheManagerSetCachedObject(String categoryName, String key, Object objectToCache) {
        CacheManager.getInstance().put(categoryName, key, objectToCache);
    }

    /**
     * method gets the complete cascading domain value by matching selected values. This function is currently called by
     * Bulk Edit and QuickAdd to get select a complete combination of values from Cascading Field values list.
     * 
     * @param cascadingDomainId
     * @param selectedValues
     * @return
     * @throws MetadataException
     */
    public List<MetadataDomainValue> getSelectedCascadingDomainValueList(
            MetadataCascadingDomainIdentifier cascadingDomainId, List<MetadataCascadingTableFieldValue> selectedValues,
            SessionIdentifier sessionId) throws MetadataException {

        List<MetadataDomainValue> valueList = new ArrayList<MetadataDomainValue>();

        //get all cascading group maps from SDK
        Map<TeamsIdentifier, CascadingGroup> sdkCascadingGroupMap = null;
        try {
            sdkCascadingGroupMap = getSdkCascadingDomainMap(sessionId);

        } catch (Throwable t) {
            throw new MetadataException("error-retrieve-cascadingdomain-values-failed", t);
        }

        // An unknown cascading domain id gives a null group and an unwrapped NullPointerException.
        CascadingGroup cascadingGroup = sdkCascadingGroupMap.get(new TeamsIdentifier(cascadingDomainId.getIdString()));
        Map<Integer, CascadingElement> cascadingElements = cascadingGroup.getElementMap();

        Map<Integer, String> seqAndDomainId = new HashMap<Integer, String>();

        if (cascadingElements != null) {
            for (Integer integer : cascadingElements.keySet()) {
                CascadingElement cascadingElement = cascadingElements.get(integer);
                // The domain id here comes from toString(), while other methods use getTeamsId().
                String cascadingElementDomainId = cascadingElement.getDomainId().toString();
                seqAndDomainId.put(cascadingElement.getSeq(), cascadingElementDomainId);

            }
        }

        List<CascadingDomainValue> cascadingDomainValues = cascadingGroup.getCascadingDomainValues();

        // Each selected row becomes a code such as "A^B" (its trimmed values joined by '^'). The
        // first cascading domain value that equals the code, or that starts with it and continues
        // with '^', is taken. For example, code "A^B" matches "A^B^C" but not "A^BX". If nothing
        // matches, the row adds no values.
        for (int j = 0; j < selectedValues.size(); j++) {
            StringBuffer code = new StringBuffer();
            MetadataCascadingTableFieldValue metadataCascadingTableFieldValue = selectedValues.get(j);

            List<Object> fieldValues = metadataCascadingTableFieldValue.getFieldValueList();
            if (fieldValues != null) {
                for (int i = 0; i < fieldValues.size(); i++) {
                    // Every entry in the field value list must be a String. Any other type throws
                    // ClassCastException, which is not wrapped in MetadataException.
                    code.append(((String) fieldValues.get(i)).trim());
                    if (i != fieldValues.size() - 1)
                        code.append("^");
                }

                CascadingDomainValue cascadingDomainValue = null;
                for (int i = 0; i < cascadingDomainValues.size(); i++) {
                    cascadingDomainValue = cascadingDomainValues.get(i);
                    String completeFieldValue = cascadingDomainValue.getFieldValue().toString();
                    if (completeFieldValue.equals(code.toString()))
                        break;
                    else {
                        if (completeFieldValue.startsWith(code.toString())
                                && !completeFieldValue.equalsIgnoreCase(code.toString())) {
                            int codeLength = code.toString().length();
                            // The prefix test above makes the full value longer than the code, so
                            // charAt(codeLength) stays in range.
                            if (completeFieldValue.charAt(codeLength) == '^')
                                break;
                        }
                    }
                    cascadingDomainValue = null;
                }
                if (cascadingDomainValue == null) {
                    continue;
                }
                Map<Integer, DomainValue> elementValues = cascadingDomainValue.getElementValues();

                // Element values are keyed from 1. The walk stops at the first missing index, so a
                // gap hides every later element. The same index picks the domain id from the
                // seq-keyed map.
                int i = 1;
                for (DomainValue dv = elementValues.get(i); dv != null; dv = elementValues.get(i)) {
                    MetadataDomainValue metadataDomainValue = convertDomainValue(dv);
                    metadataDomainValue.setDomainId(seqAndDomainId.get(i++));
                    valueList.add(metadataDomainValue);
                }

            }
        }

        return valueList;
    }

    /**
     * 
     * Gets the metadata models which can be used for Expert Search All the models retuned by the
     * getMetadataModelList(sessionId) API except the excluded models will be returned by this method.
     * 
     * @param loginSessionId
     * @return
     * @throws LoginException
     * @throws MetadataException
     */
    public List<MetadataModel> getSearchableModels(SessionIdentifier loginSessionId) throws MetadataException,
            LoginException {

        log.trace(">>> getSearchableModels");
        List<MetadataModel> searchableMetadataModelList = null;
        try {

            // This goes through the factory rather than this, so an overriding MetadataServiceImpl
            // is honoured.
            List<MetadataModel> allClientMetadataModelList = getImplFactory().getMetadataServiceImpl()
                    .getMetadataModelList(loginSessionId);

            if (allClientMetadataModelList != null) {
                searchableMetadataModelList = ImportAssetServiceHelper
                        .removeExcludedClientMetadataModels(allClientMetadataModelList);
            }

            if (log.isDebugEnabled() && searchableMetadataModelList != null) {
                log.debug("Retrieved following models for expert search :");
                for (MetadataModel searchableModel : searchableMetadataModelList) {
                    log.debug(searchableModel.getName());
                }
            }
        } catch (LoginException le) {
            // Login and metadata failures are both rewrapped under the expert-search key.
            throw new MetadataException("error-retrieving-expert-search-metadata-models-failed", le);
        } catch (MetadataException me) {
            throw new MetadataException("error-retrieving-expert-search-metadata-models-failed", me);
        }
        log.trace("<<< getSearchableModels");
        return searchableMetadataModelList;
    }

}
