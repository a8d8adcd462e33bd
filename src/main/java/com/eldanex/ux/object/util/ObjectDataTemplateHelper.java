package com.eldanex.ux.object.util;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCategory;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.util.generated.Field;
import com.eldanex.ux.object.util.generated.FieldData;
import com.eldanex.ux.object.util.generated.MetadataData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.object.util.generated.PreferenceData;
import com.eldanex.ux.template.exception.TemplateException;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that turn an object data template into lists or trees of metadata field
 * identifiers. Every lookup failure is rethrown as a TemplateException that carries only an error
 * key, so the original cause is not kept.
 */
public class ObjectDataTemplateHelper {
    
    // Element names used in templates
    public static final String FIELDGROUP_ELEMENT_NAME = "Group";
    public static final String FIELD_ELEMENT_NAME = "Field";
    public static final String MODEL_ELEMENT_NAME = "Model";
    
    // Preference flag values
    public static final String YES_VALUE = "Yes";
    public static final String NO_VALUE = "No";
    public static final String INCLUDE_USER_VALUE = "User";
    public static final String INCLUDE_ASSET_VALUE = "Asset";
    public static final String INCLUDE_CONTAINER_VALUE = "Container";
    public static final String WILDCARD_VALUE = "*";
    public static final String NO_PREFERENCE_GROUP_VALUE = "none";
    
    // Supported relationship types for links specified in the template
    public static final String ASSET_LINK_TYPE_VALUE = "assetlink";
    public static final String CONTAINER_RELATIONSHIP_TYPE_VALUE = "container";
    public static final String ASSET_VERSION_RELATIONSHIP_TYPE_VALUE = "version";
    
    /**
     * These strings are error keys that callers match on. Their spelling is part of that contract,
     * so keep the values as they are.
     */
    public static final String ERROR_TEMPLATE_LOAD_FAILURE = "error-tempalte-load-failure";
    public static final String ERROR_TEMPLATE_MALFORMED = "errror-tempalte-malformed";
    public static final String ERROR_INVALID_FIELDGROUP = "error-invalid-field-group";
    public static final String ERROR_INVALID_FIELD = "error-invalid-field";
    
    public static final String TEMPLATE_DIR_PROPERTY_NAME = "CLIENT_TEMPLATE_DIR";
    private static Log log = LogFactory.getLog(ObjectDataTemplateHelper.class);
        
    public ObjectDataTemplateHelper() {
        
    }
    
    /**
     * Loads a template from the directory named by a Java VM property, or from the
     * default template directory below the Teams home.
     * 
     * @param templateId
     * @param helperContext Note that the helper context is not used.
     * @return
     * @throws TemplateException 
     */
    public static ObjectDataTemplate loadTemplate(ObjectDataTemplateIdentifier templateId, ServiceHelperContext helperContext) throws TemplateException {
        // The path is the template directory, then a separator, then the template id, then ".xml".
        StringBuilder sb = new StringBuilder();

        ObjectDataTemplate template = null;

        // When the VM property is set, it replaces the default directory below the Teams home. It
        // is not combined with it.
        String templateDir = System.getProperty(TEMPLATE_DIR_PROPERTY_NAME);
        if(templateDir!=null) {
            sb.append(templateDir);
        } else { 
            sb.append(SystemProperty.getTeamsHome());
            sb.append(File.separator).append("data").append(File.separator).append("ux").append(File.separator).append("templates");
        }
        sb.append(File.separator).append(templateId.getIdString()).append(".xml");
        try {
            // The assembled path goes through the traversal check before any file is opened. A
            // rejected path ends up in the catch block and surfaces as a load failure.
            File templateSourceFile = new File(FilenameConflictUtils.verifyFilePathForDataTraversal(sb.toString()));
            FileReader reader = new FileReader(templateSourceFile);
            // The reader is only closed when deserialization succeeds. If parsing throws, control
            // goes straight to the catch block and the reader is never closed.
            template = (ObjectDataTemplate)JaxbSerializationUtil.deserializeObjectFromReader(reader, ObjectDataTemplate.class);
            reader.close();
        } catch(Exception ex) {
            // Any failure maps to the same load-failure key, whether the file is missing, the path
            // is rejected or the XML is bad.
            throw new TemplateException(ERROR_TEMPLATE_LOAD_FAILURE);
        }
        return template;
    }
    
    /**
     * Translates the contents of a FieldList object to an SDK field list.
     * Traverses the entire structure of the FieldList and returns an list of 
     * TeamsIdentifiers of the fields listed by the template.  This will return the 
     * contents of groups and models with the possible exception of models
     * not listed in modelsToInclude.  The order of the fields in the returned 
     * list is defined by the order in the template.
     * 
     * @param fieldList
     * @param modelsToInclude The SDK models from which fields should be returned if encountered by 
     * the implicite global search in the fieldList.  Eg., this param could contain 
     * the identifiers of all models available in the metadata preference object for the user.  
     * If null, all models are included.
     * @return
     * @throws TemplateException 
     */
    public static List<TeamsIdentifier> getSdkMetadataFieldIdentifiersForFieldList(List<Field> fieldList, List<TeamsIdentifier> modelsToInclude, ServiceHelperContext helperContext) throws TemplateException {
        // Results keep template order, and duplicates are not removed. A field named directly and
        // also reached through its group will appear twice.
        MetadataCategory sdkCategory;
        ArrayList<TeamsIdentifier> fieldsToReturn = new ArrayList<TeamsIdentifier>();
        
        for(Field field : fieldList) {
                
            // The "from" attribute is compared without regard to case. An entry matching none of
            // Field, Group or Model is skipped without any warning.
            if(FIELD_ELEMENT_NAME.equalsIgnoreCase(field.getFrom())) {
                // A directly named field is added without checking that it exists or that its
                // model is in modelsToInclude.
                fieldsToReturn.add(new TeamsIdentifier(field.getId()));

            } else if (FIELDGROUP_ELEMENT_NAME.equalsIgnoreCase(field.getFrom())) {            
                try {
                    // A group entry is expanded into every field of the SDK category, and it is
                    // not filtered by modelsToInclude.
                    sdkCategory = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveCategoryById(new TeamsIdentifier(field.getId()), helperContext.getSdkSession());
                    for(MetadataField sdkField : sdkCategory.getAllMetadataFields()) {
                        fieldsToReturn.add(sdkField.getId());                               
                    }                   
                } catch (BaseTeamsException e) {
                    throw new TemplateException(ERROR_INVALID_FIELDGROUP);
                } 

            } else if (MODEL_ELEMENT_NAME.equalsIgnoreCase(field.getFrom())) {
                boolean includeModel=true;
                
                // Filter out any models not listed in the preferences for the current object type if appropriate
                if(modelsToInclude != null) {
                    // The filter checks the raw id, so a "*" entry is only included when
                    // modelsToInclude is null or itself contains an identifier built from "*".
                    if(!modelsToInclude.contains(new TeamsIdentifier(field.getId()))) {
                        includeModel = false;
                    }
                }

                if(includeModel) {
                    try {
                        if(field.getId().equals(WILDCARD_VALUE)) {
                            // The wildcard replaces the whole accumulated list rather than
                            // appending to it. Any entries added earlier are lost, although later
                            // entries are still appended.
                            fieldsToReturn = getAllMetadataFields(helperContext);
                        } else {
                            MetadataModel sdkModel = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveModelById(new TeamsIdentifier(field.getId()), helperContext.getSdkSession());
                            for(MetadataCategory sdkCat : sdkModel.getCategories()) {                    
                                for(MetadataField sdkField : sdkCat.getAllMetadataFields()) {
                                    fieldsToReturn.add(sdkField.getId());
                                }
                            }
                        }
                    } catch (BaseTeamsException e) {
                        throw new TemplateException(ERROR_INVALID_FIELD);
                    } 
                }
            }
        }
        return fieldsToReturn;
    }
    
    /**
     * Derives a set of all the sdk metadata field identifiers present in this preference
     * element.  The returned set is ordered based on the preference collection order.  This value
     * should be logically equivalent to calling getMetadataElementListForPreferenceDataSection 
     * and tradting through the metadata model -> ... -> metadata field structure.
     * 
     * Note that this is NOT the same as the value returned by getMetadataElementListForPreferenceDataSection since this 
     * may ADDITIONALLY flatten the structure.  
     * 
     * @param preferenceData
     * @param modelsToInclude The SDK models from which fields should be returned if encountered by 
     * the implicite global search in the fieldList.  Eg., this param could contain 
     * the identifiers of all models available in the metadata preference object for the user.  
     * If null, all models are included.
     * @param helperContext
     * @return 
     */
    public static Set<TeamsIdentifier> getSdkMetadataFieldIdentifiersForPreferenceDataSection(PreferenceData preferenceData, List<TeamsIdentifier> modelsToInclude,  ServiceHelperContext helperContext) throws TemplateException {
        // A LinkedHashSet keeps the preference order and drops duplicate ids. A field reached both
        // directly and through a table is kept once, at its first position.
        Set<TeamsIdentifier> sdkFieldIdSet = new LinkedHashSet<TeamsIdentifier>();

        try {
            List<MetadataElement> fieldList = getMetadataElementListForPreferenceDataSection(preferenceData, modelsToInclude, helperContext);
            for(MetadataElement field : fieldList) {
                if(field instanceof com.eldanex.ux.metadata.bean.MetadataField) {
                    sdkFieldIdSet.add(new TeamsIdentifier(field.getId().getIdString()));
                } else if (field instanceof MetadataTable) {
                    // A table is expanded through the session's table map. If its id is missing
                    // from that map, the call throws and the caught exception becomes a
                    // malformed-template error.
                    List<MetadataElement> tableFields = ((MetadataTable)helperContext.getImplFactory().getMetadataServiceImpl().getMetadataTableMap(helperContext.getSessionId()).get(field.getId().getIdString())).getElementList();
                    for(MetadataElement tableField : tableFields) {
                        sdkFieldIdSet.add(new TeamsIdentifier(tableField.getId().getIdString()));
                    }
                } else {
                    log.warn("Unexpected element in field list.  Expected MetadataField, found " + field.getClass().getCanonicalName());
                }
            }

        } catch(Exception ex) {
            throw new TemplateException(ERROR_TEMPLATE_MALFORMED);
        }
        return sdkFieldIdSet;
    }
    
    /**
     * Retrieves the MetadataElements from a preference data section of a template.
     * This should return an ordered list of the metadata field objects represented 
     * by this data object.  The order is determined by the display preferences 
     * for the asset.
     *
     * @param preferenceData 
     * @param modelsToInclude The SDK models from which fields should be returned if encountered by 
     * the implicite global search in the fieldList.  Eg., this param could contain 
     * the identifiers of all models available in the metadata preference object for the user.  
     * If null, all models are included.
     * @param helperContext
     * @return A list of MetadataElements representing the elements defined by the preferece object.
     * @throws com.eldanex.ux.template.exception.TemplateException
     */
    public static List<MetadataElement> getMetadataElementListForPreferenceDataSection(PreferenceData preferenceData, List<TeamsIdentifier> modelsToInclude, ServiceHelperContext helperContext) throws TemplateException {
        String preferenceName = preferenceData.getPreferenceName();
        if(preferenceName == null) {
            throw new TemplateException(ERROR_TEMPLATE_MALFORMED);
        }
        
        try {
            // The named user preference holds the displayed-fields layout, and that layout decides
            // the order of the result.
            UserPreference fieldPreference = helperContext.getImplFactory().getUserPreferenceServiceImpl().getUserPreference(new UserPreferenceIdentifier(preferenceName), helperContext.getSessionId());

            MetadataCollection preferredFieldCollection = UserPreferenceHelper.getDisplayedFieldsPreference(fieldPreference.getValue());

            List<MetadataElement> fieldList = new ArrayList<MetadataElement>();

            // Top-level entries are expected to be models or field groups. Anything else is logged
            // and skipped.
            for(MetadataElement model : preferredFieldCollection.getElementList()) {
                if(model instanceof com.eldanex.ux.metadata.bean.MetadataModel) {
                    boolean includeModel=true;

                    // Filter out any models not listed in the preferences for the current object type if appropriate
                    if(modelsToInclude != null) {
                        if(!modelsToInclude.contains(new TeamsIdentifier(((com.eldanex.ux.metadata.bean.MetadataModel) model).getId().getIdString()))) {
                            includeModel = false;
                        }
                    }

                    if(includeModel) {
                        for(MetadataElement modelElement : ((com.eldanex.ux.metadata.bean.MetadataModel)model).getElementList()) {
                            // Only one level of field groups is flattened. Groups nested deeper
                            // than that are added as elements rather than expanded.
                            if(modelElement instanceof MetadataFieldGroup) {
                                fieldList.addAll(((MetadataFieldGroup)modelElement).getElementList());
                            }
                            if(modelElement instanceof MetadataTable) {
                                fieldList.add(modelElement);
                            }
                            if(modelElement instanceof com.eldanex.ux.metadata.bean.MetadataField) {
                                fieldList.add(modelElement);
                            }
                        }
                    }
                } else if (model instanceof MetadataFieldGroup){
                    // For a top-level group, only its child groups contribute their elements.
                    // Fields placed directly inside the top-level group are ignored, and
                    // modelsToInclude is not applied here.
                    for(MetadataElement modelElement : ((MetadataFieldGroup)model).getElementList()) {
                        if(modelElement instanceof MetadataFieldGroup) {
                            fieldList.addAll(((MetadataFieldGroup)modelElement).getElementList());
                        }
                    }
                } else {
                    log.warn("Unexpected element in field preferences.  Expected MetadataModel or MetadataFieldGrop, found " + model.getClass().getCanonicalName());
                }
            }
            return fieldList;

        } catch(Exception ex) {
            throw new TemplateException(ERROR_TEMPLATE_MALFORMED);
        }
    }
    
    /**
     * Retrieves the MetadataIdentifiers despecified by the template from a metadata data section of a template.
     * 
     * This should return an ordered list of the metadata field objects represented 
     * by this data object.  The order is determined by the display preferences 
     * for the asset.
     * 
     * @param modelId
     * @param metadataData
     * @param helperContext
     * @param notForTemplate If true, tables are expanded into the identifiers of their fields.
     * @return
     * @throws TemplateException 
     */
    public static List<MetadataIdentifier> getMetadataFieldIdentifiersForMetadataSection(MetadataModelIdentifier modelId, MetadataData metadataData, ServiceHelperContext helperContext, boolean notForTemplate) throws TemplateException {

        List<MetadataElement> metadataElemetList = new ArrayList<MetadataElement>();
        List<MetadataIdentifier> elementIdList = new ArrayList<MetadataIdentifier>();

        // Both sections are restricted to the single model named by modelId.
        List<TeamsIdentifier> modelsToInclude = new ArrayList<TeamsIdentifier>();
        modelsToInclude.add(new TeamsIdentifier(modelId.getIdString()));

        try {
            // A null metadataData gives an empty list, and so does a section that has neither
            // preference data nor field data.
            if(metadataData != null) {
                
                PreferenceData preferenceData = metadataData.getPreferenceData();
                if(preferenceData != null) {
                    metadataElemetList = getMetadataElementListForPreferenceDataSection(preferenceData, modelsToInclude, helperContext);

                    for(MetadataElement element : metadataElemetList) {
                        if(element instanceof com.eldanex.ux.metadata.bean.MetadataField) {
                            elementIdList.add(element.getId());
                        } else if (element instanceof MetadataTable) {
                            // When notForTemplate is true, tables are expanded into their field
                            // ids. Otherwise the table id itself is kept, so a template can refer
                            // to the table.
                            if(notForTemplate) {
                                List<MetadataElement> tableFields = ((MetadataTable)helperContext.getImplFactory().getMetadataServiceImpl().getMetadataTableMap(helperContext.getSessionId()).get(element.getId().getIdString())).getElementList();
                                for(MetadataElement tableField : tableFields) {
                                    elementIdList.add(tableField.getId());
                                }
                            } else {
                                elementIdList.add(element.getId());
                            }
                        } else {
                            log.warn("Unexpected element in field list.  Expected MetadataField, found " + element.getClass().getCanonicalName());
                        }
                    } 
                }

                FieldData fieldData = metadataData.getFieldData();
                if(fieldData!=null) {             
                    // Field-data ids are appended after the preference-data ids, and duplicates
                    // between the two sections are kept.
                    List<TeamsIdentifier> sdkIdList = getSdkMetadataFieldIdentifiersForFieldList(fieldData.getField(), modelsToInclude, helperContext);
                    for(TeamsIdentifier sdkId : sdkIdList) {
                        elementIdList.add(new MetadataIdentifier(sdkId.getTeamsId()));
                    }
                }
            }
            return elementIdList;

        } catch(Exception ex) {
            throw new TemplateException(ERROR_TEMPLATE_MALFORMED);
        }
    }

    /**
     * Returns the metadata for this element as represented by identifiers only as a
     * MetadataCollection tree structure using the template provided.
     *
     * @param modelId Identifies the model from which the collection should be derived.
     * @param metadataData The metadata definition element of a template defining the metadata to include
     * in the returned result.
     * @param helperContext
     * @return
     * @throws TemplateException
     */
    public static MetadataCollection getMetadataIdentifierCollectionForMetadataSection(MetadataModelIdentifier modelId, MetadataData metadataData, ServiceHelperContext helperContext) throws TemplateException, LoginException {

        try {
            // The model is fetched before the id list is built, so an unknown model fails with the
            // retrieval error key and no template work is done.
            MetadataModel sdkMetadataModel = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveModelById(new TeamsIdentifier(modelId.getIdString()), helperContext.getSdkSession());

            // Tables stay as table ids here because notForTemplate is false. They are only placed
            // if the model's category lookup finds them.
            List<MetadataIdentifier> fieldIdList = getMetadataFieldIdentifiersForMetadataSection(modelId, metadataData, helperContext, false);

            MetadataCollection idCollection = buildIdCollectionForFieldIdList(fieldIdList, sdkMetadataModel);

            return idCollection;

        } catch(BaseTeamsException ex) {
            throw new TemplateException("error-metadata-retrieval-failed");
        }
    }
    
    /**
     * Retrieves all metadata fields in all models defined in this system,
     * without duplicates.
     * @param helperContext
     * @return
     * @throws BaseTeamsException 
     */
    public static ArrayList<TeamsIdentifier> getAllMetadataFields(ServiceHelperContext helperContext) throws BaseTeamsException {
        ArrayList<TeamsIdentifier> allModelFields = new ArrayList<TeamsIdentifier>();
        
        MetadataModel[] models = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveAllModels(helperContext.getSdkSession());                        
        for (MetadataModel model : models) {                            
            if (model.getCategories() != null) {
                MetadataCategory[] categories = model.getCategories(); 
                for (MetadataCategory category : categories) {
                    MetadataField[] fields = category.getAllMetadataFields();                                                       
                    for(MetadataField field : fields) {
                        // Duplicates are removed with a linear contains check, which costs O(n²)
                        // in the total number of fields. The first-seen order is kept.
                        if (!allModelFields.contains(field.getId())) {
                            allModelFields.add(field.getId());
                        }
                    }
                }
            }
        }                  
        return allModelFields;
    }

    /**
     * Builds an identifier-only representation of a metadata object tree.
     *
     * Constructs a MetadataCollection=(MetadataModel) where the collection hierarchy is:
     *   MetadataModel
     *   +FieldGroup
     *       +MetadataField
     *
     * IMPORTANT: The order of the input idList will not be preserved
     *
     * NOTE: The only values populated in this representation are:
     *      MetadataModel: ModelId
     *      FieldGroup : Name, ID, Field list
     *      Field: ID
     * @param idList List of MetadataIdentitifers which identifies the instances of metadata to include in the result
     * @param sdkMetadataModel The metadata model for the asset
     * @return
     */
    protected static MetadataCollection buildIdCollectionForFieldIdList(List<MetadataIdentifier> idList, MetadataModel sdkMetadataModel) {
        // Groups appear in the order their first field is met, and fields keep input order within
        // each group. The overall input order is lost only when groups interleave.
        boolean foundInFieldGroup;


        // Define the collection where we will collect meta data according to the display specification
        MetadataCollection idCollection = new com.eldanex.ux.metadata.bean.MetadataModel();
        idCollection.setId(new MetadataModelIdentifier(sdkMetadataModel.getId().asString()));
        idCollection.setElementList(new ArrayList<MetadataElement>());
        Map<String, MetadataFieldGroup> nameToFieldGroupMap = new HashMap<String, MetadataFieldGroup>();

        for(MetadataIdentifier fieldId : idList) {
            foundInFieldGroup = false;

            for (MetadataCategory sdkCategory : sdkMetadataModel.getCategories()) {
                if(sdkCategory.findElementById(new TeamsIdentifier(fieldId.getIdString()))!=null) {
                    foundInFieldGroup = true;
                    // Groups are keyed by category name, not by id. Two categories with the same
                    // name would therefore share one group, which takes the id of the first.
                    MetadataFieldGroup fieldGroup = nameToFieldGroupMap.get(sdkCategory.getName());
                    if(fieldGroup==null) {
                        fieldGroup = new MetadataFieldGroup();
                        fieldGroup.setName(sdkCategory.getName());
                        fieldGroup.setId(new MetadataFieldGroupIdentifier(sdkCategory.getId().asString()));

                        idCollection.getElementList().add(fieldGroup);
                        nameToFieldGroupMap.put(sdkCategory.getName(), fieldGroup);
                    }

                    List<MetadataElement> fieldGroupFieldIdList = fieldGroup.getElementList();
                    if(fieldGroupFieldIdList==null) {
                        fieldGroupFieldIdList = new ArrayList<MetadataElement>();
                        fieldGroup.setElementList(fieldGroupFieldIdList);
                    }
                    MetadataElement field = new MetadataElement();
                    field.setId(fieldId);
                    fieldGroupFieldIdList.add(field);
                    // A field is placed only in the first category that contains it, even if later
                    // categories contain it too.
                    break;
                }
            }

            // Ids that no category contains are logged and dropped, so the tree can hold fewer
            // fields than idList.
            if(!foundInFieldGroup) {
                log.warn("buildFieldGroupIdCollectionForFieldIdList():  Field not found in model (" + fieldId + "," + sdkMetadataModel.getId().asString() + ")");
            }
        }
        return idCollection;
    }
}
