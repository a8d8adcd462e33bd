/*
 * Turns client search requests (keyword, category, database, preconfigured and saved searches)
 * into SDK Search objects and runs them through a cached SearchCollection, returning the
 * collection identifier. It also manages saved searches, search configurations, scopes, relational
 * operators and search filters. Each run path follows the same steps: build a Search, append
 * conditions for the user's selected and mandatory search filters, optionally attach a facet
 * configuration and facet restrictions, then call runSearch. runSearch loads the first page, turns
 * facet responses into FacetField lists and caches the collection and its id for the session.
 * sortSearchResults, getFacetInfo and createSavedSearchByCollectionId read that cached collection,
 * so they only succeed after a search has run in the same session. Many public methods wrap any
 * failure in a SearchException that carries a message key.
 */
package com.eldanex.ux.search.service;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PreferenceException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.prefs.TPrefJApi;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.search.Search;
import com.eldanex.search.SearchCondition;
import com.eldanex.search.SearchConstants;
import com.eldanex.search.SearchContainerFilter;
import com.eldanex.search.SearchFulltextCondition;
import com.eldanex.search.SearchMetadataCondition;
import com.eldanex.search.SearchPagedResult;
import com.eldanex.search.SearchScalarCondition;
import com.eldanex.search.SearchTypeCounts;
import com.eldanex.search.SearchVocabularyCondition;
import com.eldanex.search.facet.FacetCascadingFieldResponse;
import com.eldanex.search.facet.FacetCascadingValue;
import com.eldanex.search.facet.FacetDateIntervalFieldResponse;
import com.eldanex.search.facet.FacetDateIntervalValue;
import com.eldanex.search.facet.FacetDateRangeFieldResponse;
import com.eldanex.search.facet.FacetDateRangeValue;
import com.eldanex.search.facet.FacetFieldRequest;
import com.eldanex.search.facet.FacetFieldResponse;
import com.eldanex.search.facet.FacetGenerationBehavior;
import com.eldanex.search.facet.FacetNumericIntervalFieldResponse;
import com.eldanex.search.facet.FacetNumericIntervalValue;
import com.eldanex.search.facet.FacetNumericRangeFieldResponse;
import com.eldanex.search.facet.FacetNumericRangeValue;
import com.eldanex.search.facet.FacetSimpleFieldResponse;
import com.eldanex.search.facet.FacetSimpleValue;
import com.eldanex.search.facet.HierarchicalFacetValuePath;
import com.eldanex.search.services.AssetSearchServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.solr.SolrConstants;
import com.eldanex.user.UserIdentifier;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.collections.util.SearchCollection;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.common.bean.SearchScopeIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.common.util.DateToTextConversionUtils;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.search.bean.CategorySearchCriteria;
import com.eldanex.ux.search.bean.DatabaseSearch;
import com.eldanex.ux.search.bean.DatabaseSearchCriteria;
import com.eldanex.ux.search.bean.KeywordSearchCriteria;
import com.eldanex.ux.search.bean.PreconfiguredSearchCriteria;
import com.eldanex.ux.search.bean.SavedDatabaseSearch;
import com.eldanex.ux.search.bean.SavedKeywordSearch;
import com.eldanex.ux.search.bean.SavedPreconfiguredSearch;
import com.eldanex.ux.search.bean.SavedSearch;
import com.eldanex.ux.search.bean.SavedSearchCriteria;
import com.eldanex.ux.search.bean.SavedSearchSummary;
import com.eldanex.ux.search.bean.SearchConfiguration;
import com.eldanex.ux.search.bean.SearchFilter;
import com.eldanex.ux.search.bean.SearchRelationalOperator;
import com.eldanex.ux.search.bean.SearchResultsCollectionProperties;
import com.eldanex.ux.search.bean.SearchScope;
import com.eldanex.ux.search.bean.SortCriteria;
import com.eldanex.ux.search.bean.facet.FacetCascadingFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetConfiguration;
import com.eldanex.ux.search.bean.facet.FacetDateIntervalFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetDateRangeFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetField;
import com.eldanex.ux.search.bean.facet.FacetFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetNumericIntervalFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetNumericRangeFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetSimpleFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetValueCount;
import com.eldanex.ux.search.bean.facet.SearchCollectionFacetData;
import com.eldanex.ux.search.exception.SearchException;
import com.eldanex.ux.search.service.helper.SavedSearchSummaryToSearchTransformer;
import com.eldanex.ux.search.service.helper.SearchServiceHelper;
import com.eldanex.ux.search.service.helper.SearchToSavedSearchSummaryTransformer;
import com.eldanex.ux.search.transformer.SearchServiceTransformer;
import com.eldanex.ux.system.bean.SystemSetting;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.userpreference.bean.UserPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for Search services
 * 
 */
public class SearchServiceImpl extends ServiceImpl
{

	private static final Log log = LogFactory
			.getLog(SearchServiceImpl.class);

	/**
	 * Only passes both factories to ServiceImpl; getImplFactory and getSdkServiceFactory later
	 * return them to reach the login, preference, metadata and SDK search services.
	 */
	protected SearchServiceImpl(ImplFactory implFactory,
			SdkServiceFactory sdkServiceFactory)
	{
		super(implFactory, sdkServiceFactory);
	}

	/**
	 * Runs a full-text search over the scope named in the criteria and returns the id of the
	 * cached result collection. The steps are: build the Search, add sort fields, append the
	 * user's filter conditions, attach faceting if enabled, then hand off to runSearch. Any
	 * failure, including a missing scope id or session, is logged and rethrown as a
	 * SearchException with the key error-run-keyword-search-failed.
	 */
	public SearchCollectionIdentifier runKeywordSearch(
			KeywordSearchCriteria keywordSearchCriteria,
			SessionIdentifier sessionId) throws SearchException
	{
		try
		{
			// The scope id string is wrapped as a TeamsIdentifier. A null scope id therefore fails
			// here, before any search runs.
			SearchFulltextCondition keywordConds = new SearchFulltextCondition(
					keywordSearchCriteria.getKeywords(), new TeamsIdentifier(
							keywordSearchCriteria.getScopeId().getIdString()));
			// Create a Search
			Search search = new Search(keywordConds);
			// Keyword searches always go to the Solr plugin, whatever plugin any criteria might
			// name.
			search.setPluginId(SearchConstants.SOLR_SEARCH_PLUGIN_ID);

			// Type counts are copied only when requested. A false flag leaves whatever default the
			// new Search already has.
			if (keywordSearchCriteria.getTypeCountsRequested())
			{
				search.setTypeCountsRequested(keywordSearchCriteria
						.getTypeCountsRequested());
			}

			// Assign sort criteria from this keyword search
			search.setSortFieldList(SearchServiceHelper
					.createSdkSortFieldListFromClientSortCriteria(keywordSearchCriteria
							.getSortCriteria()));

			// The security session resolved from the UX session id is needed later for the facet
			// configuration lookup and for runSearch.
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// Create filter criteria for default user search filters
			UserPreferences userPrefs = getImplFactory()
					.getUserPreferenceServiceImpl().getUserPreferences(
							sessionId);

			// The filter ids the user selected in their search preferences. They are combined with
			// mandatory filters in getSearchConditionsForFilters.
			List<String> filterIds = userPrefs.getSearchPreferences()
					.getSearchFilterIds();

			// Set to true only when the search already holds conditions. In that case every filter
			// condition, including the first, is joined with "and"; otherwise the first filter
			// condition has no relational operator.
			boolean addOperatorToAll = false;
			if (search.getConditionList() != null
					&& !search.getConditionList().isEmpty())
			{
				addOperatorToAll = true;
			}
			// The third argument, true, also pulls in every filter marked mandatory, even if the
			// user did not select it.
			List<SearchCondition> searchConditionsForFilters = this
					.getSearchConditionsForFilters(filterIds, addOperatorToAll,
							true, sessionId);
			// Add Filters to existing search if filters selected
			if (searchConditionsForFilters != null
					&& !searchConditionsForFilters.isEmpty())
			{
				// The filter conditions are appended to the end of the search's own condition
				// list, then the list is set back on the search.
				List<SearchCondition> conditions = search.getConditionList();
				conditions.addAll(searchConditionsForFilters);

				search.setConditionList(conditions);
			}

			boolean facetRequested = false;
			if (keywordSearchCriteria.getFacetingEnabled())
			{
				// A null configuration id makes assignFacetConfiguration fall back to the default
				// facet configuration named in the UX/GENERAL preference. The result is true when
				// a configuration with fields was attached or when at least one restriction was
				// converted.
				facetRequested = assignFacetConfiguration(null, keywordSearchCriteria.getFacetFieldRestrictionList(), search, securitySession);
			}
			
			// The page size is passed through so runSearch fetches only the first page.
			// facetRequested decides whether facet counts are built.
			SearchCollectionIdentifier collectionId = runSearch(search,
					keywordSearchCriteria.getPageSize(), facetRequested, securitySession,
					sessionId);

			// Keep it for search with criteria search
			if (keywordSearchCriteria.getFacetFieldRestrictionList() != null)
			{
				// The client's facet restrictions are stored on the returned identifier, so the
				// caller can send them back with the next refinement.
				collectionId.setFacetFieldRestrictionList(keywordSearchCriteria
						.getFacetFieldRestrictionList());
			}
			return collectionId;

		}
		catch (Throwable t)
		{
			// Throwable is caught, so runtime errors and Errors are also converted into
			// SearchException.
			log.error("Error running keyword search", t);
			throw new SearchException("error-run-keyword-search-failed", t);
		}

	}

	/**
	 * get the configurable default asset count cache size
	 * 
	 * @param sessionId
	 * @return
	 * @throws PreferenceException
	 */
	public int getAssetCountCacheSize(SessionIdentifier sessionId)
			throws PreferenceException
	{
		// The default block size used when the system setting is missing, unreadable or fails to
		// load.
		int assetCountCacheSize = 200;

		try
		{
			// The UX/GENERAL/FETCH_FORWARD_ASSET_COUNT setting controls how many assets runSearch
			// asks each collection block to hold.
			SystemSetting setting = getImplFactory().getSystemServiceImpl()
					.getSystemSetting(
							new SystemSettingIdentifier(
									"UX/GENERAL/FETCH_FORWARD_ASSET_COUNT"),
							sessionId);

			// The value is parsed as a long and then narrowed. For example, "500" gives 500. A
			// non-numeric value throws, the exception is swallowed below, and 200 is returned. A
			// value beyond int range wraps when intValue narrows it.
			if (setting != null)
				assetCountCacheSize = Long.valueOf(setting.getValue())
						.intValue();
		}
		catch (Throwable e)
		{

		}

		return assetCountCacheSize;
	}

	/**
	 * Copies id, name and the two display limits from the SDK facet configuration on the search.
	 * If the search or its configuration is null, an empty FacetConfiguration is returned instead
	 * of null.
	 */
	private FacetConfiguration getFacetConfigurationUX(Search sdkSearch)
	{
		FacetConfiguration facetConfiguratonUX = new FacetConfiguration();
		if (sdkSearch != null)
		{
			com.eldanex.search.facet.FacetConfiguration sdkFacetConfig = sdkSearch
					.getFacetConfiguration();
			if (sdkFacetConfig != null)
			{
				// The SDK id is assumed non-null whenever a configuration is present.
				facetConfiguratonUX.setId(sdkFacetConfig.getId().asLong());
				facetConfiguratonUX.setName(sdkFacetConfig.getName());
				facetConfiguratonUX.setDefaultFacetsDisplayed(sdkFacetConfig
						.getDefaultFacetsDisplayed());
				facetConfiguratonUX
						.setDefaultFacetValuesDisplayed(sdkFacetConfig
								.getDefaultFacetValuesDisplayed());
			}
		}
		return facetConfiguratonUX;
	}

	/**
	 * Converts the facet responses of a search result into client FacetField objects: one per
	 * response, each holding a FacetValueCount per bucket. It then resolves display names in a
	 * single batch. Returns null when the result carries no facet response list, and an empty list
	 * when that list is empty.
	 */
	private List<FacetField> getFacetValuesCount(SearchPagedResult results,
			SecuritySession securitySession, SessionIdentifier sessionId)
			throws SystemException
	{

		List<FacetField> facetFieldCounts = null;
		List<FacetFieldResponse> facetFieldResponselist = null;
		// Collects field ids in the same order as facetFieldCounts.
		// setFacetFieldsDisplayNameAndType uses them for the batch metadata lookup.
		List<TeamsIdentifier> facetFieldIds = new ArrayList<TeamsIdentifier>();
		if (results.getFacetFieldResponseList() != null)
		{
			facetFieldResponselist = results.getFacetFieldResponseList();
			facetFieldCounts = new ArrayList<FacetField>();

			for (FacetFieldResponse facetFieldResponse : facetFieldResponselist)
			{
				// The FacetField is keyed by the id's string form. The display-name map later uses
				// the same asString form, so the two match.
				FacetField facetField = new FacetField(facetFieldResponse
						.getFieldId().asString());
				facetFieldIds.add(facetFieldResponse.getFieldId());
				// Multi-select comes from the original facet request echoed back in the response,
				// not from the client.
				facetField.setIsMultiple(facetFieldResponse
						.getFacetFieldRequest().isMultiSelect());
				List<FacetValueCount> facetValueCountList = new ArrayList<FacetValueCount>();
				// Each branch sets the field type name from SolrConstants.FACET_FIELD_TYPE and
				// fills values its own way. A response of any other subclass keeps a null type and
				// an empty value list.
				if (facetFieldResponse instanceof FacetSimpleFieldResponse)
				{
					facetField.setFieldType(SolrConstants.FACET_FIELD_TYPE.SIMPLE.name());
					List<FacetSimpleValue> facetvalues = ((FacetSimpleFieldResponse) facetFieldResponse)
							.getFacetValueList();
					for (FacetSimpleValue facetSimpleValue : facetvalues)
					{
						// A null bucket value stays null in the FacetValueCount rather than
						// becoming an empty string.
						String value = null;
						if (facetSimpleValue.getValue() != null)
						{
							value = facetSimpleValue.getValue();
						}

						FacetValueCount facetValueCount = new FacetValueCount(
								value, facetSimpleValue.getAssetCount());

						facetValueCountList.add(facetValueCount);
					}
				}
				else if (facetFieldResponse instanceof FacetNumericRangeFieldResponse)
				{
					facetField.setFieldType(SolrConstants.FACET_FIELD_TYPE.NUMERIC_RANGE.name());
					List<FacetNumericRangeValue> facetvalues = ((FacetNumericRangeFieldResponse) facetFieldResponse)
							.getFacetValueList();
					for (FacetNumericRangeValue facetValue : facetvalues)
					{
						// Either end of a numeric range may be open. A null end is passed on as
						// null and is printed by appendRangeFacetValue as the word null.
						String startValue = null;
						if (facetValue.getNumericRange().getStartValue() != null)
						{
							startValue = facetValue.getNumericRange()
									.getStartValue().toString();
						}
						String endValue = null;
						if (facetValue.getNumericRange().getEndValue() != null)
						{
							endValue = facetValue.getNumericRange()
									.getEndValue().toString();
						}
						// The label joins both ends. For example, start 10 and end 20 give "10 -
						// 20", and start 10 with an open end gives "10 - null".
						FacetValueCount facetValueCount = new FacetValueCount(
								appendRangeFacetValue(startValue, endValue),
								facetValue.getAssetCount());
						// The raw numeric bounds are kept alongside the label, so a later
						// restriction can be built from the numbers rather than from the text.
						facetValueCount.setStart(facetValue.getNumericRange()
								.getStartValue());
						facetValueCount.setEnd(facetValue.getNumericRange()
								.getEndValue());
						facetValueCountList.add(facetValueCount);
					}

				}
				else if (facetFieldResponse instanceof FacetNumericIntervalFieldResponse)
				{
					facetField.setFieldType(SolrConstants.FACET_FIELD_TYPE.NUMERIC_INTERVAL.name());
					List<FacetNumericIntervalValue> facetvalues = ((FacetNumericIntervalFieldResponse) facetFieldResponse)
							.getFacetValueList();
					for (FacetNumericIntervalValue facetValue : facetvalues)
					{
						// Interval buckets use the label configured for the interval as their
						// value, not a generated range string.
						FacetValueCount facetValueCount = new FacetValueCount(
								facetValue.getNumericInterval()
										.getIntervalLabel(), facetValue
										.getAssetCount());
						facetValueCount.setStart(facetValue
								.getNumericInterval().getStartValue());
						facetValueCount.setEnd(facetValue.getNumericInterval()
								.getEndValue());
						// Inclusivity flags travel with the bounds, so a client can tell whether
						// an edge value belongs to this bucket.
						facetValueCount.setStartInclusive(facetValue
								.getNumericInterval().isStartInclusive());
						facetValueCount.setEndInclusive(facetValue
								.getNumericInterval().isEndInclusive());
						facetValueCountList.add(facetValueCount);
					}

				}
				else if (facetFieldResponse instanceof FacetDateRangeFieldResponse)
				{
					facetField.setFieldType(SolrConstants.FACET_FIELD_TYPE.DATE_RANGE.name());
					List<FacetDateRangeValue> facetvalues = ((FacetDateRangeFieldResponse) facetFieldResponse)
							.getFacetValueList();
					// A new SimpleDateFormat is built for each value. The formatter is therefore
					// local to the call, which matters because SimpleDateFormat is not
					// thread-safe. It uses the default locale and time zone.
					for (FacetDateRangeValue facetValue : facetvalues)
					{
						// MMM d,yy
						SimpleDateFormat format = new SimpleDateFormat("MMM d,yy");
						String startValue = null;
						if (facetValue.getDateRange().getStartDate() != null)
						{
							startValue = format.format(facetValue.getDateRange()
									.getStartDate());
						}
						String endValue = null;
						if (facetValue.getDateRange().getEndDate() != null)
						{
							
							endValue = format.format(facetValue.getDateRange()
									.getEndDate());
						}
						FacetValueCount facetValueCount = new FacetValueCount(
								appendRangeFacetValue(startValue, endValue),
								facetValue.getAssetCount());
						facetValueCount.setStart(facetValue.getDateRange()
								.getStartDate());
						facetValueCount.setEnd(facetValue.getDateRange()
								.getEndDate());

						// Besides the formatted label, the start and end dates are also converted
						// to text through DateToTextConversionUtils with the session. Null dates
						// are passed straight to that converter.
						facetValueCount.setTextStart(DateToTextConversionUtils
								.convertDateToTextDateValue(facetValue
										.getDateRange().getStartDate(),
										sessionId));

						facetValueCount
								.setTextEnd(DateToTextConversionUtils
										.convertDateToTextDateValue(
												facetValue.getDateRange()
														.getEndDate(),
												sessionId));

						facetValueCountList.add(facetValueCount);
					}
				}
				else if (facetFieldResponse instanceof FacetDateIntervalFieldResponse)
				{
					facetField.setFieldType(SolrConstants.FACET_FIELD_TYPE.DATE_INTERVAL.name());
					List<FacetDateIntervalValue> facetvalues = ((FacetDateIntervalFieldResponse) facetFieldResponse)
							.getFacetValueList();
					for (FacetDateIntervalValue facetValue : facetvalues)
					{
						// Date interval buckets carry both fixed and relative start and end dates.
						// The label comes from the interval definition, as for numeric intervals.
						FacetValueCount facetValueCount = new FacetValueCount(
								facetValue.getDateInterval().getIntervalLabel(),
								facetValue.getAssetCount());
						facetValueCount.setFixedStartDate(facetValue
								.getDateInterval().getFixedStartDate());
						facetValueCount.setRelativeStartDate(facetValue
								.getDateInterval().getRelativeStartDate());

						facetValueCount.setFixedEndDate(facetValue
								.getDateInterval().getFixedEndDate());
						facetValueCount.setRelativeEndDate(facetValue
								.getDateInterval().getRelativeEndDate());

						// The token expansion list from the SDK value is passed through unchanged
						// on the FacetValueCount.
						facetValueCount.setTokenExpansionList(facetValue
								.getTokenExpansionList());
						facetValueCountList.add(facetValueCount);
					}

				}
				else if (facetFieldResponse instanceof FacetCascadingFieldResponse)
				{
					// Cascading facets are hierarchical. The response's parent path is put on the
					// field so a client can tell which level of the hierarchy these values belong
					// to.
					FacetCascadingFieldResponse cascadingFieldResponse = (FacetCascadingFieldResponse) facetFieldResponse;
					facetField.setFieldType(SolrConstants.FACET_FIELD_TYPE.CASCADING.name());
					facetField.setParentPath(cascadingFieldResponse
							.getParentPath());
					List<FacetCascadingValue> facetvalues = cascadingFieldResponse
							.getFacetValueList();
					for (FacetCascadingValue facetCascadingValue : facetvalues)
					{
						String value = null;
						HierarchicalFacetValuePath facetValuePath = facetCascadingValue
								.getPath();
						if (facetValuePath != null)
						{
							List<String> componentList = facetValuePath
									.getComponentList();
							if (componentList != null
									&& !componentList.isEmpty())
							{
								// The value shown is the last path component. For example, the
								// path components ["A","B","C"] give "C". A null or empty path
								// gives a null value.
								value = componentList
										.get(componentList.size() - 1);
							}
						}

						FacetValueCount facetValueCount = new FacetValueCount(
								value, facetCascadingValue.getAssetCount());

						// The full path and the leaf flag are kept, so a client can drill down by
						// sending the path back in a FacetCascadingFieldRestriction.
						facetValueCount.setFacetValuePath(facetValuePath);
						facetValueCount.setLeafNode(facetCascadingValue
								.isLeafNode());
						facetValueCountList.add(facetValueCount);
					}

				}
				// Values are set even when the list is empty, so each response still yields a
				// FacetField.
				facetField.setValues(facetValueCountList);
				facetFieldCounts.add(facetField);
			}
		}
		// Set the display names of the facet fields
		if (facetFieldCounts != null && facetFieldCounts.size() > 0)
		{
			// This runs only when at least one field was built. It fills in each field's name from
			// metadata.
			setFacetFieldsDisplayNameAndType(facetFieldCounts, facetFieldIds, securitySession);
		}
		return facetFieldCounts;
	}

	/**
	 * Append range values
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	private String appendRangeFacetValue(String start, String end)
	{
		// Joins two range ends with " - ". Null ends are written as the text null through string
		// concatenation.
		return start + " - " + end;
	}

	/**
	 * Looks up the metadata field for every facet field id in one SDK call, then sets each
	 * FacetField's name from it. The field type was already set in getFacetValuesCount; this
	 * method only sets the name.
	 */
	private void setFacetFieldsDisplayNameAndType(
			List<FacetField> facetFieldCounts,
			List<TeamsIdentifier> facetFieldIds, SecuritySession securitySession)
	{
		MetadataField[] metadataFieldsSdk = null;
		try
		{
			// The id list is converted to an array of the same size for the single batch call to
			// MetadataServices.
			metadataFieldsSdk = MetadataServices
					.getInstance()
					.retrieveFieldsByIds(
							facetFieldIds
									.toArray(new TeamsIdentifier[facetFieldIds
											.size()]), securitySession);
		}
		catch (BaseTeamsException bte)
		{
			// The failure is logged without its exception and the method continues with
			// metadataFieldsSdk left null.
			log
					.error("Error while setting facet display name from facet field sdk...");
		}

		// Keyed by the id's asString form, which matches the string each FacetField was built with
		// in getFacetValuesCount.
		Map<String, MetadataField> fieldIdToNameMap = new HashMap<String, MetadataField>();
		for (MetadataField metadataFieldSdk : metadataFieldsSdk)
		{
			fieldIdToNameMap.put(metadataFieldSdk.getId().asString(),
					metadataFieldSdk);
		}

		for (FacetField facetField : facetFieldCounts)
		{
			// Looks up by the FacetField's id string. A field whose id was not returned by the
			// metadata call gets null here.
			MetadataField metadataFieldSdk = fieldIdToNameMap.get(facetField
					.getFieldId());
			// Set display name
			facetField.setFieldName(metadataFieldSdk.getName());

		}

	}

	/**
	 * Attaches an SDK facet configuration to the search and converts the client facet restrictions
	 * to SDK restrictions. It returns true when facet counts should be produced. The configuration
	 * comes from the given id when that id is zero or more; otherwise the default configuration is
	 * looked up by the name stored in a preference.
	 */
	private boolean assignFacetConfiguration(
			TeamsNumberIdentifier facetConfigurationId,
			List<FacetFieldRestriction> uxFacetFieldRestrictionList,
			Search sdkSearch, SecuritySession securitySession)
			throws BaseTeamsException, SearchException, SystemException
	{
		boolean facetRequested = false;
		com.eldanex.search.facet.FacetFieldRestriction sdkFacetFieldRestriction;
		List<TeamsIdentifier> isMultipleEnabledFacets = new ArrayList<TeamsIdentifier>();
		com.eldanex.search.facet.FacetConfiguration sdkFacetConfiguration = null;

		// Lets load facet configuration if facet configuration id is provided
		// else
		// load the default facet configuration
		if (facetConfigurationId != null && facetConfigurationId.asLong() >= 0)
		{
			// An id of exactly zero still counts as given. Only null or negative ids fall back to
			// the default name.
			sdkFacetConfiguration = AssetSearchServices.getInstance()
					.retrieveFacetConfigurationById(facetConfigurationId,
							securitySession);
		}
		else
		{
			// The default facet configuration name is read from the
			// UX/GENERAL/DEFAULT_FACET_CONFIGURATON_NAME preference, spelled exactly as the
			// preference key.
			String defaultFacetConfig = Preferences
					.getPreference(
							"UX",
							"GENERAL",
							"DEFAULT_FACET_CONFIGURATON_NAME");

			sdkFacetConfiguration = AssetSearchServices.getInstance()
					.retrieveFacetConfigurationByName(defaultFacetConfig,
							securitySession);
		}

		// Check for facet configuration
		if (sdkFacetConfiguration != null)
		{
			List<FacetFieldRequest> sdkFacetFieldRequestList = sdkFacetConfiguration
					.getFacetFieldRequestList();

			// Records which fields allow multi-select, so that restrictions on those fields below
			// can be marked EXCLUDE.
			for (FacetFieldRequest facetFieldRequest : sdkFacetFieldRequestList)
			{
				if (facetFieldRequest.isMultiSelect())
				{
					isMultipleEnabledFacets.add(facetFieldRequest.getFieldId());
				}
			}

			// A configuration is attached to the search, and faceting counted as requested, only
			// when it has at least one field request.
			if (sdkFacetFieldRequestList != null
					&& sdkFacetFieldRequestList.size() > 0)
			{
				// The same list it was read from is set back before the configuration is attached.
				sdkFacetConfiguration
						.setFacetFieldRequestList(sdkFacetFieldRequestList);
				sdkSearch.setFacetConfiguration(sdkFacetConfiguration);
				facetRequested = true;
				log.debug("Facet config  " + sdkFacetConfiguration.getName()
						+ " is loaded with " + sdkFacetFieldRequestList.size()
						+ " fields request to show...");
			}

		}

		// Lets add any additional constraints passed in to this search
		if (uxFacetFieldRestrictionList != null)
		{
			// New restrictions are appended after any the search already carries. A search that
			// had none gets a fresh list.
			List<com.eldanex.search.facet.FacetFieldRestriction> sdkFacetFieldRestrictionList = sdkSearch
					.getFacetFieldRestrictionList();
			if (sdkFacetFieldRestrictionList == null)
			{
				sdkFacetFieldRestrictionList = new ArrayList<com.eldanex.search.facet.FacetFieldRestriction>();
			}
			for (FacetFieldRestriction uxFacetFieldRestriction : uxFacetFieldRestrictionList)
			{
				// Reset on each pass, so a restriction of an unlisted subclass stays null and is
				// skipped by the check below.
				sdkFacetFieldRestriction = null;
				if (uxFacetFieldRestriction instanceof FacetSimpleFieldRestriction)
				{

					// Builds the SDK restriction from the field id and value list of the client
					// restriction. The other restriction types follow the same pattern.
					sdkFacetFieldRestriction = new com.eldanex.search.facet.FacetSimpleFieldRestriction(
							uxFacetFieldRestriction.getFieldId(),
							((FacetSimpleFieldRestriction) uxFacetFieldRestriction)
									.getValueList());

					// On a multi-select field the restriction gets the EXCLUDE generation
					// behavior, set after the restriction is built.
					if (isMultipleEnabledFacets.contains(sdkFacetFieldRestriction.getFieldId()))
					{						
						sdkFacetFieldRestriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);					
					}
				}
				else if (uxFacetFieldRestriction instanceof FacetNumericRangeFieldRestriction)
				{
					sdkFacetFieldRestriction = new com.eldanex.search.facet.FacetNumericRangeFieldRestriction(
							uxFacetFieldRestriction.getFieldId(),
							((FacetNumericRangeFieldRestriction) uxFacetFieldRestriction)
									.getValueList());
					if (isMultipleEnabledFacets.contains(sdkFacetFieldRestriction.getFieldId()))
					{						
						sdkFacetFieldRestriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);					
					}
				}
				else if (uxFacetFieldRestriction instanceof FacetNumericIntervalFieldRestriction)
				{
					sdkFacetFieldRestriction = new com.eldanex.search.facet.FacetNumericIntervalFieldRestriction(
							uxFacetFieldRestriction.getFieldId(),
							((FacetNumericIntervalFieldRestriction) uxFacetFieldRestriction)
									.getValueList());
					if (isMultipleEnabledFacets.contains(sdkFacetFieldRestriction.getFieldId()))
					{						
						sdkFacetFieldRestriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);					
					}
				}
				else if (uxFacetFieldRestriction instanceof FacetDateRangeFieldRestriction)
				{
					// Date range restrictions are converted by SearchServiceHelper instead of
					// being built here from the field id and value list.
					sdkFacetFieldRestriction = SearchServiceHelper
							.convertUXFacetDateRangeFieldRestrictionToSDK((FacetDateRangeFieldRestriction) uxFacetFieldRestriction);
					if (isMultipleEnabledFacets.contains(sdkFacetFieldRestriction.getFieldId()))
					{						
						sdkFacetFieldRestriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);					
					}
				}
				else if (uxFacetFieldRestriction instanceof FacetDateIntervalFieldRestriction)
				{
					sdkFacetFieldRestriction = new com.eldanex.search.facet.FacetDateIntervalFieldRestriction(
							uxFacetFieldRestriction.getFieldId(),
							((FacetDateIntervalFieldRestriction) uxFacetFieldRestriction)
									.getValueList());
					if (isMultipleEnabledFacets.contains(sdkFacetFieldRestriction.getFieldId()))
					{						
						sdkFacetFieldRestriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);					
					}
				}
				else if (uxFacetFieldRestriction instanceof FacetCascadingFieldRestriction)
				{

					// Cascading restrictions get DRILLDOWN whether or not the field is
					// multi-select, so the multi-select check is not applied to them.
					sdkFacetFieldRestriction = new com.eldanex.search.facet.FacetCascadingFieldRestriction(
							uxFacetFieldRestriction.getFieldId(),
							((FacetCascadingFieldRestriction) uxFacetFieldRestriction)
									.getValueList());
					//Facet Cascading Field Restrictions require the behavior forced to Drilldown
					sdkFacetFieldRestriction.setFacetGenerationBehavior(FacetGenerationBehavior.DRILLDOWN);	
				}

				// Any converted restriction makes facetRequested true, even if no facet
				// configuration was found or attached above.
				if (sdkFacetFieldRestriction != null)
				{
					sdkFacetFieldRestrictionList.add(sdkFacetFieldRestriction);
					facetRequested = true;
				}

			}
			// The list is always set back, which also attaches a newly created list to a search
			// that had none.
			sdkSearch.setFacetFieldRestrictionList(sdkFacetFieldRestrictionList);
		}
		return facetRequested;
	}

	/**
	 * Runs a metadata (database) search described by DatabaseSearch. The SDK search is built by
	 * getSdkSearchFromDatabaseSearchCriteria, filter metadata conditions are appended, and
	 * runSearch is called without faceting. A null session id raises LoginException directly;
	 * other failures inside the try become SearchException.
	 */
	public SearchCollectionIdentifier runDatabaseSearch(
			DatabaseSearch databaseSearch,
			SessionIdentifier sessionId) throws SearchException,
			LoginException
	{
		if (log.isTraceEnabled())
		{
			log.trace(">>> runDatabaseSearch");
		}
		// Read once so the many debug messages below do not each check the log level.
		boolean debug = log.isDebugEnabled();

		//Make sure the user is logged in
		if (sessionId == null)
		{
			// This check sits outside the try block, so this LoginException reaches the caller
			// unwrapped.
			log.error("Error running Database Search. The login session id was null.");
			throw new LoginException("error-login-sessionid-null");
		}
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);
			   
			// A null DatabaseSearch fails here with a NullPointerException, which the catch wraps
			// in SearchException.
			DatabaseSearchCriteria dbSearchCriteria = databaseSearch.getSearchCriteria();

			// Convert database search to SDK search
			Search sdkSearch = getSdkSearchFromDatabaseSearchCriteria(
					dbSearchCriteria,databaseSearch.getPluginId(),sessionId);

			// Name the search after the requesting user
			sdkSearch.setName("user '" + securitySession.getLoginName()
					+ "' ran this search on " + new Date());

			// Turn on typecounts for assets, folders, users
			sdkSearch.setTypeCountsRequested(dbSearchCriteria.getTypeCountsRequested());
			
			//Does this search need to be limited by the number of results?
			int maxHits=0;

			// Create filter criteria for default user search filters
			UserPreferences userPrefs = getImplFactory()
					.getUserPreferenceServiceImpl().getUserPreferences(
							sessionId);

			// The filter ids come from exactly one source: search preferences sent with the
			// criteria if present, otherwise the user's stored preferences.
			List<String> filterIds = null;

			// Preferences supplied with the criteria replace the stored ones completely; the two
			// sets are not merged.
			if (dbSearchCriteria.getSearchPreferences() != null)
			{
				if (debug)
				{
					log.debug("SearchPreferences is set from API. UX-API default SearchPreferences will be ignored.");
				}
				filterIds = dbSearchCriteria.getSearchPreferences()
						.getSearchFilterIds();
				
				//The number of results to display limit 
				maxHits=0;
			}
			else
			{
				if (debug)
				{
					log.debug("SearchPreferences is not set from API. UX-API SearchPreferences will be considered.");
				}
				filterIds = userPrefs.getSearchPreferences()
						.getSearchFilterIds();
				
				//The number of results to display limit 
				maxHits=0;
			}

			// Add Filters as Search conditions to existing search if filters
			// selected
			if (filterIds != null)
			{
				// Both flags are true. Every filter condition therefore gets the "and" operator,
				// and mandatory filters are included even if not selected.
				List<SearchMetadataCondition> metadataFilterCondition = getDatabaseSearchMetadataConditionsForFilters(
						filterIds, true, true, sessionId);

				if (debug)
				{
					log.debug("Adding search filters to database search.");
				}
				//Add search filters to the db search
				int index = 0;
				// Opens and closes one paren group around all filter conditions. For example, with
				// three filter conditions the first gets "(" appended to its left paren and the
				// third gets ")" appended to its right paren. A single condition gets both.
				for (SearchMetadataCondition metadataCondition : metadataFilterCondition)
				{
					//Add a leading paren to existing list of conditions within the search filter
					if(index==0)
				    {
						// The paren is appended to whatever the condition already holds, so
						// existing grouping is kept inside the new group.
						metadataCondition.setLeftParen(metadataCondition.getLeftParen()+"(");
				    }
					
					//Add a trailing paren to existing list of conditions within the search filter
					if(metadataFilterCondition.size()-1==index)
					{
						metadataCondition.setRightParen(metadataCondition.getRightParen()+")");
					}
					index++;   
					if (debug)
					{
						log.debug("Added field id '"
								+ metadataCondition.getMetadataFieldId()
								+ "' to the database search.");
					}
					// Filter conditions go after the criteria conditions and any model condition
					// that the builder already added.
					sdkSearch.addCondition(metadataCondition);
				}
				
				if (debug)
				{
					log.debug("All search filters are added as search conditions to database search.");
				}
			}

			//The search criteria is set to return type of result counts.
			//See if the search is returning a count of the total number of 
			//assets, folders, users that were found. 
			if (dbSearchCriteria.getTypeCountsRequested())
			{
				// Type counts were already copied from the criteria above; this only sets them
				// again when the flag is true.
				sdkSearch.setTypeCountsRequested(true);
			}
			
			// Now go run the search
			SearchCollectionIdentifier collectionId = runSearch(sdkSearch, dbSearchCriteria
					.getPageSize(), false, securitySession, sessionId);	
			// This trace message is not wrapped in a level check, unlike the opening one.
			log.trace("<<< runDatabaseSearch");
			return collectionId;
		}
		catch (Throwable t)
		{
			// Any Throwable inside the try, including a LoginException from the security session
			// lookup, is wrapped as error-run-database-search-failed.
			log.error("Error running database search", t);
			throw new SearchException("error-run-database-search-failed", t);
		}
	}

	/**
	 * Runs a search built from a stored search configuration plus client supplements (field
	 * values, category or container, keywords, sort). It appends user filter conditions and
	 * optional faceting, then calls runSearch. Validation failures before the try throw
	 * SearchException with their own keys; later failures use
	 * error-run-preconfigured-search-failed.
	 */
	public SearchCollectionIdentifier runPreconfiguredSearch(
			PreconfiguredSearchCriteria preconfiguredSearchCriteria,
			SessionIdentifier sessionId) throws SearchException
	{
		// If search criteria is null
		if (preconfiguredSearchCriteria == null)
		{
			log
					.error("Error running preconfigured search.  The search criteria was null.");
			// A null criteria object is rejected before any session or SDK work.
			throw new SearchException("error-invalid-search-configuration");
		}

		// If search configuration is null
		if (preconfiguredSearchCriteria.getSearchConfigurationId() == null
				|| preconfiguredSearchCriteria.getSearchConfigurationId()
						.getIdString() == null)
		{
			log
					.error("Error running preconfigured search.  The search configuration Id was null.");
			// The configuration id must be present with a non-null id string, because the builder
			// parses that string as a long.
			throw new SearchException("error-no-search-configuration-id-set");
		}

		// Cannot search within categories AND containers at the same time.  Throw exception if both are set
		if(preconfiguredSearchCriteria.getCategoryIdentifier() != null && preconfiguredSearchCriteria.getContainerIdentifier() != null)
		{
			log.error("Error running preconfigured search.  Cannot search within both categories and containers");
			// Category and container scoping cannot be combined; if both are set the search is
			// rejected before it runs.
			throw new SearchException("error-cannot-search-within-both-categories-and-containers");
		}

		try
		{
			// The security session is fetched here for faceting and runSearch. The builder looks
			// it up again on its own.
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// Build search object.
			Search search = getSdkSearchFromPreconfiguredSearchCriteria(
					preconfiguredSearchCriteria, sessionId);

			// If typecounts is set to true
			if (preconfiguredSearchCriteria.getTypeCountsRequested())
			{
				// As in the other paths, type counts are only ever switched on, never explicitly
				// switched off.
				search.setTypeCountsRequested(preconfiguredSearchCriteria
						.getTypeCountsRequested());
			}

			// Create filter criteria for default user search filters
			UserPreferences userPrefs = getImplFactory()
					.getUserPreferenceServiceImpl().getUserPreferences(
							sessionId);

			List<String> filterIds = userPrefs.getSearchPreferences()
					.getSearchFilterIds();

			// Decided from the built search's condition list, which may already hold
			// configuration, supplemental or category conditions.
			boolean addOperatorToAll = false;
			if (search.getConditionList() != null
					&& !search.getConditionList().isEmpty())
			{
				// Since this search will have filter criteria
				// lets add and operator
				addOperatorToAll = true;
			}
			// Mandatory filters are always included. Selected filter ids come only from the user's
			// stored preferences.
			List<SearchCondition> searchConditionsForFilters = this
					.getSearchConditionsForFilters(filterIds, addOperatorToAll,
							true, sessionId);

			// Add Filters to existing search if filters selected
			if (searchConditionsForFilters != null
					&& !searchConditionsForFilters.isEmpty())
			{
				List<SearchCondition> conditions = search.getConditionList();
				conditions.addAll(searchConditionsForFilters);
				search.setConditionList(conditions);
			}

			// Facets Enabled.
			boolean facetRequested = false;
			if (preconfiguredSearchCriteria.getFacetingEnabled())
			{
				// Facet restrictions for a preconfigured search travel inside its keyword
				// criteria. Without keyword criteria, no restrictions are passed.
				List<FacetFieldRestriction> uxFacetFieldRestrictionList = null;

				// If present, facet restrictions are found in the keyword
				// search criteria and passed into the assignFacetConfiguration method.
				if (preconfiguredSearchCriteria.getKeywordSearchCriteria() != null)
				{
					uxFacetFieldRestrictionList =
						preconfiguredSearchCriteria.getKeywordSearchCriteria().getFacetFieldRestrictionList();
				}

				// The configuration id was copied onto the search by the builder from the search
				// configuration. If that id is null or negative, the default facet configuration
				// is used.
				facetRequested = assignFacetConfiguration(
						search.getFacetConfigId(),
						uxFacetFieldRestrictionList, search,
						securitySession);
			}
		
			// Run the search
			long pageSize = preconfiguredSearchCriteria.getPageSize();

			// The page size is widened to long before the call.
			SearchCollectionIdentifier collectionId = runSearch(search,
					pageSize, facetRequested, securitySession, sessionId);

			return collectionId;
		}
		catch (Throwable t)
		{
			log.error("Error running preconfigured search", t);
			throw new SearchException("error-run-preconfigured-search-failed",
					t);
		}
	}

	/**
	 * Runs a search for assets in one category, optionally including narrower categories, and
	 * returns the cached collection id. No faceting is requested. Any failure becomes
	 * SearchException with key error-run-category-search-failed.
	 */
	public SearchCollectionIdentifier runCategorySearch(
			CategorySearchCriteria categorySearchCriteria,
			SessionIdentifier sessionId) throws SearchException
	{
		try
		{
			// Set category condition
			SearchVocabularyCondition vocabCondition = new SearchVocabularyCondition(
					new TeamsNumberIdentifier(new Long(categorySearchCriteria
							.getCategoryId().getIdString())));
			// Now set narrower property
			vocabCondition.setShouldMatchNarrowerThan(categorySearchCriteria
					.getIncludeChildren());

			// Create a Search
			Search search = new Search(vocabCondition);
			// Category searches are sent to the Solr plugin, as keyword searches are.
			search.setPluginId(SearchConstants.SOLR_SEARCH_PLUGIN_ID);
			// if typecounts is checked
			if (categorySearchCriteria.getTypeCountsRequested())
			{
				// Type counts are only copied when true, leaving the Search default otherwise.
				search.setTypeCountsRequested(categorySearchCriteria
						.getTypeCountsRequested());
			}

			// Assign sort criteria from this category search
			search.setSortFieldList(SearchServiceHelper
					.createSdkSortFieldListFromClientSortCriteria(categorySearchCriteria
							.getSortCriteria()));

			// The category id string must parse as a long for the vocabulary condition built
			// above; a bad id fails as a NumberFormatException, which the catch wraps.
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// Create filter criteria for default user search filters
			UserPreferences userPrefs = ServiceFactory.getInstance().getUserPreferenceService().getUserPreferences(sessionId);

			// User preferences here come through ServiceFactory's user preference service rather
			// than the implementation factory used by the keyword path.
			List<String> filterIds = userPrefs.getSearchPreferences().getSearchFilterIds();

			boolean addOperatorToAll = false;
			if (search.getConditionList() != null && !search.getConditionList().isEmpty())
			{
				addOperatorToAll = true;
			}
			// addOperatorToAll is true whenever the vocabulary condition sits in the condition
			// list, so each filter condition is joined with "and".
			List<SearchCondition> searchConditionsForFilters = this.getSearchConditionsForFilters(filterIds, addOperatorToAll, true, sessionId);
			// Add Filters to existing search if filters selected
			if (searchConditionsForFilters != null && !searchConditionsForFilters.isEmpty())
			{
				List<SearchCondition> conditions = search.getConditionList();
				conditions.addAll(searchConditionsForFilters);

				search.setConditionList(conditions);
			}

			// Now go run the search
			SearchCollectionIdentifier collectionId = runSearch(search,
					categorySearchCriteria.getPageSize(), false, securitySession, sessionId);

			return collectionId;
		}
		catch (Throwable t)
		{
			log.error("Error running category search.", t);
			throw new SearchException("error-run-category-search-failed", t);
		}

	}

	/**
	 * Loads a stored SDK search by its numeric id, appends the user's filter conditions, and runs
	 * it. Searches stored for the database plugin get metadata filter conditions and never facets.
	 * Other searches get scalar filter conditions and faceting when enabled. Failures become
	 * SearchException with key error-run-saved-search-failed.
	 */
	public SearchCollectionIdentifier runSavedSearch(
			SavedSearchCriteria savedSearchCriteria, SessionIdentifier sessionId)
			throws SearchException
	{
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// Create filter criteria for default user search filters
			UserPreferences userPrefs = ServiceFactory.getInstance()
					.getUserPreferenceService().getUserPreferences(sessionId);

			// Load the sdk saved search
			TeamsNumberIdentifier teamsSearchId = new TeamsNumberIdentifier(
					new Long(savedSearchCriteria.getSearchId().getIdString()));
			// The search id string must parse as a long; the stored search is fetched fresh from
			// the SDK on each run.
			Search savedSearch = getSdkServiceFactory()
					.getSdkAssetSearchServices().retrieveSavedSearch(
							teamsSearchId, securitySession);

			// Now add filter conditions to saved search
			List<String> filterIds = userPrefs.getSearchPreferences()
					.getSearchFilterIds();

			// The operator decision depends on the stored search's conditions. That list holds no
			// filter conditions, because createSavedSearch and createSavedSearchByCollectionId
			// strip them before saving.
			boolean addOperatorToAll = false;
			if (savedSearch.getConditionList() != null
					&& !savedSearch.getConditionList().isEmpty())
			{
				addOperatorToAll = true;
			}

			/*
			 * If search is a database search then the search filters are
			 * added as metadata conditions.
			 */
			boolean facetRequested = false;
			// The plugin id decides the kind of filter condition: metadata conditions for the
			// database plugin, scalar conditions for any other plugin.
			if (savedSearch.getPluginId().equals(
					SearchConstants.DATABASE_SEARCH_PLUGIN_ID))
			{
				// Database saved searches get metadata filter conditions, joined by the same
				// operator rule as the scalar path but without the paren group runDatabaseSearch
				// adds.
				List<SearchMetadataCondition> filterMetadataConditions = this
						.getDatabaseSearchMetadataConditionsForFilters(
								filterIds, addOperatorToAll, true, sessionId);

				// Add Filters to existing search if filters selected
				if (filterMetadataConditions != null
						&& !filterMetadataConditions.isEmpty())
				{
					List<SearchCondition> conditions = savedSearch
							.getConditionList();
					conditions.addAll(filterMetadataConditions);

					savedSearch.setConditionList(conditions);
				}
			}
			else
			{

				// Scalar filter conditions are added for Solr and any other non-database plugin.
				List<SearchCondition> searchConditionsForFilters = this
						.getSearchConditionsForFilters(filterIds,
								addOperatorToAll, true, sessionId);

				// Add Filters to existing search if filters selected
				if (searchConditionsForFilters != null
						&& !searchConditionsForFilters.isEmpty())
				{
					List<SearchCondition> conditions = savedSearch
							.getConditionList();
					conditions.addAll(searchConditionsForFilters);

					savedSearch.setConditionList(conditions);
				}

				// Facets Enabled.
				if (savedSearchCriteria.getFacetingEnabled())
				{
					// Faceting uses the saved search's own facet configuration id and the
					// restrictions sent with the saved search criteria.
					facetRequested = assignFacetConfiguration(savedSearch
							.getFacetConfigId(), savedSearchCriteria
							.getFacetFieldRestrictionList(), savedSearch,
							securitySession);
				}
			}
			// if type counts is checked
			if (savedSearchCriteria.getTypeCountsRequested())
			{
				// Applied after the plugin branch, so type counts can be requested for both kinds
				// of saved search.
				savedSearch.setTypeCountsRequested(true);
			}

			// Now go run the search
			SearchCollectionIdentifier collectionId = runSearch(savedSearch,
					savedSearchCriteria.getPageSize(), facetRequested,
					securitySession, sessionId);

			return collectionId;
		}
		catch (Throwable t)
		{
			log.error("Error running saved search", t);
			throw new SearchException("error-run-saved-search-failed", t);
		}

	}

	/**
	 * Re-sorts an existing result collection. It takes the Search cached for the collection,
	 * replaces its sort fields and reruns it from the first hit with the same page size, then
	 * re-caches the collection with fresh properties. It fails with error-invalid-search-result-id
	 * when the id is missing or nothing is cached for it.
	 */
	public void sortSearchResults(
			SearchCollectionIdentifier searchCollectionId,
			SortCriteria sortCriteria, SessionIdentifier sessionId)
			throws SearchException
	{
		// Validated before the try, so this SearchException is thrown as is rather than wrapped.
		if (searchCollectionId == null || searchCollectionId.getIdString() == null)
		{
			log.error("Error sorting search results.  The search collection id was null.");
			throw new SearchException("error-invalid-search-result-id");
		}

		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// The cache key is built from the collection id. runSearch stored the collection under
			// the same key through cacheSourceCollection.
			String searchCollectionCacheKey = CacheHelper
					.createSourceCollectionKey(searchCollectionId);
			// The per-session cache category is the session id string, so one session cannot read
			// another session's collections through this lookup.
			SearchCollection searchCollection = (SearchCollection) callCacheManagerGetCachedObject(
					sessionId.getIdString(), searchCollectionCacheKey);
			Search search = null;
			if (searchCollection != null)
			{
				search = searchCollection.getSearch();
			}
			// Both a missing cache entry and a collection without a Search end up here. This
			// exception is inside the try, so the catch below rethrows it as
			// error-sort-search-results-failed.
			if (search == null)
			{
				log.error("Error sorting search results.  The search was not found in the cache.");
				throw new SearchException("error-invalid-search-result-id");
			}

			// Assign the requested sort criteria

			search.setSortFieldList(SearchServiceHelper
					.createSdkSortFieldListFromClientSortCriteria(sortCriteria));

			// Set whatever sort is and run search

			SearchCollection collection = (SearchCollection) CacheHelper
					.retrieveSourceCollection(searchCollectionId, sessionId);

			// Clear block list
			collection.clearBlockList();

			// The block list is cleared first, so blocks cached in the old order are not reused.
			// The search then reruns from offset 0 with the page size stored on the collection.
			SearchPagedResult results = collection.runSearch(search, 0L,
					collection.getCurrentPageSize(), false,
					getSdkServiceFactory(), securitySession, sessionId);

			// properties have to recreated/reset after setting the search
			SearchResultsCollectionProperties resultColProps = this
					.createDamObjectCollectionProperties(results, sessionId);
			// The source id ties the new properties back to this collection, as in runSearch.
			resultColProps.setSourceId(collection.getId());

			collection.setProperties(resultColProps);
			// Re-caching replaces the entry under the same key, so later page requests see the new
			// sort.
			CacheHelper.cacheSourceCollection(collection, sessionId);
		}
		catch (Throwable t)
		{
			log.error("Error sorting search results", t);
			throw new SearchException("error-sort-search-results-failed", t);
		}
	}

	/**
	 * Executes a prepared Search into a new SearchCollection of assets, loads the first page,
	 * optionally fills facet data, and caches the collection and its id for the session. All run
	 * paths and the preconfigured path end here. Exceptions are rethrown unchanged for the public
	 * callers to wrap.
	 */
	private SearchCollectionIdentifier runSearch(Search search, long pageSize,
			boolean facetRequested,
			SecuritySession securitySession, SessionIdentifier sessionId)
			throws Throwable
	{

		try
		{
			// Now go run the search
			SearchCollection collection = new SearchCollection(
					"com.eldanex.asset.Asset");
			// The block size comes from the FETCH_FORWARD_ASSET_COUNT setting, or 200 by default.
			// The first page is only pageSize hits from offset 0.
			collection.setBlockSize(getAssetCountCacheSize(sessionId));
			collection.setCurrentPageSize(pageSize);

			// Here we will load only one page size
			SearchPagedResult results = collection.runSearch(search, 0L,
					pageSize, false, getSdkServiceFactory(), securitySession,
					sessionId);

			// The identifier comes from the collection itself; the same id is later cached as the
			// session's current search collection.
			SearchCollectionIdentifier collectionId = collection
					.getId();
			// Facets Enabled
			if (facetRequested)
			{
				// Facet counts are built twice, once for the identifier returned to the caller and
				// once for the facet data kept in the cached collection. Each call returns its own
				// list and repeats the metadata lookup.
				collectionId.setFacetFieldCounts(getFacetValuesCount(results,
						securitySession, sessionId));
				collection.getSearchCollectionFacetData().setFacetFieldCounts(
						getFacetValuesCount(results, securitySession, sessionId));
				// The total hit count is only put on the identifier and facet data when faceting
				// was requested. The collection properties below carry it in every case.
				collectionId.setTotalHitCount(results.getTotalHitCount());
				collection.getSearchCollectionFacetData().setTotalHitCount(
						results.getTotalHitCount());

				// The facet configuration summary is also built separately for the identifier and
				// the cached facet data.
				collectionId.setFacetConfiguratonUX(getFacetConfigurationUX(search));
				collection.getSearchCollectionFacetData()
						.setFacetConfiguratonUX(getFacetConfigurationUX(search));
			}

			// The properties come from the first page's result: total hit count, the
			// invalid-conditions flag and optional type counts.
			SearchResultsCollectionProperties resultColProps = this
					.createDamObjectCollectionProperties(results, sessionId);
			resultColProps.setSourceId(collection.getId());

			collection.setProperties(resultColProps);
			// The collection must be cached before its id is cached as the current search, so
			// lookups by that id find the collection.
			CacheHelper.cacheSourceCollection(collection, sessionId);
			// Cache it for future use like sort columns etc.
			CacheHelper.cacheCurrentSearchCollectionId(collectionId, sessionId);
			return collectionId;
		}
		catch (Throwable t)
		{
			// Rethrows the same Throwable, which is why this method declares throws Throwable.
			throw t;
		}

	}

	/**
	 * Returns the facet data kept with a cached result collection, or null when nothing is cached
	 * for that id in the session. No search is run.
	 */
	public SearchCollectionFacetData getFacetInfo(
			SearchCollectionIdentifier searchCollectionIdentifier,
			SessionIdentifier sessionId)
	{

		SearchCollectionFacetData facetData = null;
		SearchCollection collection = (SearchCollection) CacheHelper
				.retrieveSourceCollection(searchCollectionIdentifier,
						sessionId);
		if (collection != null)
		{
			facetData = collection.getSearchCollectionFacetData();
		}
		return facetData;
	}

	/**
	 * Get the saved search list
	 * 
	 * @param sessionId
	 * @return
	 * @throws SearchException
	 */
	public List<SavedSearchSummary> getSavedSearchList(SessionIdentifier sessionId)
			throws SearchException
	{
		// Both flags true select the "all" type in getSavedSearchList.
		return this.getSavedSearchList(true, true, sessionId);
	}

	/**
	 * Get the private saved search list
	 * 
	 * @param sessionId
	 * @return
	 * @throws SearchException
	 */
	public List<SavedSearchSummary> getPrivateSavedSearchList(
			SessionIdentifier sessionId) throws SearchException
	{
		// Private only: includePrivate true, includePublic false.
		return this.getSavedSearchList(true, false, sessionId);
	}

	/**
	 * Get the public saved search list
	 * 
	 * @param sessionId
	 * @return
	 * @throws SearchException
	 */
	public List<SavedSearchSummary> getPublicSavedSearchList(
			SessionIdentifier sessionId) throws SearchException
	{
		// Public only. getSavedSearchList maps every combination other than both-true and
		// private-only to the "public" type.
		return this.getSavedSearchList(false, true, sessionId);
	}

	/**
	 * Create new saved search
	 * 
	 * @param savedSearch
	 * @param sessionId
	 * @throws SearchException
	 */
	public void createSavedSearch(
			SavedSearch savedSearch, SessionIdentifier sessionId)
			throws SearchException
	{
		// Saves a new search described by a client SavedSearch. It is converted to an SDK Search,
		// filter conditions are removed, and the SDK creates it. A conversion that yields null
		// fails with error-create-saved-search-failed.
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// The conversion depends on the saved search's subclass: keyword, preconfigured or
			// database criteria.
			Search search = this.convertSavedSearchToSearch(savedSearch,
					sessionId);
			if (search == null)
			{
				log
						.error("Error creating a saved search.  The saved search was not transformed correctly.");
				throw new SearchException("error-create-saved-search-failed");
			}

			// Remove filter search conditions
			List<SearchCondition> nonfilterSearchConditions = SearchServiceHelper
					.getNonFilterSearchConditions(search.getConditionList());
			// Filter conditions are stripped before saving. runSavedSearch adds the user's current
			// filters on each run, so storing them would apply them twice.
			search.setConditionList(nonfilterSearchConditions);

			getSdkServiceFactory().getSdkAssetSearchServices()
					.createSavedSearch(search, securitySession);
		}
		catch (Throwable t)
		{
			log.error("Error creating a saved search", t);
			throw new SearchException("error-create-saved-search-failed", t);
		}
	}

	/**
	 * Create a saved search by passing in collection id
	 * 
	 * @param collectionId
	 * @param savedSearchSummary
	 * @param sessionId
	 * @throws SearchException
	 */
	public void createSavedSearchByCollectionId(
			SearchCollectionIdentifier collectionId,
			SavedSearchSummary savedSearchSummary,
			SessionIdentifier sessionId) throws SearchException
	{
		// Saves the Search behind an already-run result collection, under the name, description,
		// community and favorite flags from the summary. The search must still be in the session
		// cache, or this fails with error-create-saved-search-failed.
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			String searchCollectionCacheKey = CacheHelper
					.createSourceCollectionKey(collectionId);
			// Uses the same session-scoped cache key scheme as sortSearchResults.
			SearchCollection searchCollection = (SearchCollection) callCacheManagerGetCachedObject(
					sessionId.getIdString(), searchCollectionCacheKey);
			Search search = null;
			if (searchCollection != null)
			{
				search = searchCollection.getSearch();
			}

			if (search == null)
			{
				log
						.error("Error creating a saved search.  The search was not in the cache.");
				throw new SearchException("error-create-saved-search-failed");
			}

			// The plugin is forced to Solr whatever plugin the cached search ran with.
			search.setPluginId(SearchConstants.SOLR_SEARCH_PLUGIN_ID);
			// Add the properties passed in through UX
			search.setName(savedSearchSummary.getName());
			search.setDescription(savedSearchSummary.getDescription());
			// Community in the client summary maps to the public flag of the SDK search.
			search.setIsPublic(savedSearchSummary.isCommunity());
			search.setFavorite(savedSearchSummary.isFavorite());
			// Remove filter search conditions
			List<SearchCondition> nonfilterSearchConditions = SearchServiceHelper
					.getNonFilterSearchConditions(search.getConditionList());
			// Filter conditions appended at run time are removed so the saved search stores only
			// its own conditions.
			search.setConditionList(nonfilterSearchConditions);

			getSdkServiceFactory().getSdkAssetSearchServices()
					.createSavedSearch(search, securitySession);
		}
		catch (Throwable t)
		{
			log.error("Error creating a saved search by collection id", t);
			throw new SearchException("error-create-saved-search-failed", t);
		}
	}

	/**
	 * Delete the saved search
	 * 
	 * @param savedSearchId
	 * @param sessionId
	 * @throws SearchException
	 */
	public void deleteSavedSearch(SearchIdentifier savedSearchId,
			SessionIdentifier sessionId) throws SearchException
	{
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// The id string must parse as a long; a non-numeric id fails and is wrapped as
			// error-delete-saved-search-failed.
			getSdkServiceFactory().getSdkAssetSearchServices()
					.deleteSavedSearch(
							new TeamsNumberIdentifier(Long
									.parseLong(savedSearchId.getIdString())),
							securitySession);
		}
		catch (Throwable t)
		{
			log.error("Error deleting a saved search", t);
			throw new SearchException("error-delete-saved-search-failed", t);
		}
	}

	/**
	 * Update the saved search
	 * 
	 * @param savedSearch
	 * @param sessionId
	 * @throws SearchException
	 */
	public void updateSavedSearch(
			SavedSearch savedSearch, SessionIdentifier sessionId)
			throws SearchException
	{
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// The saved search is converted the same way as for creation, but filter conditions
			// are not stripped here before the SDK update.
			Search search = this.convertSavedSearchToSearch(savedSearch,
					sessionId);
			if (search == null)
			{
				log
						.error("Error updating a saved search.  The search was not transformed.");
				throw new SearchException("error-update-saved-search-failed");
			}

			getSdkServiceFactory().getSdkAssetSearchServices()
					.updateSavedSearch(search, securitySession);
		}
		catch (Throwable t)
		{
			log.error("Error updating a saved search", t);
			throw new SearchException("error-update-saved-search-failed", t);
		}
	}

	/**
	 * Update saved search properties
	 * 
	 * @param savedSearchSummary
	 * @param sessionId
	 * @throws SearchException
	 */
	public void updateSavedSearchProperties(
			SavedSearchSummary savedSearchSummary, SessionIdentifier sessionId)
			throws SearchException
	{
		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// Builds the SDK Search directly from the summary's properties rather than from search
			// criteria, then sends it through the same SDK update call as updateSavedSearch.
			Search search = (Search) new SavedSearchSummaryToSearchTransformer()
					.transform(savedSearchSummary);
			if (search == null)
			{
				log
						.error("Error updating the properties of a saved search.  The search was not transformed.");
				throw new SearchException(
						"error-update-saved-search-properties-failed");
			}

			getSdkServiceFactory().getSdkAssetSearchServices()
					.updateSavedSearch(search, securitySession);
		}
		catch (Throwable t)
		{
			log.error("Error updating the properties of a saved search", t);
			throw new SearchException(
					"error-update-saved-search-properties-failed", t);
		}
	}

	/**
	 * Returns client search configurations. SDK configurations are fetched, resolved against the
	 * metadata field and table maps, and then each gets its candidate and displayed fields and its
	 * keyword-search permission from stored preferences. The helper steps run in that order, each
	 * taking the previous list.
	 */
	public List<SearchConfiguration> getSearchConfigurationList(
			SessionIdentifier sessionId) throws SearchException
	{
		try
		{
			// Passed to the SDK to request complete configurations; the boolean is constant for
			// this method.
			Boolean getAllCriteria = true;
			ServiceHelperContext helperContext = createServiceHelperContext(sessionId);
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// retrieve sdk search configurations
			List<com.eldanex.search.SearchConfiguration> sdkSearchConfigurationList = getSdkServiceFactory()
					.getSdkAssetSearchServices().retrieveSearchConfigurationList(
							getAllCriteria, securitySession);

			// retrieve the metadata field information and table information
			Map<String, com.eldanex.ux.metadata.bean.MetadataField> metadataFieldMap = getImplFactory()
					.getMetadataServiceImpl().getMetadataFieldMap(sessionId);
			// Both metadata maps come from the metadata service for this session and are used only
			// for the conversion step.
			Map<String, MetadataTable> metadataTableMap = getImplFactory().getMetadataServiceImpl().getMetadataTableMap(sessionId);

			// Transform the sdk search configurations to client side configurations using the metadata information
			List<SearchConfiguration> clientSearchConfigurationList = 
				SearchServiceHelper.createClientSearchConfigsFomSDKSearchConfigs(
						sdkSearchConfigurationList, 
						metadataFieldMap,
						metadataTableMap,
						helperContext);

			// retrieve the displayed fields preference for each search config
			Map<String, List<MetadataIdentifier>> searchConfigIdStringDisplayedFieldIdListMap = SearchServiceHelper
					.getSearchConfigDisplayedFieldsPreferences(helperContext);

			// determine the candidate and displayed fields list for each
			// search config and set the DisplayedSearchFields object
			clientSearchConfigurationList = SearchServiceHelper
					.createCandidateAndDisplayedFieldListsForSearchConfigs(
							clientSearchConfigurationList,
							searchConfigIdStringDisplayedFieldIdListMap,
							helperContext);

			// retrieve the keyword search preference for each search config
			Map<String, String> searchConfigIdToKeywordSearchPermissionMap = SearchServiceHelper
					.getSearchConfigKeywordSearchPreferences(helperContext);

			// apply the keyword search permission preference to the search
			// configuration
			clientSearchConfigurationList = SearchServiceHelper
					.applyKeywordSearchPermissionsToSearchConfigs(
							clientSearchConfigurationList,
							searchConfigIdToKeywordSearchPermissionMap,
							helperContext);

			// Any failure at any step becomes error-retrieve-search-configurations-failed.
			return clientSearchConfigurationList;
		}
		catch (Throwable t)
		{
			log.error("Error retrieving search configurations", t);
			throw new SearchException(
					"error-retrieve-search-configurations-failed", t);
		}
	}

	/**
	 * Stores two per-configuration preferences: the displayed field list and whether keyword
	 * search is shown. The displayed fields are written first; if that write throws, the keyword
	 * preference is not written. Exceptions from the helpers propagate without being wrapped here.
	 */
	public void setDisplayedFieldListForSearchConfiguration(
			SearchConfigurationIdentifier searchConfigId,
			List<MetadataIdentifier> displayedFieldIdList,
			boolean displayKeywordSearch, SessionIdentifier sessionId)
			throws SearchException, LoginException
	{
		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);

		// save the displayed search field preference
		SearchServiceHelper.setSearchConfigurationDisplayedFieldsPreference(
				searchConfigId, displayedFieldIdList, helperContext);

		// save the keyword search preference
		SearchServiceHelper.setSearchConfigurationKeywordSearchPreference(
				searchConfigId, displayKeywordSearch, helperContext);
	}

	/**
	 * Lists the SDK search scopes as client SearchScope objects with name, description and string
	 * id. Failures become error-retrieve-search-scopes-failed.
	 */
	public List<SearchScope> getSearchScopeList(
			SessionIdentifier sessionId) throws SearchException
	{
		try
		{
			List<SearchScope> searchScopeList = new ArrayList<SearchScope>();

			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);
			List<com.eldanex.search.SearchScope> sdkSearchScopeList = Arrays
					.asList(getSdkServiceFactory().getSdkAssetSearchServices()
							.retrieveSearchScopes(securitySession));
			if (sdkSearchScopeList != null)
			{
				for (com.eldanex.search.SearchScope sdkSearchScope : sdkSearchScopeList)
				{
					SearchScope searchScope = new SearchScope();
					searchScope.setName(sdkSearchScope.getName());
					searchScope.setDescription(sdkSearchScope
							.getDescription());
					// The scope id is carried as its string form, which runKeywordSearch later
					// wraps back into a TeamsIdentifier.
					searchScope.setId(new SearchScopeIdentifier(sdkSearchScope
							.getId().asString()));
					searchScopeList.add(searchScope);
				}
			}
			return searchScopeList;
		}
		catch (Throwable t)
		{
			log.error("Error retrieving search scopes", t);
			throw new SearchException("error-retrieve-search-scopes-failed", t);
		}

	}

	/**
	 * Returns the ids of metadata fields that are enabled, sortable and searchable, sorted by
	 * field name. The list is cached per session under the key metadata-sort-field-list. The
	 * collection id must be a SearchCollectionIdentifier, and a missing session id raises
	 * LoginException.
	 */
	public List<MetadataIdentifier> getSortFieldIdList(
			DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) 
		throws SearchException, LoginException
	{

		// Checked before the try, so these exceptions are thrown as is rather than wrapped.
		if (sessionId == null || sessionId.getIdString() == null)
		{
			log.error("Error retrieving sort fields.  The session id was null.");
			throw new LoginException("error-login-sessionid-null");
		}

		if (collectionId == null)
		{
			log.error("Error retrieving sort fields.  The collection id was null.");
			// A SearchException with a null message key is thrown for a null id or a non-search
			// collection id.
			throw new SearchException(null);
		}

		if (!(collectionId instanceof SearchCollectionIdentifier))
		{
			log
					.error("Error retrieving sort fields.  The collection id did not map to a search result collection.");
			throw new SearchException(null);
		}

		try
		{
			// Once cached, later calls return the same list for the rest of the session without
			// looking at metadata again.
			List<MetadataIdentifier> sortFieldList = (List<MetadataIdentifier>) callCacheManagerGetCachedObject(
					sessionId.getIdString(),
					"metadata-sort-field-list");

			if (sortFieldList == null)
			{
				// get all of the metadata fields
				sortFieldList = new ArrayList<MetadataIdentifier>();

				Map<String, com.eldanex.ux.metadata.bean.MetadataField> fieldMap = getImplFactory()
						.getMetadataServiceImpl()
						.getMetadataFieldMap(sessionId);
				if (fieldMap != null)
				{
					// Copies the map's values into a list so they can be sorted; map order is not
					// relied on.
					List<com.eldanex.ux.metadata.bean.MetadataField> fieldList = new ArrayList<com.eldanex.ux.metadata.bean.MetadataField>(
							fieldMap.values());

					// sort the fields by name and create the identifier list
					Collections.sort(fieldList, new FieldNameComparator());
					for (com.eldanex.ux.metadata.bean.MetadataField field : fieldList)
					{
						// Null fields and fields failing any of the three flags are left out.
						if (field != null && field.isEnabled() && field.isSortable() && field.isSearchable())
							sortFieldList.add(field.getId());
					}

					// Caching happens only when the field map was found. A null map returns an
					// empty list and nothing is cached, so the next call tries again.
					callCacheManagerSetCachedObject(
							sessionId.getIdString(),
							"metadata-sort-field-list",
							sortFieldList);
				}
			}

			return sortFieldList;
		}
		catch (Throwable t)
		{
			log.error("Error retrieving sort fields.", t);
			throw new SearchException(
					"error-retrieve-sort-fields-failed", t);
		}
	}

	/**
	 * Orders client metadata fields by name with String.compareTo, which is case-sensitive.
	 */
	protected class FieldNameComparator implements
			Comparator<com.eldanex.ux.metadata.bean.MetadataField>
	{

		/**
		 * If either field or either name is null, Integer.MIN_VALUE is returned, a negative result
		 * that puts field1 first whichever argument is null. Otherwise this is plain string
		 * comparison, so "B" sorts before "a".
		 */
		public int compare(com.eldanex.ux.metadata.bean.MetadataField field1,
				com.eldanex.ux.metadata.bean.MetadataField field2)
		{
			// compare field names (first check that names are valid)
			if (field1 == null || field1.getName() == null || field2 == null
					|| field2.getName() == null)
				return Integer.MIN_VALUE;
			else
				return field1.getName().compareTo(field2.getName());
		}

		/**
		 * A two-argument overload, not an override of Object.equals; it is true only when compare
		 * returns 0.
		 */
		public boolean equals(
				com.eldanex.ux.metadata.bean.MetadataField field1,
				com.eldanex.ux.metadata.bean.MetadataField field2)
		{
			return (compare(field1, field2) == 0);
		}
	}
	
	/**
	 * Groups SDK relational operators by data type. For the Solr plugin only operators
	 * SearchServiceHelper reports as supported are kept; other plugins get all operators. Only
	 * LoginException and BaseTeamsException are converted to SearchException; other runtime
	 * failures propagate.
	 */
	public Map<String, List<SearchRelationalOperator>> retrieveAllSearchRelationalOperators(
			TeamsIdentifier searchPluginId, SessionIdentifier sessionId)
			throws SearchException
	{

		Map<String, List<SearchRelationalOperator>> dataTypeToOperatorMap = 
			new HashMap<String, List<SearchRelationalOperator>>();

		try
		{
			
		// Validate the search plugin id
		if(searchPluginId==null)
		{
			// The null-plugin check sits inside the try, so its SearchException goes through the
			// catch clauses below.
			log
			.error("Error running retrieveAllSearchRelationalOperators. Search plugin id is null.");
			throw new SearchException("error-invalid-search-plugin-id");
		}
			
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// get all of the search relational operators, easier to enumerate
			// through all of them at once than lookup one dataType at a time
			com.eldanex.search.SearchRelationalOperator[] sdkSearchRelationalOperator = getSdkServiceFactory()
					.getSdkAssetSearchServices()
					.retrieveSearchRelationalOperators(null, securitySession);

			// create a distinct set of data types

			for (com.eldanex.search.SearchRelationalOperator sdkOperator : sdkSearchRelationalOperator)
			{
				// A data type is processed only the first time it appears as an exact key, so each
				// key is built once.
				String dataType = sdkOperator.getDatatype();
				if (!dataTypeToOperatorMap.containsKey(dataType))
				{
					// add this data type to list
					List<SearchRelationalOperator> uxOperatorList = new ArrayList<SearchRelationalOperator>();

					// populate the operator ids list
					for (com.eldanex.search.SearchRelationalOperator sdkSearchOperator : sdkSearchRelationalOperator)
					{
						// Matching is case-insensitive while the map key is exact. For example,
						// types "Date" and "DATE" become two keys, each listing the operators of
						// both spellings.
						if (dataType.equalsIgnoreCase(sdkSearchOperator
								.getDatatype()))
						{
							// equals compares the given plugin id with the Solr constant; any
							// other id takes the unfiltered branch.
							if (searchPluginId.equals(SearchConstants.SOLR_SEARCH_PLUGIN_ID))
							{
								if (SearchServiceHelper
										.isOperatorSupportedBySolr(sdkSearchOperator
												.getId().getTeamsId()))
								{
									SearchRelationalOperator uxOperator = SearchServiceTransformer
											.transformSdkSearchRelationalOperatorToUx(sdkSearchOperator);
									uxOperatorList.add(uxOperator);
								}
							}
							else
							{
								// Load all of the search relational operators
								// irrespective of plugin id
								SearchRelationalOperator uxOperator = SearchServiceTransformer
										.transformSdkSearchRelationalOperatorToUx(sdkSearchOperator);
								uxOperatorList.add(uxOperator);
							}
						}
					}

					// A data type whose operators are all unsupported by Solr still gets a key,
					// with an empty list.
					dataTypeToOperatorMap.put(dataType, uxOperatorList);
				}
			}

		}
		catch (LoginException ex)
		{
			// The login failure is reported with its own key, error-login-failed, rather than the
			// retrieval key.
			log.error("Error logging in.", ex);
			throw new SearchException("error-login-failed", ex);
		}
		catch (BaseTeamsException ex)
		{
			log.error("Error retrieving search operators.", ex);
			throw new SearchException(
					"error-retrieve-search-operators-failed", ex);
		}

		return dataTypeToOperatorMap;
	}

	/**
	 * Builds a map from operator id to client operator, keeping only the operators
	 * SearchServiceHelper reports as supported by Solr, whatever their data type. Later operators
	 * with the same id replace earlier ones in the map.
	 */
	public Map<String, SearchRelationalOperator> retrieveMapOfAllSearchRelationalOperators(
			SessionIdentifier sessionId) throws SearchException
	{

		// this method is used to retrieve a map of all of the operators supported by Solr, irrespective of data type
		// the map key is the operator id

		Map<String, SearchRelationalOperator> idToOperatorMap = new HashMap<String, SearchRelationalOperator>();

		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// get all of the search relational operators, easier to enumerate
			// through all of them at once than lookup one dataType at a time
			com.eldanex.search.SearchRelationalOperator[] sdkSearchRelationalOperator = getSdkServiceFactory()
					.getSdkAssetSearchServices()
					.retrieveSearchRelationalOperators(null, securitySession);

			// iterate through all of the operators
			for (com.eldanex.search.SearchRelationalOperator sdkOperator : sdkSearchRelationalOperator)
			{
				// The SDK id's string form is both the support check's input and the map key.
				String id = sdkOperator.getId().getTeamsId();
				if (SearchServiceHelper.isOperatorSupportedBySolr(id))
				{
					SearchRelationalOperator uxOperator = SearchServiceTransformer.transformSdkSearchRelationalOperatorToUx(sdkOperator);
					idToOperatorMap.put(id, uxOperator);
				}
			}
		}
		catch (LoginException ex)
		{
			log.error("Error logging in.", ex);
			throw new SearchException("error-login-failed", ex);
		}
		catch (BaseTeamsException ex)
		{
			log.error("Error retrieving search operators.", ex);
			throw new SearchException(
					"error-retrieve-search-operators-failed", ex);
		}

		return idToOperatorMap;
	}
	
	/**
	 * Returns the search filters available to the session's user, converted to client form in one
	 * call. Login and SDK failures become SearchException; the list is passed on as the
	 * transformer returns it.
	 */
	public List<SearchFilter> retrieveSearchFiltersForUser(
			SessionIdentifier sessionId) throws SearchException
	{
		log.trace(">>retrieveSearchFiltersForUser");

		List<SearchFilter> searchFilterList = null;

		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			List<com.eldanex.search.SearchFilter> sdkSearchFilterList = getSdkServiceFactory()
					.getSdkAssetSearchServices().retrieveSearchFiltersForUser(
							securitySession);

			// transform the entire list using the predefined transformers
			searchFilterList = SearchServiceTransformer
					.transformSdkSearchFilterToUx(sdkSearchFilterList);
		}
		catch (LoginException ex)
		{
			log.error("Error logging in.", ex);
			throw new SearchException("error-login-failed", ex);
		}
		catch (BaseTeamsException ex)
		{
			log.error("Error retrieving search operators.", ex);
			throw new SearchException("error-retrieving-search-filter", ex);
		}

		log.trace("<<retrieveSearchFiltersForUser");

		return searchFilterList;
	}

	/**
	 * Returns every search filter keyed by its client id. getSearchConditionsForFilters and
	 * getDatabaseSearchMetadataConditionsForFilters call it on each run.
	 */
	public Map<String, SearchFilter> retrieveAllSearchFilters(
			SessionIdentifier sessionId) throws SearchException
	{
		log.trace(">>retrieveAllSearchFilters");

		Map<String, SearchFilter> searchFilterMap = new HashMap<String, SearchFilter>();

		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);
			Map<String, com.eldanex.search.SearchFilter> sdkSearchFilterMap = getSdkServiceFactory()
					.getSdkAssetSearchServices().retrieveAllSearchFilters(
							securitySession);
			List<SearchFilter> searchFilterList = SearchServiceTransformer
					.transformSdkSearchFilterToUx(sdkSearchFilterMap.values());
			for (SearchFilter searchFilter : searchFilterList)
			{
				// Keyed by filter id, so two filters with the same id leave only the later one.
				// The map is a HashMap, so its iteration order is not defined.
				searchFilterMap.put(searchFilter.getId(), searchFilter);
			}
		}
		catch (LoginException ex)
		{
			log.error("Error logging in.", ex);
			throw new SearchException("error-login-failed", ex);
		}
		catch (BaseTeamsException ex)
		{
			log.error("Error retrieving search operators.", ex);
			throw new SearchException("error-retrieving-search-filter", ex);
		}

		log.trace("<<retrieveAllSearchFilters");

		return searchFilterMap;
	}

	/**
	 * Builds an SDK Search from database criteria: resolves the plugin id, converts each metadata
	 * condition inside one paren group, adds a model condition unless the model is cross-model,
	 * and sets sort fields. It changes the caller's criteria: it may set an empty condition list
	 * and it appends parens to the first and last conditions. Building twice from the same
	 * criteria object therefore appends the parens twice.
	 */
	protected Search getSdkSearchFromDatabaseSearchCriteria(
			DatabaseSearchCriteria dbSearchCriteria,
			TeamsIdentifier searchPluginId,
			SessionIdentifier sessionId) 
		throws SearchException, MetadataException, LoginException, PreferenceException, SystemException, ParseException
	{
		// At least a model id or a condition list must be present; a criteria object with neither
		// is rejected.
		if ((dbSearchCriteria == null)
				|| ((dbSearchCriteria.getModelId() == null) && (dbSearchCriteria
						.getSearchMetadataConditions() == null)))
		{
			log
					.error("Error running Database Search. The search condition was null.");
			throw new SearchException("error-invalid-search-condition");
		}
		// A model-only search has no condition list.
		if (dbSearchCriteria.getSearchMetadataConditions() == null)
		{
			// Ensures the condition list is never null below, so the loop and size checks work for
			// a search on the model alone.
			dbSearchCriteria.setSearchMetadataConditions(new ArrayList<com.eldanex.ux.search.bean.SearchMetadataCondition>());
		}

		Search sdkSearch = new Search();
		
		boolean debug=log.isDebugEnabled();
		
		//If searchPluginId is null then get the default db search plugin id from tresource
		//If still no value set then use the SDK default database search plugin id
		if (searchPluginId==null || searchPluginId.getId()==null || searchPluginId.equals(""))
		{
			// Plugin resolution order: the given id, then the
			// SEARCH/SERVER/DEFAULT_DATABASE_SEARCH_PLUGIN_ID preference, then the SDK's database
			// plugin constant.
			TPrefJApi pref = new TPrefJApi();
			String defaultSearchPluginId = pref.TPrefGetString("SEARCH",                                                           
				"SERVER",                                                  
				"DEFAULT_DATABASE_SEARCH_PLUGIN_ID");  
			
			// Only a null preference value falls back to the constant; any other string, even an
			// empty one, becomes the plugin id.
			if (defaultSearchPluginId==null)
			{
				if(debug)
				{
					log.debug("Database search plugin value is not found." +
							" Setting default search plugin id '" + SearchConstants.DATABASE_SEARCH_PLUGIN_ID +
							"' to perform database search.");
				}
				searchPluginId=SearchConstants.DATABASE_SEARCH_PLUGIN_ID;
			}
			else
			{	
				if(debug)
				{
					log.debug("Setting default search plugin id '" + defaultSearchPluginId +
						"' that is configured in TResource.");
				}
				searchPluginId=new TeamsIdentifier(defaultSearchPluginId);
			}

		}
		
		//Create a new search object with above plugin id
		sdkSearch.setPluginId(searchPluginId);
		if(debug)
		{
			log.debug("Executing database search with '" + searchPluginId +
					"' plugin id.");
		}	
		//Add all search metadata conditions
		if(dbSearchCriteria.getSearchMetadataConditions().size()==0)
		{
			log.debug("No search metadata conditions are set for database search criteria.");
		}
		
		// Counts positions so the first and last conditions can be bracketed. With one condition,
		// index 0 is both, so it gets "(" and ")".
		int index = 0;
		//Iterate over the list of search metadata conditions that are passed in
		for (com.eldanex.ux.search.bean.SearchMetadataCondition uxCondition : dbSearchCriteria
				.getSearchMetadataConditions())
		{
			//Add a leading paren that needs to appear before the first parameter in the search condition
			if (index == 0)
			{
				// Appended to the left paren the client already set, so the client's own nesting
				// stays inside the outer group.
				uxCondition.setLeftParen(uxCondition.getLeftParen() + "(");
			}

			//Add a trailing paren that needs to appear after the last parameter in the list of conditions
			if (dbSearchCriteria.getSearchMetadataConditions().size() - 1 == index)
			{
				// The closing paren is checked against the list size, so it always lands on the
				// last client condition, before any model condition is added.
				uxCondition.setRightParen(uxCondition.getRightParen() + ")");
			}
			//Lets convert the client condition and add it to the search object belonging to the selected plugin id. 
			sdkSearch.addConditions(SearchServiceHelper
							.convertUXSearchMetadataCondtionToSDK(uxCondition,sessionId));
			// Each client condition may expand into several SDK conditions, which is why
			// addConditions takes the helper's result.
			index++;
		}

		// Now add model condition
		if (dbSearchCriteria.getModelId() != null)
		{
			// The model is loaded by id so its legacy id can be checked and passed to the helper.
			MetadataModel model = getImplFactory().getMetadataServiceImpl().getMetadataModelById(
							dbSearchCriteria.getModelId(), sessionId);
			
			// A negative legacy id marks a cross-model selection, and no model condition is added;
			// the search spans all models.
			if(model!=null && model.getLegacyId()<0)
			{
				log.info("Cross model Search selected..." +
						" Excluding model #'"+ model.getId().getIdString() + "' from the search criteria.");
			}
			else
			{
				if(debug)
				{
					log.debug("Creating search metadata condition for model '" + dbSearchCriteria.getModelId() + "'");
				}				
				// Tells the helper whether client conditions came before the model condition.
				boolean hasSearchConditions=dbSearchCriteria.getSearchMetadataConditions().size()>0;
				sdkSearch.addCondition(
						SearchServiceHelper.createSearchConditionForModelId(model,hasSearchConditions));
			}

		}

		// Lets add sort information
		if (dbSearchCriteria.getSortCriteria() != null)
		{
			// Sort fields are set only when sort criteria are given; otherwise the search keeps
			// its default order.
			sdkSearch.setSortFieldList(SearchServiceHelper
					.createSdkSortFieldListFromClientSortCriteria(dbSearchCriteria
							.getSortCriteria()));
		}
		else
		{
			log.debug("Database search is not configured with sort criteria.");
		}
		return sdkSearch;
	}

	/**
	 * Builds an SDK Search from a stored search configuration and the client's supplements. The
	 * configuration's own Search is the base. Supplemental field values replace its condition
	 * list, a category adds a vocabulary condition, a container sets a container filter, and
	 * non-blank keywords replace the full-text conditions. Sort fields and the facet configuration
	 * id are set last. Any failure after validation becomes error-building-search-from-criteria.
	 */
	protected Search getSdkSearchFromPreconfiguredSearchCriteria(
			PreconfiguredSearchCriteria preconfiguredSearchCriteria,
			SessionIdentifier sessionId)
			throws SearchException,LoginException
	{
		if (preconfiguredSearchCriteria == null)
		{
			log
					.error("Could not build search object from preconfigured search criteria."
							+ "  The search criteria was null.");
			throw new SearchException("error-invalid-search-criteria");
		}

		if (preconfiguredSearchCriteria.getSearchConfigurationId() == null
				|| preconfiguredSearchCriteria.getSearchConfigurationId()
						.getIdString() == null)
		{
			log
					.error("Could not build search object from preconfigured search criteria."
							+ "  The search criteria  ID was null.");
			throw new SearchException("error-invalid-search-criteria");
		}
		
		// Created before the try, so a failure creating the helper context propagates unwrapped.
		ServiceHelperContext helperContext = createServiceHelperContext(sessionId);

		try
		{
			SecuritySession securitySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(sessionId);

			// get the search configuration from which the search object will
			// be built
			TeamsNumberIdentifier searchConfigId;

			// The configuration id string must parse as a long; a non-numeric value fails here and
			// is wrapped by the catch.
			searchConfigId = new TeamsNumberIdentifier(
					new Long(preconfiguredSearchCriteria
							.getSearchConfigurationId().getIdString()));

			com.eldanex.search.SearchConfiguration searchConfiguration = 
				getSdkSearchConfigurationById(searchConfigId, securitySession);
			if (searchConfiguration == null)
			{
				log
						.error("Could not build search object from preconfigured search criteria."
								+ "  The search configuration was invalid.");

				throw new SearchException("error-building-search-from-criteria");
			}

			// The Search comes straight from the configuration object, so the changes below are
			// made to that Search.
			Search search = searchConfiguration.getSearch();
			if (search == null)
			{
				log
						.error("Could not build search object from preconfigured search criteria."
								+ "  There was no search in the search configuration.");

				throw new SearchException("error-building-search-from-criteria");
			}

			// if there are search conditions in the preexisting search then we
			// won't want to add a leading
			// and to the list of newly created search conditions
			boolean preexistingConditionsExist = false;
			// If the configuration already has conditions, supplemental conditions are built
			// knowing that earlier conditions exist.
			List<SearchCondition> preexistingSearchConditionList = search
					.getConditionList();
			if (preexistingSearchConditionList != null
					&& preexistingSearchConditionList.size() > 0)
			{
				preexistingConditionsExist = true;
			}
			else if ((preconfiguredSearchCriteria
					.getSupplementalPropertyValueList() == null || preconfiguredSearchCriteria
					.getSupplementalPropertyValueList().size() == 0)
					&& preconfiguredSearchCriteria
							.getKeywordSearchCriteria() == null)
			{
				// A configuration without conditions is only usable when the client supplies field
				// values or keyword criteria. Otherwise there would be nothing to search on.
				log.error("No search conditions have been set on the Search Object.");
				throw new SearchException("error-no-conditions-set-on-search");
			}

			// Get the Metadata Field mapping
			Map<String, com.eldanex.ux.metadata.bean.MetadataField> metadataFieldMap = getImplFactory()
					.getMetadataServiceImpl().getMetadataFieldMap(sessionId);
			
			// The metadata field map is required only to convert supplemental values, but it is
			// checked for every preconfigured search.
			if (metadataFieldMap == null)
			{
				throw new SearchException("error-unable-to-retrieve-metadatafieldmap");
			}

			if (metadataFieldMap.size() == 0)
			{
				throw new SearchException("error-metadatafieldmap-empty");
			}

			// now add the clients supplemental
			// list of search conditions
			if (preconfiguredSearchCriteria.getSupplementalPropertyValueList() != null
					&& preconfiguredSearchCriteria
							.getSupplementalPropertyValueList().size() > 0)
			{

				// A null operator map is replaced by an empty one, so the helper always receives a
				// map. The map is set back on the caller's criteria object.
				if (preconfiguredSearchCriteria.getFieldIdToOperatorIdMap() == null)
				{
					preconfiguredSearchCriteria
						.setFieldIdToOperatorIdMap(new HashMap<>());
				}

				List<SearchCondition> supplementalSearchConditionList = 
					SearchServiceHelper.createSDKSearchConditions(
							preexistingConditionsExist,
							preconfiguredSearchCriteria
									.getSupplementalPropertyValueList(),
							metadataFieldMap, preconfiguredSearchCriteria
									.getFieldIdToOperatorIdMap(),
							helperContext);

				if (supplementalSearchConditionList != null
						&& supplementalSearchConditionList.size() > 0)
				{
					// Supplemental conditions replace the configuration's condition list rather
					// than being appended to it. An empty result leaves the original conditions in
					// place.
					search.setConditionList(supplementalSearchConditionList);
				}
			}

			// if categories have been set on search criteria then add them as
			// set the vocab condition on the search object
			if (preconfiguredSearchCriteria.getCategoryIdentifier() != null
					&& preconfiguredSearchCriteria.getCategoryIdentifier()
							.getIdString() != null && search != null)
			{
				// The vocabulary condition is appended after any configuration or supplemental
				// conditions, and the flag tells the helper whether such conditions exist.
				CategoryIdentifier clientCategoryIdentifier = preconfiguredSearchCriteria
						.getCategoryIdentifier();
				boolean preexistingSearchConditionsExist = false;
				if (search.getConditionList() != null
						&& search.getConditionList().size() > 0)
				{
					preexistingSearchConditionsExist = true;
				}
				SearchVocabularyCondition sdkSearchVocabularyCondition = 
					SearchServiceHelper.createSDKSearchVocabularyCondition(
						preexistingSearchConditionsExist,
						clientCategoryIdentifier,
						helperContext);

				if (sdkSearchVocabularyCondition != null)
				{
					search.addCondition(sdkSearchVocabularyCondition);
				}
			}

			// if container has been set on search criteria then add it as
			// the container filter on the search object
			if (preconfiguredSearchCriteria.getContainerIdentifier() != null
					&& preconfiguredSearchCriteria.getContainerIdentifier()
							.getIdString() != null && search != null)
			{
				// The container restriction is a filter on the search, not a condition, so it does
				// not affect the condition list or its operators.
				ContainerIdentifier clientContainerIdentifier = 
					preconfiguredSearchCriteria.getContainerIdentifier();
				SearchContainerFilter sdkSearchContainerFilter = 
					SearchServiceHelper.createSDKSearchContainerFilter(
							clientContainerIdentifier, helperContext);

				// if there was a valid container filter created, then set it on
				// the search object
				if (sdkSearchContainerFilter != null)
				{
					search.setContainerFilter(sdkSearchContainerFilter);
				}
			}

			// If Keywords are specified add them
			KeywordSearchCriteria keywordSearchCriteria = preconfiguredSearchCriteria
					.getKeywordSearchCriteria();
			// Keywords that are null, empty or only whitespace are ignored, and the
			// configuration's full-text conditions are kept.
			if (keywordSearchCriteria != null
					&& keywordSearchCriteria.getKeywords() != null
					&& !"".equals(keywordSearchCriteria.getKeywords().trim()))
			{
				// Now add keywords
				SearchFulltextCondition ftCond = new SearchFulltextCondition(
						keywordSearchCriteria.getKeywords(),
						new TeamsIdentifier(keywordSearchCriteria.getScopeId()
								.getIdString()));
				// The keyword condition replaces any full-text conditions on the configured search
				// rather than being appended.
				List<SearchFulltextCondition> newFullTextSearchCondition = new ArrayList<SearchFulltextCondition>();
				newFullTextSearchCondition.add(ftCond);
				search.setFulltextConditionList(newFullTextSearchCondition);
			}

			// special case where caller dynamically set the sort criteria on
			// the search configuration
			// (only Runtime searches will allow for this)
			search.setSortFieldList(SearchServiceHelper
					.createSdkSortFieldListFromClientSortCriteria(preconfiguredSearchCriteria
							.getSortCriteria()));

			// Now set facet configuration id associated with this search configuration
			search.setFacetConfigId(searchConfiguration.getFacetConfigurationId());

			// The Search returned is the one taken from the search configuration, with the changes
			// above applied.
			return search;
		}
		catch (Throwable t)
		{
			log
					.error("Could not build search object from preconfigured search criteria",
							t);
			throw new SearchException(
					"error-building-search-from-criteria", t);
		}
	}

	/**
	 * Fetches one SDK search configuration by numeric id. Null arguments and SDK failures are all
	 * reported as error-retrieve-search-configuration-failed, and the SDK's exception is only
	 * logged.
	 */
	protected com.eldanex.search.SearchConfiguration getSdkSearchConfigurationById(
			TeamsNumberIdentifier searchConfigId,
			SecuritySession securitySession) throws SearchException
	{
		// validate search config id
		if (searchConfigId == null)
		{
			log
					.error("Error retrieving search configuration."
							+ "  Search configuration id was null.");
			throw new SearchException("error-retrieve-search-configuration-failed");
		}

		// validate sdk security session object
		if (securitySession == null)
		{
			log
					.error("Error retrieving search configuration."
							+ "  Security session was null.");
			throw new SearchException("error-retrieve-search-configuration-failed");
		}

		// attempt to call sdk to retrieve the config by id
		try
		{
			com.eldanex.search.SearchConfiguration searchConfiguration = 
				getSdkServiceFactory().getSdkAssetSearchServices()
					.retrieveSearchConfiguration(searchConfigId, securitySession);

			return searchConfiguration;
		}
		catch (Throwable t)
		{
			log.error("Error retrieving search configuration", t);
			throw new SearchException("error-retrieve-search-configuration-failed");
		}

	}

	/**
	 * Subtracts one from each element. For example, [1, 3] becomes [0, 2]. A null input returns
	 * null and an empty list returns an empty list.
	 */
	protected List<Integer> convertOneBaseToZeroBase(List<Integer> oneBasedList)
	{
		List<Integer> zeroBasedList = null;

		if (oneBasedList != null)
		{
			zeroBasedList = new ArrayList<Integer>(oneBasedList.size());
			for (Integer i : oneBasedList)
			{
				zeroBasedList.add(i - 1);
			}
		}

		return zeroBasedList;
	}

	/**
	 * Converts a client saved search into an SDK Search. Keyword and preconfigured searches are
	 * sent to the Solr plugin; database searches keep the plugin resolved by the database builder.
	 * Then the id, name, description, favorite and community flags and the creator are copied on.
	 * A null saved search returns null.
	 */
	protected Search convertSavedSearchToSearch(
			SavedSearch savedSearch, SessionIdentifier sessionId)
			throws SearchException, MetadataException, LoginException, PreferenceException, SystemException, ParseException
	{
		Search search = null;
		createServiceHelperContext(sessionId);

		if (savedSearch != null)
		{
			// Could be a keyword, predetermined or database search
			// For predetermined convert search criteria into a sdk search
			if (savedSearch instanceof SavedKeywordSearch)
			{
				// A keyword saved search becomes a new Search with a single full-text condition
				// over the saved scope.
				search = new Search();

				SavedKeywordSearch keywordSearch = (SavedKeywordSearch) savedSearch;
				String keywords = keywordSearch.getKeywordSearchCriteria()
						.getKeywords();
				SearchScopeIdentifier scopeId = keywordSearch
						.getKeywordSearchCriteria().getScopeId();
				SearchFulltextCondition keywordCond = new SearchFulltextCondition(
						keywords, new TeamsIdentifier(scopeId.getIdString()));
				search.addFulltextCondition(keywordCond);
				search.setPluginId(SearchConstants.SOLR_SEARCH_PLUGIN_ID);
			}
			else if (savedSearch instanceof SavedPreconfiguredSearch)
			{
				SavedPreconfiguredSearch preconfiguredSearch = (SavedPreconfiguredSearch) savedSearch;
				// The preconfigured builder rebuilds the search from its configuration, so the
				// saved search reflects the configuration as it is now.
				search = getSdkSearchFromPreconfiguredSearchCriteria(preconfiguredSearch.getPreconfiguredSearchCriteria(), sessionId);
				search.setPluginId(SearchConstants.SOLR_SEARCH_PLUGIN_ID);
			}
			else if (savedSearch instanceof SavedDatabaseSearch)
			{
				// Database saved searches go through the same builder as runDatabaseSearch,
				// including its changes to the criteria object.
				SavedDatabaseSearch savedDatabaseSearch = (SavedDatabaseSearch) savedSearch;
				DatabaseSearch databaseSearch = savedDatabaseSearch
						.getDatabaseSearch();

				// Convert database search to SDK search
				search = getSdkSearchFromDatabaseSearchCriteria(
						databaseSearch.getSearchCriteria(),	
						databaseSearch.getPluginId(),
						sessionId);
			}

			// set the properties on the search
			if (savedSearch.getId() != null)
				search.setId(new TeamsNumberIdentifier(Long
						.parseLong(savedSearch.getId().getIdString())));
			// The id is set only for an existing saved search, so createSavedSearch sends a search
			// without an id and updateSavedSearch sends one with the parsed id.
			search.setName(savedSearch.getName());
			search.setDescription(savedSearch.getDescription());
			search.setFavorite(savedSearch.isFavorite());
			search.setPublic(savedSearch.isCommunity());
			if (savedSearch.getCreatorUserId() != null)
				search.setCreateUserId(new UserIdentifier(savedSearch.getCreatorUserId()
						.getIdString()));
		}
		return search;
	}

	/**
	 * Fetches saved searches of one type from the SDK and converts each to a SavedSearchSummary.
	 * It marks a summary deleteable and editable when the current user created it, or when it is a
	 * community search and the user is a system administrator. Searches whose plugin is in the
	 * read-only list are never marked.
	 */
	protected List<SavedSearchSummary> getSavedSearchList(boolean includePrivate,
			boolean includePublic, SessionIdentifier loginSessionId) throws SearchException
	{
		List<SavedSearchSummary> savedSearchList = new ArrayList<SavedSearchSummary>();

		try
		{
			String searchType;
			// Flag combinations map to a type string: both true gives "all", only private gives
			// "private", and anything else, including both false, gives "public".
			if (includePublic && includePrivate)
				searchType = "all";
			else if (includePrivate)
				searchType = "private";
			else
				searchType = "public";

			if (log.isDebugEnabled())
				log.debug("Retrieving " + searchType + " saved searches");

			SecuritySession sdkSecuritySession = getImplFactory()
					.getLoginServiceImpl().getSecuritySession(loginSessionId);

			
			// Boolean.FALSE is passed as the second argument of the SDK lookup on every call.
			List<Search> searchList = Arrays.asList(getSdkServiceFactory()
					.getSdkAssetSearchServices().retrieveSavedSearchesByType(
							searchType, Boolean.FALSE, sdkSecuritySession));

			// convert the list of sdk saved searches to saved search summaries
			SavedSearchSummary savedSearchSummary;

			// One transformer is reused for every search in the loop.
			SearchToSavedSearchSummaryTransformer transformer = new SearchToSavedSearchSummaryTransformer();

			for (Search search : searchList)
			{
				boolean isReadOnly = false;
				savedSearchSummary = (SavedSearchSummary) transformer.transform(search);

				// Searches of read-only plugins are never deleteable or editable
				for (String pluginName : SearchServiceConstants.READONLY_SEARCH_PLUGINS)
				{
					// Plugin names are compared ignoring case against the plugin id's string form.
					if (pluginName.equalsIgnoreCase(search.getPluginId().asString())) {
						isReadOnly = true;
						break;
					}
				}

				if (!isReadOnly)
				{
					boolean isCommunity = savedSearchSummary.isCommunity();
					boolean isSysAdmin = sdkSecuritySession.isSystemAdministrator();
					// Ownership is decided by comparing the creator id string with the session
					// user's id string.
					boolean isUserCreatedSearch = savedSearchSummary.getCreatorUserId().getIdString()
						.equals(sdkSecuritySession.getUserId().asString());

					// Set deleteable and editable for user created searches 
					// or sys admin deleting community searches
					if (isUserCreatedSearch || (isCommunity && isSysAdmin))
					{
						savedSearchSummary.setDeleteable(true);
						savedSearchSummary.setEditable(true);
					}
				}

				// Every search is added, whether or not it was marked editable.
				savedSearchList.add(savedSearchSummary);
			}
		}
		catch (Throwable t)
		{
			log.error("Error retrieving saved searches", t);
			throw new SearchException("error-retrieve-saved-searches-failed", t);
		}

		return savedSearchList;
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Misc methods
	// ////////////////////////////////////////////////////////////////////////////
	protected SearchResultsCollectionProperties createDamObjectCollectionProperties(
			SearchPagedResult searchPagedResult, SessionIdentifier sessionId)
	{

		// Builds collection properties from a paged result. It returns null for a null result.
		// Type counts are copied only when the result carries them.
		SearchResultsCollectionProperties props = null;
		if (searchPagedResult != null)
		{
			props = new SearchResultsCollectionProperties();

			((SearchResultsCollectionProperties) props)
					.setObjectCount(searchPagedResult.getTotalHitCount());
			((SearchResultsCollectionProperties) props)
					.setHasInvalidConditions(searchPagedResult
							.isContainsInvalidConditions());
			SearchTypeCounts searchTypeCounts = searchPagedResult
					.getSearchTypeCounts();
			// Type counts arrive as longs and are cast to int, so counts beyond int range wrap.
			if (searchTypeCounts != null)
			{
				((SearchResultsCollectionProperties) props)
						.setAssetCount((int) searchTypeCounts.getAssetCount());
				((SearchResultsCollectionProperties) props)
						.setContainerCount((int) searchTypeCounts
								.getFolderCount());
				((SearchResultsCollectionProperties) props)
						.setUserCount((int) searchTypeCounts.getUserCount());
			}
		}

		return props;
	}

	/**
	 * Cache Manager get cached object
	 * 
	 * @param cacheCatName
	 * @param key
	 * @return
	 */
	protected Object callCacheManagerGetCachedObject(
			String cacheCatName, String key)
	{

		// The first argument is the cache category; callers in this class pass the session id
		// string, which scopes entries per session.
		return CacheManager.getInstance().get(cacheCatName, key);
	}

	/**
	 * Cache Manager set cache object
	 * 
	 * @param cacheCatName
	 * @param key
	 * @param objectToCache
	 */
	protected void callCacheManagerSetCachedObject(String cacheCatName,
			String key, Object objectToCache)
	{
		// Writes under the same category and key scheme as callCacheManagerGetCachedObject reads.
		CacheManager.getInstance().put(cacheCatName, key, objectToCache);
	}

	/**
	 * @param sessionId
	 * @return
	 * @throws SearchException 
	 * @throws com.eldanex.ux.login.exception.LoginException 
	 */
	protected List<SearchCondition> getSearchConditionsForFilters(
			List<String> filterIdList, boolean addOperatorToAll,
			boolean includeMandatoryFilters, SessionIdentifier sessionId)
			throws SearchException, LoginException
	{
		// Turns the selected filter ids, plus all mandatory filters when requested, into scalar
		// search conditions joined by "and". With addOperatorToAll false the first condition has
		// no operator, so the conditions can start a search. For example, three filters with the
		// flag false give operators null, "and", "and"; with the flag true all three get "and".
		// Ids that match no known filter are ignored.
		List<SearchCondition> searchConditionList = new ArrayList<SearchCondition>();
		try
		{
			// Get all filters
			Map<String, SearchFilter> searchFilterMap = this
					.retrieveAllSearchFilters(sessionId);

			List<SearchFilter> searchFilterList = new ArrayList<SearchFilter>();
			// Loop through filter
			for (String filterId : searchFilterMap.keySet())
			{
				// Iteration runs over all known filters, not the requested ids, so condition order
				// follows the HashMap's key order and not the user's selection order.
				if (filterIdList != null && filterIdList.contains(filterId))
				{
					searchFilterList.add(searchFilterMap.get(filterId));
				}
				else
				{
					// A mandatory filter is added even if the user did not select it, but only
					// when includeMandatoryFilters is true.
					if (includeMandatoryFilters
							&& searchFilterMap.get(filterId).isMandatory())
					{
						searchFilterList.add(searchFilterMap.get(filterId));
					}
				}
			}

			// The transformer turns each chosen filter into a scalar condition; the loop below
			// only sets operators.
			List<SearchScalarCondition> searchScalarConditionList = SearchServiceTransformer
					.transformSearchFilterToSdkSearchScalarCondition(searchFilterList);

			// Create search condition with and operator
			int num = 0;
			for (SearchScalarCondition condition : searchScalarConditionList)
			{
				SearchScalarCondition searchCond = condition;
				// Operators are set on the transformer's condition objects themselves; no copies
				// are made.
				if (num == 0 && !addOperatorToAll)
				{
					searchCond.setRelationalOperator(null);
				}
				else
				{
					searchCond
							.setRelationalOperator("and");
				}
				searchConditionList.add(searchCond);
				num++;
			}

			return searchConditionList;
		}
		catch (Throwable t)
		{
			log.error("Could not build search condition for given filter ids",
					t);
			throw new SearchException(
					"error-building-search-condition-for-given-filter-ids", t);
		}
	}

	/**
	 * @param filterIdList
	 * @param addOperatorToAll
	 * @param includeMandatoryFilters
	 * @param sessionId
	 * @return
	 * @throws SearchException
	 * @throws LoginException
	 */
	protected List<SearchMetadataCondition> getDatabaseSearchMetadataConditionsForFilters(
			List<String> filterIdList, boolean addOperatorToAll,
			boolean includeMandatoryFilters, SessionIdentifier sessionId)
			throws SearchException, LoginException
	{
		// Same selection and operator rules as getSearchConditionsForFilters, but produces
		// metadata conditions for database searches. runDatabaseSearch and the database branch of
		// runSavedSearch depend on this. Ids that match no known filter are ignored, and the order
		// follows the filter map's iteration order.
		List<SearchMetadataCondition> searchConditionList = new ArrayList<SearchMetadataCondition>();
		try
		{
			// Get all filters
			Map<String, SearchFilter> searchFilterMap = this
					.retrieveAllSearchFilters(sessionId);

			List<SearchFilter> searchFilterList = new ArrayList<SearchFilter>();
			// Loop through filter
			for (String filterId : searchFilterMap.keySet())
			{
				// Selected filters are added first; mandatory ones are added only when
				// includeMandatoryFilters is true.
				if (filterIdList != null && filterIdList.contains(filterId))
				{
					searchFilterList.add(searchFilterMap.get(filterId));
				}
				else
				{
					if (includeMandatoryFilters
							&& searchFilterMap.get(filterId).isMandatory())
					{
						searchFilterList.add(searchFilterMap.get(filterId));
					}
				}
			}

			List<SearchMetadataCondition> searchScalarConditionList = SearchServiceTransformer
					.transformSearchFilterToSdkSearchMetadataCondition(searchFilterList);

			// Create search condition with and operator
			int num = 0;
			// With addOperatorToAll false only the first condition gets a null operator; every
			// other condition gets "and".
			for (SearchMetadataCondition condition : searchScalarConditionList)
			{
				SearchMetadataCondition searchCond = condition;
				if (num == 0 && !addOperatorToAll)
				{
					searchCond.setRelationalOperator(null);
				}
				else
				{
					searchCond
							.setRelationalOperator("and");
				}
				searchConditionList.add(searchCond);
				num++;
			}

			return searchConditionList;
		}
		catch (Throwable t)
		{
			log.error("Could not build search condition for given filter ids",
					t);
			throw new SearchException(
					"error-building-search-condition-for-given-filter-ids", t);
		}
	}
}
