package com.eldanex.ux.search.service;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.search.bean.CategorySearchCriteria;
import com.eldanex.ux.search.bean.DatabaseSearch;
import com.eldanex.ux.search.bean.KeywordSearchCriteria;
import com.eldanex.ux.search.bean.PreconfiguredSearchCriteria;
import com.eldanex.ux.search.bean.SavedSearch;
import com.eldanex.ux.search.bean.SavedSearchCriteria;
import com.eldanex.ux.search.bean.SavedSearchSummary;
import com.eldanex.ux.search.bean.SearchConfiguration;
import com.eldanex.ux.search.bean.SearchFilter;
import com.eldanex.ux.search.bean.SearchRelationalOperator;
import com.eldanex.ux.search.bean.SearchScope;
import com.eldanex.ux.search.bean.SortCriteria;
import com.eldanex.ux.search.bean.facet.SearchCollectionFacetData;
import com.eldanex.ux.search.exception.SearchException;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade over the search service implementation: each public method checks its arguments,
 * validates the session through the login service, then delegates to the implementation from the
 * ImplFactory. Argument checks come before session validation, so a bad argument is reported as a
 * SearchException even when the session is also invalid.
 */
public class SearchServiceFacade extends ServiceFacade implements SearchService {

	// Logging
	private static final Log log = LogFactory.getLog(SearchServiceFacade.class);

	protected SearchServiceFacade(ImplFactory implFactory)
	{
		super(implFactory);
	}
	
	
	/**
	 * Method to run a keyword search and return the identifier of the result collection.
	 * 
	 * @param keywordSearchCriteria
	 */
	@Override
	public SearchCollectionIdentifier runKeywordSearch(KeywordSearchCriteria keywordSearchCriteria,
														SessionIdentifier sessionId)
			throws SearchException, LoginException {

		// Validate the input data
		if (keywordSearchCriteria == null || keywordSearchCriteria.getKeywords() == null ||
				keywordSearchCriteria.getKeywords().trim().length() == 0) {
			log.error("Error running keyword search.  The keywords were null.");
			throw new SearchException("error-invalid-keywords");
		}
		// A keyword search also needs a scope; the keyword check above rejects null, empty and
		// whitespace-only keywords, so "   " fails with "error-invalid-keywords" before the scope
		// is looked at.
		if (keywordSearchCriteria.getScopeId() == null) {
			log.error("Error running keyword search.  The scope id was null.");
			throw new SearchException("error-invalid-scope");
		}

		log.trace(">>runKeywordSearch");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Find the matching object identities
		SearchCollectionIdentifier collectionId = 
				getImplFactory().getSearchServiceImpl().runKeywordSearch(keywordSearchCriteria, sessionId);

		log.trace("<<runKeywordSearch");

		return collectionId;

	}


	/**
	 * Method to run a search on the database and return the identifier of the result collection.
	 * 
	 * @param databaseSearch
	 */
	@Override
	public SearchCollectionIdentifier runDatabaseSearch(DatabaseSearch databaseSearch, SessionIdentifier sessionId)
			throws SearchException, LoginException {

		log.trace(">> runDatabaseSearch");

		// A search needs at least one of a model id or a set of metadata conditions; it is
		// rejected only when both are null. For example, a model id with null conditions passes
		// this check.
		if (databaseSearch == null || databaseSearch.getSearchCriteria() == null
				|| (databaseSearch.getSearchCriteria().getModelId() == null && databaseSearch.getSearchCriteria()
						.getSearchMetadataConditions() == null)) {
			log.error("Error running Database Search. The search condition was null.");
			throw new SearchException("error-invalid-search-condition");
		}

		// Unlike most methods in this class, a null session id is rejected here with an explicit
		// LoginException before validateSession is called.
		if (sessionId == null) {
			log.error("Error running Database Search. The login session id was null.");
			throw new LoginException("error-login-sessionid-null");
		}

		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		SearchCollectionIdentifier collectionId = 
				getImplFactory().getSearchServiceImpl().runDatabaseSearch(databaseSearch, sessionId);

		log.trace("<< runDatabaseSearch");
		return collectionId;
	}


	/**
	 * Method to run a preconfigured search and return the identifier of the result collection.
	 */
	@Override
	public SearchCollectionIdentifier runPreconfiguredSearch(PreconfiguredSearchCriteria preconfiguredSearchCriteria, SessionIdentifier sessionId)
			throws SearchException, LoginException {

		// No argument check is made here; a null criteria object is passed on to the
		// implementation unchanged.
		log.trace(">>runPreconfiguredSearch");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Find the matching object identities
		SearchCollectionIdentifier collectionId = 
				getImplFactory().getSearchServiceImpl().runPreconfiguredSearch(preconfiguredSearchCriteria, sessionId);

		log.trace("<<runPreconfiguredSearch");

		return collectionId;

	}


	/**
	 * Method to run a category search and return the identifier of the result collection.
	 * 
	 * @param categorySearchCriteria
	 */
	@Override
	public SearchCollectionIdentifier runCategorySearch(CategorySearchCriteria categorySearchCriteria,
														SessionIdentifier sessionId)
			throws SearchException, LoginException {

		// Validate the input data
		if (categorySearchCriteria == null || categorySearchCriteria.getCategoryId() == null) {
			log.error("Error running category search.  The category id was null.");
			throw new SearchException("error-invalid-category");
		}

		log.trace(">>runCategorySearch");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Find the matching object identities
		SearchCollectionIdentifier collectionId = 
				getImplFactory().getSearchServiceImpl().runCategorySearch(categorySearchCriteria, sessionId);

		log.trace("<<runCategorySearch");

		return collectionId;

	}


	/**
	 * Method to run a saved search and return the identifier of the result collection.
	 * 
	 * @param savedSearchCriteria
	 */
	@Override
	public SearchCollectionIdentifier runSavedSearch(SavedSearchCriteria savedSearchCriteria,
														SessionIdentifier sessionId)
			throws SearchException, LoginException {

		// Validate input data
		if (savedSearchCriteria == null || savedSearchCriteria.getSearchId() == null
				|| savedSearchCriteria.getSearchId().getIdString() == null) {
			log.error("Error running saved search.  The saved search criteria or saved search id was null.");
			throw new SearchException("error-invalid-saved-search");
		}

		log.trace(">>runSavedSearch");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Find the matching object identities
		SearchCollectionIdentifier collectionId = 
				getImplFactory().getSearchServiceImpl().runSavedSearch(savedSearchCriteria, sessionId);

		log.trace("<<runSavedSearch");

		return collectionId;

	}


	/**
	 * Method to retrieve the facet info for the search result set.
	 * 
	 * @param searchCollectionIdentifier
	 */
	@Override
	public SearchCollectionFacetData getFacetInfo(SearchCollectionIdentifier searchCollectionIdentifier,
													SessionIdentifier sessionId) {

		// No session validation or argument check is made here, and no checked exceptions are
		// declared; the session id is only passed to the implementation.
		log.trace(">>getFacetInfo");

		SearchCollectionFacetData facetData = 
				getImplFactory().getSearchServiceImpl().getFacetInfo(searchCollectionIdentifier, sessionId);

		log.trace("<<getFacetInfo");

		return facetData;

	}


	/**
	 * Method to sort search results.
	 * 
	 * @param searchCollectionId
	 * @param sortCriteria
	 * @param sessionId
	 * @throws SearchException
	 * @throws LoginException
	 */
	@Override
	public void sortSearchResults(SearchCollectionIdentifier searchCollectionId, SortCriteria sortCriteria,
									SessionIdentifier sessionId)
		throws SearchException, LoginException {

		// Validate the input data
	    if (searchCollectionId == null || searchCollectionId.getIdString() == null) {
	    	log.error("Error sorting search results.  The search collection id was null.");
	    	throw new SearchException("error-invalid-search-result-id");
	    }
	    
	    log.trace(">>sortSearchResults");
	    
	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

	    // Sort the search results
	    getImplFactory().getSearchServiceImpl().sortSearchResults(searchCollectionId, sortCriteria, sessionId);

	    log.trace("<<sortSearchResults");
		
	}

	  
	/**
	 * Method to retrieve the saved search list.
	 */
	@Override
	public List<SavedSearchSummary> getSavedSearchList(SessionIdentifier sessionId)
		throws SearchException, LoginException {

	    log.trace(">>getSavedSearchList");
		
	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
	    // Retrieve the saved searches
	    List<SavedSearchSummary> savedSearchSummaryList =
	    		getImplFactory().getSearchServiceImpl().getSavedSearchList(sessionId);
	    
	    log.trace("<<getSavedSearchList");

	    return savedSearchSummaryList;
	    
	}


	/**
	 * Method to retrieve the private saved search list.
	 */
	@Override
	public List<SavedSearchSummary> getPrivateSavedSearchList(SessionIdentifier sessionId)
		throws SearchException, LoginException {

	    log.trace(">>getPrivateSavedSearchList");
	    
	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
	    // Retrieve the saved searches
	    List<SavedSearchSummary> savedSearchSummaryList = 
	    		getImplFactory().getSearchServiceImpl().getPrivateSavedSearchList(sessionId);
	    
	    log.trace("<<getPrivateSavedSearchList");
	    
	    return savedSearchSummaryList;
	    
	}

	
	/**
	 * Method to retrieve the public saved search list.
	 */
	@Override
	public List<SavedSearchSummary> getPublicSavedSearchList(SessionIdentifier sessionId)
		throws SearchException, LoginException {

		log.trace(">>getPublicSavedSearchList");

	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

	    // Retrieve the saved searches
	    List<SavedSearchSummary> savedSearchSummaryList = 
	    		getImplFactory().getSearchServiceImpl().getPublicSavedSearchList(sessionId);
	    
	    log.trace("<<getPublicSavedSearchList");
	    
	    return savedSearchSummaryList;
	    
	}


	/**
	 * Only a null search is rejected here; the id is not checked because the implementation
	 * creates the saved search.
	 */
	@Override
	public void createSavedSearch(SavedSearch savedSearch, SessionIdentifier sessionId)
		throws SearchException, LoginException {
		
		// Validate the input data
		if (savedSearch == null) {
			log.error("Error creating a saved search.  The search was null.");
			throw new SearchException("error-create-saved-search-failed");
		}

	    log.trace(">>createSavedSearch");

	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

	    // Create the saved search
	    getImplFactory().getSearchServiceImpl().createSavedSearch(savedSearch, sessionId);
	    
	    log.trace("<<createSavedSearch");
	    
	}


	/**
	 * This method saves the search behind a search result collection.
	 * 
	 * @param collectionId
	 *            - Search Collection ID which identifies the search result
	 * @param savedSearchSummary
	 *            - saved search summary which needs to be persisted
	 * @param sessionId
	 *            - Authentication details
	 * @throws SearchException
	 * @throws LoginException
	 */
	@Override
	public void createSavedSearchByCollectionId(SearchCollectionIdentifier collectionId,
												SavedSearchSummary savedSearchSummary, SessionIdentifier sessionId)
		throws SearchException, LoginException {

		// Validate the input data
		if ((collectionId == null || collectionId.getIdString() == null) || savedSearchSummary == null) {
			log.error("Error creating a saved search.  The collection id or search summary was null.");
			throw new SearchException("error-create-saved-search-failed");
		}

	    log.trace(">>createSavedSearchByCollectionId");

	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

	    // Create the saved search
	    getImplFactory().getSearchServiceImpl().createSavedSearchByCollectionId(collectionId, savedSearchSummary, sessionId);
	    
	    log.trace("<<createSavedSearchByCollectionId");
		
	}


	/**
	 * Method to delete a SavedSearch
	 * 
	 * @param savedSearchId
	 *            - Search Id of the Search which needs to be deleted
	 * @throws SearchException
	 * @throws LoginException
	 */
	@Override
	public void deleteSavedSearch(SearchIdentifier savedSearchId, SessionIdentifier sessionId)
		throws SearchException, LoginException {

		// Validate data
		if (savedSearchId == null || savedSearchId.getIdString() == null) {
			log.error("Error deleting a saved search.  The search id was null.");
			throw new SearchException("error-delete-saved-search-failed");
		}

	    log.trace(">>deleteSavedSearch");

	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

	    // Delete the saved search
	    getImplFactory().getSearchServiceImpl().deleteSavedSearch(savedSearchId, sessionId);
		
	    log.trace("<<deleteSavedSearch");
	    
	}


	

	/**
	 * An update needs an existing id, so a search with a null id or a null id string is rejected,
	 * unlike createSavedSearch.
	 */
	@Override
	public void updateSavedSearch(SavedSearch savedSearch, SessionIdentifier sessionId) 
			throws SearchException, LoginException {
		
		// Validate the input data
		if (savedSearch == null || savedSearch.getId() == null || savedSearch.getId().getIdString() == null) {
			log.error("Error updating saved search.  The search or search id was null.");
			throw new SearchException("error-update-saved-search-failed");
		}

		log.trace(">>updateSavedSearch");

	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Save the search
		getImplFactory().getSearchServiceImpl().updateSavedSearch(savedSearch, sessionId);
		
		log.trace("<<updateSavedSearch");
		
	}

	
	/**
	 * Only the summary's id is required; the other properties are passed to the implementation
	 * unchecked.
	 */
	@Override
	public void updateSavedSearchProperties(SavedSearchSummary savedSearchSummary, SessionIdentifier sessionId)
			throws SearchException, LoginException {

		// Validate the input data
		if (savedSearchSummary == null || savedSearchSummary.getId() == null || 
				savedSearchSummary.getId().getIdString() == null) {
			log.error("Error updating the properties of a saved search.  The search summary or search id was null.");
			throw new SearchException("error-update-saved-search-properties-failed");
		}

		log.trace(">>updateSavedSearchProperties");

	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
	    // Save the properties
		getImplFactory().getSearchServiceImpl().updateSavedSearchProperties(savedSearchSummary, sessionId);
		
		log.trace("<<updateSavedSearchProperties");
		
	}

	
	/**
	 * Method to retrieve the search configuration list.
	 * 
	 * @param sessionId
	 */
	@Override
	public List<SearchConfiguration> getSearchConfigurationList(SessionIdentifier sessionId)
		throws SearchException, LoginException {
	    
		log.trace(">>getSearchConfigurationList");

		// Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
	    
		// Retrieve the results
	    List<SearchConfiguration> clientSearchConfigurationList = 
	    		getImplFactory().getSearchServiceImpl().getSearchConfigurationList(sessionId);
	    
	    log.trace("<<getSearchConfigurationList");
	    
	    return clientSearchConfigurationList;
	    
	}


	/**
	 * The trace messages in this method use the name getSearchConfigurationList. No argument check
	 * is made, so a null configuration id or field list goes to the implementation.
	 */
	@Override
	public void setDisplayedFieldListForSearchConfiguration(SearchConfigurationIdentifier searchConfigId, 
															List<MetadataIdentifier> displayedFieldIdList, 
															boolean displayKeywordSearch, 
															SessionIdentifier sessionId)
		throws SearchException, LoginException {
		
		log.trace(">>getSearchConfigurationList");
		
	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);

	    // Update the field list
	    getImplFactory().getSearchServiceImpl().setDisplayedFieldListForSearchConfiguration(searchConfigId, 
	    																					displayedFieldIdList, 
	    																					displayKeywordSearch, 
	    																					sessionId);
	    
	    log.trace("<<getSearchConfigurationList");
	    
	}


	/**
	 * Method to get the list of search scopes.
	 */
	@Override
	public List<SearchScope> getSearchScopeList(SessionIdentifier sessionId)
		throws SearchException, LoginException {
		
	    log.trace(">>getSearchScopeList");
	    
	    // Validate the session
	    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
	    
	    // Retrieve the results
		List<SearchScope> searchScopeList = getImplFactory().getSearchServiceImpl().getSearchScopeList(sessionId);
		
		log.trace("<<getSearchScopeList");
		
		return searchScopeList;

	}


	@Override
	public List<MetadataIdentifier> getSortFieldIdList(DAMObjectCollectionIdentifier collectionId,
														SessionIdentifier sessionId) 
			throws SearchException, LoginException {
		
		// Validate the input data
		if (sessionId == null || sessionId.getIdString() == null) {
			log.error("Error retrieving sort fields.  The session id was null.");
			throw new LoginException("error-login-sessionid-null");
		}
		// Both checks here throw a SearchException with a null message key, unlike the other
		// methods, which pass a key such as "error-invalid-search-result-id".
		if (collectionId == null) {
			log.error("Error retrieving sort fields.  The collection id was null.");
			throw new SearchException(null);
		}
		// The parameter type is the wider DAMObjectCollectionIdentifier, but only search result
		// collections have sort fields here; any other collection type is rejected before the
		// session is checked.
		if (!(collectionId instanceof SearchCollectionIdentifier)) {
			log.error("Error retrieving sort fields.  The collection id did not map to a search result collection.");
			throw new SearchException(null);
		}
		
		log.trace(">>getSortFieldIdList");
		
		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Retrieve the sort field list
		List<MetadataIdentifier> sortFieldList = getImplFactory().getSearchServiceImpl().getSortFieldIdList(collectionId, sessionId);
		
		log.trace("<<getSortFieldIdList");
		
		return sortFieldList;
		
	}
	
	
	/**
	 * Neither this method nor retrieveMapOfAllSearchRelationalOperators validates the session; the
	 * session id is passed straight to the implementation, so an invalid session is never reported
	 * here as a LoginException.
	 */
	@Override
	public Map<String, List<SearchRelationalOperator>> retrieveAllSearchRelationalOperators(TeamsIdentifier searchPluginId,
																							SessionIdentifier sessionId)
		throws SearchException {
		
		// Retrieve the operator mapping
		
		log.trace(">>retrieveAllSearchRelationalOperators");
		
		Map<String, List<SearchRelationalOperator>> dataTypeToOperatorMap = 
				getImplFactory().getSearchServiceImpl().retrieveAllSearchRelationalOperators(searchPluginId, sessionId);
	
		log.trace("<<retrieveAllSearchRelationalOperators");

		return dataTypeToOperatorMap;
		
	}
	
	
	@Override
	public Map<String, SearchRelationalOperator> retrieveMapOfAllSearchRelationalOperators(SessionIdentifier sessionId) 
			throws SearchException {

		// Retrieve the mapping information
		
		log.trace(">>retrieveMapOfAllSearchRelationalOperators");
		
		Map<String, SearchRelationalOperator> idToOperatorMap = 
				getImplFactory().getSearchServiceImpl().retrieveMapOfAllSearchRelationalOperators(sessionId);
		
		log.trace("<<retrieveMapOfAllSearchRelationalOperators");
		
		return idToOperatorMap;
		
	}
	
	
	/**
	 * The LoginException from session validation is wrapped in a SearchException, so callers only
	 * ever see SearchException. The cause is kept on the wrapper. The list stays null only if an
	 * exception is thrown, so it is never returned as null from a failed validation.
	 */
	@Override
	public List<SearchFilter> retrieveSearchFiltersForUser(SessionIdentifier sessionId) 
		throws SearchException {
		
		// Retrieve the filter list
		
		log.trace(">>retrieveSearchFiltersForUser");
		
		List<SearchFilter> searchFilterList = null;
		try {
			getImplFactory().getLoginServiceImpl().validateSession(sessionId);
			searchFilterList = 
					getImplFactory().getSearchServiceImpl().retrieveSearchFiltersForUser(sessionId);
		}catch (LoginException ex) {
			throw new SearchException("error-invalid-session", ex);
		}
		
		log.trace("<<retrieveSearchFiltersForUser");
		
		return searchFilterList;
		
	}
	
	
	/**
	 * Same wrapping as retrieveSearchFiltersForUser: a failed session check surfaces as a
	 * SearchException with the key "error-invalid-session" and the original LoginException as its
	 * cause.
	 */
	@Override
	public Map<String, SearchFilter> retrieveAllSearchFilters(SessionIdentifier sessionId)
		throws SearchException {
		
		// Retrieve the filter map
		
		log.trace(">>retrieveAllSearchFilters");
		
		Map<String, SearchFilter> searchFilterMap = null;
		try {
			getImplFactory().getLoginServiceImpl().validateSession(sessionId);
			searchFilterMap = 
					getImplFactory().getSearchServiceImpl().retrieveAllSearchFilters(sessionId);
		}catch (LoginException ex) {
			throw new SearchException("error-invalid-session", ex);
		}
		
		log.trace("<<retrieveAllSearchFilters");
		
		return searchFilterMap;
		
	}
	
}
