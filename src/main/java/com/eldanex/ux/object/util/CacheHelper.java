package com.eldanex.ux.object.util;

import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.ux.collections.util.SearchCollection;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.service.helper.ObjectSelection;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//-------------------------------------------------------------------------------------------------------------------------//
/**
 * This is a helper class allowing some caching of frequently used values using the CacheManager utility.
 * @see {@link com.eldanex.ux.common.util.cache.CacheManager}
 *
 */
//-------------------------------------------------------------------------------------------------------------------------//
public class CacheHelper {

	private static final Log log = LogFactory.getLog(CacheHelper.class);

	//----------------- Static Class variables -----------------//

    public static String CACHE_CATEGORY_GLOBAL_TEMPLATES = "client.templates";
    public static String CACHE_CATEGORY_UX_TEMPLATES = "ux.templates";
    public static String COLLECTION_CACHE_MAP_KEY = "collection-map";
    public static String COLLECTION_PROPERTIES_KEY = "properties";
    public static String COLLECTION_KEY = "collection";
    public static String CACHE_GROUP_LOAD_REQUESTS_KEY = "client.templates.loadrequests";
    public static String CACHE_KEY_SELECTION_ID_MAPPING_PREFIX = "selection-id-mapping-";

    /**
     * Caps how many container contents collections one session keeps; passed as the limit when a
     * new one is cached.
     */
    private static int MAX_NUMBER_CACHE_CONATINER_COUNT = 25; //Max number of container contents collections to be kept in session.

    static {
    	//initialize the system default cache groups (used to provide global cache categories)
        CacheManager.getInstance().createCache(CACHE_CATEGORY_GLOBAL_TEMPLATES, null);
        // The template categories are created once, when the class loads, so puts into them by any
        // session go to a shared category rather than a per-session one.
        CacheManager.getInstance().createCache(CACHE_CATEGORY_UX_TEMPLATES, null);
    }



    public static String CURRENT_SEARCH_COLLECTION_KEY = "current.search.collection";

    //----------------- Class Methods -----------------//

    /**
     *  Stores the DAMObjectCollection with the specified unique ID denoted by the combination of the sessionId and containerId
     * @param collection
     * @param sessionId
     */
    public static void cacheSourceCollection(SourceCollection collection, SessionIdentifier sessionId)
    {
        // The key is the SourceCollection class name, a dash and the collection id string, stored
        // in the cache category named by the session id, so each session keeps its own
        // collections.
        CacheManager.getInstance().put(sessionId.getIdString(), createSourceCollectionKey(collection.getId()),
                collection);
    }

    /**
     *  Stores the DAMObjectCollection with the specified unique ID denoted by the combination of the sessionId and requestId
     * @param collection
     * @param sessionId
     */
    public static void cacheContainerContentsCollection(SourceCollection collection, SessionIdentifier sessionId)
    {
        // The collection is stored before pruning, so a count taken by
        // removeByPatternWithIntegerSuffix includes the collection just added.
        CacheManager.getInstance().put(sessionId.getIdString(), createSourceCollectionKey(collection.getId()),
                collection);

        // This local is never read; the limit actually passed below is
        // MAX_NUMBER_CACHE_CONATINER_COUNT.
        int cacheContainerCount = 20;

        //MAX_NUMBER_CACHE_CONATINER_COUNT will dictate the number of container contents collections maintained at one time
        CacheManager.getInstance().removeByPatternWithIntegerSuffix(sessionId.getIdString(),
        		new StringBuilder().append(SourceCollection.class.getName())
                .append('-').append(ContainerContentsCollection.class.getSimpleName())
                .append('-').toString(), MAX_NUMBER_CACHE_CONATINER_COUNT);
    }

    /**
     *  Stores the id of the current search collection. When it replaces a different one, the block list of the
     *  previous search collection is cleared and older search collections are pruned.
     * @param collectionId
     * @param sessionId
     */
    public static void cacheCurrentSearchCollectionId(SearchCollectionIdentifier collectionId, SessionIdentifier sessionId)
    {
    	// Reads the id before overwriting it, because the previous search collection must be found
    	// under the old id.
    	String currentSearchCollectionId = retrieveCurrentSearchCollectionId(sessionId);

    	// On the first search of a session there is no previous id, so nothing is cleared or
    	// pruned and the id is stored directly.
    	if(currentSearchCollectionId != null)
    	{
    		//Check if both holds the same value, if yes no need to replace them.
    		if(currentSearchCollectionId.equals(collectionId.getIdString()))
    			return;

    		//if both not equal clear the blocklist of the previous collection and store it.
    		SearchCollection
    		previousCollection = (SearchCollection)CacheManager.getInstance().get(sessionId.getIdString(), createSourceCollectionKey(currentSearchCollectionId));
    		// The previous collection may already have been removed or pruned; in that case only
    		// the current id is replaced.
    		if(previousCollection != null)
    		{
    			// Only the previous collection loses its block list; the new current one keeps its
    			// own.
    			previousCollection.clearBlockList();
    			// Put back under the same key so the cleared state is what later lookups see.
    			cacheSourceCollection(previousCollection, sessionId);

    			// Pruning happens only when a different search becomes current and the previous
    			// one was still cached.
    			removeSearchCollectionByPatternWithIntegerSuffix(sessionId);

    		}
    	}
        // Stored as the plain id string, which is what retrieveCurrentSearchCollectionId casts
        // back to String.
        CacheManager.getInstance().put(sessionId.getIdString(), CURRENT_SEARCH_COLLECTION_KEY,
                collectionId.getIdString());
    }



    /**
     * Method to remove search collections from cache by pattern.
     * @param sessionId
     */
	private static void removeSearchCollectionByPatternWithIntegerSuffix(
			SessionIdentifier sessionId) {
		//The RECENT_SEARCHES_COUNT preference dictates the number of search collections maintained at one time
		StringBuilder sb = new StringBuilder();
		// The prefix matches keys built by createSourceCollectionKey for search collections, whose
		// id string is the SearchCollection simple name, a dash and a sequence number, e.g.
		// "...SourceCollection-SearchCollection-7".
		sb.append(SourceCollection.class.getName()).append('-').append(SearchCollection.class.getSimpleName()).append('-');
		// Defaults to 20 searches when the preference is not set.
		int recentSearchesCount = Preferences.getIntPreference("UX", "GENERAL", "RECENT_SEARCHES_COUNT", 20);
		CacheManager.getInstance().removeByPatternWithIntegerSuffix(sessionId.getIdString(),sb.toString(), recentSearchesCount);
	}

    /**
     *  Returns the DAMObjectCollection from the cache with the specified DAMObjectCollectionIdentifier
     * @param collectionId
     * @param sessionId
     */
    public static SourceCollection retrieveSourceCollection(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
    {
    	SourceCollection collection =  (SourceCollection) CacheManager.getInstance().get(sessionId.getIdString(),
                createSourceCollectionKey(collectionId));

    	//store the search collection as the current search collection and clear blocklist of previously loaded source collection.
    	if(collection != null)
    	{
    		// A cache hit on a search collection makes it the current search, which may clear the
    		// previous search's block list and prune older searches; a cache miss changes nothing.
    		if(collectionId instanceof  SearchCollectionIdentifier)
    		{
    			cacheCurrentSearchCollectionId((SearchCollectionIdentifier)collectionId, sessionId);
    		}
    	}
        return collection;
    }

    /**
     *  Returns the id of the current search collection from the cache
     * @param sessionId
     */
    public static String retrieveCurrentSearchCollectionId(SessionIdentifier sessionId)
    {
    	String searchCollectionId = (String) CacheManager.getInstance().get(sessionId.getIdString(),CURRENT_SEARCH_COLLECTION_KEY);
        return searchCollectionId;
    }

    public static void removeSourceCollection(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
    {
        CacheManager.getInstance().remove(sessionId.getIdString(), createSourceCollectionKey(collectionId));
    }

    /**
     *  Stores the ObjectSelection (tree node) with the specified unique ID denoted by the combination of the sessionId and selectionId
     * @param selection
     * @param selectionId
     * @param sessionId
     */
    public static void cacheObjectSelection(ObjectSelection selection, ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
    {
    	// Selections without a source collection id are not cached at all.
    	if(selection.getSourceCollectionId() != null)
    	{
	    	SourceCollection
	    	sourceCollection = retrieveSourceCollection(selection.getSourceCollectionId(), sessionId);
	    	if(sourceCollection != null)
	    	{
	    		// Facet data is cleared on the identifier held by the selection before caching.
	    		if(selection.getSourceCollectionId() instanceof SearchCollectionIdentifier)
	    		{
	    			((SearchCollectionIdentifier)selection.getSourceCollectionId()).setFacetConfiguratonUX(null);
	    			((SearchCollectionIdentifier)selection.getSourceCollectionId()).setFacetFieldCounts(null);
	    			((SearchCollectionIdentifier)selection.getSourceCollectionId()).setFacetFieldRestrictionList(null);
	    		}
	    		// A selection is cached only when its source collection is still in the cache.
	    		CacheManager.getInstance().put(sessionId.getIdString(), createObjectSelectionKey(selectionId), selection);

	    		// Keep the set of selection ids associated with this collection
	    		Set<ObjectSelectionIdentifier>
	    		selectionIdSet = (Set<ObjectSelectionIdentifier>) CacheManager.getInstance().get(sessionId.getIdString(), CACHE_KEY_SELECTION_ID_MAPPING_PREFIX + selection.getSourceCollectionId().getIdString());
	        	// The set of selection ids for a collection is created on first use and rewritten
	        	// in full on each call; adding the same id twice leaves the set unchanged.
	        	if(selectionIdSet == null)
	        		selectionIdSet = new HashSet<ObjectSelectionIdentifier>();
	        	selectionIdSet.add(selectionId);
	        	CacheManager.getInstance().put(sessionId.getIdString(), CACHE_KEY_SELECTION_ID_MAPPING_PREFIX + selection.getSourceCollectionId().getIdString(), selectionIdSet);
	    	}
	    	else
	    	{
	    		log.info("The cache with Collection Id is not in cache " + selection.getSourceCollectionId());
	    	}
    	}
    }

    /**
     *  Returns the ObjectSelection from the cache with the specified ObjectSelectionIdentifier
     * @param selectionId
     * @param sessionId
     */
    public static ObjectSelection retrieveObjectSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
    {
    	ObjectSelection
        	selection = (ObjectSelection) CacheManager.getInstance().get(sessionId.getIdString(), createObjectSelectionKey(selectionId));
        return selection;
    }

    public static void removeObjectSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
    {
        CacheManager.getInstance().remove(sessionId.getIdString(), createObjectSelectionKey(selectionId));
    }

    /**
     * Caches the specified object data template (metadata values) in the cache UX TEMPLATES category
     */
    public static void cacheObjectDataTemplate(ObjectDataTemplateIdentifier templateId, ObjectDataTemplate template, SessionIdentifier sessionId)
    {
        // The template is stored in the shared UX category; the session id is not used, so all
        // sessions see the same entry.
        CacheManager.getInstance().put(CACHE_CATEGORY_UX_TEMPLATES, createObjectDataTemplateKey(templateId), template);
    }

    public static ObjectDataTemplate retrieveObjectDataTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
    {
    	ObjectDataTemplate
        	template = (ObjectDataTemplate) CacheManager.getInstance().get(
        			CACHE_CATEGORY_UX_TEMPLATES, createObjectDataTemplateKey(templateId));
        return template;
    }

    public static void removeObjectDataTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
    {
        CacheManager.getInstance().remove(CACHE_CATEGORY_UX_TEMPLATES, createObjectDataTemplateKey(templateId));
    }

    /**
     * Stores the SDK AssetDataLoadRequest in the map (contained in cache) for the specified metadata data template
     */
    public static void cacheDataLoadRequestForTemplate(AssetDataLoadRequest sdkDataLoadRequest, ObjectDataTemplate template, SessionIdentifier sessionId)
    {
    	//Cache is separated by Global template cache and user specific template cache
    	String category = CACHE_CATEGORY_GLOBAL_TEMPLATES;
    	// Templates with preference data are stored per session, since their requests depend on
    	// the user; all others share the global category.
    	if(template.getMetadataData()!=null && template.getMetadataData().getPreferenceData() != null)
    	{
    		category = sessionId.getIdString();
    	}
    	//One map per category holds all the data load requests
    	Map<String, AssetDataLoadRequest>
    		templateNameToSdkDataLoadRequestMap = (Map<String, AssetDataLoadRequest>) CacheManager.getInstance().get(
    				category, CACHE_GROUP_LOAD_REQUESTS_KEY);
    	// Each category holds a single map of all data load requests, keyed by template name, so
    	// two templates with the same name overwrite each other.
    	if(templateNameToSdkDataLoadRequestMap == null)
    		templateNameToSdkDataLoadRequestMap = new HashMap<String, AssetDataLoadRequest>();
    	templateNameToSdkDataLoadRequestMap.put(createDataLoadRequestForTemplateKey(template), sdkDataLoadRequest);
    	CacheManager.getInstance().put(category, CACHE_GROUP_LOAD_REQUESTS_KEY, templateNameToSdkDataLoadRequestMap);
    }

    /**
     * Retrieves the sdk asset data loading request object for the specified object data template name, if there is one
     * @param template
     * @param sessionId
     */
    public static AssetDataLoadRequest retrieveDataLoadRequestForTemplate(ObjectDataTemplate template, SessionIdentifier sessionId)
    {
    	AssetDataLoadRequest
    	request = null;
    	//Cache is separated by Global template cache and user specific template cache
    	String category = CACHE_CATEGORY_GLOBAL_TEMPLATES;
    	// This category choice must match cacheDataLoadRequestForTemplate, or the lookup searches
    	// the wrong map.
    	if(template.getMetadataData() != null && template.getMetadataData().getPreferenceData() != null)
    	{
    		category = sessionId.getIdString();
    	}
    	Map<String, AssetDataLoadRequest>
			templateNameToSdkDataLoadRequestMap = (Map<String, AssetDataLoadRequest>) CacheManager.getInstance().get(
					category, CACHE_GROUP_LOAD_REQUESTS_KEY);
    	if(templateNameToSdkDataLoadRequestMap != null)
    	{
    		String key = createDataLoadRequestForTemplateKey(template);
    		request = templateNameToSdkDataLoadRequestMap.get(key);
    	}
        return request;
    }

    public static void removeDataLoadRequestForTemplate(ObjectDataTemplate template, SessionIdentifier sessionId)
    {
    	//Cache is separated by Global template cache and user specific template cache
    	String category = CACHE_CATEGORY_GLOBAL_TEMPLATES;
    	// Removal uses the same category rule as caching.
    	if(template.getMetadataData() != null  && template.getMetadataData().getPreferenceData() != null)
    	{
    		category = sessionId.getIdString();
    	}
    	Map<String, AssetDataLoadRequest>
			templateNameToSdkDataLoadRequestMap = (Map<String, AssetDataLoadRequest>) CacheManager.getInstance().get(
					category, CACHE_GROUP_LOAD_REQUESTS_KEY);
    	if(templateNameToSdkDataLoadRequestMap != null)
    	{
    		String key = createDataLoadRequestForTemplateKey(template);
    		// The map is changed in place and is not put back into the cache.
    		templateNameToSdkDataLoadRequestMap.remove(key);
    	}
    }

    public static void removeAllDataLoadRequest(SessionIdentifier sessionId)
    {
    	String category = sessionId.getIdString();
    	// Only the session category is cleared; requests in the global template category are kept.
    	CacheManager.getInstance().remove(category, CACHE_GROUP_LOAD_REQUESTS_KEY);
    }

    public static String createSourceCollectionKey(DAMObjectCollectionIdentifier collectionId)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(SourceCollection.class.getName()).append('-').append(collectionId.getIdString());
        return sb.toString();
    }

    private static String createSourceCollectionKey(String collectionId)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(SourceCollection.class.getName()).append('-').append(collectionId);
        return sb.toString();
    }

    private static String createCollectionCacheMapKey(DAMObjectCollectionIdentifier collectionId)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(COLLECTION_CACHE_MAP_KEY).append('-').append(collectionId.getIdString());
        return sb.toString();
    }

    private static String createCollectionPropertyKey(DAMObjectCollectionIdentifier collectionId)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(DAMObjectCollectionProperties.class.getName()).append('-').append(collectionId.getIdString());
        return sb.toString();
    }

    private static String createObjectSelectionKey(ObjectSelectionIdentifier selectionId)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(ObjectSelection.class.getName()).append('-').append(selectionId.getIdString());
        return sb.toString();
    }

    private static String createObjectDataTemplateKey(ObjectDataTemplateIdentifier templateId)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(ObjectDataTemplate.class.getName()).append('-').append(templateId.getIdString());
        return sb.toString();
    }

    private static String createDataLoadRequestForTemplateKey(ObjectDataTemplate template)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(AssetDataLoadRequest.class.getName()).append('-').append(template.getName());
        return sb.toString();
    }

    @SuppressWarnings("unused")
	private static String createSnapshotCollectionKey(SnapshotCollectionIdentifier snapshotCollectionIdentifier)
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append(SnapshotCollection.class.getName()).append('-').append(snapshotCollectionIdentifier.getIdString());
        return sb.toString();
    }

    private static Map getCollectionCacheMap(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
    {
    	String key = createCollectionCacheMapKey(collectionId);
    	Map collectionMap = (Map) CacheManager.getInstance().get(sessionId.getIdString(), key);
    	// A missing map yields a new empty one that is not put in the cache.
    	if(collectionMap == null)
    							collectionMap = new HashMap(2);
    	return collectionMap;
    }


}
