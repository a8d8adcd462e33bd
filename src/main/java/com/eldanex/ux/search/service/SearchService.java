package com.eldanex.ux.search.service;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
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

/**
 * Service for search operations
 * 
 */
public interface SearchService
{

	/**
	 * Runs a given keyword search criteria for the set of objects returned in the search result and
	 * returns a search collection id object on which subsequent additional operations 
	 * (e.g. sorting, applying additional filters) can be performed.
	 *
	 * @param kwSrchCriteria keyword search criteria
	 * @param sessId Session identifier representing current session object 
	 * @return a search collection id object which should be interpreted by the library and should be reserved for this.
	 */
	public SearchCollectionIdentifier runKeywordSearch(KeywordSearchCriteria kwSrchCriteria, SessionIdentifier sessId) throws SearchException, LoginException;	

	/**
	 * Runs a given preconfigured search criteria for the set of objects returned
	 * in the search result and returns a search collection id object on which
	 * subsequent additional operations (e.g. sorting, applying additional
	 * filters) can be performed.
	 *
	 * @param qSrchCriteria
	 *          preconfigured search criteria
	 * @param sessId
	 *          Session identifier representing current session object
	 * @return a search collection id object which should be interpreted by the
	 *         library and should be reserved for this.
	 */
	public SearchCollectionIdentifier runPreconfiguredSearch(PreconfiguredSearchCriteria qSrchCriteria, SessionIdentifier sessId) throws SearchException, LoginException;

	/**
	 * Runs a database search for the set of objects returned in the search result and
	 *returns a search collection id object on which subsequent additional operations
	 *(e.g. sorting, applying additional filters) can be performed.
	 *
	 * @param dbSrchCriteria criteria for repository database search
	 * @param sessId Session identifier representing current session object 
	 * @return a search collection id object which should be interpreted by the library and should be reserved for this.
	 */
	public SearchCollectionIdentifier runDatabaseSearch(DatabaseSearch dbSrchCriteria, SessionIdentifier sessId) throws SearchException, LoginException;	


	/**
	 * Runs a category search for the set of objects returned in the search result and
	 *returns a search collection id object on which subsequent additional operations
	 *(e.g. sorting, applying additional filters) can be performed.
	 *
	 * @param catSrchCriteria criteria for a search by category (metadata, categoryId, assetId)
	 * @param sessId Session identifier representing current session object 
	 * @return a search collection id object which should be interpreted by the library and should be reserved for this.
	 */
	public SearchCollectionIdentifier runCategorySearch(CategorySearchCriteria catSrchCriteria, SessionIdentifier sessId) throws SearchException, LoginException;	


	/**
	 * Runs a saved search for the set of objects returned in the search result and
	 *returns a search collection id object on which subsequent additional operations
	 *(e.g. sorting, applying additional filters) can be performed.
	 *
	 * @param sSrchCriteria criteria for a saved search
	 * @param sessId Session identifier representing current session object 
	 * @return a search collection id object which should be interpreted by the library and should be reserved for this.
	 */
	public SearchCollectionIdentifier runSavedSearch(SavedSearchCriteria sSrchCriteria, SessionIdentifier sessId) throws SearchException, LoginException;	



	/**
	 * Returns facet information for the provided search.
	 *
	 * @param searchCollectionId identifier of the executed search
	 * @param sessId Session identifier representing current session object 
	 * @return facet data for a successfully executed search
	 */
	public SearchCollectionFacetData getFacetInfo(SearchCollectionIdentifier searchCollectionId, SessionIdentifier sessId);
	
	/** Sorts the set of search results by the provided criteria.
	 * 
	 * @param searchCollectionId identifier of the search results to sort
	 * @param obSortedCrit object containing how the search results are to be sorted.
	 * @param sessId Session identifier representing current session object 
	 */
	public void sortSearchResults(SearchCollectionIdentifier searchCollectionId, SortCriteria obSortedCrit, SessionIdentifier sessId) throws SearchException, LoginException;
	
	/** Returns a complete list of the saved searches that this user has access to.
	 * 
	 * @param sessId Session identifier representing current session object
	 * @return A list of saved searches. The object does not contain a full assets, it 
	 * contains only high level attributes of a saved search.
	 */
	public List<SavedSearchSummary> getSavedSearchList(SessionIdentifier sessId) throws SearchException, LoginException;

	
	/** Returns a list of private saved searches for this use.  Private implies that these are defined to be users private and usually
	 * are thought as the users Favorites.
	 * 
	 * @param sessId Session identifier representing current session object
	 * @return A list of saved searches. The object does not contain a full assets, it 
	 * contains only high level attributes of a saved search.
	 */
	public List<SavedSearchSummary> getPrivateSavedSearchList(SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/** Returns a list of public saved searches for this use.  Public implies that these are defined to be in the public namespace of saved searches.
	 * 
	 * @param sessId Session identifier representing current session object
	 * @return A list of saved searches. The object does not contain a full assets, it 
	 * contains only high level attributes of a saved search.
	 */
	public List<SavedSearchSummary> getPublicSavedSearchList(SessionIdentifier sessId) throws SearchException, LoginException;

	
	/**
	 * Creates a new saved search for the user specified int he SessionIdentifier.
	 * 
	 * @param savedSearch A fully populated saved search object.
	 * @param sessId Session identifier representing current session object
	 */
	public void createSavedSearch(SavedSearch savedSearch, SessionIdentifier sessId) throws SearchException, LoginException;
	
	/**
	 * Creates a saved search out of a current search collection of results.
	 * 
	 * @param prevSrchCollId An identifier from a previous search that will be saved as a new saved search.
	 * @param savedSearchSummaryData A summary data of the saved search that is about to be saved.
	 * @param sessId Session identifier representing current session object
	 */
	public void createSavedSearchByCollectionId(SearchCollectionIdentifier prevSrchCollId, SavedSearchSummary savedSearchSummaryData, SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	
	
	/**
	 * Deletes a saved search.
	 * 
	 * @param savedSearchId The SearchIdentifier object that represents
	 * a valid saved search.
	 * @param sessId Session identifier representing current session object 
	 */
	public void deleteSavedSearch(SearchIdentifier savedSearchId, SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/**
	 * Updates an already existing saved search with a complete SavedSearch object.
	 * 
	 * @param savedSearchToUpdateWith The SavedSearch object representing a fully specified saved search.
	 * @param sessId Session identifier representing current session object 
	 */
	public void updateSavedSearch(SavedSearch savedSearchToUpdateWith, SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/**
	 * Updates a saved search with selected fields.  The selected fields are the high level attributes that are 
	 * associated only with a saved search summary, not a saved search.
	 * 
	 * An example of this use would be a simple rename.  Provide just the new name, the new desscription and stick it in this call as an update.
	 * 
	 * @param savedSearchToUpdateWith The SavedSearchSummary object representing a fully specified saved search.
	 * @param sessId Session identifier representing current session object 
	 **/
	public void updateSavedSearchProperties(SavedSearchSummary savedSearchToUpdateWith, SessionIdentifier sessId) throws SearchException, LoginException;
	
	

 
	// #######################
	// #### Configuration ####
	// #######################

	/**
	 * Retrieves search configurations. There will be a separate search configuration created for each search collection where there is the ability to search on different metadata. 
	 * Examples of a search collection include any vocabulary field drop down such as "contact name:". 
	 * Configuration is NOT maintained for each distinct vocabulary field but rather there is a configuration object for the entire search collection. 
	 * Configurations for General search, Category Search, Saved Search, Quick Search, Text Search are the currently supported search collections.
	 * A search configuration contains a list of all metadata fields the user has access to to search on
	 * 
	 * @param sessId Session identifier representing current session object 
	 * @return A list of search configuration objects. These will be unmodifiable.
	 */	
	public List<SearchConfiguration> getSearchConfigurationList(SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/**
	 * Sets the displayed fields for a search configuration.
	 * 
	 * @param searchConfigurationId Identifier for the search configuration that is being modified.
	 * @param displayedFields list of metadata fields that should appear as non-hidden fields in a search
	 * @param flag True represents if the displayedFields input list is being added to the existing displayed list, 
	 * False represents that this input list is being removed from the existing displayed list.  
	 * @param sessId Session identifier representing current session object 
	 */
	public void setDisplayedFieldListForSearchConfiguration(SearchConfigurationIdentifier searchConfigurationId, List<MetadataIdentifier> displayedFields, boolean flag, SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/**
	 * Retrieves the list of search scopes which identify how far the registered search plugins will search for matching objects -- 
	 * [in the Current Folder and All Subfolders] 
	 * [in the Organize Tab and All Subfolders] 
	 * [in the Organize Tab and Send Calls] 
	 *
	 * Note: Send Calls is a special type of Order.
	 * 
	 * @param sessId Session identifier representing current session object
	 * @return The search scope objects in the system that are applicable to the requesting user.
	 */
	public List<SearchScope> getSearchScopeList(SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/**
	 * Retrieves a list of all sortable fields available for a search.  This list should contain 
	 * system fields, custom mdFields, and custom vocabulary fields that are configured for the search collection.
	 * 
	 * @param searchCollId Identifier representing a search 'collection'. Examples of a search collection include metadata search, quick search, preconfigured search groups etc...
	 * @param sessId Session identifier representing current session object
	 * @return list of sortable field Ids. 
	 */
	public List<MetadataIdentifier> getSortFieldIdList(DAMObjectCollectionIdentifier searchCollId, SessionIdentifier sessId) throws SearchException, LoginException;
	
	
	/**
	 * Returns the relational operators available to the given role, grouped in lists under string
	 * keys. Unlike the run and saved-search methods, this one declares only SearchException, so
	 * session problems reach callers as a SearchException rather than a LoginException.
	 */
	public Map<String, List<SearchRelationalOperator>> retrieveAllSearchRelationalOperators (
            TeamsIdentifier roleId, SessionIdentifier sessId) throws SearchException;
	
	
	/**
	 * Returns every relational operator as a flat map with one operator per string key. Use this
	 * for a direct lookup, where the role-based method above gives lists per key.
	 */
	public Map<String, SearchRelationalOperator> retrieveMapOfAllSearchRelationalOperators(SessionIdentifier sessId) throws SearchException;

	
	/**
	 * Returns the search filters for the user of the given session, as an ordered list.
	 */
	public List<SearchFilter> retrieveSearchFiltersForUser(SessionIdentifier sessId) throws SearchException;
	
	
	/**
	 * Returns all search filters in a map keyed by string, for lookup rather than display order.
	 * It declares only SearchException, like the other retrieve methods.
	 */
	public Map<String, SearchFilter> retrieveAllSearchFilters(SessionIdentifier sessId) throws SearchException;
	

}
