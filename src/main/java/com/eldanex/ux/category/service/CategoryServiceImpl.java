/*
 * Looks up vocabulary terms through the SDK vocabulary services and turns them into UX Category
 * objects, optionally keeping results in a cache named "client-category". Most lookups follow the
 * same path: try the cache under a key made from the operation, its arguments and the request
 * options; on a miss, resolve the login session to a security session, call the SDK, convert the
 * terms, then store the result. The constructor decides once whether caching is on, and every
 * later get or put checks isUseCache first. The asset count methods are never cached; they read
 * the user's search filter IDs to choose two flags for the SDK count calls. Failures inside the
 * lookups are rethrown as CategoryException with a message key.
 */
package com.eldanex.ux.category.service;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.category.bean.CategoryDataRequest;
import com.eldanex.ux.category.bean.CategorySummary;
import com.eldanex.ux.category.exception.CategoryException;
import com.eldanex.ux.category.exception.CategoryServiceHelperException;
import com.eldanex.ux.category.util.CategoryRefreshHandler;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.vocabulary.Term;
import com.eldanex.vocabulary.TermDataRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// category service implementation
//
public class CategoryServiceImpl extends ServiceImpl 
{
	private static Log log = LogFactory.getLog(CategoryService.class);
    /**
     * Set only by the constructor and read through isUseCache before each cache get or put, so no
     * cache call runs when the cache was never created.
     */
    private boolean _useCache = false;

    /**
     * Matched without regard to case against the user's search filter IDs; if present, the SDK
     * count calls receive true for the matching flag.
     */
    private static final String DELETED_ASSET_FILTER_ID         = "a_deleted_assets";
    private static final String OLD_ASSET_VERSIONS_FILTER_ID    = "b_old_asset_versions";
    
    // constructor
    //
    protected CategoryServiceImpl( ImplFactory implFactory, SdkServiceFactory sdkServiceFactory )
    {
        super( implFactory, sdkServiceFactory );
        
        // A missing preference or the value "DISABLE" in any case turns caching off; any other
        // value is passed to createCache as the cache type.
        String cacheType = Preferences.getPreference( "UX", "CACHE", "CATEGORY_CACHE_TYPE" );
        
        if ( null == cacheType )
            log.warn( "Category cache type not configured in TResource." );
        
        if ( null == cacheType || "DISABLE".equalsIgnoreCase( cacheType ) == true )
        {
            // DISABLED VIA PROPERTY OR COULD NOT FIND CACHE TYPE
            _useCache = false;
            log.info( "Category caching disabled." );
        }
        else
        {
            // The cache is created only on this branch, which is why every access elsewhere is
            // guarded by isUseCache.
            CacheManager.getInstance().createCache( "client-category", cacheType );
            _useCache = true;
        }
        // The refresh handler is registered whether or not caching is enabled.
        implFactory.getLifeCycleServiceImpl().registerPollingRequestHandler( "REFRESH_REQUEST_CATEGORY", new CategoryRefreshHandler() );
    } 
    
    // returns a list of categories from the root of the category tree
    //  
    public List<Category> getRootCategoryList( CategoryDataRequest request, SessionIdentifier loginSessionId ) throws CategoryException
    {
        try
        {

	        List<Category> rootCategoryList = null;

	        // The key includes requestKey, so the same call with different load options or
	        // maxResults keeps a separate entry.
	        if ( isUseCache() )
	        	rootCategoryList = (List<Category>)CacheManager.getInstance().get( "client-category", "root-category-list" + requestKey( request ) );

	        if ( null == rootCategoryList )
	        {
		        SecuritySession securitySession = 
		        getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

		        List<Term> rootTerms =
		        getSdkServiceFactory().getSdkVocabularyServices().retrieveRootTerms( convertUxRequestToSDKRequest( request ), securitySession );

		        // The converted list is stored even when it is empty, so an empty root list is
		        // then served from the cache.
		        rootCategoryList = convertTermsToCategoryObjects( rootTerms );

		        if ( isUseCache() )
		        	CacheManager.getInstance().put( "client-category", "root-category-list" + requestKey( request ), rootCategoryList );
	        }

	        return rootCategoryList;
        }
        catch ( Throwable t )
        {
	        // Catching Throwable also wraps session lookup failures and failed casts of cached
	        // values into the same CategoryException.
	        throw new CategoryException( "error-retrieve-root-categories-failed", t );
        }
    }
   
    
    // returns all the categories traversed to get the passed in category, starting with the category itself
    // 
    // e.g. for 'subject/politics/tyranny', the list will contain the categories defined for tyranny, politics, subject.
    //
    public List<Category> getPathForCategory( CategoryIdentifier categoryId, CategoryDataRequest request, SessionIdentifier loginSessionId ) throws CategoryException
    {
    	List<Category> pathList = null;
        try {
        	pathList = null;

	        if ( isUseCache() )
	        	pathList = (List<Category>)CacheManager.getInstance().get( "client-category", "categorylist-path-" + categoryId.getIdString() + requestKey( request ) );

	        if ( null == pathList )
	        {
		        SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

		        List<TeamsNumberIdentifier> termIdListToRetrieve = new ArrayList<TeamsNumberIdentifier>();
		        // The id string is parsed as a Long; a non-numeric id throws
		        // NumberFormatException, which the catch below rewraps as CategoryException.
		        termIdListToRetrieve.add( new TeamsNumberIdentifier( new Long( categoryId.getIdString()) ) );

		        List<Term> termList =
		        getSdkServiceFactory().getSdkVocabularyServices().retrieveTermsById( termIdListToRetrieve, convertUxRequestToSDKRequest( request ), securitySession );

		        // If the SDK returns null or no terms, pathList stays null and the method returns
		        // null with nothing cached.
		        if ( null != termList && !termList.isEmpty() )
		        {
		            Term term = termList.get( 0 ); // only one term should be returned

		            pathList = createPathListForTerm( term );

		            // Only a non-empty path is cached, so a lookup that produced nothing is
		            // repeated on the next call.
		            if ( isUseCache() && null != pathList && pathList.size() > 0 )
		            	CacheManager.getInstance().put( "client-category", "categorylist-path-" + categoryId.getIdString() + requestKey( request ), pathList );
		        }
	        }
        }
        catch ( Throwable t )
        {
	        throw new CategoryException( "error-retrieve-category-path-failed", t );
        }
            
        return pathList;
    }
   
    public Long getAssetCountForCategory( CategoryIdentifier categoryId, SessionIdentifier loginSessionId ) throws CategoryException
    {
        try
        {
            SecuritySession securitySession = 
            getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

            // Built from the id string directly, unlike the term lookups, which parse it into a
            // TeamsNumberIdentifier.
            TeamsIdentifier teamsId = new TeamsIdentifier( categoryId.getIdString() );

            UserPreferences userPrefs = ServiceFactory.getInstance().getUserPreferenceService().getUserPreferences( loginSessionId );
            // The user's current search filters decide the two flags, so the count can differ
            // between users for the same category.
            List<String> filterIdList = userPrefs.getSearchPreferences().getSearchFilterIds();

            // Arguments two and three are true only if the user's filter list contains the
            // deleted-assets or old-versions filter ID, respectively.
            Long numAssets = 
            getSdkServiceFactory().getSdkVocabularyServices().retrieveNumberOfAssetsAssignedToTermWithFilters( teamsId, 
                    checkFilterIdListForId( filterIdList, DELETED_ASSET_FILTER_ID ), 
                    checkFilterIdListForId( filterIdList, OLD_ASSET_VERSIONS_FILTER_ID ),
                    securitySession );

            return numAssets;
        }
        catch ( Throwable t )
        {
	        throw new CategoryException( "error-retrieve-category-assetcount-failed", t );
        }
    }
    
    
    
    public Map<String, Long> getAssetCountForCategories( List<CategoryIdentifier> categoryIdList, SessionIdentifier loginSessionId ) throws CategoryException
    {
        try
        {
            SecuritySession securitySession = 
            getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

            // convert category identifiers to teams identifier objects
            TeamsIdentifier[] teamsIds = new TeamsIdentifier[categoryIdList.size()];
            // Array positions follow the order of categoryIdList; an empty list yields an empty
            // array that is still passed to the SDK.
            for ( int i = 0; i < categoryIdList.size(); i++ )
                teamsIds[i] = new TeamsIdentifier( categoryIdList.get( i ).getIdString() );

            UserPreferences userPrefs = ServiceFactory.getInstance().getUserPreferenceService().getUserPreferences( loginSessionId );
            List<String> filterIdList = userPrefs.getSearchPreferences().getSearchFilterIds();
            
            Map<TeamsIdentifier, Long> retrievedTermIdToNumAssetsMap = 
                getSdkServiceFactory().getSdkVocabularyServices().retrieveNumberOfAssetsAssignedToTermsWithFilters( teamsIds, 
                        checkFilterIdListForId( filterIdList, DELETED_ASSET_FILTER_ID ), 
                        checkFilterIdListForId( filterIdList, OLD_ASSET_VERSIONS_FILTER_ID ),
                        securitySession );

            // The result is null, not an empty map, when the SDK returns null or an empty map.
            Map<String, Long> categoryIdToAssetCountMap = convertTeamsIdentifierKeysToStringKeysInNumAssetsMap( retrievedTermIdToNumAssetsMap );

            return categoryIdToAssetCountMap;
        }
        catch ( Throwable t )
        {
	        throw new CategoryException( "error-retrieve-category-assetcount-failed", t );
        }
    }
    
    public Map<String, Long> convertTeamsIdentifierKeysToStringKeysInNumAssetsMap( Map<TeamsIdentifier, Long> map )
    {
        Map<String, Long> convertedMap = null;
        
        // Null or empty input returns null; otherwise each key is replaced by its asString value
        // with the count unchanged, and keys with the same string collapse into one entry.
        if ( map != null && !map.isEmpty() )
        {   
            convertedMap = new HashMap<String, Long>();
            
            for ( TeamsIdentifier teamsId : map.keySet() )
            {
                convertedMap.put( teamsId.asString(), map.get( teamsId ) ); 
            }    
        }
           
        return convertedMap;
    }

    
    // returns a category by path, e.g. subject/politics/tyranny
    //
    public Category getCategoryByPath( String path, CategoryDataRequest request, SessionIdentifier loginSessionId ) throws CategoryException
    {
        try
        {
	        Category category = null;

	        if ( isUseCache() )
	        	category = (Category)CacheManager.getInstance().get( "client-category", "category-bypath-" + path + requestKey( request ) );

	        if ( null == category )
	        {
	            SecuritySession securitySession = 
	            getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

	            // convertTermToCategory gives null for a null term or a term without an id, and
	            // that null is what gets passed to the cache and returned.
	            category =
	            convertTermToCategory( 
	                    		getSdkServiceFactory().getSdkVocabularyServices().retrieveTermByPath( path, convertUxRequestToSDKRequest( request ), securitySession ) 
	            );
	                
	            if ( isUseCache() )
	            	CacheManager.getInstance().put( "client-category", "category-bypath-" + path + requestKey( request ), category );
	        }
        
	        return category;
        }
        catch ( Throwable t )
        {
	        throw new CategoryException( "error-retrieve-category-by-path-failed", t );
        }
    }
    
    
    // returns a list of categories by identifier, in the order of the given identifiers
    //
    public List<Category> getCategoryListById( List<CategoryIdentifier> categoryIdList, CategoryDataRequest request, SessionIdentifier loginSessionId ) throws CategoryException
    {
        // This check is outside the try, so a null or empty list throws a CategoryException with
        // no cause before any session lookup.
        if ( null == categoryIdList || categoryIdList.isEmpty() )
            throw new CategoryException( "error-retrieve-categories-by-id-failed" );
        
        List<Category> orderedCategoryList = new ArrayList<Category>();
        
        try
        {
            SecuritySession securitySession =
                getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

            List<TeamsNumberIdentifier> termIdListToRetrieve = new ArrayList<TeamsNumberIdentifier>();
            // Keyed by CategoryIdentifier, so the final ordering step depends on ids built from
            // term ids being equal to the caller's ids.
            Map<CategoryIdentifier, Category> categoryList = new HashMap<CategoryIdentifier, Category>();

            // get the cached category objects and remove them from the list of categories to be retrieved from SDK
            for ( CategoryIdentifier id : categoryIdList )
            {
                Category category = null;

                if ( isUseCache() )
                    category = (Category)CacheManager.getInstance().get( "client-category", "category-byid-" + id.getIdString() + requestKey( request ) );

                // Hits are stored under the cached category's own id; misses are gathered so all
                // of them are fetched in one SDK call.
                if ( null != category )
                    categoryList.put( category.getId(), category );
                else
                    termIdListToRetrieve.add( new TeamsNumberIdentifier( new Long( id.getIdString()) ) );
            }

            // retrieve the non-cached category objects
            List<Category> nonCachedCategoryList =
                convertTermsToCategoryObjects( getSdkServiceFactory().getSdkVocabularyServices().retrieveTermsById( termIdListToRetrieve, convertUxRequestToSDKRequest( request ), securitySession ) );

            // add any non-cached categories to the category list and cache them
            for ( Category cat : nonCachedCategoryList )
            {
                // Each fetched category is cached under its own id and the request options, the
                // same key shape the lookup loop reads.
                categoryList.put( cat.getId(), cat );
                if ( isUseCache() )
                    CacheManager.getInstance().put( "client-category", "category-byid-" + cat.getId().getIdString() + requestKey( request ), cat );
            }

            // return an ordered list to the client, ordered such that index 0 is the category for categoryIdList.begin(), index 1 is the category for categoryIdList.begin()++, etc.
            for ( CategoryIdentifier categoryId : categoryIdList )
                if ( categoryList.containsKey( categoryId ) )
                    orderedCategoryList.add( categoryList.get( categoryId ) );

            return orderedCategoryList;
        }
        catch ( Throwable t )
        {
            throw new CategoryException( "error-retrieve-categories-by-id-failed", t );
        }
    }

   
    // returns a list of categories matching searchString
    //        
    public List<Category> getCategoryListBySearchString( String searchString, CategoryDataRequest request, Boolean loadStartersOnly, SessionIdentifier loginSessionId ) throws CategoryException
    {
        try
        {
	        List<Category> categoryList = null;

	        // The key holds the search string and loadStartersOnly, e.g.
	        // "categorylist-bysearchstring-tax-true" followed by requestKey, so a null Boolean
	        // becomes "null" in the key.
	        if ( isUseCache() )
	            categoryList = (List<Category>)CacheManager.getInstance().get( "client-category", "categorylist-bysearchstring-" + searchString + "-" + loadStartersOnly + requestKey( request ) );

	        if ( null == categoryList )
	        {
	            SecuritySession securitySession =
	            getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

                // execute search and convert the terms that match the search string
                categoryList = convertTermsToCategoryObjects( getSdkServiceFactory().getSdkVocabularyServices().retrieveTermsBySearchString( searchString, convertUxRequestToSDKRequest( request ), loadStartersOnly, securitySession ) );

	            if ( isUseCache() )
	                CacheManager.getInstance().put( "client-category", "categorylist-bysearchstring-" + searchString + "-" + loadStartersOnly + requestKey( request ), categoryList );
	        }

	        return categoryList;
        }
        catch ( Throwable t )
        {
            throw new CategoryException( "error-retrieve-categories-by-searchstring-failed", t );
        }
    }

    
    // returns a list of categories that belong to a parent
    // 
    public List<Category> getChildCategoryList( CategoryIdentifier parentId, SessionIdentifier loginSessionId ) throws CategoryException
    {
        
        List<Category> childList = null;
        try 
        {

            childList = null;

            // No requestKey suffix is added here, because this method always builds its own fixed
            // TermDataRequest.
            if ( isUseCache() ) 
                childList = (List<Category>)CacheManager.getInstance().get( "client-category", "categorylist-byparentid-" + parentId.getIdString() );

            if ( null == childList ) 
            {
                SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession( loginSessionId );

                List<TeamsNumberIdentifier> termIdList = new ArrayList<TeamsNumberIdentifier>();
                TeamsNumberIdentifier id = new TeamsNumberIdentifier( new Long( parentId.getIdString()) );
                termIdList.add( id );
                
                // Load children, related terms and synonyms.
                TermDataRequest req = new TermDataRequest();
                req.setLoadSynonyms( true );
                req.setLoadRelatedTerms( true );
                req.setLoadChildren( true );
                
                List<Term> termList = getSdkServiceFactory().getSdkVocabularyServices().retrieveTermsById( termIdList, req, securitySession );
                
                if ( null != termList && !termList.isEmpty() ) 
                {
                    // Incoming ID refers to a single term, only one term should be returned.
                    Term term = termList.get( 0 );
                    // A term with no children leaves childList null, so nothing is cached and the
                    // method returns a new empty list.
                    if ( term.getChildTermList() != null && !term.getChildTermList().isEmpty() ) {
                        childList = convertTermsToCategoryObjects( term.getChildTermList() );
                        
                        if ( isUseCache() && null != childList && childList.size() > 0 )
                            CacheManager.getInstance().put( "client-category", "categorylist-byparentid-" + parentId.getIdString(), childList );
                    }
                }
                
            }
        } 
        catch ( Throwable t ) 
        {
            throw new CategoryException( "error-retrieve-child-categories-failed", t );
        }
        
        // Callers receive an empty list rather than null when the parent has no children or no
        // term was found.
        if ( null == childList )
            return new ArrayList<Category>();
        else
            return childList;
    }
    
    // returns a list of Categories extracted from a list of CategorySummary objects
    public List<Category> getCategoriesFromCategorySummary( List<CategorySummary> categorySummaryList, CategoryDataRequest request, SessionIdentifier sessionId ) throws CategoryServiceHelperException
    {
        List<Category> categoryList = null;
        List<CategoryIdentifier> categoryIdList = null;
        
        // A null or empty summary list returns null without calling getCategoryListById, which
        // would throw for an empty list.
        if ( null != categorySummaryList && !categorySummaryList.isEmpty() )
        {
        	categoryIdList = new ArrayList<CategoryIdentifier>( categorySummaryList.size() );
            for ( CategorySummary cat : categorySummaryList )
            	categoryIdList.add( cat.getId() );

            try
            {
                categoryList = getCategoryListById( categoryIdList, request, sessionId );
            }
            catch ( CategoryException e )
            {
                // The CategoryException is kept as the cause inside the helper exception, whose
                // own message is empty.
                throw new CategoryServiceHelperException( "", e );
            }
        }
        
        return categoryList;
    }
    
    // helper method to compare two categories by name
    private class CategoryNameComparator implements Comparator<Category> 
    {
        public int compare( Category cat1, Category cat2 ) 
        {
            if ( null == cat1 || null == cat1.getName() || null == cat2 || null == cat2.getName() )
                return Integer.MIN_VALUE;

            // Plain String ordering of names, so the comparison is case-sensitive.
            return cat1.getName().compareTo( cat2.getName() );
        }

        /**
         * This takes two Category arguments, so it overloads rather than overrides Object.equals.
         */
        public boolean equals( Category cat1, Category cat2 ) 
        {
            return compare( cat1, cat2 ) == 0;
        }
    }  
    
    public boolean isUseCache() 
    {
        return _useCache;
    }
    
    // The request's options belong to every cache key, as they shape what is cached
    private static String requestKey( CategoryDataRequest request )
    {
        // Joins the same five options copied into the SDK request; for children true, asset count
        // false, synonyms false, related false and maxResults 50 it returns
        // "-true-false-false-false-50".
        return "-" + request.isLoadChildren() + "-" + request.isLoadAssetCount() + "-" + request.isLoadSynonyms()
                + "-" + request.isLoadRelatedTerms() + "-" + request.getMaxResults();
    }
    
    // Convert category request to SDK Term Request
    private TermDataRequest convertUxRequestToSDKRequest( CategoryDataRequest request ) 
    {
        // Copies exactly the fields that requestKey reads, so each cache key matches the SDK
        // request that filled it.
        TermDataRequest termRequest = new TermDataRequest();
        termRequest.setLoadAssetCount( request.isLoadAssetCount() );
        termRequest.setLoadChildren( request.isLoadChildren() );
        termRequest.setLoadRelatedTerms( request.isLoadRelatedTerms() );
        termRequest.setLoadSynonyms( request.isLoadSynonyms() );
        termRequest.setMaxResults( request.getMaxResults() );
        return termRequest;
    }
    
    private static boolean checkFilterIdListForId( List<String> filterIdList, String id )
    {
        // A null list or null entries never match; the comparison ignores case, so
        // "A_DELETED_ASSETS" matches too.
        if ( filterIdList == null )
            return false;
        
        for ( String filterId : filterIdList )
        {
            if ( null != filterId && filterId.equalsIgnoreCase( id ) )
                return true;
        }
        
        return false;
    }

    // *********** Method that converts sdk data to UX data starts here ***********************
    /**
     * Convert a Term object into a corresponding Category object
     */
    protected Category convertTermToCategory( Term term ) 
    {
        Category category = null;
        
        // A null term or a term without an id gives null, which convertTermsToCategoryObjects adds
        // to its list as a null entry.
        if ( null != term && null != term.getTermId() ) 
        {
            category = new Category();
            category.setId( new CategoryIdentifier( term.getTermId().asString() ) );
            category.setName( term.getName() );
            category.setDescription( term.getDescription() );
            
            // the parent is only converted for terms without children
            List<Term> termChildTermList = term.getChildTermList();
            // The parent is converted by the same method, so a childless parent's own parent is
            // converted too, walking up until a term with children or a null parent.
            if ( null == termChildTermList || termChildTermList.size() == 0 )
            {
                category.setParent( convertTermToCategory( term.getParentTerm() ) );
            }
            
            String termPathList = term.getPath();
            if ( null != termPathList && termPathList.length() > 0 )
            {
                // A path such as "subject:politics:tyranny" becomes ["tyranny", "politics",
                // "subject"].
                category.setPathList( createPathListFromPathString( termPathList ) );
            }
            
            // Children are converted recursively with the same rules, and each child may in turn
            // get its parent chain.
            if ( null != termChildTermList && termChildTermList.size() > 0 )
            {
                category.setChildren( convertTermsToCategoryObjects( termChildTermList ) );
            }

            List<Term> termSynonymTermList = term.getSynonymTermList(); 
            if ( null != termSynonymTermList && termSynonymTermList.size() > 0 ) 
            {
                category.setSynonymList( convertTermsToCategoryObjects( termSynonymTermList ) );
            }
            
            Term[] relatedTerms = term.getRelatedTerms();
            if ( null != relatedTerms && relatedTerms.length > 0 )
            {
                category.setRelatedCategoryList( convertTermsToCategoryObjects( Arrays.asList( relatedTerms ) ) );
            }
            
            // only set asset count if the value is not negative
            int termAssetCount = term.getAssociatedAssetCount();
            // A negative count, e.g. -1, leaves the category's asset count at its default instead
            // of storing the negative value.
            if ( termAssetCount >= 0 ) 
            {
                category.setAssetCount( termAssetCount );
            }
            
            // only set child count if the value is not negative
            int termChildCount = term.getChildCount();
            if ( termChildCount >= 0 ) 
            {
                category.setChildCount( (long) termChildCount );
            }
        }
        return category;
    }

    /**
     * Convert a List of Term objects into a corresponding List of Category objects
     */
    protected List<Category> convertTermsToCategoryObjects( List<Term> termList ) 
    {
        // The list returned is never null; null input gives an empty list, and each element keeps
        // the position of its source term.
        List<Category> categoryList = new ArrayList<Category>();
       
        if ( null != termList ) 
        {
            for ( Term term : termList ) 
            {
                categoryList.add( convertTermToCategory( term ) );
            }
        }
        return categoryList;
    }
    
    /**
     * create a list of Strings that represents the overall path to the current
     * term, split at ':' and ordered from the last path element to the first
     */
    protected List<String> createPathListFromPathString( String termPath ) 
    {
        // The builder starts non-null, so a path that does not begin with ':' is appended straight
        // away.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> listOfPathTermNames = new ArrayList<String>();
        String termPathSeparator = ":";
       
        // Tracing ":subject:politics" gives: the first ':' adds nothing, the second adds
        // "subject", the last index adds "politics", then the reverse gives ["politics",
        // "subject"].
        for ( int i = 0; i < termPath.length(); i++ ) 
        {
            char c = termPath.charAt( i );
            // indexOf returns 0 only when c is ':', the single separator character.
            if ( termPathSeparator.indexOf( c ) == 0 ) 
            {
                // After a separator the builder is null, so "a::b" adds no empty name, and a
                // trailing ':' adds nothing extra.
                if ( i > 0 && stringBuilder != null ) 
                {
                    listOfPathTermNames.add( stringBuilder.toString() );
                }
                stringBuilder = null;
            } 
            else 
            {
               if ( null == stringBuilder ) 
               {
                   stringBuilder = new StringBuilder();
               }
                stringBuilder.append( c );
                // The last segment has no separator after it, so it is added when the last
                // character is reached.
                if ( i == termPath.length()-1 ) 
                {
                    listOfPathTermNames.add( stringBuilder.toString() );
                }
            }
        }
        
        Collections.reverse( listOfPathTermNames );
        return listOfPathTermNames;       
    }
   
    /**
     * Creates a List of Categories that represents the overall path to the current
     * term.
     * Note : This method does not use the term.getPath()
     * It traverses through all the parent terms and generates a list of Categories
     * @param term the term to start from
     * @return List of Categories, starting with the term itself, or null if term is null.
     */
    
    protected List<Category> createPathListForTerm( Term term ) 
    {
        // A null term gives null; otherwise the list starts with the term itself.
        List<Category> pathList = null;
    	
        if ( null != term ) 
        {
            pathList = new ArrayList<Category>();
            pathList.add( convertTermToCategory( term ) );
            
            // transverse up to all the parents and get the complete 
            // path for the term.  
            term = term.getParentTerm();
            while ( null != term ) 
            {
                pathList.add( convertTermToCategory( term ) );
                term = term.getParentTerm();
            }
        }
        return pathList;
     }
        
}
