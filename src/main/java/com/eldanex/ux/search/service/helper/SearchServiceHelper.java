/*
 * Converts search data between the client-side beans and the search objects used by the underlying
 * search library, and stores two per-user preferences for each search configuration. Search
 * configurations from the library become client configurations with candidate fields, first-time
 * displayed fields, per-table column lists and valid contexts. Callers then use the preference
 * readers and apply or create-candidate methods to overlay the user's keyword-search flag and
 * displayed fields. Client metadata values are grouped by field id, given a relational operator,
 * joined into value strings and split on '^' into OR groups of scalar or tabular conditions. The
 * preference writers deserialize the stored XML preference, edit or add the entry for one
 * configuration, then serialize and save it again.
 */
package com.eldanex.ux.search.service.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.search.Search;
import com.eldanex.search.SearchCondition;
import com.eldanex.search.SearchConstants;
import com.eldanex.search.SearchContainerFilter;
import com.eldanex.search.SearchElementReference;
import com.eldanex.search.SearchFieldReference;
import com.eldanex.search.SearchMetadataCondition;
import com.eldanex.search.SearchScalarCondition;
import com.eldanex.search.SearchSortField;
import com.eldanex.search.SearchTableFieldReference;
import com.eldanex.search.SearchTableReference;
import com.eldanex.search.SearchTabularCondition;
import com.eldanex.search.SearchTabularFieldCondition;
import com.eldanex.search.SearchVocabularyCondition;
import com.eldanex.search.facet.DateRange;
import com.eldanex.search.facet.FacetDateRangeFieldRestriction;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.MetadataFieldIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataTableIdentifier;
import com.eldanex.ux.common.bean.RootContainerIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.common.util.DateToTextConversionUtils;
import com.eldanex.ux.common.util.localization.DateConversionUtils;
import com.eldanex.ux.container.service.helper.ContainerHelper;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCascadingFieldValue;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDateFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDateTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.metadata.bean.MetadataTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableRowValue;
import com.eldanex.ux.metadata.bean.MetadataTableValue;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.metadata.util.MetadataConversionUtil;
import com.eldanex.ux.metadata.util.MetadataUtil;
import com.eldanex.ux.search.bean.SearchConfiguration;
import com.eldanex.ux.search.bean.SearchContext;
import com.eldanex.ux.search.bean.SearchRelationalOperator;
import com.eldanex.ux.search.bean.SortCriteria;
import com.eldanex.ux.search.bean.SortField;
import com.eldanex.ux.search.bean.facet.TextDateRange;
import com.eldanex.ux.search.exception.SearchException;
import com.eldanex.ux.search.service.SearchServiceConstants;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;
import com.eldanex.ux.userpreference.service.UserPreferenceServiceImpl;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCE;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEELEMENT;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEVALUE;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only static methods and no fields, so calls share nothing beyond the objects and services
 * passed to them.
 */
public class SearchServiceHelper
{

	/**
	 * Changes the given configurations in place and returns the same list. A configuration is
	 * touched only when its id string is a key in the map; all others keep their current
	 * keyword-search display flag. A null map therefore leaves every configuration unchanged.
	 */
	public static List<SearchConfiguration> applyKeywordSearchPermissionsToSearchConfigs(List<SearchConfiguration> clientSearchConfigList,
			Map<String, String> searchConfigIdStringToKeywordSearchPermissionMap, ServiceHelperContext helperContext)
	{
		for (SearchConfiguration searchConfiguration : clientSearchConfigList)
		{
			SearchConfigurationIdentifier id = searchConfiguration.getId();
			String idString = id.getIdString();
			if (searchConfigIdStringToKeywordSearchPermissionMap != null && searchConfigIdStringToKeywordSearchPermissionMap.containsKey(idString))
			{
				String keywordSearchPermission = searchConfigIdStringToKeywordSearchPermissionMap.get(idString);
				// Boolean(String) yields true only for "true" in any letter case, so "TRUE" gives
				// true while "yes", "1", an empty string or a null map value all give false.
				boolean keywordSearchPermissionBoolean = new Boolean(keywordSearchPermission);
				searchConfiguration.setDisplayKeywordSearch(keywordSearchPermissionBoolean);
			}
		}
		return clientSearchConfigList;
	}

	// Given a list of clientSearchConfigurations, search for any
	// preferences that affect the contents of searchConfig_candidateFieldList
	// and searchConfig_displayedFieldList
	public static List<SearchConfiguration> createCandidateAndDisplayedFieldListsForSearchConfigs(List<SearchConfiguration> clientSearchConfigs,
			Map<String, List<MetadataIdentifier>> searchConfigIdDisplayedFieldsMap, ServiceHelperContext helperContext)
	{
		// Each configuration is processed on its own. A configuration with a null id or id string
		// is skipped and keeps whatever candidate and displayed lists it already had.
		for (SearchConfiguration clientSearchConfig : clientSearchConfigs)
		{
			SearchConfigurationIdentifier searchConfigId = clientSearchConfig.getId();
			if (searchConfigId != null && searchConfigId.getIdString() != null)
			{
				List<MetadataIdentifier> newCandidateFieldIdList = null;
				List<MetadataIdentifier> newDisplayedFieldIdList = new ArrayList<MetadataIdentifier>();
				List<MetadataIdentifier> displayedFieldIdList = null;
				String searchConfigIdString = searchConfigId.getIdString();
				// A stored preference for this configuration takes priority. When the preference
				// map is null or has no entry, the configuration's first-time display list, filled
				// by extractCandidateFieldsFromSDKSearchElements, is used instead.
				if (searchConfigIdDisplayedFieldsMap != null && searchConfigIdDisplayedFieldsMap.containsKey(searchConfigIdString))
				{
					displayedFieldIdList = searchConfigIdDisplayedFieldsMap.get(searchConfigIdString);
				}
				else
				{
					displayedFieldIdList = clientSearchConfig.getFirstTimeDisplayFieldIdList();
				}
				if (displayedFieldIdList != null && !displayedFieldIdList.isEmpty())
				{
					// This assignment is provisional, because the filtered newDisplayedFieldIdList
					// is assigned at the end of the loop body in every case and replaces it. If
					// the candidate list is empty, that later assignment leaves the displayed list
					// empty.
					clientSearchConfig.setDisplayedFieldIdList(displayedFieldIdList);
					List<MetadataIdentifier> candidateFieldIdList = clientSearchConfig.getCandidateFieldIdList();
					if (candidateFieldIdList != null && !candidateFieldIdList.isEmpty())
					{
						// Worked example: candidates [A, B, C] and displayed [C, A, X] give a
						// displayed list of [C, A] and a candidate list of [B]. The displayed
						// order is kept, X is dropped because it is not a candidate, and the
						// candidate list keeps only fields that are not displayed.
						newCandidateFieldIdList = new ArrayList<MetadataIdentifier>(candidateFieldIdList);
						newDisplayedFieldIdList.addAll(displayedFieldIdList);
						newDisplayedFieldIdList.retainAll(newCandidateFieldIdList);
						newCandidateFieldIdList.removeAll(newDisplayedFieldIdList);
					}
				}
				// The displayed list is never null. When there is no displayed list or no
				// candidate list, the displayed list is set to an empty list and the candidate
				// list read from the SDK is kept.
				if (newCandidateFieldIdList != null)
				{
					clientSearchConfig.setCandidateFieldIdList(newCandidateFieldIdList);
				}
				if (newDisplayedFieldIdList != null)
				{
					clientSearchConfig.setDisplayedFieldIdList(newDisplayedFieldIdList);
				}
			}
		}
		return clientSearchConfigs;
	}

	/**
	 * Returns null, not an empty list, when the condition list is null or empty. Scalar conditions
	 * become MetadataFieldValue objects and tabular conditions become MetadataTableValue objects
	 * holding one row. Any other condition type is skipped. Both maps must hold an entry for every
	 * field and table id referenced, because the display name is read from the looked-up entry
	 * directly.
	 */
	public static List<MetadataElement> createClientFixedValuesFromSDKSearchConditions(List<SearchCondition> sdkSearchConditionList, Map<String,MetadataField> metadataFieldMap, Map<String, MetadataTable> metadataTableMap, ServiceHelperContext helperContext) 
	{
		// first check whether the list of SDK SearchConditions passed into this
		// function is valid
		List<MetadataElement> clientFixedValueList = null;
		if (sdkSearchConditionList != null && sdkSearchConditionList.size() > 0)
		{	
			clientFixedValueList = new ArrayList<MetadataElement>();
			for (SearchCondition sdkSearchCondition : sdkSearchConditionList)
			{
				if (sdkSearchCondition instanceof SearchScalarCondition)
				{
					SearchScalarCondition sdkSearchScalarCondition = (SearchScalarCondition) sdkSearchCondition;
					TeamsIdentifier sdkSearchableScalarMetadataFieldId = sdkSearchScalarCondition.getMetadataFieldId();
					String sdkSearchableScalarMetadataFieldValue = sdkSearchScalarCondition.getValue();
					// The client identifier is built from the same id string, so it also serves as
					// the key into metadataFieldMap.
					MetadataFieldIdentifier clientMetadataFieldValueId = new MetadataFieldIdentifier(sdkSearchableScalarMetadataFieldId.getTeamsId());
					MetadataFieldValue clientMetadataFieldValue = new MetadataFieldValue();
					clientMetadataFieldValue.setId(clientMetadataFieldValueId);
					MetadataField metadataField = metadataFieldMap.get(clientMetadataFieldValueId.getIdString());
					String name = metadataField.getName();
					clientMetadataFieldValue.setName(name);
					clientMetadataFieldValue.setValue(sdkSearchableScalarMetadataFieldValue);
					clientFixedValueList.add(clientMetadataFieldValue);
				}
				else if (sdkSearchCondition instanceof SearchTabularCondition) 
				{
					SearchTabularCondition sdkSearchTabularCondition = (SearchTabularCondition) sdkSearchCondition;
					TeamsIdentifier sdkSearchableMetadataTableId = sdkSearchTabularCondition.getMetadataTableId();
					MetadataTableIdentifier clientMetadataTableId = new MetadataTableIdentifier(sdkSearchableMetadataTableId.getTeamsId());
					List<SearchTabularFieldCondition> sdkSearchTabularFieldConditionsList = sdkSearchTabularCondition.getTabularFieldList();
					// Header ids follow the order of the tabular field conditions, and a field
					// that appears in two conditions appears twice here as well.
					List<MetadataIdentifier> headerFieldIdList = new ArrayList<MetadataIdentifier>();
					for (SearchTabularFieldCondition searchTabularFieldCondition : sdkSearchTabularFieldConditionsList)
					{
						TeamsIdentifier metadataFieldId = searchTabularFieldCondition.getMetadataFieldId();
						MetadataFieldIdentifier headerId = new MetadataFieldIdentifier(metadataFieldId.getTeamsId());
						headerFieldIdList.add(headerId);
					}
					// Every field condition of the table is placed in one row, so a tabular
					// condition always converts to a table value with exactly one
					// MetadataTableRowValue.
					List<MetadataElement> searchableTabularMetadataTableFieldValues = createClientMetadataTableFieldValuesFromSDKSearchTabularFieldConditions(sdkSearchTabularFieldConditionsList, metadataFieldMap, helperContext);
					MetadataTableRowValue metadataTableRowValue = new MetadataTableRowValue();
					metadataTableRowValue.setElementList(searchableTabularMetadataTableFieldValues);
					List<MetadataElement> tableRowValues = new ArrayList<MetadataElement>();
					tableRowValues.add(metadataTableRowValue);
					MetadataTableValue clientMetadataTableValue = new MetadataTableValue();
					clientMetadataTableValue.setId(clientMetadataTableId);
					MetadataTable metadataTable = metadataTableMap.get(clientMetadataTableId.getIdString());
					String name = metadataTable.getName();
					clientMetadataTableValue.setName(name);					
					clientMetadataTableValue.setHeaderFieldIdList(headerFieldIdList);
					clientMetadataTableValue.setElementList(tableRowValues);
					clientFixedValueList.add(clientMetadataTableValue);
				}
			}
		}
		return clientFixedValueList;
	}

	/**
	 * Returns null for a null or empty list, otherwise one MetadataTableFieldValue per condition
	 * in the same order. Every field id must be present in metadataFieldMap, because its name is
	 * read without a check.
	 */
	public static List<MetadataElement> createClientMetadataTableFieldValuesFromSDKSearchTabularFieldConditions(List<SearchTabularFieldCondition> sdkSearchTabularFieldConditionsList, Map<String,MetadataField> metadataFieldMap, ServiceHelperContext helperContext)
	{
		List<MetadataElement> clientMetadataElementList = null;
		if (sdkSearchTabularFieldConditionsList != null && sdkSearchTabularFieldConditionsList.size() > 0)
		{	
			clientMetadataElementList = new ArrayList<MetadataElement>();
			for (SearchTabularFieldCondition sdkSearchTabularFieldCondition : sdkSearchTabularFieldConditionsList)
			{
				TeamsIdentifier sdkSearchableTabularMetadataFieldId = sdkSearchTabularFieldCondition.getMetadataFieldId();
				MetadataFieldIdentifier clientSearchableTabularMetadataFieldId = new MetadataFieldIdentifier(sdkSearchableTabularMetadataFieldId.getTeamsId());
				String sdkTabularMetadataFieldValue = sdkSearchTabularFieldCondition.getValue();
				MetadataTableFieldValue clientSearchableMetadataTableFieldValue = new MetadataTableFieldValue();
				clientSearchableMetadataTableFieldValue.setId(clientSearchableTabularMetadataFieldId);
				MetadataField metadataField = metadataFieldMap.get(clientSearchableTabularMetadataFieldId.getIdString());
				String name = metadataField.getName();
				clientSearchableMetadataTableFieldValue.setName(name);
				clientSearchableMetadataTableFieldValue.setValue(sdkTabularMetadataFieldValue);
				clientMetadataElementList.add(clientSearchableMetadataTableFieldValue);
			}
		}
		return clientMetadataElementList;
	}

	/**
	 * Unlike its siblings, this method returns an empty list rather than null for empty input.
	 * Field references become MetadataFieldIdentifier and table references become
	 * MetadataTableIdentifier. Other reference types are ignored, so the result can be shorter
	 * than the input.
	 */
	public static List<MetadataIdentifier> createClientPropertyIdsFromSDKSearchElements(List<SearchElementReference> sdkSearchElementReferenceList, ServiceHelperContext helperContext)
	{
		List<MetadataIdentifier> clientPropertyIdList = new ArrayList<MetadataIdentifier>();
		if (sdkSearchElementReferenceList != null && sdkSearchElementReferenceList.size() > 0)
		{	
			for (SearchElementReference searchElementReference : sdkSearchElementReferenceList)
			{
				if (searchElementReference instanceof SearchFieldReference)
				{
					//Displayed field is a single-value field.
					SearchFieldReference sdkSearchFieldReference = (SearchFieldReference)searchElementReference;
					TeamsIdentifier sdkSearchFieldReferenceId = sdkSearchFieldReference.getFieldId();
					MetadataFieldIdentifier clientSearchableMetadataFieldId = new MetadataFieldIdentifier(sdkSearchFieldReferenceId.getTeamsId());					
					clientPropertyIdList.add(clientSearchableMetadataFieldId);
				}
				else if (searchElementReference instanceof SearchTableReference)
				{
					//Displayed field is part of a table.
					SearchTableReference sdkSearchTableReference = (SearchTableReference)searchElementReference;
					TeamsIdentifier sdkSearchTableReferenceId = sdkSearchTableReference.getTableId();
					MetadataTableIdentifier clientSearchableMetadataTableId = new MetadataTableIdentifier(sdkSearchTableReferenceId.getTeamsId());			
					clientPropertyIdList.add(clientSearchableMetadataTableId);
				}
			}
		}
		return clientPropertyIdList;
	}	

	/**
	 * Fills three parts of the given configuration and returns the same object. The candidate list
	 * holds every field and table in reference order. The first-time display list holds fields
	 * flagged default-selected, and tables with at least one default-selected column. The tabular
	 * candidate map records each table's column ids. If the reference list is null or empty, none
	 * of these is set.
	 */
	public static SearchConfiguration extractCandidateFieldsFromSDKSearchElements(SearchConfiguration clientSearchConfiguration, List<SearchElementReference> sdkSearchElementReferenceList)
	{
		List<MetadataIdentifier> clientPropertyIdList = new ArrayList<MetadataIdentifier>();
		List<MetadataIdentifier> firstTimeDisplayIdList = new ArrayList<MetadataIdentifier>();
		if (sdkSearchElementReferenceList != null && sdkSearchElementReferenceList.size() > 0)
		{	
			for (SearchElementReference searchElementReference : sdkSearchElementReferenceList)
			{
				if (searchElementReference instanceof SearchFieldReference)
				{
					//Displayed field is a single-value field.
					SearchFieldReference sdkSearchFieldReference = (SearchFieldReference)searchElementReference;
					TeamsIdentifier sdkSearchFieldReferenceId = sdkSearchFieldReference.getFieldId();
					MetadataFieldIdentifier clientSearchableMetadataFieldId = new MetadataFieldIdentifier(sdkSearchFieldReferenceId.getTeamsId());					
					clientPropertyIdList.add(clientSearchableMetadataFieldId);
					// The same identifier object goes into both lists, so the first-time display
					// list is always a subset of the candidate list, in the same relative order.
					if (sdkSearchFieldReference.isDefaultSelected())
					{
						firstTimeDisplayIdList.add(clientSearchableMetadataFieldId);
					}
				}
				else if (searchElementReference instanceof SearchTableReference)
				{
					//Displayed field is part of a table.
					SearchTableReference sdkSearchTableReference = (SearchTableReference)searchElementReference;
					TeamsIdentifier sdkSearchTableReferenceId = sdkSearchTableReference.getTableId();
					MetadataTableIdentifier clientSearchableMetadataTableId = new MetadataTableIdentifier(sdkSearchTableReferenceId.getTeamsId());			
					clientPropertyIdList.add(clientSearchableMetadataTableId);
					List<SearchTableFieldReference> tableFieldReferenceList = sdkSearchTableReference.getTableFieldReferenceList();
					ArrayList<String> tableIdList = new ArrayList<String>();
					boolean tableConfiguredForFirstTimeDisplay = false;
					// A table with no column references is still a candidate, but it gets no entry
					// in the tabular map and can never be displayed the first time.
					if (tableFieldReferenceList != null && !tableFieldReferenceList.isEmpty())
					{
						for(SearchTableFieldReference id : tableFieldReferenceList)
						{
							// Column ids are stored as strings from asString(), not as identifier
							// objects, because the tabular map holds string lists.
							tableIdList.add(id.getFieldId().asString());
							if (id.isDefaultSelected()) tableConfiguredForFirstTimeDisplay = true;
						}
						
						Map<String, ArrayList<String>> tabularCondidateIdMap = null;
						// An existing map is reused, so tables from earlier calls on the same
						// configuration stay in it. put replaces any earlier column list for the
						// same table id.
						if (clientSearchConfiguration.getTabularCandidateFieldMap() != null)
						{
							tabularCondidateIdMap = clientSearchConfiguration.getTabularCandidateFieldMap();
						}
						else 
						{
							tabularCondidateIdMap = new HashMap<String, ArrayList<String>>();
						}
						tabularCondidateIdMap.put(clientSearchableMetadataTableId.getIdString(), tableIdList);
						clientSearchConfiguration.setTabularCandidateFieldMap(tabularCondidateIdMap);
					}
					//If the table has default-selected fields, set the table as displayed
					if (tableConfiguredForFirstTimeDisplay)
					{
						firstTimeDisplayIdList.add(clientSearchableMetadataTableId);
					}
				}
			}
			clientSearchConfiguration.setCandidateFieldIdList(clientPropertyIdList);
			clientSearchConfiguration.setFirstTimeDisplayFieldIdList(firstTimeDisplayIdList);
		}	
		return clientSearchConfiguration;
	}

	/**
	 * Returns null for a null or empty input list, otherwise one client configuration per library
	 * configuration in the same order. Each one receives its id, name, description,
	 * keyword-search-allowed flag, optional facet configuration id, candidate and first-time
	 * display fields, and valid search contexts.
	 */
	public static List<SearchConfiguration> createClientSearchConfigsFomSDKSearchConfigs(List<com.eldanex.search.SearchConfiguration> sdkSearchConfigurationList, Map<String,MetadataField> metadataFieldMap, Map<String, MetadataTable> metadataTableMap,  ServiceHelperContext helperContext)
	{
		List<SearchConfiguration> clientSearchConfigurationList = null;
		if (sdkSearchConfigurationList != null && sdkSearchConfigurationList.size() > 0)
		{	
			clientSearchConfigurationList = new ArrayList<SearchConfiguration>();
			for (com.eldanex.search.SearchConfiguration sdkSearchConfiguration : sdkSearchConfigurationList)
			{
				SearchConfiguration clientSearchConfiguration = new SearchConfiguration();
				TeamsNumberIdentifier sdkSearchConfigurationId = sdkSearchConfiguration.getId();
				SearchConfigurationIdentifier clientSearchConfigurationId = new SearchConfigurationIdentifier(sdkSearchConfigurationId.getTeamsId());				
				clientSearchConfiguration.setId(clientSearchConfigurationId);
				String sdkSearchConfigurationName = sdkSearchConfiguration.getName();
				clientSearchConfiguration.setName(sdkSearchConfigurationName);
				String sdkSearchConfigurationDescription = sdkSearchConfiguration.getDescription();
				clientSearchConfiguration.setDescription(sdkSearchConfigurationDescription);
				Search sdkSearchObject = sdkSearchConfiguration.getSearch();
				clientSearchConfiguration.setKeywordSearchAllowed(sdkSearchConfiguration.getSearch().isKeywordSearchAllowed());
				List<SearchElementReference> sdkCandidateFieldList = sdkSearchObject.getCandidateFieldList();
				
				if (sdkSearchConfiguration.getFacetConfigurationId() != null)
				{
					// The facet configuration id is wrapped in a SearchConfigurationIdentifier
					// built from its string form. It stays unset when the library returns null.
					clientSearchConfiguration.setFacetConfigurationId(new SearchConfigurationIdentifier(sdkSearchConfiguration.getFacetConfigurationId().asString()));
				}
				
				//Extract candidate fields from the search references
				clientSearchConfiguration = extractCandidateFieldsFromSDKSearchElements(clientSearchConfiguration, sdkCandidateFieldList);
				
				List<SearchContext> clientSearchContextList = null;
				// Only the FOLDER context type is translated, becoming CONTAINER; every other type
				// is dropped. A list holding only other types still sets an empty context list. A
				// null or empty library list leaves the context list unset.
				List<SearchConstants.CONTEXT_TYPE> sdkContextTypeList = sdkSearchConfiguration.getSearch().getValidSearchContextList();
				if(sdkContextTypeList!= null && sdkContextTypeList.size()>0){
					clientSearchContextList = new ArrayList<SearchContext>();
					for(SearchConstants.CONTEXT_TYPE context_type : sdkContextTypeList){
						if(context_type.getTypeValue()==SearchConstants.CONTEXT_TYPE.FOLDER.getTypeValue()){
							clientSearchContextList.add(SearchContext.CONTAINER);
						}
						
					}
					clientSearchConfiguration.setValidSearchContextList(clientSearchContextList);
				}
				clientSearchConfigurationList.add(clientSearchConfiguration);
			}
		}
		return clientSearchConfigurationList;
	}

	/**
	 * Produces a condition requiring the model field to equal the model's legacy id, wrapped in
	 * its own parentheses so it groups apart from the user's conditions. The "and" connector is
	 * set only when other metadata conditions precede it. A null model raises SearchException.
	 */
	public static SearchMetadataCondition createSearchConditionForModelId(MetadataModel model, boolean hasMetadataConditions) throws SearchException 
	{
		if (model != null)
		{
			//Build a parenthesized condition matching the model's legacy id
			SearchMetadataCondition modelMetadataCondition = new SearchMetadataCondition(MetadataFieldConstants.METADATA_FIELD_ID__MODEL, SearchConstants.OPERATOR_ID__NUMBER_IS, String.valueOf(model.getLegacyId()));
			modelMetadataCondition.setLeftParen("(");
			modelMetadataCondition.setRightParen(")");
			if (hasMetadataConditions)
			{
				modelMetadataCondition.setRelationalOperator("and");
			}
			return modelMetadataCondition;
		}
		else 
		{
			throw new SearchException("error-invalid-metadata-model");
		}
	}

	/**
	 * Turns one client condition into one or two library conditions. It validates the ids first,
	 * then loads the field definition, which throws MetadataException when the id is unknown.
	 * Cascading fields with a begins-with or does-not-begin-with operator expand into a
	 * parenthesized pair. Every other case yields one condition, with date values converted from
	 * the session's locale format.
	 */
	public static List<SearchCondition> convertUXSearchMetadataCondtionToSDK(com.eldanex.ux.search.bean.SearchMetadataCondition uxSearchMetadataCondition,SessionIdentifier sessionId) throws SearchException, MetadataException, LoginException, SystemException, ParseException {
		if (uxSearchMetadataCondition == null) {
			throw new SearchException(
					"error-invalid-search-metadata-condition");
		}

		validateSearchMetadataCondition(uxSearchMetadataCondition);

		TeamsIdentifier sdkMetadataFieldId = new TeamsIdentifier();
		sdkMetadataFieldId.setId(uxSearchMetadataCondition.getMetadataFieldId().getIdString());
		
		// The field definition is needed both to tell whether it is cascading and to read its data
		// type for date conversion further down.
		MetadataField uxMetadataField = getMetadataField(uxSearchMetadataCondition.getMetadataFieldId(), sessionId);
		
		TeamsIdentifier sdkSearchRelationalOperatorId = new TeamsIdentifier();
		sdkSearchRelationalOperatorId.setId(uxSearchMetadataCondition.getRelationalOperatorId().getIdString());
		
		List<SearchCondition> newMetadataConditionList = new ArrayList<SearchCondition>();					 
		// Worked example for a positive cascading condition with value "A": the first condition is
		// begins-with "A^" and the second is is "A", joined by "or", so a value matches if it
		// equals "A" or starts with "A^". For the negative operator, the pair becomes
		// does-not-begin-with "A^" and is-not "A", joined by "and".
		if (uxMetadataField.isCascadingDomained() && 
				(SearchConstants.OPERATOR_ID__CHAR_BEGINS_WITH.equals(sdkSearchRelationalOperatorId) || 
				 SearchConstants.OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH.equals(sdkSearchRelationalOperatorId)))
		{
			//If the field is a cascading field AND the operator starts with (or does not start with), we must use the '^' character
			boolean negativeCondition = false;
			if (SearchConstants.OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH.equals(sdkSearchRelationalOperatorId)) 
			{
				negativeCondition = true;
			}
			
			//Grab the string value from the UX request
			String valueString = uxSearchMetadataCondition.getValue();
			
			//Field 1
			SearchMetadataCondition leftMetadataCondition = new SearchMetadataCondition();
			leftMetadataCondition.setMetadataFieldId(sdkMetadataFieldId);
			leftMetadataCondition.setRelationalOperatorId(sdkSearchRelationalOperatorId);
			leftMetadataCondition.setValue(valueString + "^");
			// The caller's own left parenthesis comes first and the pair's parenthesis after it,
			// so user "((" becomes "(((". That keeps the pair grouped inside the user's grouping,
			// and the right side mirrors this.
			if (uxSearchMetadataCondition.getLeftParen() == null) {
				leftMetadataCondition.setLeftParen("(");
			} else {
				leftMetadataCondition.setLeftParen(uxSearchMetadataCondition.getLeftParen() + "(");
			}
			// The connector is matched ignoring case and written in lower case. A null or any
			// other value leaves the first condition with no connector to what comes before it.
			if (StringUtils.defaultString(uxSearchMetadataCondition.getRelationalOperator()).equalsIgnoreCase("or")) {
				leftMetadataCondition.setRelationalOperator("or");
			} else if (StringUtils.defaultString(	uxSearchMetadataCondition.getRelationalOperator()).equalsIgnoreCase("and")) {
				leftMetadataCondition.setRelationalOperator("and");
			}
			newMetadataConditionList.add(leftMetadataCondition);

			//Field 2
			SearchMetadataCondition rightMetadataCondition = new SearchMetadataCondition();
			rightMetadataCondition.setMetadataFieldId(sdkMetadataFieldId);
			if (negativeCondition)
			{
				rightMetadataCondition.setRelationalOperatorId(SearchConstants.OPERATOR_ID__CHAR_IS_NOT);
			} 
			else
			{
				rightMetadataCondition.setRelationalOperatorId(SearchConstants.OPERATOR_ID__CHAR_IS);
			}
			rightMetadataCondition.setValue(valueString);
			if (uxSearchMetadataCondition.getRightParen() == null) {
				rightMetadataCondition.setRightParen(")");
			} else {
				rightMetadataCondition.setRightParen(uxSearchMetadataCondition.getRightParen() + ")");
			}
			// The second condition's connector joins it to the first. A negative condition needs
			// both parts to hold, so it uses "and"; a positive one needs either part, so it uses
			// "or".
			if (negativeCondition)
			{
				rightMetadataCondition.setRelationalOperator("and");
			} 
			else
			{
				rightMetadataCondition.setRelationalOperator("or");
			}
			newMetadataConditionList.add(rightMetadataCondition);
		}
		else 
		{
			SearchMetadataCondition newMetadataCondition = new SearchMetadataCondition();
			newMetadataCondition.setMetadataFieldId(sdkMetadataFieldId);
			newMetadataCondition.setRelationalOperatorId(sdkSearchRelationalOperatorId);
			
			String dataType = uxMetadataField.getDataType();			
			String valueString = null;
			// Between operators need exactly two values, joined as "low and high", so 10 and 20
			// give "10 and 20". Any other count raises SearchException. For DATE fields, each
			// value is converted from the user's locale format first and written back into the
			// array returned by getValues.
			if (uxSearchMetadataCondition.getRelationalOperatorId().equals(SearchServiceConstants.OPERATOR_ID__NUMBER_IS_BETWEEN) ||
				uxSearchMetadataCondition.getRelationalOperatorId().equals(SearchServiceConstants.OPERATOR_ID__DATE_IS_BETWEEN)) {
				String[] values = uxSearchMetadataCondition.getValues();
				if(values.length==2){
					// dataType must be non-null here, since equals is called on it directly. The
					// comparison is case-sensitive against "DATE".
					if(dataType.equals("DATE")){
						values[0]=DateConversionUtils.convertUserLocaleDateStringToSDKDefault(values[0], sessionId);
						values[1]=DateConversionUtils.convertUserLocaleDateStringToSDKDefault(values[1], sessionId);
					}
					valueString = values[0] + " and " + values[1];
				}
				else {
					throw new SearchException("error-invalid-search-field-values");
				}
			} else {
				valueString = uxSearchMetadataCondition.getValue();
				if(dataType.equals("DATE")){
					valueString=DateConversionUtils.convertUserLocaleDateStringToSDKDefault(valueString, sessionId);
				}
			}		     
			newMetadataCondition.setValue(valueString);
			
			// Parentheses are copied as given, null included, because a single condition needs no
			// extra grouping.
			newMetadataCondition.setLeftParen(uxSearchMetadataCondition.getLeftParen());
			newMetadataCondition.setRightParen(uxSearchMetadataCondition.getRightParen());
			if (StringUtils.defaultString(uxSearchMetadataCondition.getRelationalOperator()).equalsIgnoreCase("or")) {
				newMetadataCondition.setRelationalOperator("or");
			} else if (StringUtils.defaultString(	uxSearchMetadataCondition.getRelationalOperator()).equalsIgnoreCase("and")) {
				newMetadataCondition.setRelationalOperator("and");
			}
			newMetadataConditionList.add(newMetadataCondition);
		}
		return newMetadataConditionList;
	}

	/**
	 * Requires a field id and a relational operator id that are both non-null and have non-empty
	 * id strings. Each failure throws its own SearchException message key. The value itself is not
	 * checked here.
	 */
	public static void validateSearchMetadataCondition(com.eldanex.ux.search.bean.SearchMetadataCondition uxSearchMetadataCondition)
			throws SearchException {
		if (uxSearchMetadataCondition.getMetadataFieldId() == null || uxSearchMetadataCondition.getMetadataFieldId().getIdString() == null
				|| uxSearchMetadataCondition.getMetadataFieldId().getIdString().equals("")) {
			throw new SearchException(
					"error-invalid-search-metadata-field-id");
		}
		if (uxSearchMetadataCondition.getRelationalOperatorId()
				 == null || uxSearchMetadataCondition.getRelationalOperatorId().getIdString()
				== null || uxSearchMetadataCondition.getRelationalOperatorId().getIdString().equals("")) {
			throw new SearchException(
					"error-invalid-search-relational-operator");
		}
	}

	/**
	 * Builds library conditions from client metadata values. It throws when either the element
	 * list or the field map is null or empty. Elements are grouped by id, and each group yields
	 * one scalar condition, an OR group of scalar conditions, or one tabular condition. Groups
	 * come out in HashMap key order, not input order. Each group is joined with "and" except the
	 * first one, unless conditions already exist.
	 */
	public static List<SearchCondition> createSDKSearchConditions(boolean preexistingConditionsExist, List<MetadataElement> clientMetadataElementList, Map<String,MetadataField> metadataFieldMap, 
			Map<String,SearchRelationalOperatorIdentifier> fieldIdToOperatorIdMap, ServiceHelperContext helperContext) throws SearchException, SystemException
	{
		List<SearchCondition> sdkSearchConditionList = new ArrayList<SearchCondition>();
		if (clientMetadataElementList != null && clientMetadataElementList.size() != 0)
		{
			if (metadataFieldMap != null && metadataFieldMap.size() != 0)
			{
				//Reorganize the list of MetadataElement objects in the format: {fieldId, {list of MetadataElement objects} }
				Map<String,List<MetadataElement>> idToMetadataElementMap = getIdToMetadataElementMap(clientMetadataElementList, helperContext);
				//Get the map of search relational operators
				Map<String,SearchRelationalOperator> searchOperatorMap = helperContext.getImplFactory().getSearchServiceImpl().retrieveMapOfAllSearchRelationalOperators(helperContext.getSessionId());
				//Iterate over the MetadataElement objects
				int fieldSeq = 0;
				for (String fieldId : idToMetadataElementMap.keySet())
				{
					String sdkRelationalOperator = null;
					// fieldSeq grows only after a group actually contributes a condition. A table
					// group that yields nothing continues before the increment, so the next group
					// is still treated as the first.
					if(preexistingConditionsExist || (fieldSeq > 0)){
						sdkRelationalOperator = "and"; 
					}
					String value = null;
					TeamsIdentifier sdkMetadataFieldId = new TeamsIdentifier(fieldId);

					MetadataElement firstElementOfField = idToMetadataElementMap.get(fieldId).get(0);
					
					if (firstElementOfField instanceof MetadataFieldValue || firstElementOfField instanceof MetadataDateFieldValue || firstElementOfField instanceof MetadataCascadingFieldValue) {
						//Search Operator handling
						SearchRelationalOperatorIdentifier searchOperatorId = fieldIdToOperatorIdMap.get(fieldId);
						TeamsIdentifier sdkRelationalOperatorId = null;
						if(searchOperatorId != null)
						{
							sdkRelationalOperatorId = new TeamsIdentifier(searchOperatorId.getIdString());
						}
						if(sdkRelationalOperatorId == null){
							//Metadata field has not been initialized yet. Grab field's data type.
							MetadataField metadataField = metadataFieldMap.get(fieldId);
							String dataType = metadataField.getDataType();
							sdkRelationalOperatorId = getSdkSearchRelationalOperator(dataType);
							if(sdkRelationalOperatorId == null){
								throw new SearchException("error-unsupported-metadatafield-type");
							}
							searchOperatorId = new SearchRelationalOperatorIdentifier(sdkRelationalOperatorId.getTeamsId());
						}
						// The operator must be in searchOperatorMap, since its expected value
						// count is read without a check. Extra values beyond that count are
						// ignored; fewer raise an exception. For example, a between operator
						// expecting 2 with only one value fails.
						SearchRelationalOperator uxSearchOperator = searchOperatorMap.get(sdkRelationalOperatorId.getTeamsId());
						int valueCount = idToMetadataElementMap.get(fieldId).size();
						int expectedValueCount = uxSearchOperator.getExpectedValueCount();
						if(expectedValueCount > valueCount){
							throw new SearchException("invalid-metadata-values-provided-for-selected-search-operator");
						}
						
						//Metadata field value handling
						if (firstElementOfField instanceof MetadataFieldValue || firstElementOfField instanceof MetadataDateFieldValue) 
						{
							//Bundle together field values which with multi-valued search operators (ie "between")
							for(int elem = 0; elem < expectedValueCount; elem++){
								MetadataElement clientMetadataElement = idToMetadataElementMap.get(fieldId).get(elem);
								MetadataFieldValue clientMetadataFieldValue = (MetadataFieldValue)clientMetadataElement;
								if(clientMetadataFieldValue.getValue() != null){
									String fieldValue =  null;
									if(clientMetadataFieldValue instanceof MetadataDateFieldValue){
										MetadataDateFieldValue dateFieldValue = (MetadataDateFieldValue)clientMetadataFieldValue;
										// Date values are reformatted from their stored form using
										// the element's own format string and BC flag, rather than
										// by plain toString.
										fieldValue = MetadataConversionUtil.getInstance()
												.convertToJDKDisplayDateString(dateFieldValue.getValue().toString(), dateFieldValue.getFormatString(),dateFieldValue.isBcDate());
									}
									else{
										fieldValue = clientMetadataFieldValue.getValue().toString();
									}
							
									//Add value to main clientSearchCondition
									if(value == null){
										value = fieldValue;
									}
									else{
										//Append the next value
										value = value + fieldValue;
									}
									//Add and if this is a between operator. 
									if(elem+1 < expectedValueCount && value != null){
										value = value + " and "; 
									}
								}
								else{
									//This field does not match the given operator (i.e. a "between" does not have both min and max)
									throw new SearchException("null-metadata-values-provided-for-selected-search-operator");
								}
							}
							
							//Build SDK search condition
							StringTokenizer valueTokens = null;
							// A '^' in the joined value splits it into several conditions:
							// "red^blue" gives two tokens and an OR group, "red" gives one plain
							// condition. A null value keeps count at 1, building a condition with
							// no value. A value of only "^" has zero tokens and also takes the
							// single-condition path.
							int count = 1;
							if(value != null){
								valueTokens = new StringTokenizer(value, "^");
								count = valueTokens.countTokens();
							}
							if(count > 1){
								//One condition per "^"-separated token
								List<SearchScalarCondition> sdkSearchScalarCondition = createSDKSearchScalarCondition(sdkRelationalOperator, sdkMetadataFieldId, sdkRelationalOperatorId, valueTokens, helperContext);
								sdkSearchConditionList.addAll(sdkSearchScalarCondition);
							}
							else{
								//Build regular search condition.
								SearchScalarCondition sdkSearchScalarCondition = createSDKSearchScalarCondition(sdkRelationalOperator, sdkMetadataFieldId, sdkRelationalOperatorId, value, helperContext);
								sdkSearchConditionList.add(sdkSearchScalarCondition);
							}
						}
						else if (firstElementOfField instanceof MetadataCascadingFieldValue){
							//Bundle together field values which with multi-valued search operators (ie BETWEEN)
							for(int elem=0;elem < expectedValueCount;elem++){
								MetadataElement clientMetadataElement = idToMetadataElementMap.get(fieldId).get(elem);
								MetadataCascadingFieldValue clientMetadataFieldValue = (MetadataCascadingFieldValue)clientMetadataElement;
								if(clientMetadataFieldValue.getFieldValueList() != null){
									//Convert field value component list to a single string
									String fieldValue = (String)MetadataUtil.getInstance().getSearchValueFromMetadataCascadingFieldValueList(clientMetadataFieldValue.getFieldValueList());
									if(fieldValue != null && fieldValue.length() != 0)
									{
										//Do nothing
									}
									else 
									{
										throw new SearchException("error-retrieving-field-value-for-cascading-field-value-list");
									}
									
									//Add value to main clientSearchCondition
									if(value == null){
										value = fieldValue;
									}
									//Add a space if this is a between operator. 
									if(elem+1 < expectedValueCount && value != null){
										value = value + " "; 
									}
								}
								else{
									throw new SearchException("null-metadata-values-provided-for-selected-search-operator");
								}
							}
							// Cascading values are not split on '^' here, so the whole collapsed
							// string goes into a single condition.
							SearchScalarCondition sdkSearchScalarCondition = createSDKSearchScalarCondition(sdkRelationalOperator, sdkMetadataFieldId, sdkRelationalOperatorId, value, helperContext);
							sdkSearchConditionList.add(sdkSearchScalarCondition);
						}
					}
					//Tabular value handling
					else if (firstElementOfField instanceof MetadataTableValue)
					{
						// A table may appear only once among the elements, because one
						// MetadataTableValue already carries all its column values.
						if(idToMetadataElementMap.get(fieldId).size() > 1){
							throw new SearchException("cannot-have-multiple-table-values-for-one-field");
						}
						//Grab table out of single list Element
						MetadataElement clientMetadataElement = idToMetadataElementMap.get(fieldId).get(0);
						MetadataTableValue clientMetadataTableValue = (MetadataTableValue)clientMetadataElement;
						SearchTabularCondition sdkSearchTabularCondition = createSDKSearchTabularCondition(sdkRelationalOperator, clientMetadataTableValue, metadataFieldMap, fieldIdToOperatorIdMap, searchOperatorMap, helperContext);
						// A null tabular condition means no column had any value, so the table is
						// left out of the search entirely.
						if(sdkSearchTabularCondition == null){
							continue;
						}
						sdkSearchConditionList.add(sdkSearchTabularCondition);
					}
					else {
						throw new SearchException("error-supplemental-property-list-must-contain-metadatafieldvalues-or-metadatatablevalues");
					}
					
					fieldSeq++;
				}
				return sdkSearchConditionList;
			}
			else
			{
				throw new SearchException("error-unable-to-retrieve-metadatafieldmap");
			}
		}
		else 
		{
			throw new SearchException("no-metadata-fields-provided-to-search-over");
		}

	}

	/**
	 * Builds a filter that searches a container and all of its subfolders. A null identifier or id
	 * string raises SearchException. A plain container id is passed through as an asset id. A root
	 * container id is matched against the four named roots, so the filter uses the library's root
	 * constant instead of the raw id.
	 */
	public static SearchContainerFilter createSDKSearchContainerFilter(ContainerIdentifier clientContainerIdentifier, ServiceHelperContext helperContext) throws SearchException 
	{
		SearchContainerFilter sdkSearchContainerFilter = null;
		AssetIdentifier sdkAssetIdentifier = null;
		if (clientContainerIdentifier == null || clientContainerIdentifier.getIdString() == null)
		{
			throw new SearchException("error-invalid-container-identifier-supplied-for-vocabulary-search");			
		}
		else if(clientContainerIdentifier instanceof RootContainerIdentifier){
			//If the client container identifier is a RootContainerIdentifier, we need to convert it into the correct SDK container identifier constant
			//as defined by SearchConstants. To do this, we retrieve the ids of all relevant root folders 
			//and then match it up to the id string we're looking for;
			String publicContainerRootIdString = null;
			String publicOrphansRootIdString = null;
			String privateContainerRootIdString = null;
			String privateOrphansRootIdString = null;
			List<String> rootNameList = new ArrayList<String>();
			//Public folders
			rootNameList.add("Public Folders");
			// Each root is looked up by name through the library session, one name per call. When
			// a lookup returns nothing, that root's id string stays null and cannot match, because
			// equals never matches a null argument.
			List<RootContainerIdentifier> containerIdList = ContainerHelper.getRootContainerIdentifiers(rootNameList, helperContext.getSdkSession());
			if (containerIdList != null && containerIdList.size() > 0 && containerIdList.get(0) != null && containerIdList.get(0).getIdString() != null){
				publicContainerRootIdString = containerIdList.get(0).getIdString();
				if (publicContainerRootIdString == null)
				{
					throw new SearchException("error-could-not-retrieve-public-root-folder-id");
				}
			}
			rootNameList = new ArrayList<String>();
			//Public orphans 
			rootNameList.add("Public Orphans");
			containerIdList = ContainerHelper.getRootContainerIdentifiers(rootNameList, helperContext.getSdkSession());
			if (containerIdList != null && containerIdList.size() > 0 && containerIdList.get(0) != null && containerIdList.get(0).getIdString() != null){
				publicOrphansRootIdString = containerIdList.get(0).getIdString();
				if (publicOrphansRootIdString == null)
				{
					throw new SearchException("error-could-not-retrieve-public-orphans-root-folder-id");
				}
			}
			rootNameList = new ArrayList<String>();
			//Private folders
			rootNameList.add("My Folders");
			containerIdList = ContainerHelper.getRootContainerIdentifiers(rootNameList, helperContext.getSdkSession());
			if (containerIdList != null && containerIdList.size() > 0 && containerIdList.get(0) != null && containerIdList.get(0).getIdString() != null){
				privateContainerRootIdString = containerIdList.get(0).getIdString();
				if (privateContainerRootIdString == null)
				{
					throw new SearchException("error-could-not-retrieve-users-root-folder-id");
				}
			}
			rootNameList = new ArrayList<String>();
			//Private orphans
			rootNameList.add("My Orphans");
			containerIdList = ContainerHelper.getRootContainerIdentifiers(rootNameList, helperContext.getSdkSession());
			if (containerIdList != null && containerIdList.size() > 0 && containerIdList.get(0) != null && containerIdList.get(0).getIdString() != null){
				privateOrphansRootIdString = containerIdList.get(0).getIdString();
				if (privateOrphansRootIdString == null)
				{
					throw new SearchException("error-could-not-retrieve-users-orphans-root-folder-id");
				}
			}
			//Compare client container id with root ids.
			if (clientContainerIdentifier.getIdString().equals(publicContainerRootIdString))
			{
				sdkAssetIdentifier = SearchConstants.PUBLIC_CONTAINER_ROOT;
			}
			else if (clientContainerIdentifier.getIdString().equals(publicOrphansRootIdString))
			{
				sdkAssetIdentifier = SearchConstants.PUBLIC_ORPHANS_ROOT;
			}
			else if (clientContainerIdentifier.getIdString().equals(privateContainerRootIdString))
			{
				sdkAssetIdentifier = SearchConstants.PRIVATE_CONTAINER_ROOT;
			}
			else if (clientContainerIdentifier.getIdString().equals(privateOrphansRootIdString))
			{
				sdkAssetIdentifier = SearchConstants.PRIVATE_ORPHANS_ROOT;
			}
		} 
		else 
		{
			 sdkAssetIdentifier = new AssetIdentifier(clientContainerIdentifier.getIdString());			
		}
		
		//Search the container and all of its subfolders
		sdkSearchContainerFilter = new SearchContainerFilter(sdkAssetIdentifier, "all");
		return sdkSearchContainerFilter;
	}

	/**
	 * Validates the field and operator ids, then fills a new condition. The connector and the
	 * value are set only when non-null, so a null connector leaves the condition's default in
	 * place, as for the first condition of a search.
	 */
	public static SearchScalarCondition createSDKSearchScalarCondition(String sdkRelationalOperator, TeamsIdentifier sdkMetadataFieldId, TeamsIdentifier sdkRelationalOperatorId, String value, ServiceHelperContext helperContext) throws SearchException 
	{
		SearchScalarCondition sdkSearchScalarCondition = null;
		if (sdkMetadataFieldId == null || sdkMetadataFieldId.getTeamsId() == null)
		{
			throw new SearchException("error-no-metadataidentifier-provided-for-scalar-search-field");					
		}
		else if (sdkRelationalOperatorId == null || sdkRelationalOperatorId.getTeamsId() == null)
		{
			throw new SearchException("error-no-relational-operator-id-provided-for-scalar-search-field" + sdkMetadataFieldId);					
		}
		else
		{
			//Create a new instance of the scalar condition and set its values
			sdkSearchScalarCondition = new SearchScalarCondition();
			if(sdkRelationalOperator != null){
				sdkSearchScalarCondition.setRelationalOperator(sdkRelationalOperator);
			}
			sdkSearchScalarCondition.setMetadataFieldId(sdkMetadataFieldId);
			sdkSearchScalarCondition.setRelationalOperatorId(sdkRelationalOperatorId);	
			if(value != null){
				sdkSearchScalarCondition.setValue(value);
			}
		}
		return sdkSearchScalarCondition;
	}

	/**
	 * Builds one condition per token, forming a parenthesized OR group. For "a^b^c" with connector
	 * "and", the conditions are "(" a joined by "and", then b with "or", then c with "or" and ")".
	 * The result reads "and (a or b or c)" against what came before. Callers use this only when
	 * there are at least two tokens.
	 */
	public static List<SearchScalarCondition> createSDKSearchScalarCondition(String sdkRelationalOperator, TeamsIdentifier sdkMetadataFieldId, TeamsIdentifier sdkRelationalOperatorId, StringTokenizer value, ServiceHelperContext helperContext) throws SearchException 
	{
		List<SearchScalarCondition> searchScalarConditions = new ArrayList<SearchScalarCondition>();
		SearchScalarCondition sdkSearchScalarCondition = null;
		int count = value.countTokens();
		int i = 1;
		while(value.hasMoreTokens()){
			sdkSearchScalarCondition = null;
			if (sdkMetadataFieldId == null || sdkMetadataFieldId.getTeamsId() == null)
			{
				throw new SearchException("error-no-metadataidentifier-provided-for-scalar-search-field");					
			}
			else if (sdkRelationalOperatorId == null || sdkRelationalOperatorId.getTeamsId() == null)
			{
				throw new SearchException("error-no-relational-operator-id-provided-for-scalar-search-field" + sdkMetadataFieldId);					
			}
			else
			{
				//Create a new instance of the scalar condition and set its values
				sdkSearchScalarCondition = new SearchScalarCondition();
				if(sdkRelationalOperator != null){
					sdkSearchScalarCondition.setRelationalOperator(sdkRelationalOperator);
				}
				sdkSearchScalarCondition.setMetadataFieldId(sdkMetadataFieldId);
				sdkSearchScalarCondition.setRelationalOperatorId(sdkRelationalOperatorId);	
				//If first element, preface a "("
				if(i == 1){
					sdkSearchScalarCondition.setLeftParen("(");
					sdkSearchScalarCondition.setRightParen(null);	
				}
				//If last element, append a ")" and add "or" for relational operator
				else if(i == count){
					sdkSearchScalarCondition.setLeftParen(null);
					sdkSearchScalarCondition.setRightParen(")");
					sdkSearchScalarCondition.setRelationalOperator("or");
				}
				//If other element, add "or"
				else{
					sdkSearchScalarCondition.setLeftParen(null);
					sdkSearchScalarCondition.setRightParen(null);		
					sdkSearchScalarCondition.setRelationalOperator("or");
				}
										
				//Use the next token as the value
				if (value != null)
				{
					sdkSearchScalarCondition.setValue(value.nextToken());
				}
			}
			searchScalarConditions.add(sdkSearchScalarCondition);
		i++;
		}
		return searchScalarConditions;
	}

	/**
	 * Builds a tabular condition from one table value. It requires a header id list, a non-empty
	 * field map, a table id and at least one row. Only the first row is read. Its column values
	 * are grouped by field id and each group is turned into field conditions. Columns with no
	 * values are skipped, and null is returned when no column contributed.
	 */
	public static SearchTabularCondition createSDKSearchTabularCondition(String relationalOperator, MetadataTableValue clientMetadataTableValue, Map<String,MetadataField> metadataFieldMap, 
			Map<String,SearchRelationalOperatorIdentifier> fieldIdToOperatorIdMap, Map<String,SearchRelationalOperator> searchOperatorMap, ServiceHelperContext helperContext) throws SearchException, SystemException
	{
		SearchTabularCondition sdkSearchTabularCondition = null;
		if (clientMetadataTableValue == null)
		{
			throw new SearchException("error-no-metadatatablevalue-set-for-tabular-search");
		}

		if (clientMetadataTableValue.getHeaderFieldIdList() == null || clientMetadataTableValue.getHeaderFieldIdList().size() == 0)
		{
			throw new SearchException("error-no-headerIdList-provided-for-metadatatablevalue-object");
		}
		
		if (metadataFieldMap == null || metadataFieldMap.size() == 0)
		{
			throw new SearchException("error-unable-to-retrieve-metadatafieldmap AND/OR error-metadatafieldmap-empty");

		}
		
		List<MetadataElement> clientMetadataTableRowValueList = clientMetadataTableValue.getElementList();

		MetadataIdentifier clientTableId = clientMetadataTableValue.getId();
		if (clientMetadataTableRowValueList == null || clientMetadataTableRowValueList.size() == 0 || clientTableId == null || clientTableId.getIdString() == null)
		{
			throw new SearchException("error-metadatatablevalue-objects-must-be-provided-with-metadatatablerowvalue-objects");
		}
		
		
		//Initially create a new SearchTabularCondition with the correct id
		sdkSearchTabularCondition = new SearchTabularCondition();
		sdkSearchTabularCondition.setMetadataTableId(new TeamsIdentifier(clientTableId.getIdString()));
		// The table-level connector joins the whole table to earlier conditions. The column
		// connectors set below only join columns within this table.
		sdkSearchTabularCondition.setRelationalOperator(relationalOperator);
		
		//Only the first row value is used
		MetadataElement firstRowElement = clientMetadataTableRowValueList.get(0);
		if (firstRowElement != null && firstRowElement instanceof MetadataTableRowValue)
		{
			MetadataTableRowValue clientMetadataRowValue = (MetadataTableRowValue) firstRowElement;
			
			//Grab the list of field values contained inside the row value 
			List<MetadataElement> clientMetadataTableFieldValueList = clientMetadataRowValue.getElementList();
			if (clientMetadataTableFieldValueList == null || clientMetadataTableFieldValueList.size() == 0)
			{
				throw new SearchException("error-metadatatablerowvalue-objects-must-be-provided-with-metadatatablefieldvalue-objects");
			}
			
			//Reorganize the list of MetadataTableFieldValue objects in the format: {fieldId, {list of MetadataTableFieldValue objects} }			
			Map<String,List<MetadataElement>> idToMetadataElementMap = getIdToMetadataElementMap(clientMetadataTableFieldValueList, helperContext);
			//Iterate over the MetadataElement objects
			int fieldSeq = 0;
			for (String fieldId : idToMetadataElementMap.keySet())
			{
				String sdkRelationalOperator = null;
				// The first contributing column gets no connector and later columns get "and", so
				// every filled column must match within the same row.
				if(fieldSeq > 0){
					sdkRelationalOperator = "and"; 
				}
				String value = null;
				TeamsIdentifier sdkMetadataFieldId = new TeamsIdentifier(fieldId);
				MetadataElement firstElementOfField = idToMetadataElementMap.get(fieldId).get(0);
				
				if (firstElementOfField instanceof MetadataTableFieldValue) 
				{
					//Search Operator handling
					SearchRelationalOperatorIdentifier searchOperatorId = fieldIdToOperatorIdMap.get(fieldId);
					TeamsIdentifier sdkRelationalOperatorId = null;
					if(searchOperatorId != null)
					{
						sdkRelationalOperatorId = new TeamsIdentifier(searchOperatorId.getIdString());
					}
					if(sdkRelationalOperatorId == null){
						//Metadata field has not been initialized yet. Grab field's data type.
						MetadataField metadataField = metadataFieldMap.get(fieldId);
						String dataType = metadataField.getDataType();
						sdkRelationalOperatorId = getSdkSearchRelationalOperator(dataType);
						if(sdkRelationalOperatorId == null){
							throw new SearchException("error-unsupported-metadatafield-type");
						}
						searchOperatorId = new SearchRelationalOperatorIdentifier(sdkRelationalOperatorId.getTeamsId());
					}
					SearchRelationalOperator uxSearchOperator = searchOperatorMap.get(sdkRelationalOperatorId.getTeamsId());
					// Only non-blank values are counted: a cascading column counts when its first
					// list item is non-blank after trim, a plain column when its value is
					// non-blank. The cascading check comes first, so those elements are counted by
					// their list.
					int valueCount = 0;
					for(MetadataElement element : idToMetadataElementMap.get(fieldId))
					{
						if(element instanceof MetadataCascadingTableFieldValue){
							MetadataCascadingTableFieldValue tableFieldValue = (MetadataCascadingTableFieldValue)element;
							List<Object> fieldValueList = tableFieldValue.getFieldValueList();
							if(fieldValueList != null && fieldValueList.size() > 0 && fieldValueList.get(0) != null && !fieldValueList.get(0).toString().trim().isEmpty()){
								valueCount++;
							}
						}
						else if(element instanceof MetadataTableFieldValue){
							MetadataTableFieldValue tableFieldValue = (MetadataTableFieldValue)element;
							if(tableFieldValue.getValue() != null && !tableFieldValue.getValue().toString().trim().isEmpty()){
								valueCount++;
							}
						}
						else{
							//We shouldn't get here.
							throw new SearchException("error-metadatatablerowvalue-objects-must-be-provided-with-metadatatablefieldvalue-objects"); 
						}						
					}		
					int expectedValueCount = uxSearchOperator.getExpectedValueCount();
					// Worked example for a between operator expecting 2: min "3" with a blank max
					// gives a count of 1 and throws, while both blank gives 0 and the column is
					// silently skipped. Because continue comes before the fieldSeq increment, a
					// skipped column never uses up the first-column slot.
					if(expectedValueCount > valueCount){
						if(valueCount == 0){
							continue;
						}
						else{
							throw new SearchException("invalid-metadata-values-provided-for-selected-search-operator");
						}
					}
					
					if (firstElementOfField instanceof MetadataCascadingTableFieldValue){
						//Bundle together field values which with multi-valued search operators (ie BETWEEN)
						for(int elem=0;elem < expectedValueCount;elem++){
							MetadataElement clientMetadataElement = idToMetadataElementMap.get(fieldId).get(elem);
							MetadataCascadingTableFieldValue clientMetadataTableFieldValue = (MetadataCascadingTableFieldValue)clientMetadataElement;
							if(clientMetadataTableFieldValue.getFieldValueList() != null){
								// Cascading column values are collapsed into one string by
								// MetadataUtil, and an empty result raises SearchException.
								String fieldValue = (String)MetadataUtil.getInstance().getSearchValueFromMetadataCascadingFieldValueList(clientMetadataTableFieldValue.getFieldValueList());
								if(fieldValue != null && fieldValue.length() != 0)
								{
									//Do nothing
								}
								else 
								{
									throw new SearchException("error-retrieving-field-value-for-cascading-field-value-list");
								}
								
								//Add value to main clientSearchCondition
								if(value == null){
									value = fieldValue;
								}
								//Add a space if this is a between operator. 
								if(elem+1 < expectedValueCount && value != null){
									value = value + " "; 
								}
							}
							else{
								throw new SearchException("null-metadata-values-provided-for-selected-search-operator");
							}
						}
						
						SearchTabularFieldCondition sdkSearchTabularFieldCondition = createSDKSearchTabularFieldCondition(sdkRelationalOperator, sdkMetadataFieldId, sdkRelationalOperatorId, value, helperContext);
						sdkSearchTabularCondition.addTabularFieldCondition(sdkSearchTabularFieldCondition);
					}
					else{
						//Bundle together field values which with multi-valued search operators (ie "between")
						for(int elem = 0; elem < expectedValueCount; elem++){
							MetadataElement clientMetadataElement = idToMetadataElementMap.get(fieldId).get(elem);
							MetadataTableFieldValue clientMetadataTableFieldValue = (MetadataTableFieldValue)clientMetadataElement;
							
							if(clientMetadataTableFieldValue.getValue() != null){
								String fieldValue =  null;
								if(clientMetadataTableFieldValue instanceof MetadataDateTableFieldValue){
									MetadataDateTableFieldValue dateTableFieldValue = (MetadataDateTableFieldValue)clientMetadataTableFieldValue;
									fieldValue = MetadataConversionUtil.getInstance()
											.convertToJDKDisplayDateString(dateTableFieldValue.getValue().toString(), dateTableFieldValue.getFormatString(),dateTableFieldValue.isBcDate());
								}
								else{
									fieldValue = clientMetadataTableFieldValue.getValue().toString();
								}

							//Add value to main clientSearchCondition
							
								if(value == null){
									value = fieldValue;
								}
								else{
									//Append the next value
									value = value + fieldValue;
								}
								//Add and if this is a between operator
								if(elem+1 < expectedValueCount && value != null){
									value = value + " and "; 
								}
							}
							else{
								//This field does not match the given operator (i.e. a "between" does not have both min and max)
								throw new SearchException("null-metadata-values-provided-for-selected-search-operator");
							}
						}
						

						//Splits the string by ^ (if it exists)
						StringTokenizer valueTokens = null;
						// A '^' in the joined column value yields one field condition per token,
						// in an OR group. Otherwise a single field condition is added to the
						// table.
						int count = 1;
						if(value != null){
							valueTokens = new StringTokenizer(value, "^");
							count = valueTokens.countTokens();
						}
						if(count > 1){
							List<SearchTabularFieldCondition> sdkSearchTabularFieldConditionList = createSDKSearchTabularFieldCondition(sdkRelationalOperator, sdkMetadataFieldId, sdkRelationalOperatorId, valueTokens, helperContext);
							//Iterate over each token.
							for(SearchTabularFieldCondition tabularFieldCondition : sdkSearchTabularFieldConditionList){
								sdkSearchTabularCondition.addTabularFieldCondition(tabularFieldCondition);
							}
						}
						else{
							//Build regular search condition.
							SearchTabularFieldCondition sdkSearchTabularFieldCondition = createSDKSearchTabularFieldCondition(sdkRelationalOperator, sdkMetadataFieldId, sdkRelationalOperatorId, value, helperContext);
							sdkSearchTabularCondition.addTabularFieldCondition(sdkSearchTabularFieldCondition);			 
						}
					}
					fieldSeq++;
				}
				else 
				{
					throw new SearchException("error-metadatatablerowvalue-objects-must-be-provided-with-metadatatablefieldvalue-objects");							
				}
			}
		}
		else 
		{
			throw new SearchException("error-metadatatablevalue-objects-must-be-provided-with-metadatatablerowvalue-objects");
		}

		//If the tabular condition contains no valid field conditions within it, return null
		if(sdkSearchTabularCondition.getTabularFieldList() == null || sdkSearchTabularCondition.getTabularFieldList().isEmpty()){
			return null;
		}
		return sdkSearchTabularCondition;
	}

	/**
	 * Same contract as the scalar builder: both ids must be set, and the connector and value are
	 * only applied when non-null.
	 */
	public static SearchTabularFieldCondition createSDKSearchTabularFieldCondition(String sdkRelationalOperator, TeamsIdentifier sdkMetadataFieldId, TeamsIdentifier sdkRelationalOperatorId, String value, ServiceHelperContext helperContext) throws SearchException {
		SearchTabularFieldCondition sdkSearchTabularFieldCondition = null;
		if (sdkMetadataFieldId == null || sdkMetadataFieldId.getTeamsId() == null){
			throw new SearchException("error-no-metadataidentifier-provided-for-tabular-search-field");					
		}
		else if (sdkRelationalOperatorId == null || sdkRelationalOperatorId.getTeamsId() == null){
			throw new SearchException("error-no-relational-operator-id-provided-for-tabular-search-field" + sdkMetadataFieldId);					
		}
		else{
			//Create a new instance of the tabular field condition and set its values
			sdkSearchTabularFieldCondition = new SearchTabularFieldCondition();
			if(sdkRelationalOperator != null){
				sdkSearchTabularFieldCondition.setRelationalOperator(sdkRelationalOperator);
			}
			sdkSearchTabularFieldCondition.setMetadataFieldId(sdkMetadataFieldId);
			sdkSearchTabularFieldCondition.setRelationalOperatorId(sdkRelationalOperatorId);
							
			//If the value is valid, then add it to the search structure
			if (value != null){
				sdkSearchTabularFieldCondition.setValue(value);
			}
		}
		return sdkSearchTabularFieldCondition;
	}

	/**
	 * Tabular version of the token splitter. For "x^y" it gives "(" x with the caller's connector,
	 * then y with "or" and ")". Each condition is newly built, so parentheses not set here keep
	 * the constructor's defaults.
	 */
	public static List<SearchTabularFieldCondition> createSDKSearchTabularFieldCondition(String sdkRelationalOperator, TeamsIdentifier sdkMetadataFieldId, TeamsIdentifier sdkRelationalOperatorId, StringTokenizer value, ServiceHelperContext helperContext) throws SearchException {
		List<SearchTabularFieldCondition> searchTabularFieldConditionList = new ArrayList<SearchTabularFieldCondition>();
		SearchTabularFieldCondition sdkSearchTabularFieldCondition = null;
		int count = value.countTokens();
		int i = 1;
		while(value.hasMoreTokens()){
			sdkSearchTabularFieldCondition = null;
			if (sdkMetadataFieldId == null || sdkMetadataFieldId.getTeamsId() == null){
				throw new SearchException("error-no-metadataidentifier-provided-for-tabular-search-field");					
			}
			else if (sdkRelationalOperatorId == null || sdkRelationalOperatorId.getTeamsId() == null){
				throw new SearchException("error-no-relational-operator-id-provided-for-tabular-search-field" + sdkMetadataFieldId);					
			}
			else{
				//Create a new instance of the tabular field condition and set its values
				sdkSearchTabularFieldCondition = new SearchTabularFieldCondition();
				if(sdkRelationalOperator != null){
					sdkSearchTabularFieldCondition.setRelationalOperator(sdkRelationalOperator);
				}
				sdkSearchTabularFieldCondition.setMetadataFieldId(sdkMetadataFieldId);
				sdkSearchTabularFieldCondition.setRelationalOperatorId(sdkRelationalOperatorId);
				//If first element, preface a "("	
				if(i == 1){
					sdkSearchTabularFieldCondition.setLeftParen("(");
				}
				//If last element, append a ")" and add "or" for relational operator
				else if(i == count){
					sdkSearchTabularFieldCondition.setRightParen(")");
					sdkSearchTabularFieldCondition.setRelationalOperator("or");
				}
				//If other element, add "or"
				else{
					sdkSearchTabularFieldCondition.setRelationalOperator("or");
				}
										
				//Use the next token as the value
				if (value != null)
				{
					sdkSearchTabularFieldCondition.setValue(value.nextToken());
				}
			}
			searchTabularFieldConditionList.add(sdkSearchTabularFieldCondition);
		i++;
		}
		return searchTabularFieldConditionList;
	}

	/**
	 * Builds a category condition from a numeric id string. A non-numeric id such as "abc" raises
	 * SearchException wrapping the NumberFormatException. The condition is joined with "and" only
	 * when earlier conditions exist, and it always sets the narrower-match flag.
	 */
	public static SearchVocabularyCondition createSDKSearchVocabularyCondition(boolean preExistingConditionsExist, CategoryIdentifier clientVocabularyIdentifier, ServiceHelperContext helperContext) throws SearchException {
		SearchVocabularyCondition sdkSearchVocabularyCondition = null;
		if (clientVocabularyIdentifier == null || clientVocabularyIdentifier.getIdString() == null){
			throw new SearchException("error-invalid-object-identifier-supplied-for-vocabulary-search");			
		}
		else{
			try{
				Long sdkVocabularyIdValue = new Long(clientVocabularyIdentifier.getIdString());
				TeamsNumberIdentifier sdkVocabularyIdentifier = new TeamsNumberIdentifier(sdkVocabularyIdValue);
				sdkSearchVocabularyCondition = new SearchVocabularyCondition(sdkVocabularyIdentifier);
			}
			catch(NumberFormatException ne){
				throw new SearchException("error-invalid-object-identifier-supplied-for-vocabulary-search", ne);	
			}
			if(preExistingConditionsExist){
				sdkSearchVocabularyCondition.setRelationalOperator("and");
			}
			sdkSearchVocabularyCondition.setShouldMatchNarrowerThan(true);
		}
		return sdkSearchVocabularyCondition;
	}

	/**
	 * Reads the displayed-fields preference into a map from configuration id string to displayed
	 * field and table ids. It returns null when the preference, its XML, the deserialized object
	 * or its element list is missing, or when the stored preference id differs. Callers treat a
	 * missing entry as "use the first-time display list".
	 */
	public static Map<String, List<MetadataIdentifier>> getSearchConfigDisplayedFieldsPreferences(ServiceHelperContext helperContext) throws UserPreferenceException
	{
		//Initialize SearchConfigDisplayedFields map that will be returned.
		Map<String, List<MetadataIdentifier>> searchConfigIdDisplayedFieldsIdListMap = null;
		//This list is used for each search configuration. The list holds the fields which will automatically show up in search results. 
		//A displayed field can either be a single metadata field or a metadata table 
		List<MetadataIdentifier> displayedFieldMetadataIdentifierList = null;
		
		UserPreferenceServiceImpl service = helperContext.getImplFactory().getUserPreferenceServiceImpl();
		UserPreference searchConfigurationDisplayedFieldsUserPreference = service.getUserPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS"), helperContext.getSessionId());
		
		if (searchConfigurationDisplayedFieldsUserPreference != null) 
		{
			String searchConfigurationDisplayedFieldsPreferenceXML = searchConfigurationDisplayedFieldsUserPreference.getValue();
			
			if (searchConfigurationDisplayedFieldsPreferenceXML != null) 
			{
				PREFERENCE searchConfigurationDisplayedFieldsPreference = UserPreferenceHelper.deserializePreference(searchConfigurationDisplayedFieldsPreferenceXML);
				
				if(searchConfigurationDisplayedFieldsPreference != null)
				{
					String preferenceId = searchConfigurationDisplayedFieldsPreference.getPREFERENCEID();		
					
					// The deserialized preference must carry the same id it was fetched under, or
					// it is ignored and null is returned.
					if(preferenceId != null && preferenceId.equals("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS")) 
					{
						List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList = searchConfigurationDisplayedFieldsPreference.getPREFERENCEELEMENT();
						
						if(searchConfigurationPreferenceElementList != null && searchConfigurationPreferenceElementList.size() > 0)
						{
							//Initialize SearchConfigDisplayedFields map that will be returned, unless it has already been initialized.
							if(searchConfigIdDisplayedFieldsIdListMap == null)
							{
								searchConfigIdDisplayedFieldsIdListMap = new HashMap<String, List<MetadataIdentifier>>();
							}
							
							//This is the start of the loop through all preference elements within the larger preference element.
							for(PREFERENCEELEMENT searchConfigurationPreferenceElement: searchConfigurationPreferenceElementList)
							{
								// Only elements typed as advanced search configuration are read.
								// Their first value is the configuration id, and their children
								// list the displayed items.
								String type = searchConfigurationPreferenceElement.getTYPE();
								if(type != null && type.equals("ADVANCED SEARCH CONFIGURATION")){
									
									//This loop will retrieve the id for each search configuration
									List<PREFERENCEVALUE> searchConfigurationPreferenceValueList = searchConfigurationPreferenceElement.getPREFERENCEVALUE();
									if(searchConfigurationPreferenceValueList != null && searchConfigurationPreferenceValueList.size() > 0)
									{						
										PREFERENCEVALUE searchConfigurationPreferenceValue = searchConfigurationPreferenceValueList.get(0);
										
										if(searchConfigurationPreferenceValue != null)
										{
											String searchConfigurationIdentifier = searchConfigurationPreferenceValue.getVALUE();
											if(searchConfigurationIdentifier != null)
											{
												List<PREFERENCEELEMENT> displayedFieldsPreferenceElementList = searchConfigurationPreferenceElement.getPREFERENCEELEMENT();
												
												if(displayedFieldsPreferenceElementList != null && displayedFieldsPreferenceElementList.size() > 0)
												{
													displayedFieldMetadataIdentifierList = new ArrayList<MetadataIdentifier>();	
													
													//This loop will add each field id to the list of displayed fields for this searchConfigurationIdentifier.
													for (PREFERENCEELEMENT displayedFieldsPreferenceElement: displayedFieldsPreferenceElementList)
													{
														// Child type decides the identifier class: "FIELD"
														// gives MetadataFieldIdentifier and "TABLE" gives
														// MetadataTableIdentifier. Any other or null type is
														// ignored, as are children with no value.
														String displayedFieldType = displayedFieldsPreferenceElement.getTYPE();
														List<PREFERENCEVALUE> displayedFieldsPreferenceValueList = displayedFieldsPreferenceElement.getPREFERENCEVALUE();
														if(displayedFieldsPreferenceValueList != null && displayedFieldsPreferenceValueList.size() > 0)
														{
															PREFERENCEVALUE displayedFieldsPreferenceValue = displayedFieldsPreferenceValueList.get(0);
															if(displayedFieldsPreferenceValue != null)
															{
																String displayedFieldsPreferenceValueString = displayedFieldsPreferenceValue.getVALUE();
																if(displayedFieldsPreferenceValueString != null && displayedFieldType != null)
																{
																	// We have to explicitly check what kind of field it is, as its history will determine whether it is identified as a 'FieldIdentifier' or 'TableIdentifier'
																	if(displayedFieldType.equals("FIELD"))
																	{
																		displayedFieldMetadataIdentifierList.add(new MetadataFieldIdentifier(displayedFieldsPreferenceValueString));
																	}
																	else if (displayedFieldType.equals("TABLE"))
																	{
																		displayedFieldMetadataIdentifierList.add(new MetadataTableIdentifier(displayedFieldsPreferenceValueString));
																	}
																}
															}
														}
														//Check if newly collected Displayed fields list for current searchConfigurationValue (i.e searchConfigIdentifier)is valid.
														if (displayedFieldMetadataIdentifierList != null && displayedFieldMetadataIdentifierList.size() > 0) 
														{
															//Map <searchConfigIdentifier, displayedFieldIdList>
															searchConfigIdDisplayedFieldsIdListMap.put(searchConfigurationIdentifier,displayedFieldMetadataIdentifierList);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return searchConfigIdDisplayedFieldsIdListMap;
	}
	
	
	/**
	 * Reads the keyword-search preference into a map from configuration id string to the stored
	 * flag string. Only the first child of each configuration element and that child's first value
	 * are read. It returns null under the same missing or mismatched conditions as the
	 * displayed-fields reader.
	 */
	public static Map<String, String> getSearchConfigKeywordSearchPreferences(ServiceHelperContext helperContext) throws UserPreferenceException
	{
		//Initialize SearchConfigKeywordSearch map that will be returned.
		Map<String, String> searchConfigIdKeywordSearchPrefValueMap = null;
		
		UserPreferenceServiceImpl service = helperContext.getImplFactory().getUserPreferenceServiceImpl();
		UserPreference searchConfigurationKeywordSearchUserPreference = service.getUserPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD"), helperContext.getSessionId());
		
		if (searchConfigurationKeywordSearchUserPreference != null) 
		{
			String searchConfigurationKeywordSearchPreferenceXML = searchConfigurationKeywordSearchUserPreference.getValue();
			
			if (searchConfigurationKeywordSearchPreferenceXML != null) 
			{
				PREFERENCE searchConfigurationKeywordSearchPreference = UserPreferenceHelper.deserializePreference(searchConfigurationKeywordSearchPreferenceXML);
				
				if(searchConfigurationKeywordSearchPreference != null)
				{
					String preferenceId = searchConfigurationKeywordSearchPreference.getPREFERENCEID();		
					
					if(preferenceId != null && preferenceId.equals("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD")) 
					{
						List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList = searchConfigurationKeywordSearchPreference.getPREFERENCEELEMENT();
						
						if(searchConfigurationPreferenceElementList != null && searchConfigurationPreferenceElementList.size() > 0)
						{
							//Initialize SearchConfigSearchConfigKeywordSearch map that will be returned, unless it has already been initialized.
							if(searchConfigIdKeywordSearchPrefValueMap == null)
							{
								searchConfigIdKeywordSearchPrefValueMap = new HashMap<String, String>();
							}
							
							//This is the start of the loop through all preference elements within the larger preference element.
							for(PREFERENCEELEMENT searchConfigurationPreferenceElement: searchConfigurationPreferenceElementList)
							{
								String type = searchConfigurationPreferenceElement.getTYPE();
								if(type != null && type.equals("ADVANCED SEARCH CONFIGURATION")){
									
									//This loop will retrieve the id for each search configuration
									List<PREFERENCEVALUE> searchConfigurationPreferenceValueList = searchConfigurationPreferenceElement.getPREFERENCEVALUE();
									if(searchConfigurationPreferenceValueList != null && searchConfigurationPreferenceValueList.size() > 0)
									{						
										PREFERENCEVALUE searchConfigurationIdentifier = searchConfigurationPreferenceValueList.get(0);
										
										if(searchConfigurationIdentifier != null)
										{
											String searchConfigurationIdentifierString = searchConfigurationIdentifier.getVALUE();
											if(searchConfigurationIdentifierString != null)
											{
												List<PREFERENCEELEMENT> keywordSearchPreferenceElementList = searchConfigurationPreferenceElement.getPREFERENCEELEMENT();
												
												if(keywordSearchPreferenceElementList != null && keywordSearchPreferenceElementList.size() > 0)
												{
													PREFERENCEELEMENT keywordSearchPreferenceElement = keywordSearchPreferenceElementList.get(0);
													List<PREFERENCEVALUE> keywordSearchPreferenceValueList = keywordSearchPreferenceElement.getPREFERENCEVALUE();
													if(keywordSearchPreferenceValueList != null && keywordSearchPreferenceValueList.size() > 0)
													{
														PREFERENCEVALUE keywordSearchPreferenceValue = keywordSearchPreferenceValueList.get(0);
														if(keywordSearchPreferenceValue != null)
														{
															String keywordSearchPreferenceValueString = keywordSearchPreferenceValue.getVALUE();
															if (keywordSearchPreferenceValueString != null) 
															{
																//Map <searchConfigIdentifier, keywordSearchIdentifier>
																searchConfigIdKeywordSearchPrefValueMap.put(searchConfigurationIdentifierString,keywordSearchPreferenceValueString);
															}
														}
													}
												}				
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return searchConfigIdKeywordSearchPrefValueMap;
	}
	
	/*******
	 * This method sets the keyword search appearance preference for the specified searchConfiguration.
	 * 
	 * If the preference does not exist yet, it is created with the given value.
	 * If the search configuration already has an entry, its value is updated;
	 * otherwise a new entry is added to the <PREFERENCE> tag.
	 * 
	 *******/
	public static void setSearchConfigurationKeywordSearchPreference(
			SearchConfigurationIdentifier searchConfigurationId,
			boolean displayKeywordSearchField,
			ServiceHelperContext helperContext) throws SearchException {
		
		// A null configuration id or id string skips all work and raises SearchException at the
		// end.
		if (searchConfigurationId != null
				&& searchConfigurationId.getIdString() != null) 
		{
			//First search for existing Search Configuration Keyword Search User Preference Object
			UserPreference searchConfigurationKeywordSearchUserPreference = null;
			UserPreferenceServiceImpl userPreferenceServiceImpl = helperContext
					.getImplFactory().getUserPreferenceServiceImpl();
			
			//call the getUserPreference service
			try {
				searchConfigurationKeywordSearchUserPreference = userPreferenceServiceImpl
						.getUserPreference(
								new UserPreferenceIdentifier(
										"ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD"),
								helperContext.getSessionId());
			} 
			catch (UserPreferenceException ue) 
			{
				throw new SearchException("error-retrieve-search-configuration-failed", ue);
			}
			
			//Case 1: if the object does not exist, create the new user preference.
			if (searchConfigurationKeywordSearchUserPreference == null) 
			{
				searchConfigurationKeywordSearchUserPreference = new UserPreference();
				//Create a new keyword search Preference Object
				createAndSaveNewSearchConfigurationKeywordSearchPreference(searchConfigurationKeywordSearchUserPreference,searchConfigurationId,displayKeywordSearchField, helperContext.getImplFactory().getUserPreferenceServiceImpl(),helperContext.getSessionId());
			} 
			else 
			{
				String searchConfigurationKeywordSearchPreferenceXMLString = searchConfigurationKeywordSearchUserPreference.getValue();
				
				//Case 2: if the XML is null, the object must be created with the input.
				if (searchConfigurationKeywordSearchPreferenceXMLString == null) 
				{
					searchConfigurationKeywordSearchUserPreference = new UserPreference();
					//Create a new keyword search Preference Object
					createAndSaveNewSearchConfigurationKeywordSearchPreference(searchConfigurationKeywordSearchUserPreference,searchConfigurationId,displayKeywordSearchField, helperContext.getImplFactory().getUserPreferenceServiceImpl(),helperContext.getSessionId());
				} 
				else 
				{
					PREFERENCE searchConfigurationKeywordSearchPREFERENCE = null;
					
					try {
						//Deserialize the search configuration keyword search xml into the object
						searchConfigurationKeywordSearchPREFERENCE = deserializeXMLIntoearchConfigurationPreferenceObject(searchConfigurationKeywordSearchPreferenceXMLString);
					} catch (UserPreferenceException ue) {
						throw new SearchException("error-deserialization-of-xml-failed" + ue);
					}
					
					//The serialized value exists, but the object doesn't, so the object must be created with the input
					if (searchConfigurationKeywordSearchPREFERENCE == null) 
					{
						searchConfigurationKeywordSearchUserPreference = new UserPreference();
						//Create a new keyword search Preference Object
						createAndSaveNewSearchConfigurationKeywordSearchPreference(searchConfigurationKeywordSearchUserPreference,searchConfigurationId,displayKeywordSearchField, helperContext.getImplFactory().getUserPreferenceServiceImpl(),helperContext.getSessionId());
					} 
					//Iterate over object until the search config is found. If not found, create a new entry.
					else 
					{
						//Check if Preference elements exist in the search configuration keyword search xml object
						if (searchConfigurationKeywordSearchPREFERENCE.getPREFERENCEELEMENT() == null || searchConfigurationKeywordSearchPREFERENCE.getPREFERENCEELEMENT().isEmpty()) 
						{
							searchConfigurationKeywordSearchUserPreference = new UserPreference();
							//Create a new keyword search Preference Object
							createAndSaveNewSearchConfigurationKeywordSearchPreference(searchConfigurationKeywordSearchUserPreference,searchConfigurationId,displayKeywordSearchField, helperContext.getImplFactory().getUserPreferenceServiceImpl(),helperContext.getSessionId());
						} 
						else 
						{
							boolean foundSearchConfiguration = false;
							List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList = searchConfigurationKeywordSearchPREFERENCE.getPREFERENCEELEMENT();
							for (PREFERENCEELEMENT searchConfigurationPreferenceElement : searchConfigurationPreferenceElementList) 
							{
								//Only elements of the advanced search configuration type are considered
								if (!searchConfigurationPreferenceElement.getTYPE().equals("ADVANCED SEARCH CONFIGURATION")) 
								{
									continue;
								}
								List<PREFERENCEVALUE> searchConfigurationPreferenceValueList = searchConfigurationPreferenceElement.getPREFERENCEVALUE();
								if (searchConfigurationPreferenceValueList == null || searchConfigurationPreferenceValueList.size() <= 0) 
								{
									continue;
								}
								PREFERENCEVALUE searchConfigurationPreferenceValue = searchConfigurationPreferenceValueList.get(0);
								if (searchConfigurationPreferenceValue == null) 
								{
									continue;
								}
								String searchConfigurationIdentifier = searchConfigurationPreferenceValue.getVALUE();
								if (searchConfigurationIdentifier == null || !searchConfigurationIdentifier.equals(searchConfigurationId.getIdString()))
								{
									continue;
								}
								
								//Set the new displayKeywordSearch Field to the searchconfiguration preference element
								setKeywordSearchValueOnSearchConfigurationPreferenceElement(searchConfigurationPreferenceElement, displayKeywordSearchField);
								
								//Apply the object to the user preference object
								String searchConfigurationKeywordSearchPreferenceXML = null;
								try
								{
								searchConfigurationKeywordSearchPreferenceXML = serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(searchConfigurationKeywordSearchPREFERENCE);
								}catch(UserPreferenceException ue){
									throw new SearchException("error-serialization-of-xml-failed", ue);
								}
								
								if(searchConfigurationKeywordSearchPreferenceXML != null)
								{
									searchConfigurationKeywordSearchUserPreference.setValue(searchConfigurationKeywordSearchPreferenceXML);
								}
								
								try
								{
									//Save the updated Search Configuration object into the repository
									saveSearchConfigurationUserPreference(searchConfigurationKeywordSearchUserPreference, helperContext.getImplFactory().getUserPreferenceServiceImpl(), helperContext.getSessionId());
								}catch(UserPreferenceException ue){
									throw new SearchException("error-applying-advanced-search-configuration-keyword-search-preference", ue);
								}
								
								foundSearchConfiguration = true;
								break;
							}
							// When no entry matched, a new configuration element with sort index 1
							// is appended to the existing ones, and the whole preference is
							// serialized and saved again.
							if (!foundSearchConfiguration) 
							{				
								//Create a keyword search preference element
								PREFERENCEELEMENT keywordSearchPreferenceElement = createKeywordSearchPreferenceElement(displayKeywordSearchField);
								List<PREFERENCEELEMENT> keywordSearchPreferenceElementList = new ArrayList<PREFERENCEELEMENT>();
								keywordSearchPreferenceElementList.add(keywordSearchPreferenceElement);
								//Create a new search configuration keyword search preference element
								PREFERENCEELEMENT searchConfigurationPreferenceElement = createSearchConfigurationPreferenceElement(searchConfigurationId,keywordSearchPreferenceElementList, 1);
								//Add the newly created Search Configuration Keyword Search element to the general Search Configuration Keyword Search Preference
								searchConfigurationKeywordSearchPREFERENCE.getPREFERENCEELEMENT().add(searchConfigurationPreferenceElement);
								
								//Apply the object to the user preference object
								String searchConfigurationKeywordSearchPreferenceXML = null;
								try{
									searchConfigurationKeywordSearchPreferenceXML = serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(searchConfigurationKeywordSearchPREFERENCE);
								}catch(UserPreferenceException ue)
								{
									throw new SearchException("error-serialization-of-xml-failed", ue);
								}
								
								if(searchConfigurationKeywordSearchPreferenceXML != null)
								{
									searchConfigurationKeywordSearchUserPreference.setValue(searchConfigurationKeywordSearchPreferenceXML);
								}
								
								try{
									//Save the updated Search Configuration object into the repository
									saveSearchConfigurationUserPreference(searchConfigurationKeywordSearchUserPreference, helperContext.getImplFactory().getUserPreferenceServiceImpl(), helperContext.getSessionId());
								}catch(UserPreferenceException ue)
								{
									throw new SearchException("error-applying-advanced-search-configuration-keyword-search-preference", ue);
								}	
							}
						}
					}
				}
			}
		}
		else 
		{
			throw new SearchException("error-applying-advanced-search-configuration-keyword-search-preference");
		}
	}

	/*******
	 * This method sets the displayed field preference, for the specified searchConfiguration.
	 * 
	 * DISPLAY a field/Table:
	 * -- The DisplayedField Preference Element of the given searchConfiguration should include a <PREFERENCEELEMENT> indicating the fieldID of the to be be displayed field/table 
	 * DO NOT DISPLAY a field/Table:
	 * -- The DisplayedFieldPreference Element of the given searchConfiguration should not include the fieldID of the NON-DISPLAY field table 
	 * 
	 *******/	
	public static void setSearchConfigurationDisplayedFieldsPreference(
			SearchConfigurationIdentifier searchConfigurationId,
			List<MetadataIdentifier> displayedFieldIdList,
			ServiceHelperContext helperContext) throws SearchException 
			{
		// Stores the user's displayed fields for one configuration. Missing or empty stored data
		// produces a new preference. An existing configuration entry has its child list replaced,
		// and otherwise a new entry is appended. Saving a null or empty list leaves the entry
		// without children, and the reader then skips it, so the first-time display list returns.
		if (searchConfigurationId != null
				&& searchConfigurationId.getIdString() != null) {
			
			//First search for existing Search Configuration Displayed Fields User Preference Object
			UserPreference searchConfigurationDisplayedFieldsUserPreference = null;
			UserPreferenceServiceImpl userPreferenceServiceImpl = helperContext
					.getImplFactory().getUserPreferenceServiceImpl();
			
			//call the getUserPreference service
			try {
				searchConfigurationDisplayedFieldsUserPreference = userPreferenceServiceImpl
						.getUserPreference(
								new UserPreferenceIdentifier(
										"ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS"),
								helperContext.getSessionId());
			} catch (UserPreferenceException ue) {
				throw new SearchException("error-retrieve-search-configuration-failed", ue);
			}
			
			if (searchConfigurationDisplayedFieldsUserPreference == null) {
				searchConfigurationDisplayedFieldsUserPreference = new UserPreference();
				//Create a new Search Configuration Displayed Fields User Preference Object
				createAndSaveNewSearchConfigurationDisplayedFieldsPreference(searchConfigurationDisplayedFieldsUserPreference,
						searchConfigurationId, displayedFieldIdList, helperContext);
			} else {
				String searchConfigurationDisplayedFieldPreferenceXMLString = searchConfigurationDisplayedFieldsUserPreference
						.getValue();
				if (searchConfigurationDisplayedFieldPreferenceXMLString == null) {
					searchConfigurationDisplayedFieldsUserPreference = new UserPreference();
					//Create a new Search Configuration Displayed Fields User Preference Object
					createAndSaveNewSearchConfigurationDisplayedFieldsPreference(searchConfigurationDisplayedFieldsUserPreference,
							searchConfigurationId, displayedFieldIdList, helperContext);
				} else {
					PREFERENCE searchConfigurationDisplayedFieldsPREFERENCE = null;
					
					try {
						//Deserialize the search configuration displayed field xml into the object
						searchConfigurationDisplayedFieldsPREFERENCE = deserializeXMLIntoearchConfigurationPreferenceObject(searchConfigurationDisplayedFieldPreferenceXMLString);
					} catch (UserPreferenceException ue) {
						throw new SearchException("error-deserialization-of-xml-failed", ue);
					}
					
					//The serialized value exists, but the object doesn't, so the object must be created with the input
					if (searchConfigurationDisplayedFieldsPREFERENCE == null) {
						searchConfigurationDisplayedFieldsUserPreference = new UserPreference();
						//Create a new Search Configuration Displayed Fields User Preference Object
						createAndSaveNewSearchConfigurationDisplayedFieldsPreference(searchConfigurationDisplayedFieldsUserPreference,
								searchConfigurationId, displayedFieldIdList, helperContext);
					} 
					
					//Iterate over object until the search config is found. If not found, create a new entry.
					else {
						if (searchConfigurationDisplayedFieldsPREFERENCE.getPREFERENCEELEMENT() == null || searchConfigurationDisplayedFieldsPREFERENCE.getPREFERENCEELEMENT().isEmpty()) {
							searchConfigurationDisplayedFieldsUserPreference = new UserPreference();
							//Create a new Displayed Fields Preference Object
							createAndSaveNewSearchConfigurationDisplayedFieldsPreference(searchConfigurationDisplayedFieldsUserPreference,
									searchConfigurationId, displayedFieldIdList, helperContext);
						} else {
							boolean foundSearchConfiguration = false;
							List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList = searchConfigurationDisplayedFieldsPREFERENCE.getPREFERENCEELEMENT();
							for (PREFERENCEELEMENT searchConfigurationPreferenceElement : searchConfigurationPreferenceElementList) {
								//Only elements of the advanced search configuration type are considered
								if (!searchConfigurationPreferenceElement.getTYPE().equals("ADVANCED SEARCH CONFIGURATION")) 
								{
									continue;
								}
								List<PREFERENCEVALUE> searchConfigurationPreferenceValueList = searchConfigurationPreferenceElement.getPREFERENCEVALUE();
								if (searchConfigurationPreferenceValueList == null || searchConfigurationPreferenceValueList.size() <= 0) 
								{
									continue;
								}
								PREFERENCEVALUE searchConfigurationPreferenceValue = searchConfigurationPreferenceValueList.get(0);
								if (searchConfigurationPreferenceValue == null) 
								{
									continue;
								}
								String searchConfigurationIdentifier = searchConfigurationPreferenceValue.getVALUE();
								if (searchConfigurationIdentifier == null
										|| !searchConfigurationIdentifier.equals(searchConfigurationId.getIdString())) 
								{
									continue;
								}
								
								// Replace the old displayedfieldPreferenceElement List with a new one.
								// Clear (or remove) the old list
								List<PREFERENCEELEMENT> oldDisplayedFieldPreferenceElementList =  searchConfigurationPreferenceElement.getPREFERENCEELEMENT();
								// Passing the list to its own removeAll empties it, so the new
								// field elements fully replace the old ones instead of adding to
								// them.
								searchConfigurationPreferenceElement.getPREFERENCEELEMENT().removeAll(oldDisplayedFieldPreferenceElementList);
								//Add a new DisplayedFieldPreferenceElementList
								if (displayedFieldIdList != null && displayedFieldIdList.size() > 0) 
								{
									// Child elements get sort indexes 1, 2, 3 in the order of
									// displayedFieldIdList, and the reader keeps that order.
									List<PREFERENCEELEMENT> newDisplayedFieldPreferenceElementList = createDisplayedFieldPreferenceElementList(displayedFieldIdList);
									searchConfigurationPreferenceElement.getPREFERENCEELEMENT().addAll(newDisplayedFieldPreferenceElementList);	
								}
								
								//Apply the object to the user preference object
								String searchConfigurationDisplayedFieldPreferenceXML = null;
								try{
									searchConfigurationDisplayedFieldPreferenceXML = serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(searchConfigurationDisplayedFieldsPREFERENCE);
								}catch(UserPreferenceException ue)
								{
									throw new SearchException("error-serialization-of-xml-failed", ue);
								}
								
								if(searchConfigurationDisplayedFieldPreferenceXML != null)
								{
									searchConfigurationDisplayedFieldsUserPreference.setValue(searchConfigurationDisplayedFieldPreferenceXML);
								}
								
								//Try to save the search configuration info
								try{
									//Save the updated Search Configuration object into the repository
									saveSearchConfigurationUserPreference(searchConfigurationDisplayedFieldsUserPreference, helperContext.getImplFactory().getUserPreferenceServiceImpl(), helperContext.getSessionId());
								}catch(UserPreferenceException ue){
									throw new SearchException("error-applying-advanced-search-configuration-displayed-fields-preference", ue);
								}
								
								foundSearchConfiguration = true;
								break;
							}
							if (!foundSearchConfiguration) {		
								List<PREFERENCEELEMENT> displayedFieldPreferenceElementList = null;
								if (displayedFieldIdList != null && displayedFieldIdList.size() > 0) 
								{
									displayedFieldPreferenceElementList = createDisplayedFieldPreferenceElementList(displayedFieldIdList);
								}
								//Create a new search configuration displayed field preference element
								//..the index number is the current number of elements
								int sortIndex = searchConfigurationDisplayedFieldsPREFERENCE.getPREFERENCEELEMENT().size();
								PREFERENCEELEMENT searchConfigurationPreferenceElement = createSearchConfigurationPreferenceElement(searchConfigurationId,displayedFieldPreferenceElementList, sortIndex);
								//Add the newly created Search Configuration Displayed Fields element to the general Search Configuration Preference
								searchConfigurationDisplayedFieldsPREFERENCE.getPREFERENCEELEMENT().add(searchConfigurationPreferenceElement);
								
								//Apply the object to the user preference object
								String searchConfigurationDisplayedFieldPreferenceXML = null;
								try{
									searchConfigurationDisplayedFieldPreferenceXML = serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(searchConfigurationDisplayedFieldsPREFERENCE);
								}catch(UserPreferenceException ue)
								{
									throw new SearchException("error-serialization-of-xml-failed", ue);
								}
								
								if(searchConfigurationDisplayedFieldPreferenceXML != null)
								{
									searchConfigurationDisplayedFieldsUserPreference.setValue(searchConfigurationDisplayedFieldPreferenceXML);
								}
								
								try{
									//Save the updated Search Configuration object into the repository
									saveSearchConfigurationUserPreference(searchConfigurationDisplayedFieldsUserPreference, helperContext.getImplFactory().getUserPreferenceServiceImpl(), helperContext.getSessionId());
								}catch(UserPreferenceException ue)
								{
									throw new SearchException("error-applying-advanced-search-configuration-displayed-fields-preference", ue);
								}	
							}
						}
					}
				}
			}
		}else {
			throw new SearchException("error-applying-advanced-search-configuration-displayed-fields-preference");
		}
	}
	
	/**
	 * Builds a preference holding one configuration element, fills the given UserPreference with
	 * its XML and id, and saves it. With a null or empty displayed list, no configuration element
	 * is made, and a preference with no elements is saved.
	 */
	protected static void createAndSaveNewSearchConfigurationDisplayedFieldsPreference(UserPreference searchConfigurationDisplayedFieldsUserPreferenceObject, 
											SearchConfigurationIdentifier searchConfigurationId, List<MetadataIdentifier> displayedFieldIdList,
											ServiceHelperContext helperContext) throws SearchException 
	{
		if (searchConfigurationId != null	&& searchConfigurationId.getIdString() != null) 
		{
			List<PREFERENCEELEMENT> displayedFieldsPreferenceElementList = null;
			
			if (displayedFieldIdList != null && displayedFieldIdList.size() >0) {
				//Create the displayed field preference element list
				displayedFieldsPreferenceElementList = createDisplayedFieldPreferenceElementList(displayedFieldIdList);
			}
			
			//Create a Search Configuration Preference Element
			PREFERENCEELEMENT searchConfigurationPreferenceElement = null;
			if (displayedFieldsPreferenceElementList != null && displayedFieldsPreferenceElementList.size() > 0) {
				//Create a new search configuration displayed field preference element
				//..the index number is 1 since this is the first element of the search configuration indexes list
				searchConfigurationPreferenceElement = createSearchConfigurationPreferenceElement(searchConfigurationId,
						displayedFieldsPreferenceElementList, 1);
			}
			
			//Create a Search Configuration Element List
			List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList = null;
			if (searchConfigurationPreferenceElement != null) {
				searchConfigurationPreferenceElementList = new ArrayList<PREFERENCEELEMENT>();
				searchConfigurationPreferenceElementList.add(searchConfigurationPreferenceElement);
			}
			
			//Create a Search Configuration Displayed Fields Preference Object
			PREFERENCE searchConfigurationDisplayedFieldPreferenceObject = createSearchConfigurationPreferenceObject("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS",
					searchConfigurationPreferenceElementList);
			
			//Now, create xml string out of the search configuration preferences objects
			String searchConfigurationDisplayedFieldPreferenceXMLString = null;
			if (searchConfigurationDisplayedFieldPreferenceObject != null) {
				try 
				{
					searchConfigurationDisplayedFieldPreferenceXMLString = serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(searchConfigurationDisplayedFieldPreferenceObject);
				} catch (UserPreferenceException ue) 
				{
					throw new SearchException("error-serialization-of-xml-failed", ue);
				}
			}
			
			if (searchConfigurationDisplayedFieldPreferenceXMLString != null) 
			{
				// The helper returns the same object it was given, so this assignment keeps the
				// caller's UserPreference as the one saved.
				searchConfigurationDisplayedFieldsUserPreferenceObject = setValueAndIdOnSearchConfigurationUserPreferenceObject(searchConfigurationDisplayedFieldsUserPreferenceObject,searchConfigurationDisplayedFieldPreferenceXMLString,new UserPreferenceIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS"));
			}
			
			if (searchConfigurationDisplayedFieldsUserPreferenceObject != null) 
			{
				try {
					//Save the newly created Search Configuration Displayed Fields Preference to the repository
					saveSearchConfigurationUserPreference(searchConfigurationDisplayedFieldsUserPreferenceObject,helperContext.getImplFactory().getUserPreferenceServiceImpl(), helperContext.getSessionId());
				} 
				catch (UserPreferenceException ue) 
				{
					throw new SearchException("error-applying-advanced-search-configuration-displayed-fields-preference",	ue);
				}
			}
		}
	}
	
	
	/**
	 * Keyword version of the create-and-save step. Since createKeywordSearchPreferenceElement
	 * always returns an element, a valid configuration id always leads to a saved preference
	 * holding one configuration element with sort index 1.
	 */
	protected static void createAndSaveNewSearchConfigurationKeywordSearchPreference(UserPreference searchConfigurationKeywordSearchUserPreferenceObject, 
											SearchConfigurationIdentifier searchConfigurationId, boolean displayKeywordsearchField,
											UserPreferenceServiceImpl userPreferenceServiceImpl,
											SessionIdentifier sessionId) throws SearchException 
	{
		if (searchConfigurationId != null	&& searchConfigurationId.getIdString() != null)
		{
			//Create the keyword search preference element
			PREFERENCEELEMENT keywordsearchPreferenceElement = createKeywordSearchPreferenceElement(displayKeywordsearchField);	
			
			//Create a Search Configuration Keyword Search Element
			PREFERENCEELEMENT searchConfigurationPreferenceElement = null;
			if (keywordsearchPreferenceElement != null) 
			{
				//Create a Element list holding the keyword search preference element
				List<PREFERENCEELEMENT> keywordsearchPreferenceElementList = new ArrayList<PREFERENCEELEMENT>();
				keywordsearchPreferenceElementList.add(keywordsearchPreferenceElement);
				//Create a new search configuration keyword search preference element
				//..the index number is 1 since this is the first element of the search configuration indexes list
				searchConfigurationPreferenceElement = createSearchConfigurationPreferenceElement(searchConfigurationId,keywordsearchPreferenceElementList, 1);
			}
			
			//Create a Search Configuration Preference List Holder
			PREFERENCE searchConfigurationKeywordSearchPreferenceObject = null;
			if (searchConfigurationPreferenceElement != null) 
			{
				//Create the list holding the search configuration preference elements
				List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList = new ArrayList<PREFERENCEELEMENT>();
				searchConfigurationPreferenceElementList.add(searchConfigurationPreferenceElement);
				//Create a Search Configuration Keyword Search Preference Object
				searchConfigurationKeywordSearchPreferenceObject = createSearchConfigurationPreferenceObject("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD",searchConfigurationPreferenceElementList);
			}
			
			//Now, create xml string out of the search configuration preferences objects
			String searchConfigurationKeywordSearchPreferenceXMLString = null;
			if (searchConfigurationKeywordSearchPreferenceObject != null) 
			{
				try 
				{
					searchConfigurationKeywordSearchPreferenceXMLString = serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(searchConfigurationKeywordSearchPreferenceObject);
				} catch (UserPreferenceException ue) 
				{
					throw new SearchException("error-serialization-of-xml-failed", ue);
				}
			}
			
			if (searchConfigurationKeywordSearchPreferenceXMLString != null)
			{
				searchConfigurationKeywordSearchUserPreferenceObject = setValueAndIdOnSearchConfigurationUserPreferenceObject(searchConfigurationKeywordSearchUserPreferenceObject,searchConfigurationKeywordSearchPreferenceXMLString,new UserPreferenceIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD"));
			}
			
			if (searchConfigurationKeywordSearchUserPreferenceObject != null) 
			{
				try 
				{
					//Save the newly created Search Configuration Keyword Search Preference to the repository
					saveSearchConfigurationUserPreference(searchConfigurationKeywordSearchUserPreferenceObject, userPreferenceServiceImpl, sessionId);
				} 
				catch (UserPreferenceException ue) 
				{
					throw new SearchException("error-applying-advanced-search-configuration-keyword-search-preference",	ue);
				}
			}
		}
	}

	/**
	 * Returns null for null or empty input. Identifiers with a null id string are skipped but
	 * still use up their index, so [A, null, B] gives elements with sort indexes 1 and 3.
	 */
	protected static List<PREFERENCEELEMENT> createDisplayedFieldPreferenceElementList(List<MetadataIdentifier> displayedFieldIdList)
	{
		List<PREFERENCEELEMENT> displayedFieldPreferenceElementList = null;
		
		if(displayedFieldIdList != null && displayedFieldIdList.size() > 0){
			displayedFieldPreferenceElementList = new ArrayList<PREFERENCEELEMENT>();
			
			for(int i=0; i < displayedFieldIdList.size(); i++){

				MetadataIdentifier displayedFieldId = displayedFieldIdList.get(i);
				if (displayedFieldId != null &&	displayedFieldId.getIdString() != null)
				{
					//Create the displayed search preference element hierarchy
					PREFERENCEELEMENT displayedFieldPreferenceElement = createDisplayedFieldPreferenceElement(displayedFieldId, i+1);
					displayedFieldPreferenceElementList.add(displayedFieldPreferenceElement);	
				}
			}
		}
		return displayedFieldPreferenceElementList;
	}
	
	
	/**
	 * Returns an empty element when the id is missing. An identifier that is neither a field nor a
	 * table id gets no TYPE, so the displayed-fields reader ignores it.
	 */
	protected static PREFERENCEELEMENT createDisplayedFieldPreferenceElement(MetadataIdentifier displayedFieldId, int sortIndex)
	{
		PREFERENCEELEMENT displayedFieldPreferenceElement = new PREFERENCEELEMENT();
		
		if (displayedFieldId != null &&	displayedFieldId.getIdString() != null)
		{
			//Create displayed field XML element
			displayedFieldPreferenceElement = new PREFERENCEELEMENT();
			// The type tells whether the displayed id is a metadata field or a metadata table
			if(displayedFieldId instanceof MetadataFieldIdentifier){
				displayedFieldPreferenceElement.setTYPE("FIELD");
			}else if(displayedFieldId instanceof MetadataTableIdentifier){
				displayedFieldPreferenceElement.setTYPE("TABLE");
			}
			
			// SORTINDEX is a BigInteger, built here from the decimal string of the int.
			displayedFieldPreferenceElement.setSORTINDEX(new BigInteger(""+sortIndex));
			
			//Create a value object for the specified displayedFieldId
			PREFERENCEVALUE displayedFieldPreferenceValue = new PREFERENCEVALUE();
			displayedFieldPreferenceValue.setVALUE(displayedFieldId.getIdString());
			displayedFieldPreferenceElement.getPREFERENCEVALUE().add(displayedFieldPreferenceValue);
		}
		
		return displayedFieldPreferenceElement;
	}
	
	/**
	 * This method creates a new 'keyword search Preference' element. 
	 * @param displayKeywordSearchField
	 */
	protected static PREFERENCEELEMENT createKeywordSearchPreferenceElement(boolean displayKeywordSearchField)
	{
		// The child holds only a value of "true" or "false", with no TYPE or SORTINDEX, because
		// the keyword reader takes the first child's first value without checking its type.
		PREFERENCEELEMENT keywordSearchPreferenceElement = new PREFERENCEELEMENT();

		keywordSearchPreferenceElement = new PREFERENCEELEMENT();
		
		//Create a value object holding the keyword search flag
		PREFERENCEVALUE keywordSearchPreferenceValue = new PREFERENCEVALUE();
		keywordSearchPreferenceValue.setVALUE(new Boolean(displayKeywordSearchField).toString());
		keywordSearchPreferenceElement.getPREFERENCEVALUE().add(keywordSearchPreferenceValue);
		
		return keywordSearchPreferenceElement;
	}
	
	
	/**
	 * Returns null when the configuration id is missing. Otherwise the element's first value is
	 * the configuration id string, which both readers and both setters use to find this
	 * configuration.
	 */
	protected static PREFERENCEELEMENT createSearchConfigurationPreferenceElement(SearchConfigurationIdentifier searchConfigId,
							 List<PREFERENCEELEMENT> preferenceElementList,
							 int sortIndex)
	{
		PREFERENCEELEMENT searchConfigurationPreferenceElement = null;
		if (searchConfigId != null && searchConfigId.getIdString() != null) {
			//Create the search configuration element with the given child elements
			searchConfigurationPreferenceElement = new PREFERENCEELEMENT();
			searchConfigurationPreferenceElement.setTYPE("ADVANCED SEARCH CONFIGURATION");
			searchConfigurationPreferenceElement.setSORTINDEX(new BigInteger(""+sortIndex));
			
			//Create a value object for the specified item id
			PREFERENCEVALUE searchConfigurationPreferenceValue = new PREFERENCEVALUE();
			searchConfigurationPreferenceValue.setVALUE(searchConfigId.getIdString());
			searchConfigurationPreferenceElement.getPREFERENCEVALUE().add(	searchConfigurationPreferenceValue);
			
			//Set child element list
			if (preferenceElementList != null && preferenceElementList.size() > 0) {
				searchConfigurationPreferenceElement.getPREFERENCEELEMENT().addAll(preferenceElementList);
			}
		}
		return searchConfigurationPreferenceElement;
	}
	
	/**
	 * This method applies the given boolean to the xml object which is found in the following fashion:
	 * 
	 *  <PREFERENCEELEMENT ID="Advanced search configuration id" SORTINDEX="1">
	 *   <PREFERENCEELEMENT ID="" SORTINDEX="1">
     *     <PREFERENCEVALUE ID="Keyword search field 0 OR 1"/>
     *   <PREFERENCEELEMENT>
	 *  </PREFERENCEELEMENT>
	 * 
	 * @param searchConfigurationPreferenceElement - represent the searchconfiguration preference xml object.
	 * @param displayKeywordSearchElement - represent the boolean value which we would like to apply to the xml object
	 */		
	protected static void setKeywordSearchValueOnSearchConfigurationPreferenceElement(
			PREFERENCEELEMENT searchConfigurationPreferenceElement,
			boolean displayKeywordSearchElement) 
	{
		// Only the first child's first value is changed. If either is missing, nothing changes,
		// yet the caller still serializes and saves the unchanged preference.
		List<PREFERENCEELEMENT> keywordSearchPreferenceElementList = searchConfigurationPreferenceElement.getPREFERENCEELEMENT();	
		if(keywordSearchPreferenceElementList != null && keywordSearchPreferenceElementList.size() > 0)
		{
			//There will only be a list of one item, so we can explicitly grab the first entry
			PREFERENCEELEMENT keywordSearchPreferenceElement = keywordSearchPreferenceElementList.get(0);
			List<PREFERENCEVALUE> keywordSearchPreferenceValueList = keywordSearchPreferenceElement.getPREFERENCEVALUE();
			if (keywordSearchPreferenceValueList != null && keywordSearchPreferenceValueList.size() > 0)
			{
				//There will only be a list of one item, so we can explicitly grab the first entry
				PREFERENCEVALUE keywordSearchPreferenceValue = keywordSearchPreferenceValueList.get(0);
				//Set the new displayKeywordSearch Field
				keywordSearchPreferenceValue.setVALUE(new Boolean(displayKeywordSearchElement).toString());
			}
		}
	}
	
	/**
	 * Always returns a new preference with the given id. The element list is added only when
	 * non-empty, so null and empty lists both give a preference with no elements.
	 */
	protected static PREFERENCE createSearchConfigurationPreferenceObject(
			String preferenceId,
			List<PREFERENCEELEMENT> searchConfigurationPreferenceElementList) {
		PREFERENCE searchConfigurationPreferenceObject = null;
		searchConfigurationPreferenceObject = new PREFERENCE();
		searchConfigurationPreferenceObject.setPREFERENCEID(preferenceId);
		if (searchConfigurationPreferenceElementList != null
				&& searchConfigurationPreferenceElementList.size() > 0) {
			searchConfigurationPreferenceObject.getPREFERENCEELEMENT().addAll(
					searchConfigurationPreferenceElementList);
		}
		return searchConfigurationPreferenceObject;
	}
	
	/**
	 * A null preference returns null without calling the serializer. The callers then skip setting
	 * the value.
	 */
	protected static String serializeSearchConfigurationPreferenceObjectPreferenceIntoXML(
			PREFERENCE searchConfigurationPreferenceObject) throws UserPreferenceException {
		
		String searchConfigurationPreferenceXML = null;
		if(searchConfigurationPreferenceObject != null){
			searchConfigurationPreferenceXML = UserPreferenceHelper.
				serializePreference(searchConfigurationPreferenceObject);	
		}
		return searchConfigurationPreferenceXML;
	}
	
	/**
	 * A null XML string returns null without calling the deserializer, which the setters treat as
	 * "create a new preference".
	 */
	protected static PREFERENCE deserializeXMLIntoearchConfigurationPreferenceObject(
			String searchConfigurationPreferenceXML) throws UserPreferenceException {
		PREFERENCE searchConfigurationPreferenceObject = null;
		
		if (searchConfigurationPreferenceXML != null) {
			searchConfigurationPreferenceObject = UserPreferenceHelper	.deserializePreference(searchConfigurationPreferenceXML);
		}
		return searchConfigurationPreferenceObject;
	}
	
	/**
	 * Id and value are set only when the XML, the id, its id string and the preference are all
	 * non-null. Otherwise the object comes back unchanged.
	 */
	protected static UserPreference setValueAndIdOnSearchConfigurationUserPreferenceObject(
			UserPreference searchConfigurationUserPreferenceObject,
			String searchConfigurationPreferenceXML,
			UserPreferenceIdentifier userPreferenceId) {
		if (searchConfigurationPreferenceXML != null
				&& userPreferenceId != null
				&& userPreferenceId.getIdString() != null
				&& searchConfigurationUserPreferenceObject != null) {
			searchConfigurationUserPreferenceObject.setId(userPreferenceId);
			searchConfigurationUserPreferenceObject
					.setValue(searchConfigurationPreferenceXML);
		}
		return searchConfigurationUserPreferenceObject;
	}
	
	/**
	 * Saving a null preference does nothing. Failures from the preference service pass through as
	 * UserPreferenceException, which the callers wrap in SearchException.
	 */
	protected static void saveSearchConfigurationUserPreference(
			UserPreference searchConfigurationUserPreferenceObject,
			UserPreferenceServiceImpl userPreferenceService,
			SessionIdentifier sessionId) throws UserPreferenceException {
		if (searchConfigurationUserPreferenceObject != null) {
			userPreferenceService.setUserPreference(
					searchConfigurationUserPreferenceObject, sessionId);
		}
	}

	/**
	 * Keeps the order of the sort fields, mapping descending to "desc" and everything else to
	 * "asc". Null criteria or a null field list give an empty list.
	 */
	public static List<SearchSortField> createSdkSortFieldListFromClientSortCriteria(SortCriteria sortCriteria) 
	{
		List<SearchSortField> sdkSortFieldList = new ArrayList<SearchSortField>();
	
		if (sortCriteria != null && sortCriteria.getSortFieldList() != null)
		{
			for (SortField sortField : sortCriteria.getSortFieldList())
			{
				TeamsIdentifier id = new TeamsIdentifier(sortField.getFieldId().getIdString());
				String order = sortField.isDescending() ? "desc" : "asc";				
				sdkSortFieldList.add( new SearchSortField(id, order));
			}
		}
		
		return sdkSortFieldList;
	}
	
	/**
	 * Case-sensitive mapping from data type to default operator: "FLOAT", "INTEGER", "LONG" and
	 * "NUMBER" give number-is and "DATE" gives date-is. Every other value, such as "BOOLEAN" or
	 * "float", falls back to contains.
	 */
	private static TeamsIdentifier getSdkSearchRelationalOperator(String dataType) 
	{
		TeamsIdentifier sdkRelationalOperatorId;
		if(dataType.equals("FLOAT") || 
		   dataType.equals("INTEGER") || 
		   dataType.equals("LONG") ||
		   dataType.equals("NUMBER")){
			sdkRelationalOperatorId = SearchConstants.OPERATOR_ID__NUMBER_IS;
		}
		else if(dataType.equals("DATE")){
			sdkRelationalOperatorId = SearchConstants.OPERATOR_ID__DATE_IS;
		}
		else{
			//Default to a CHAR_CONTAINS search operator
			sdkRelationalOperatorId = SearchConstants.OPERATOR_ID__CHAR_CONTAINS;
		}
		return sdkRelationalOperatorId;
	}
	
	/**
	 * Groups elements by id string, preserving input order within each group. Ids are compared
	 * ignoring case, so "f1" and "F1" share one group keyed by whichever spelling appears first.
	 * Any element with a missing id raises SearchException. Each new key rescans the whole list,
	 * so the cost grows with the square of the list length.
	 */
	private static Map<String,List<MetadataElement>> getIdToMetadataElementMap(List<MetadataElement>clientMetadataElementList, ServiceHelperContext helperContext) throws SearchException {
		Map<String,List<MetadataElement>> idToElementMap = new HashMap<String,List<MetadataElement>>();

		for(MetadataElement metadataElement : clientMetadataElementList){
			if(metadataElement.getId() == null || metadataElement.getId().getIdString() == null){
				throw new SearchException("error-no-metadataidentifier-provided-for-scalar-search-field");	
			}
			String fieldId = metadataElement.getId().getIdString();
			if(!idToElementMap.containsKey(fieldId)){
				//Collect all elements with this field id
				List<MetadataElement> uxOperatorList = new ArrayList<MetadataElement>();
				for(MetadataElement element : clientMetadataElementList){
					if(element.getId() == null || element.getId().getIdString() == null){
						throw new SearchException("error-no-metadataidentifier-provided-for-scalar-search-field");	
					}
					if(fieldId.equalsIgnoreCase(element.getId().getIdString())){
						uxOperatorList.add(element);
					}
				}
				idToElementMap.put(fieldId, uxOperatorList);
			}
		}
		return idToElementMap;
	}
	
	/**
	 * This method filters out all conditions that are filter conditions
	 * @param searchConditionList
	 * @return list of non-filter search conditions
	 */
	public static List<SearchCondition> getNonFilterSearchConditions(
			List<SearchCondition> searchConditionList) {
		// Keeps the order of the non-filter conditions and leaves the input list unchanged.
		List<SearchCondition> nonFilterSearchCondition = new ArrayList<SearchCondition>();
		for (SearchCondition condition: searchConditionList){
			if(!condition.isFilterCondition()){
				nonFilterSearchCondition.add(condition);
			}
		}
		return nonFilterSearchCondition;
	}
	
	/** Validate whether operator is supported by Solr
	 * @param operatorId the operator to validate
	 * @return boolean whether operator is supported
	 */
	public static boolean isOperatorSupportedBySolr(String operatorId) {
		// The list is rebuilt on every call, and contains uses exact, case-sensitive string
		// matching, so an id differing only in case or spacing is reported unsupported.
		List<String> solrCompatiableOperators = new ArrayList<String>();
		solrCompatiableOperators.add("ELDANEX.OPERATOR.CHAR.CONTAINS");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.CHAR.DOES NOT CONTAIN");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.CHAR.IS EMPTY");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.CHAR.IS NOT EMPTY");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS AT LEAST");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS AT MOST");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS BETWEEN");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS EMPTY");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS LESS THAN");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS MORE THAN");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS NOT");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.NUMBER.IS NOT EMPTY");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS AFTER");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS BEFORE");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS BETWEEN");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS IN LAST 30 DAYS");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS IN LAST 7 DAYS");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS ON OR AFTER");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS ON OR BEFORE");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS TODAY");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS WITHIN 30 DAYS OF");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS WITHIN 7 DAYS OF");
		solrCompatiableOperators.add("ELDANEX.OPERATOR.DATE.IS YESTERDAY");
		if (solrCompatiableOperators.contains(operatorId))
			return true;
		else
			return false;
	}
	
	/**
	 * A help method which get the metadata fields by metadataField id, and then
	 * get the datatype of the metadata field
	 * 
	 * @param fieldId
	 * @param sessionId
	 * @return
	 * @throws LoginException
	 * @throws MetadataException
	 */
	public static String getMetadataFieldDataType(MetadataIdentifier fieldId, SessionIdentifier sessionId) throws LoginException, MetadataException {
		// Fetches the whole field map through the service factory on every call. An id with no
		// entry raises MetadataException instead of returning null.
		Map<String, MetadataField> metadataFieldMap = ServiceFactory.getInstance()
				.getMetadataService().getMetadataFieldMap(sessionId);

		MetadataField metadataField = metadataFieldMap.get(fieldId.getIdString());
		if (metadataField == null) {
			throw new MetadataException("error-metadata-field-not-found");
		}
		return metadataField.getDataType();
	}
	
	
	/**
	 * A help method which get the metadata field by metadataField id
	 * 
	 * @param fieldId
	 * @param sessionId
	 * @return
	 * @throws LoginException
	 * @throws MetadataException
	 */
	public static MetadataField getMetadataField(MetadataIdentifier fieldId, SessionIdentifier sessionId) throws LoginException, MetadataException {
		// Same lookup as getMetadataFieldDataType but returns the field itself.
		// convertUXSearchMetadataCondtionToSDK relies on the exception here to reject unknown
		// field ids.
		Map<String, MetadataField> metadataFieldMap = ServiceFactory.getInstance()
				.getMetadataService().getMetadataFieldMap(sessionId);

		MetadataField metadataField = metadataFieldMap.get(fieldId.getIdString());
		if (metadataField == null) {
			throw new MetadataException("error-metadata-field-not-found");
		}
		return metadataField;
	}
	
	/**
	 * This method will convert FacetDateRangeFieldRestriction to OOTB SDK object
	 * 
	 * @param uxDateRangeRestriction
	 * @return
	 * @throws SearchException
	 */
	public static FacetDateRangeFieldRestriction convertUXFacetDateRangeFieldRestrictionToSDK(
			com.eldanex.ux.search.bean.facet.FacetDateRangeFieldRestriction uxDateRangeRestriction)
			throws SearchException, SystemException {
		// Exactly one of the two lists must be non-empty. DateRange values are passed through
		// unchanged, while text ranges are converted start and end through
		// DateToTextConversionUtils, keeping their custom range. Both lists filled, or neither
		// filled, raises SearchException.
		FacetDateRangeFieldRestriction sdkDateRangeRestriction = null;
		
		if (uxDateRangeRestriction == null) {
			throw new SearchException("error-invalid-facet-date-range-restriction");
		}
		
		List<DateRange> dateRangeList = uxDateRangeRestriction.getValueList();
		List<TextDateRange> textDateRangeList = uxDateRangeRestriction.getTextValueList();
		
		if (dateRangeList != null && dateRangeList.size() > 0) {
			//The restriction expressed dates using the DateRange object
			if (textDateRangeList != null && textDateRangeList.size() > 0) {
				//We cannot have restrictions that have both DateRange and TextDateRange lists
				throw new SearchException("error-invalid-facet-date-range-restriction");
			}
			
			sdkDateRangeRestriction = new FacetDateRangeFieldRestriction(
					uxDateRangeRestriction.getFieldId(), dateRangeList);
		}
		else if (textDateRangeList != null && textDateRangeList.size() > 0) {
			//The restriction expressed dates using the TextDateRange object
			List<DateRange> convertedDateRangeList = new ArrayList<DateRange>(textDateRangeList.size());
			for (TextDateRange textRange : textDateRangeList) {
				convertedDateRangeList.add(new DateRange(DateToTextConversionUtils
					.convertTextDateValueToDate(textRange.getStartTextDate()),
					DateToTextConversionUtils.convertTextDateValueToDate(textRange
						.getEndTextDate()), textRange.getCustomRange()));
			}
			
			sdkDateRangeRestriction = new FacetDateRangeFieldRestriction(
					uxDateRangeRestriction.getFieldId(), convertedDateRangeList);
		} else {
			//Neither type of list was provided in the restriction
			throw new SearchException("error-invalid-facet-date-range-restriction");
		}
		
		return sdkDateRangeRestriction;
	}
	
	
}
