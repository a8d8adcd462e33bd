package com.eldanex.ux.object.util.builder;

import com.eldanex.asset.Asset;
import com.eldanex.container.ContainerType;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataCategory;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.metadata.inherited.InheritedMetadataCollection;
import com.eldanex.metadata.inherited.InheritedMetadataFieldValue;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.InheritedMetadataSourceIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataTableIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.AdHocMetadataFieldGroupIdentifier;
import com.eldanex.ux.metadata.bean.AdHocMetadataModelIdentifier;
import com.eldanex.ux.metadata.bean.ExternalLookupInfo;
import com.eldanex.ux.metadata.bean.MetadataCascadingFieldValue;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataDateFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDateTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.metadata.bean.MetadataTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableRowValue;
import com.eldanex.ux.metadata.bean.MetadataTableValue;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.metadata.service.MetadataServiceImpl;
import com.eldanex.ux.metadata.service.helper.MetadataFilterHelper;
import com.eldanex.ux.metadata.util.MetadataConversionUtil;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.generated.AdHocFieldGroup;
import com.eldanex.ux.object.util.generated.Field;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.object.util.generated.SummaryInfo;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class MetadataPropertyBuilder.
 */
public class MetadataPropertyBuilder {

	/** The log. */
	private static Log log = LogFactory.getLog(MetadataPropertyBuilder.class);
	
	
	/** The Constant SUMMARY_INFO_MODEL_ID. */
	final static MetadataIdentifier SUMMARY_INFO_MODEL_ID = new AdHocMetadataModelIdentifier("UX.MODEL.ADHOC.SUMMARYINFO");
	
	/** The Constant SUMMARY_INFO_FIELD_GROUP_ID. */
	final static AdHocMetadataFieldGroupIdentifier SUMMARY_INFO_FIELD_GROUP_ID = new AdHocMetadataFieldGroupIdentifier("UX.FIELD.GROUP.SUMMARYINFO");
	
	
	
	/**
	 * The Class MetadataPropertySummary.
	 */
	public static class MetadataPropertySummary {
		
		/** The _has inherited metadata. */
		private boolean _hasInheritedMetadata;
		
		/** The _max metadata fields. */
		private int _maxMetadataFields;
		
		/**
		 * Checks if is checks for inherited metadata.
		 *
		 * @return true, if is checks for inherited metadata
		 */
		public boolean isHasInheritedMetadata() {
			return _hasInheritedMetadata;
		}
		
		/**
		 * Sets the checks for inherited metadata.
		 *
		 * @param hasInheritedMetadata the new checks for inherited metadata
		 */
		public void setHasInheritedMetadata(boolean hasInheritedMetadata) {
			this._hasInheritedMetadata = hasInheritedMetadata;
		}
		private boolean _usesFieldGroups;
		
		/**
		 * Gets the max metadata fields.
		 *
		 * @return the max metadata fields
		 */
		public int getMaxMetadataFields() {
			return _maxMetadataFields;
		}
		
		/**
		 * Sets the max metadata fields.
		 *
		 * @param maxMetadataFields the new max metadata fields
		 */
		public void setMaxMetadataFields(int maxMetadataFields) {
			this._maxMetadataFields = maxMetadataFields;
		}
		
		/**
		 * Checks if is uses field groups.
		 *
		 * @return true, if is uses field groups
		 */
		public boolean isUsesFieldGroups() {
			return _usesFieldGroups;
		}
		
		/**
		 * Sets the uses field groups.
		 *
		 * @param usesFieldGroups the new uses field groups
		 */
		public void setUsesFieldGroups(boolean usesFieldGroups) {
			this._usesFieldGroups = usesFieldGroups;
		}
	}
	
	/**
	 * Builds the metadata container from template.
	 *
	 * @param damObject the dam object
	 * @param sdkAsset the sdk asset
	 * @param template the ux template
	 * @param helperContext the helper context
	 * @return the metadata property summary
	 * @throws ObjectException the object exception
	 * @throws LoginException the login exception
	 * @throws SystemException the system exception
	 */
	@Deprecated
	public static MetadataPropertySummary buildMetadataPropertiesFromTemplate(DAMObject damObject, Asset sdkAsset, ObjectDataTemplate template, ServiceHelperContext helperContext) throws ObjectException, LoginException, SystemException
	{
		MetadataPropertySummary metadataProperties = new MetadataPropertySummary();
		
		// Returns null, not an empty summary, when the template has no metadata section or the
		// asset carries no metadata; callers must check for null.
		if (template.getMetadataData() == null || sdkAsset.getMetadata() == null) {
			return null;
		}			
				
		String nullString = getNullReplacementString(template);
		
		String fieldPreferenceName = null;
		// Every template flag is on only for the text "Yes" in any case; null, empty or any other
		// text means off.
		boolean structureResults = "Yes".equalsIgnoreCase(template.getMetadataData().getGroupByModelAndFieldGroups());
		boolean buildTables = "Yes".equalsIgnoreCase(template.getMetadataData().getReturnTables());
		boolean applyFilters = "Yes".equalsIgnoreCase(template.getMetadataData().getApplyFilters());
		boolean showAllFields = "Yes".equalsIgnoreCase(template.getMetadataData().getShowAllFields());
		
		if (template.getMetadataData().getPreferenceData() != null) {
			fieldPreferenceName = template.getMetadataData().getPreferenceData().getPreferenceName();
		}
		
		// Retrieve the model
		MetadataModel damObjectSdkMetadataModel = null;
		try {
			// A failure here is only logged, so the model stays null and later lookups on it fail;
			// inside the loop that failure is swallowed by the catch below.
			damObjectSdkMetadataModel = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveModelById(sdkAsset.getMetadataModelId(),helperContext.getImplFactory().getLoginServiceImpl().getSecuritySession(helperContext.getSessionId()));
		}
		catch (Exception ex) {
			log.error("Error retrieving metadata model for asset.",ex);
			ex.printStackTrace();
		}
		
		MetadataCollection damObjectMetadata = null;
		
		com.eldanex.metadata.MetadataCollection sdkMetadataCollection = sdkAsset.getMetadata();
		
		// Build the metadata collection.
		Map<TeamsIdentifier,MetadataTableValue> sdkMetatableIdToMetadataTableValueMap = new HashMap<TeamsIdentifier,MetadataTableValue>();
		
		List<MetadataElement> damObjectValueElements = new ArrayList<MetadataElement>();
		// Any exception in this loop stops the conversion and is only printed, so the object keeps
		// whatever elements were converted before the failure.
		try {
			Set<String> metadataFieldExclusionList = null;
			if (applyFilters) {
				metadataFieldExclusionList = MetadataFilterHelper.getExcludedFieldStringIdentifierList(sdkAsset.getContentType(), helperContext);
			} else {
				metadataFieldExclusionList = new HashSet<String>();
			}
				
			for (com.eldanex.metadata.MetadataElement sdkMetadataElement : sdkMetadataCollection.getMetadataElementList()) {
					
				// Make sure the model or table has the field/table
				if (sdkMetadataElement != null && damObjectSdkMetadataModel.findElementById(sdkMetadataElement.getId()) != null) {

					// Make sure the element is not to be ignored.
					if (metadataFieldExclusionList.contains(sdkMetadataElement.getId().asString())) {
						continue;
					}
					
					// Create table
					if (sdkMetadataElement instanceof MetadataTableField && buildTables) {
						MetadataTableField sdkTableField = (MetadataTableField)sdkMetadataElement; 
						
						// If the table's id is excluded, do not process it.
						if (metadataFieldExclusionList.contains(sdkTableField.getParentTable().getId().asString())) {
							continue;
						}
						
						// Many table fields share one parent table; the map makes sure each table
						// is converted and added once, in the position of its first field.
						MetadataTableValue tableValue = sdkMetatableIdToMetadataTableValueMap.get(sdkTableField.getParentTable().getId());
						if (tableValue == null) {					
							tableValue = convertSdkMetatableToMetadataTableValue(sdkTableField.getParentTable(), nullString, helperContext, template);
							sdkMetatableIdToMetadataTableValueMap.put(sdkTableField.getParentTable().getId(), tableValue);
							
							damObjectValueElements.add(tableValue);
						}
					} else {

						if (sdkMetadataElement instanceof MetadataField && ((MetadataField)sdkMetadataElement).getCascadingGroupId() != null) {
							
							damObjectValueElements.add(convertSdkMetadataFieldToMetadataCascadingFieldValue((MetadataField)sdkMetadataElement));
							
						} else if (sdkMetadataElement instanceof MetadataField) {
							damObjectValueElements.add(convertSdkMetadataFieldToMetadataFieldValue((MetadataField)sdkMetadataElement, nullString, helperContext.getSessionId()));
						}
					}

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Add the summary info fields
		MetadataCollection summaryCollection = buildSummaryInfo(damObjectValueElements, template, helperContext);
		damObject.setSummaryInfoMetadataValues(summaryCollection);
		
		// Add the Ad Hoc Field Groups
		List<MetadataElement> addHocFieldGroups = buildAdHocFieldGroups(damObjectValueElements, template, helperContext);
		
		if (fieldPreferenceName != null) {
			// A preference name wins over the grouping flag; the flag then only sets the summary's
			// field group marker.
			damObjectMetadata = groupMetadataValuesByPreference(damObjectValueElements, damObjectSdkMetadataModel.getId().asString(), fieldPreferenceName, helperContext);
			if (structureResults) {
				metadataProperties.setUsesFieldGroups(true);
			}
		} else {

			if (structureResults) {
				damObjectMetadata = groupMetadataValues(damObjectValueElements, damObjectSdkMetadataModel);
				metadataProperties.setUsesFieldGroups(true);
			} else { 
				damObjectMetadata = new MetadataCollection();
				damObjectMetadata.setElementList(damObjectValueElements);
			}
		}
		
		// Add Ad Hoc Field Groups to metadata list
		if (damObjectMetadata.getElementList() != null) {
			damObjectMetadata.getElementList().addAll(addHocFieldGroups);
		} else {
			damObjectMetadata.setElementList(addHocFieldGroups);
		}
		
		// Check to see if we need to show hidden fields
		if (showAllFields) {
			damObjectMetadata.setIgnoreIsDisplayable(true);
		}
	
		damObject.setMetadataValues(damObjectMetadata);
		// The count is taken after summary and exclusive ad hoc groups have removed their fields,
		// so it counts only the fields left in the main list.
		metadataProperties.setMaxMetadataFields(damObjectValueElements.size());
		
		return metadataProperties;
	}
	

	/**
	 * Builds the metadata container from template.
	 *
	 * @param damObject the dam object
	 * @param sdkAsset the sdk asset
	 * @param template the ux template
	 * @param helperContext the helper context
	 * @param damObjectSdkMetadataModel the sdk metadata model, retrieved when null
	 * @return the metadata property summary
	 * @throws ObjectException the object exception
	 * @throws LoginException the login exception
	 * @throws SystemException the system exception
	 */
	public static MetadataPropertySummary buildMetadataPropertiesFromTemplate(DAMObject damObject, Asset sdkAsset, ObjectDataTemplate template, ServiceHelperContext helperContext, MetadataModel damObjectSdkMetadataModel) throws ObjectException, LoginException, SystemException
	{
		MetadataPropertySummary metadataProperties = new MetadataPropertySummary();
		
		if (template.getMetadataData() == null || sdkAsset.getMetadata() == null) {
			// Returns null, not an empty summary, when the template has no metadata section or the
			// asset carries no metadata; callers must check for null.
			return null;
		}			
				
		String nullString = getNullReplacementString(template);
		
		String fieldPreferenceName = null;
		// Every template flag is on only for the text "Yes" in any case; null, empty or any other
		// text means off.
		boolean structureResults = "Yes".equalsIgnoreCase(template.getMetadataData().getGroupByModelAndFieldGroups());
		boolean buildTables = "Yes".equalsIgnoreCase(template.getMetadataData().getReturnTables());
		boolean applyFilters = "Yes".equalsIgnoreCase(template.getMetadataData().getApplyFilters());
		boolean showAllFields = "Yes".equalsIgnoreCase(template.getMetadataData().getShowAllFields());
		
		if (template.getMetadataData().getPreferenceData() != null) {
			fieldPreferenceName = template.getMetadataData().getPreferenceData().getPreferenceName();
		}
		
		// Retrieve the model
		if (damObjectSdkMetadataModel == null) {
			try {
				damObjectSdkMetadataModel = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveModelById(sdkAsset.getMetadataModelId(),helperContext.getImplFactory().getLoginServiceImpl().getSecuritySession(helperContext.getSessionId()));
			}
			catch (Exception ex) {
				log.error("Error retrieving metadata model for asset.",ex);
				ex.printStackTrace();
				throw new ObjectException("error-metadata-retrieval-failed");
			}
		}
		
		MetadataCollection damObjectMetadata = null;
		
		com.eldanex.metadata.MetadataCollection sdkMetadataCollection = sdkAsset.getMetadata();
		
		// Build the metadata collection.
		Map<TeamsIdentifier,MetadataTableValue> sdkMetatableIdToMetadataTableValueMap = new HashMap<TeamsIdentifier,MetadataTableValue>();
		
		List<MetadataElement> damObjectValueElements = new ArrayList<MetadataElement>();
		// Any exception in this loop stops the conversion and is only printed, so the object keeps
		// whatever elements were converted before the failure.
		try {
			Set<String> metadataFieldExclusionList = null;
			if (applyFilters) {
				metadataFieldExclusionList = MetadataFilterHelper.getExcludedFieldStringIdentifierList(sdkAsset.getContentType(), helperContext);
			} else {
				metadataFieldExclusionList = new HashSet<String>();
			}
				
			for (com.eldanex.metadata.MetadataElement sdkMetadataElement : sdkMetadataCollection.getMetadataElementList()) {
					
				// Make sure the model or table has the field/table
				if (sdkMetadataElement != null && damObjectSdkMetadataModel.findElementById(sdkMetadataElement.getId()) != null) {

					// Make sure the element is not to be ignored.
					if (metadataFieldExclusionList.contains(sdkMetadataElement.getId().asString())) {
						continue;
					}
					
					// Create table
					if (sdkMetadataElement instanceof MetadataTableField && buildTables) {
						MetadataTableField sdkTableField = (MetadataTableField)sdkMetadataElement; 
						
						// If the table's id is excluded, do not process it.
						if (metadataFieldExclusionList.contains(sdkTableField.getParentTable().getId().asString())) {
							continue;
						}
						
						// Many table fields share one parent table; the map makes sure each table
						// is converted and added once, in the position of its first field.
						MetadataTableValue tableValue = sdkMetatableIdToMetadataTableValueMap.get(sdkTableField.getParentTable().getId());
						if (tableValue == null) {					
							tableValue = convertSdkMetatableToMetadataTableValue(sdkTableField.getParentTable(), nullString, helperContext, template);
							sdkMetatableIdToMetadataTableValueMap.put(sdkTableField.getParentTable().getId(), tableValue);
							
							damObjectValueElements.add(tableValue);
						}
					} else {

						if (sdkMetadataElement instanceof MetadataField && ((MetadataField)sdkMetadataElement).getCascadingGroupId() != null) {
							
							damObjectValueElements.add(convertSdkMetadataFieldToMetadataCascadingFieldValue((MetadataField)sdkMetadataElement));
							
						} else if (sdkMetadataElement instanceof MetadataField) {
							damObjectValueElements.add(convertSdkMetadataFieldToMetadataFieldValue((MetadataField)sdkMetadataElement, nullString, helperContext.getSessionId()));
						}
					}

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Add the summary info fields
		MetadataCollection summaryCollection = buildSummaryInfo(damObjectValueElements, template, helperContext);
		damObject.setSummaryInfoMetadataValues(summaryCollection);
		
		// Add the Ad Hoc Field Groups
		List<MetadataElement> addHocFieldGroups = buildAdHocFieldGroups(damObjectValueElements, template, helperContext);
		
		if (fieldPreferenceName != null) {
			// A preference name wins over the grouping flag; the flag then only sets the summary's
			// field group marker.
			damObjectMetadata = groupMetadataValuesByPreference(damObjectValueElements, damObjectSdkMetadataModel.getId().asString(), fieldPreferenceName, helperContext);
			if (structureResults) {
				metadataProperties.setUsesFieldGroups(true);
			}
		} else {

			if (structureResults) {
				damObjectMetadata = groupMetadataValues(damObjectValueElements, damObjectSdkMetadataModel);
				metadataProperties.setUsesFieldGroups(true);
			} else { 
				damObjectMetadata = new MetadataCollection();
				damObjectMetadata.setElementList(damObjectValueElements);
			}
		}
		
		// Add Ad Hoc Field Groups to metadata list
		if (damObjectMetadata.getElementList() != null) {
			damObjectMetadata.getElementList().addAll(addHocFieldGroups);
		} else {
			damObjectMetadata.setElementList(addHocFieldGroups);
		}
		
		// Check to see if we need to show hidden fields
		if (showAllFields) {
			damObjectMetadata.setIgnoreIsDisplayable(true);
		}
	
		damObject.setMetadataValues(damObjectMetadata);
		// The count is taken after summary and exclusive ad hoc groups have removed their fields,
		// so it counts only the fields left in the main list.
		metadataProperties.setMaxMetadataFields(damObjectValueElements.size());
		
		return metadataProperties;
	}
	
	
	/**
	 * Builds the inherited metadata container from template.
	 *
	 * @param damObject the dam object
	 * @param sdkAsset the sdk asset
	 * @param template the ux template
	 * @param sdkContainerTypes the sdk container types
	 * @param helperContext the helper context
	 * @return the metadata collection
	 */
	public static MetadataCollection buildInheritedMetadataPropertiesFromTemplate(DAMObject damObject, Asset sdkAsset, ObjectDataTemplate template, Map<String,ContainerType> sdkContainerTypes, ServiceHelperContext helperContext)
	{
		boolean showTypes = false;
		boolean includeInheritedMetadata = false;
		if (template.getMetadataData() != null && template.getMetadataData().getInheritancePolicy() != null) {
			String includeFlag = template.getMetadataData().getInheritancePolicy().getInclude();
			String showTypesFlag = template.getMetadataData().getInheritancePolicy().getShowTypes();
			
			includeInheritedMetadata = "Yes".equalsIgnoreCase(includeFlag);
			showTypes = "Yes".equalsIgnoreCase(showTypesFlag);
		}
		
		// Returns null unless the template asks for inherited metadata with the value "Yes".
		if (!includeInheritedMetadata) {
			return null;
		}
		
		boolean showAllFields = "Yes".equalsIgnoreCase(template.getMetadataData().getShowAllFields());
		
		MetadataCollection damObjectMetadata = new MetadataCollection();
		damObjectMetadata.setElementList(new ArrayList<MetadataElement>());
		
		String nullString = getNullReplacementString(template);
		
		// Add metadata values
		if (sdkAsset.getInheritedMetadataCollections() != null) {
			processInheritedMetadataElements(damObjectMetadata, sdkAsset.getInheritedMetadataCollections(), nullString, showTypes, helperContext);
				
			if (showAllFields) {
				damObjectMetadata.setIgnoreIsDisplayable(true);
			}
			
			// Add value to object
			damObject.setInheritedMetadataValues(damObjectMetadata);
		}
		
		return damObjectMetadata;
	}
	/**
	 * Group metadata values.
	 *
	 * @param damObjectValueElements the dam object value elements
	 * @param sdkMetadataModel the sdk metadata model
	 * @return the metadata collection
	 */
	protected static MetadataCollection groupMetadataValues(List<MetadataElement> damObjectValueElements, MetadataModel sdkMetadataModel)
	{
		
		// Categories are keyed by name, so two categories with the same name share one field group
		// and the first one's field order.
		Map<String, List<String>> fieldSortSequences = new HashMap<String, List<String>>();
		Map<String, MetadataFieldGroup> modelCategoryMap = new HashMap<String, MetadataFieldGroup>();
		List<MetadataFieldGroup> fieldGroupList= new ArrayList<MetadataFieldGroup>();
		MetadataCategory[] categories = sdkMetadataModel.getCategories();
		for (MetadataCategory sdkCategory: categories) {	
					
			MetadataFieldGroup fieldGroup = modelCategoryMap.get(sdkCategory.getName());
			if (fieldGroup == null) {
				fieldGroup = new MetadataFieldGroup();
				fieldGroup.setId(new MetadataIdentifier(sdkCategory.getId().getId()));
				fieldGroup.setName(sdkCategory.getName());
				modelCategoryMap.put(sdkCategory.getName(), fieldGroup);
				fieldGroupList.add(fieldGroup);
				
				log.debug("add category to fieldGroupList: " + sdkCategory.getName());
			
			}
			
			List<String> fieldNames = new ArrayList<String>();
			List<com.eldanex.metadata.MetadataElement> elementList = sdkCategory.getMetadataElementList();
			if (elementList != null) {
				for (com.eldanex.metadata.MetadataElement element : elementList) {
					if (element != null) {
						fieldNames.add(element.getName());
					}
				}

				// Add sort sequence.
				if (fieldSortSequences.get(sdkCategory.getName()) == null) {
					fieldSortSequences.put(sdkCategory.getName(), fieldNames);
				}
			}
		}
		
		
		List<MetadataElement> fieldOnlyElementList = new ArrayList<MetadataElement>();
		Map<String,List<MetadataElement>> categoryFieldValues = new HashMap<String,List<MetadataElement>>();
		for (MetadataElement field : damObjectValueElements) {
	
			boolean foundInFieldGroup = false;
			
			// Null values and tables without rows are left out of every group.
			if (isFieldValueEmpty(field)) {
				continue;
			}
					
			for (MetadataCategory sdkCategory : sdkMetadataModel.getCategories()) {
				
				// A field listed in several categories goes only into the first one that matches
				// by name.
				if (sdkCategory.findElementByName(field.getName()) != null) {
					
					foundInFieldGroup = true;
					
					// Check to see if the category is in the map. if not add it
					MetadataFieldGroup fieldGroup = modelCategoryMap.get(sdkCategory.getName());
					if (fieldGroup == null) {
						fieldGroup = new MetadataFieldGroup();
						fieldGroup.setId(new MetadataIdentifier(sdkCategory.getId().getId()));
						fieldGroup.setName(sdkCategory.getName());
						modelCategoryMap.put(sdkCategory.getName(), fieldGroup);
						fieldGroupList.add(fieldGroup);
					}
					
					// Add field to the field group list.
					List<MetadataElement> fieldList = fieldGroup.getElementList();
					if (fieldList == null) {
						fieldList = new ArrayList<MetadataElement>();
						fieldGroup.setElementList(fieldList);
					}
					
					// Add the field to the category
					fieldList.add(field);
					
					// Break loop. It was found.
					break;
					
				}
			}
		
			if (!foundInFieldGroup) {
				fieldOnlyElementList.add(field);
			}
	
		}
		
		MetadataCollection modelCollection = new com.eldanex.ux.metadata.bean.MetadataModel();
		modelCollection.setName(sdkMetadataModel.getName());
		modelCollection.setId(new MetadataIdentifier(sdkMetadataModel.getId().asString()));
		
		List<MetadataElement> fieldAndFieldGroupList = new ArrayList<MetadataElement>();
		
		// Sort field group elements.
		if (fieldSortSequences != null) {

			// order the elements in the model according to the preferred
			// order
			for (String fieldGroupName : fieldSortSequences.keySet()) {
				List<String> fieldSortSequence = fieldSortSequences.get(fieldGroupName);
				MetadataFieldGroup fieldGroup = modelCategoryMap.get(fieldGroupName);

				// Iterate through the field groups and sort elements.
				sortFieldGroupElements(fieldGroup, fieldSortSequence);
			}
		}
		
		
		// Add all non empty groups.
		for (MetadataElement element : fieldGroupList) {
			if (element instanceof MetadataFieldGroup) {
				MetadataFieldGroup fieldGroup = (MetadataFieldGroup)element;
				
				// Categories with no matching values are dropped; fields found in no category
				// follow all groups, in their original order.
				if (fieldGroup.getElementList() != null && !fieldGroup.getElementList().isEmpty()) {
					fieldAndFieldGroupList.add(fieldGroup);
				}
			}
		}
		
		// Add all free standing fields
		fieldAndFieldGroupList.addAll(fieldOnlyElementList);
		
		modelCollection.setElementList(fieldAndFieldGroupList);
		
		return modelCollection;
		
	}
	
	/**
	 * Group metadata values by preference.
	 *
	 * @param fieldValueList the field value list
	 * @param modeIdString the mode id string
	 * @param mdFieldPreferenceName the md field preference name
	 * @param helperContext the helper context
	 * @return the metadata collection
	 * @throws ObjectException the object exception
	 * @throws LoginException the login exception
	 */
	protected static MetadataCollection groupMetadataValuesByPreference(List<MetadataElement> fieldValueList, String modeIdString, String mdFieldPreferenceName, ServiceHelperContext helperContext) throws ObjectException, LoginException {

		try {
			
			// Retrieve the user preference
			MetadataServiceImpl metadataServiceImpl = helperContext.getImplFactory().getMetadataServiceImpl();
				
			UserPreference fieldPreference = helperContext.getImplFactory().getUserPreferenceServiceImpl().getUserPreference(new UserPreferenceIdentifier(mdFieldPreferenceName),helperContext.getSessionId());

			// Get the structured metadata based on the preferences.
			MetadataCollection sortedCollectionPrototype;
			sortedCollectionPrototype = UserPreferenceHelper.getDisplayedFieldsPreference(fieldPreference.getValue());
			
			// Construct the sorted collection object.
			com.eldanex.ux.metadata.bean.MetadataModel sortedModelPrototype = null;
			com.eldanex.ux.metadata.bean.MetadataModel sortedCollection = null;
			
			for (MetadataElement element : sortedCollectionPrototype.getElementList()) {
				
				// Only the model in the preference whose id equals the asset's model id is used;
				// if none matches, the call fails with "error-metadata-missing".
				if (element instanceof com.eldanex.ux.metadata.bean.MetadataModel && modeIdString.equals(element.getId().getIdString())) {
					sortedModelPrototype = (com.eldanex.ux.metadata.bean.MetadataModel)element;
					
					sortedCollection = new com.eldanex.ux.metadata.bean.MetadataModel();
					sortedCollection.setId(sortedModelPrototype.getId());
					
					// Retrieve the model name.
					sortedCollection.setName(((com.eldanex.ux.metadata.bean.MetadataModel)metadataServiceImpl.getMetadataModelMap(helperContext.getSessionId()).get(sortedModelPrototype.getId().getIdString())).getName());

					break;
				}
			}
			
			if (sortedCollection == null) {
				throw new ObjectException("error-metadata-missing");
			}
			
			// Build the map to use to build the structured collection
			Map<String,MetadataElement> idToFieldValueMap = new HashMap<String,MetadataElement>();
			
			// Ids are assumed unique; for a repeated id the later value replaces the earlier one.
			for (MetadataElement fieldValue : fieldValueList) {
				idToFieldValueMap.put(fieldValue.getId().getIdString(), fieldValue);
			}

			// Build the structured collection
			buildValueMetadataCollectionFromStructuredMetadataCollection(sortedCollection, sortedModelPrototype, idToFieldValueMap, helperContext);
			
		
			return sortedCollection;
		} catch (UserPreferenceException ex) {
			log.error("Unable to retrieve user preference " + mdFieldPreferenceName);
			throw new ObjectException("error-metadata-missing");
		} catch (MetadataException ex) {
			log.error("Unable to retrieve metadata" + mdFieldPreferenceName);
			throw new ObjectException("error-metadata-retrieval-failed");
		}
	}
		
	
	/**
	 * Process inherited metadata elements.
	 *
	 * @param collectionToUpdate the collection to update
	 * @param inheritedMetadataCollections the inherited metadata collections
	 * @param nullString the null string
	 * @param showTypes the show types
	 * @param helperContext the helper context
	 */
	protected static void processInheritedMetadataElements(MetadataCollection collectionToUpdate, List<InheritedMetadataCollection> inheritedMetadataCollections, String nullString, boolean showTypes, ServiceHelperContext helperContext) {

		try {
			for (InheritedMetadataCollection inheritedMetadataCollection : inheritedMetadataCollections) {
				
				// Determine the name
				String name = inheritedMetadataCollection.getContainerName();
				// With types shown the name reads as type, a colon and a space, then the container
				// name, for example "Folder: Projects".
				if (showTypes) {
					name = inheritedMetadataCollection.getContainerTypeName() + ": " + inheritedMetadataCollection.getContainerName();
				}
				
				// Build the value container.
				ContainerIdentifier containerId = new ContainerIdentifier(inheritedMetadataCollection.getContainerId().getTeamsId());
				MetadataCollection inheritedCollection = new MetadataCollection();
				
				inheritedCollection.setName(name);				
				inheritedCollection.setId(new InheritedMetadataSourceIdentifier(containerId.getIdString()));
				inheritedCollection.setElementList(new ArrayList<MetadataElement>());
				
				List<InheritedMetadataFieldValue> valueList = inheritedMetadataCollection.getInheritedMetadataValues();
				for (InheritedMetadataFieldValue value : valueList) {
					MetadataField metaField = value.getMetadataField();

					if (metaField != null && metaField.getValue().isCascadingDomainValue()) {
						inheritedCollection.getElementList().add(convertSdkMetadataFieldToMetadataCascadingFieldValue(metaField));
					}
					else if (metaField != null) {
						inheritedCollection.getElementList().add(convertSdkMetadataFieldToMetadataFieldValue(metaField, nullString, helperContext.getSessionId()));
					}
				}
				
				// Add the value
				collectionToUpdate.getElementList().add(inheritedCollection);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Builds the value metadata collection from structured metadata collection.
	 *
	 * @param constructedCollection the constructed collection
	 * @param prototypeCollection the prototype collection
	 * @param idToFieldValueMap the id to field value map
	 * @param helperContext the helper context
	 * @throws MetadataException the metadata exception
	 * @throws LoginException the login exception
	 */
	@SuppressWarnings("null")
	protected static void buildValueMetadataCollectionFromStructuredMetadataCollection(MetadataCollection constructedCollection, MetadataCollection prototypeCollection, Map<String,MetadataElement> idToFieldValueMap, ServiceHelperContext helperContext) throws MetadataException, LoginException {
			

		List<MetadataElement> elementsToAdd = prototypeCollection.getElementList();
		if (elementsToAdd == null) {
			return;
		}
		
		MetadataServiceImpl metadataServiceImpl = helperContext.getImplFactory().getMetadataServiceImpl();
				
		for (MetadataElement element : elementsToAdd) {
			if (element instanceof MetadataFieldGroup) {
				
				MetadataCollection fieldGroup = (MetadataFieldGroup)element;
				
				MetadataCollection newFieldGroup = new MetadataFieldGroup();
				newFieldGroup.setName(((MetadataFieldGroup)metadataServiceImpl.getMetadataFieldGroupMap(helperContext.getSessionId()).get(fieldGroup.getId().getIdString())).getName());
				newFieldGroup.setId(fieldGroup.getId());
								
				List<MetadataElement> elementList = constructedCollection.getElementList();
				if (elementList == null) {
					elementList = new ArrayList<MetadataElement>();
					constructedCollection.setElementList(elementList);
				}
				
				buildValueMetadataCollectionFromStructuredMetadataCollection(newFieldGroup, fieldGroup, idToFieldValueMap, helperContext);
				
				// Add non-empty field groups
				if (newFieldGroup.getElementList() != null && !newFieldGroup.getElementList().isEmpty()) {
					elementList.add(newFieldGroup);
				}
			} else if (element instanceof com.eldanex.ux.metadata.bean.MetadataField || element instanceof MetadataTable) {
				
				MetadataElement field =  element;				
				MetadataElement fieldValue = idToFieldValueMap.get(field.getId().getIdString());				
				boolean includeField = !isFieldValueEmpty(fieldValue);
				
				if (includeField) {
					List<MetadataElement> elementList = constructedCollection.getElementList();
										    
					if (elementList == null) {
						elementList = new ArrayList<MetadataElement>();
						constructedCollection.setElementList(elementList);
					}
					
					elementList.add(fieldValue);
				}	
			}
		}
	}
		
	/**
	 * Builds the summary info.
	 *
	 * @param damObjectValueElements the dam object value elements
	 * @param template the ux template
	 * @param helperContext the helper context
	 * @return the metadata collection
	 */
	private static MetadataCollection buildSummaryInfo(List<MetadataElement> damObjectValueElements, ObjectDataTemplate template, ServiceHelperContext helperContext){

		boolean showAllFields = false;
		boolean buildSummaryInfo = false;
		
		MetadataCollection summaryInfoCollection = null;
		SummaryInfo summaryInfo = null;
		
		if (template.getMetadataData() != null){
		
			summaryInfo = template.getMetadataData().getSummaryInfo();
			if (summaryInfo != null){
				buildSummaryInfo = true;
			}
			
			showAllFields = "Yes".equalsIgnoreCase(template.getMetadataData().getShowAllFields());
		}
		
		if (buildSummaryInfo) {
		
			// Fields used by an exclusive summary are removed from the main list only after the
			// loops, so iteration over the list is not disturbed.
			boolean removeUsedFields = summaryInfo.getExclusive().equalsIgnoreCase("Yes");
			List<MetadataElement> removeList = new ArrayList<MetadataElement>();

			// Add the summary info fields
			summaryInfoCollection = new com.eldanex.ux.metadata.bean.MetadataModel();
			summaryInfoCollection.setId(SUMMARY_INFO_MODEL_ID);
			
			List<MetadataElement> fieldList = new ArrayList<MetadataElement>();
			summaryInfoCollection.setElementList(fieldList);
			
			MetadataFieldGroup summaryFieldGroup = new MetadataFieldGroup();
			summaryFieldGroup.setId(SUMMARY_INFO_FIELD_GROUP_ID);
			summaryFieldGroup.setName(summaryInfo.getDisplayName());
			fieldList.add(summaryFieldGroup);
						
			fieldList = new ArrayList<MetadataElement>();
			summaryFieldGroup.setElementList(fieldList);
			
			for (Field field: summaryInfo.getField()){
				for (MetadataElement value : damObjectValueElements){
					// Ids are compared ignoring case; every value with a matching id is added, so
					// one template field can pull in several values.
					if (value.getId().getIdString().equalsIgnoreCase(field.getId())){
						fieldList.add(value);
	
						if (removeUsedFields) {
							removeList.add(value);
						}
					}
				}
			}
			
			damObjectValueElements.removeAll(removeList);
			
			
			// Check to see if we need to show hidden fields
			if (showAllFields) {
				summaryInfoCollection.setIgnoreIsDisplayable(true);
			}
		}
		
		return summaryInfoCollection;
	}
	
	/**
	 * Builds the ad hoc field groups.
	 *
	 * @param damObjectValueElements the dam object value elements
	 * @param template the ux template
	 * @param helperContext the helper context
	 * @return the list
	 */
	private static List<MetadataElement> buildAdHocFieldGroups(List<MetadataElement> damObjectValueElements, ObjectDataTemplate template, ServiceHelperContext helperContext){

		List<MetadataElement> adHocFieldGroupList = new ArrayList<MetadataElement>();
		
		List<AdHocFieldGroup> templateAdHocFieldGroupList = null;
		
		if (template.getMetadataData() != null){	
			templateAdHocFieldGroupList = template.getMetadataData().getAdHocFieldGroup();
		}
		
		List<MetadataElement> removeList = new ArrayList<MetadataElement>();

		// Assumes the template has a metadata section, since otherwise this list is null.
		for (AdHocFieldGroup templateFieldGroup: templateAdHocFieldGroupList){

			// Exclusive groups take their fields out of the main list
			boolean removeUsedFields = templateFieldGroup.getExclusive().equalsIgnoreCase("Yes");
			
		
			MetadataFieldGroup adHocFieldGroup = new MetadataFieldGroup();			
			
			adHocFieldGroupList.add(adHocFieldGroup);
			// The group id is built from the display name, so two groups with the same display
			// name get the same id.
			adHocFieldGroup.setId(new AdHocMetadataFieldGroupIdentifier("UX.FIELD.GROUP.ADHOC." + templateFieldGroup.getDisplayName()));
			adHocFieldGroup.setName(templateFieldGroup.getDisplayName());
			
			List<MetadataElement> fieldGroupFieldList = new ArrayList<MetadataElement>();
			adHocFieldGroup.setElementList(fieldGroupFieldList);
			
			for (Field field: templateFieldGroup.getField()){
				for (MetadataElement value : damObjectValueElements){
					if (value.getId().getIdString().equalsIgnoreCase(field.getId())){
						fieldGroupFieldList.add(value);

						if (removeUsedFields) {
							removeList.add(value);
						}
					}
				}
			}
		}
		
		// Remove the used fields.
		damObjectValueElements.removeAll(removeList);
		
		return adHocFieldGroupList;
	}
		
	/**
	 * Convert sdk metadata field to metadata cascading field value.
	 *
	 * @param sdkMetadataField the sdk metadata field
	 * @return the metadata cascading field value
	 */
	protected static MetadataCascadingFieldValue convertSdkMetadataFieldToMetadataCascadingFieldValue(MetadataField sdkMetadataField)
	{
		MetadataCascadingFieldValue clientField = new MetadataCascadingFieldValue();
		clientField.setId(new MetadataIdentifier(sdkMetadataField.getId().toString()));
		clientField.setName(sdkMetadataField.getName());
		
		if(sdkMetadataField.getValue().getValue() != null)
		{
			List<Object> valueList = new ArrayList<Object>();
			// A cascading value is stored as one string with levels split by "^"; for example
			// "A^B^C" gives the list A, B, C, and empty levels are skipped by the tokenizer.
			StringTokenizer st = new StringTokenizer(sdkMetadataField.getValue().getStringValue(), "^");
			while(st.hasMoreElements())
			{
				valueList.add(st.nextToken());
			}

			clientField.setFieldValueList(valueList);
			clientField.setLocked(sdkMetadataField.getValue().isLocked());
		}
		else
		{
			clientField.setFieldValueList(null);
			clientField.setLocked(false);
		}
		
		return clientField;
	}
	
	/**
	 * Convert sdk metadata field to metadata field value.
	 *
	 * @param sdkMetadataField the sdk metadata field
	 * @param nullString the null string
	 * @param sessionId the session id
	 * @return the metadata field value
	 * @throws SystemException the system exception
	 */
	protected static MetadataFieldValue convertSdkMetadataFieldToMetadataFieldValue(MetadataField sdkMetadataField, String nullString, SessionIdentifier sessionId) throws SystemException {

		MetadataDateFieldValue clientDateField = null;
		MetadataFieldValue clientField = new MetadataFieldValue();
		clientField.setId(new MetadataIdentifier(sdkMetadataField.getId().toString()));
		clientField.setName(sdkMetadataField.getName());	

		// Date fields get the date subtype up front so that a null value still yields a date-typed
		// field.
		if(sdkMetadataField.getDataType().equalsIgnoreCase("DATE")) {
			
			clientDateField = new MetadataDateFieldValue();
			clientDateField.setId(clientField.getId());
			clientDateField.setName(clientField.getName());
			
			clientField = clientDateField;			
		}

		if(sdkMetadataField.getValue() != null)
		{
			if (sdkMetadataField.getValue().getValue() instanceof Date) {

				MetadataDateFieldValue value = MetadataConversionUtil.getInstance().convertDateToClientDateValue((Date)sdkMetadataField.getValue().getValue(),sessionId);

				// This assumes a Date value only occurs in a field typed "DATE", as the date
				// object exists only then.
				clientDateField.setValue(value.getValue());
				clientDateField.setFormatString(value.getFormatString());
				clientDateField.setBcDate(value.isBcDate());
				
				clientField = clientDateField;
					
			} else {
				clientField.setValue(sdkMetadataField.getValue().getStringValue());
			}
			
			if (sdkMetadataField.isDomained() && sdkMetadataField.getValue().getValue() != null && sdkMetadataField.getValue().getValue() instanceof DomainValue) {
				clientField.setDisplayvalue(((DomainValue)sdkMetadataField.getValue().getValue()).getDisplayValue());
			}
			
			clientField.setLocked(sdkMetadataField.getValue().isLocked());
		}
		else
		{
			// A missing value is shown as the template's no-value string, which may itself be
			// null.
			clientField.setValue(nullString);
			clientField.setLocked(false);
		}

		return clientField;
	}
	
	/**
	 * Convert sdk metatable to metadata table value.
	 *
	 * @param sdkParentTable the sdk parent table
	 * @param nullString the null string
	 * @param serviceHelperContext the service helper context
	 * @param template the template
	 * @return the metadata table value
	 * @throws SystemException the system exception
	 */
	protected static MetadataTableValue convertSdkMetatableToMetadataTableValue(com.eldanex.metadata.MetadataTable sdkParentTable, String nullString, ServiceHelperContext serviceHelperContext, ObjectDataTemplate template) throws SystemException {
		
		MetadataTableField[] sdkTableFields = sdkParentTable.getTableFields();

		MetadataTableValue metadataTableValue = new MetadataTableValue();
		
		
		metadataTableValue.setId(new MetadataTableIdentifier(sdkParentTable.getId().asString()));
		metadataTableValue.setElementList(new ArrayList<MetadataElement>());
		metadataTableValue.setName(sdkParentTable.getName());
		
		try {
			
			Map<String, MetadataTable>  map = serviceHelperContext.getImplFactory().getMetadataServiceImpl().getMetadataTableMap(serviceHelperContext.getSessionId());
			// A table missing from the service map fails here with a null pointer, which is not
			// caught by the checked-exception handlers.
			ExternalLookupInfo externalLookupInfo = map.get(sdkParentTable.getId().asString()).getExternalLookupInfo();
			metadataTableValue.setExternalLookupInfo(externalLookupInfo);
			
		} catch (MetadataException e) {
			e.printStackTrace();
		} catch (LoginException e) {
			e.printStackTrace();
		}
		
		boolean isSingleItemInspectorMode = false;
		boolean isEditPropertiesAllFieldsMode = false;
		boolean areAllTabularFieldsNonEditable = true;
		if(template != null && template.getName() != null) {
			if (template.getName().equalsIgnoreCase("SingleItemInspector")) {
				isSingleItemInspectorMode = true;
			}
			
			else if (template.getName().equalsIgnoreCase("EditPropertiesAllFields")) {
				isEditPropertiesAllFieldsMode = true;
			}
		}
		
		metadataTableValue.setHeaderFieldIdList(new ArrayList<MetadataIdentifier>());
		metadataTableValue.setHeaderFieldList(new ArrayList<MetadataElement>());
		
		for (int col = 0; col < sdkTableFields.length; col++) {
			
			metadataTableValue.getHeaderFieldList().add(new MetadataElement(new MetadataIdentifier(sdkTableFields[col].getId().toString()), sdkTableFields[col].getName()));
			metadataTableValue.getHeaderFieldIdList().add(new MetadataIdentifier(sdkTableFields[col].getId().toString()));
			
			// A single editable tabular field makes the table editable
			if (areAllTabularFieldsNonEditable) { 
				if( sdkTableFields[col].isEditable() ){
					areAllTabularFieldsNonEditable = false;
				}
			}
		}
		
		// In the edit-all-fields mode, rows of a table with no editable field are not loaded
		if (areAllTabularFieldsNonEditable && isEditPropertiesAllFieldsMode) {
			return metadataTableValue;
		}
		
		// A table with no rows still gets one blank row with sequence 0 so it renders with
		// editable cells.
		if (sdkParentTable.getRowCount() <= 0) {
			
			MetadataTableRowValue rowValue = new MetadataTableRowValue();
			rowValue.setSequenceId(0);
			rowValue.setElementList(new ArrayList<MetadataElement>());
			
			for (int col = 0; col < sdkTableFields.length; col++) {
				
				MetadataTableFieldValue fieldValue = new MetadataTableFieldValue();
	
				if (sdkTableFields[col].getCascadingGroupId() != null) {
					fieldValue = convertSdkMetadataTableFieldToMetadataCascadingTableFieldValue( sdkTableFields[col], 0);
				}else{
					
					if (sdkTableFields[col].getCascadingGroupId() != null) {
						fieldValue = convertSdkMetadataTableFieldToMetadataCascadingTableFieldValue(sdkTableFields[col], 0);
					}

					if (sdkTableFields[col].getDataType().equalsIgnoreCase("DATE")) {

						fieldValue = new MetadataDateTableFieldValue();
					
					}

					fieldValue.setValue(null);
					fieldValue.setLocked(false);

				}
				
				fieldValue.setId(new MetadataIdentifier(sdkTableFields[col].getId().asString()));
				
				rowValue.getElementList().add(fieldValue);
			}
			
			metadataTableValue.getElementList().add(rowValue);
			
		} else {
			
			// Row sequence ids run from 0 to row count minus one, matching the source row index.
			for (int row = 0; row < sdkParentTable.getRowCount(); row++) {
				
				MetadataTableRowValue rowValue = new MetadataTableRowValue();
				rowValue.setSequenceId(row);
				rowValue.setElementList(new ArrayList<MetadataElement>());

				for (int col = 0; col < sdkTableFields.length; col++) {
					
					MetadataTableFieldValue fieldValue = new MetadataTableFieldValue();
					if (sdkTableFields[col].getCascadingGroupId() != null) {
						fieldValue = convertSdkMetadataTableFieldToMetadataCascadingTableFieldValue(  sdkTableFields[col], row);
					}
					else if(sdkTableFields[col].getValues() != null){

						// A field whose values are not null is assumed to have a value at every
						// row index.
						if (sdkTableFields[col].getValueAt(row).getValue() instanceof Date) {
							
							MetadataDateTableFieldValue clientDateTableFieldValue = MetadataConversionUtil.getInstance().convertDateToClientDateTableValue((Date) sdkTableFields[col].getValueAt(row).getValue(),serviceHelperContext.getSessionId());
							
							fieldValue = clientDateTableFieldValue;
						} else {
							fieldValue.setValue(sdkTableFields[col].getValueAt(row).getStringValue());
						}
						
						if (sdkTableFields[col].isDomained() && sdkTableFields[col].getValueAt(row).getValue() != null && sdkTableFields[col].getValueAt(row).getValue() instanceof DomainValue) {
							fieldValue.setDisplayvalue(((DomainValue)sdkTableFields[col].getValueAt(row).getValue()).getDisplayValue());
						}
						fieldValue.setId(new MetadataIdentifier(sdkTableFields[col].getId().asString()));
						fieldValue.setLocked(sdkTableFields[col].getValueAt(row).isLocked());
					}
					else {
						
						if (sdkTableFields[col].getDataType().equalsIgnoreCase("DATE")) {
							fieldValue = new MetadataDateTableFieldValue();
						}

						fieldValue.setValue(nullString);
						fieldValue.setId(new MetadataIdentifier(sdkTableFields[col].getId().asString()));
						fieldValue.setLocked(false);
					}
					
					fieldValue.setName(sdkTableFields[col].getName());
					rowValue.getElementList().add(fieldValue);
				}
				
				metadataTableValue.getElementList().add(rowValue);
			}
		}
		
		return metadataTableValue;
	}
	
	/**
	 * Convert sdk metadata table field to metadata cascading table field value.
	 *
	 * @param sdkMetadataTableField the sdk metadata table field
	 * @param rowIndex the row index
	 * @return the metadata cascading table field value
	 */
	protected static MetadataCascadingTableFieldValue convertSdkMetadataTableFieldToMetadataCascadingTableFieldValue(MetadataTableField sdkMetadataTableField, int rowIndex)
	{
		
		MetadataCascadingTableFieldValue clientField = new MetadataCascadingTableFieldValue();
		clientField.setId(new MetadataIdentifier(sdkMetadataTableField.getId().toString()));
		clientField.setName(sdkMetadataTableField.getName());
		List<MetadataValue> metadataValueList = sdkMetadataTableField.getListOfValues();
		
		// A row index past the end of the value list yields a field with no values and default
		// locking.
		if(! (rowIndex < metadataValueList.size())) {
			return clientField;
		}
		
		MetadataValue metadataValueCorrespondingWithCurrentRow = (MetadataValue) metadataValueList.get(rowIndex);
		
		if(metadataValueCorrespondingWithCurrentRow != null && metadataValueCorrespondingWithCurrentRow.getValue() != null ) 
			{
		  List<Object> valueList = new ArrayList<Object>();
		  StringTokenizer st = new StringTokenizer(metadataValueCorrespondingWithCurrentRow.getStringValue(), "^");
		  while(st.hasMoreElements())
		  {
		   valueList.add(st.nextToken());
		  }
			
		  clientField.setFieldValueList(valueList);
		  // The lock flag comes from the field's value, not from the value at this row.
		  clientField.setLocked(sdkMetadataTableField.getValue().isLocked());
		  }
		else
		 {
		   clientField.setFieldValueList(null);
		   clientField.setLocked(false);
		 } 
		
		return clientField;
	}
	
	/**
	 * Sort field groups.
	 *
	 * @param fieldGroupList the field group list
	 * @param fieldGroupSortSequence the field group sort sequence
	 */
	protected static void sortFieldGroups(List<MetadataFieldGroup> fieldGroupList, List<String> fieldGroupSortSequence) {

		// Populate the map
		Map<String, MetadataFieldGroup> nameToFieldGroupMap = new HashMap<String, MetadataFieldGroup>();

		for (MetadataFieldGroup fieldGroup : fieldGroupList) {
			nameToFieldGroupMap.put(fieldGroup.getName(), fieldGroup);
		}

		// Clear the list
		fieldGroupList.clear();

		// Add to the list
		for (String fieldGroupName : fieldGroupSortSequence) {
			
			MetadataFieldGroup fieldGroup = nameToFieldGroupMap.get(fieldGroupName);
			if (fieldGroup != null) {
				fieldGroupList.add(fieldGroup);
				nameToFieldGroupMap.remove(fieldGroupName);
			}
		}

		// Add the other fields
		for (MetadataFieldGroup fieldGroup : nameToFieldGroupMap.values()) {
			fieldGroupList.add(fieldGroup);
		}
	}


	/**
	 * Sort field group elements.
	 *
	 * @param fieldGroup the field group
	 * @param fieldSortSequence the field sort sequence
	 */
	protected static void sortFieldGroupElements(MetadataFieldGroup fieldGroup, List<String> fieldSortSequence)
	{
		List<MetadataElement> sourceFields = fieldGroup.getElementList();
		if (sourceFields == null) {
			return;
		}
		
		// Populate the map
		Map<String,MetadataElement> nameToFieldMap = new HashMap<String,MetadataElement>();
		for (MetadataElement metadataElement: sourceFields) {
			nameToFieldMap.put(metadataElement.getName(), metadataElement);
		}
		
		// Clear the existing list
		sourceFields.clear();
		
		// Sort the fields according to the sequence
		for (String fieldName : fieldSortSequence) {
			MetadataElement fieldElement = nameToFieldMap.get(fieldName);
			if (fieldElement != null) {
				sourceFields.add(fieldElement);
				nameToFieldMap.remove(fieldName);
			}
		}
		
		// Add the rest of the fields
		for (MetadataElement fieldElement : nameToFieldMap.values()) {
			sourceFields.add(fieldElement);
		}
	}
	
	/**
	 * Checks if is field value empty.
	 *
	 * @param fieldValue the field value
	 * @return true, if is field value empty
	 */
	private static boolean isFieldValueEmpty(MetadataElement fieldValue) {
		
		boolean isEmpty = false;
		
		
		if(fieldValue == null){
			isEmpty = true;
		}
		else if (  fieldValue instanceof com.eldanex.ux.metadata.bean.MetadataTableValue ) {
			
			List<MetadataElement> tableElementList = ((com.eldanex.ux.metadata.bean.MetadataTableValue)fieldValue).getElementList();
			if(tableElementList == null || tableElementList.isEmpty()){
				isEmpty = true;
			}
						
		}
		
		return isEmpty;
		
	}

	/**
	 * Gets the null replacement string.
	 *
	 * @param template the template
	 * @return the null replacement string
	 */
	protected static String getNullReplacementString(ObjectDataTemplate template)
	{
		// Returns null when the template sets no no-value string.
		String nullString = null;
		
		if (template.getMetadataData() != null && template.getMetadataData().getNoValueString() != null) {
			nullString = template.getMetadataData().getNoValueString();
		}
		
		return nullString;
	}
}
