/*
 * Stand-in for the DAM server's SDK (not the real server): runs searches on the stored assets and
 * keeps saved searches, search configurations, scopes, operators, filters and facet configurations.
 */
package com.eldanex.search.services;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.SerializationUtils;

import com.eldanex.asset.Asset;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.search.Search;
import com.eldanex.search.SearchConfiguration;
import com.eldanex.search.SearchConstants;
import com.eldanex.search.SearchContainerFilter;
import com.eldanex.search.SearchFieldReference;
import com.eldanex.search.SearchFilter;
import com.eldanex.search.SearchPagedResult;
import com.eldanex.search.SearchRelationalOperator;
import com.eldanex.search.SearchScope;
import com.eldanex.search.SearchTableFieldReference;
import com.eldanex.search.SearchTableReference;
import com.eldanex.search.SearchTypeCounts;
import com.eldanex.search.facet.FacetConfiguration;
import com.eldanex.search.facet.FacetFieldRequest;
import com.eldanex.search.intervalprofile.DateInterval;
import com.eldanex.search.intervalprofile.NumericInterval;
import com.eldanex.search.intervalprofile.RelativeDateIntervalValue;
import com.eldanex.security.SecuritySession;
import com.eldanex.solr.SolrConstants;
import com.eldanex.stub.Store;

public class AssetSearchServices {

    /** Saved searches by id string. */
    public static final String SAVED = "search.saved";

    public static final String CONFIGURATIONS = "search.configurations";

    public static final String SCOPES = "search.scopes";

    public static final String OPERATORS = "search.operators";

    public static final String FILTERS = "search.filters";

    public static final String FACET_CONFIGURATIONS = "search.facetconfigurations";

    private static final AssetSearchServices INSTANCE = new AssetSearchServices();

    private boolean _seeded;

    public static AssetSearchServices getInstance() {
        INSTANCE.seed();
        return INSTANCE;
    }

    // ----- running searches

    /**
     * Runs the search: numAssets hits from offset (numAssets 0: every hit), with the total hit
     * count, the type counts if asked for and the counts of the facet configuration's fields.
     */
    public SearchPagedResult runPagedAssetSearch(Search search, long offset, long numAssets, SecuritySession session)
        throws BaseTeamsException {
        SearchRunner runner = new SearchRunner(search, containerAssetIds(search.getContainerFilter(), session));
        List<Asset> hits = runner.hits();
        SearchPagedResult result = new SearchPagedResult();
        long end = numAssets <= 0 ? hits.size() : Math.min(hits.size(), offset + numAssets);
        for (long i = Math.max(0, offset); i < end; i++) {
            result.getAssetIdList().add(hits.get((int) i).getAssetId());
        }
        result.setTotalHitCount(hits.size());
        result.setContainsInvalidConditions(runner.isInvalidConditions());
        if (search.isTypeCountsRequested()) {
            SearchTypeCounts counts = new SearchTypeCounts();
            for (Asset hit : hits) {
                if (SearchRunner.isFolder(hit)) {
                    counts.setFolderCount(counts.getFolderCount() + 1);
                } else {
                    counts.setAssetCount(counts.getAssetCount() + 1);
                }
            }
            result.setSearchTypeCounts(counts);
        }
        if (search.getFacetConfiguration() != null) {
            result.setFacetFieldResponseList(runner.facets());
        }
        return result;
    }

    /** The ids of the assets in the filter's folder (depth "all": at any depth), or null for none. */
    private Set<String> containerAssetIds(SearchContainerFilter filter, SecuritySession session)
        throws BaseTeamsException {
        if (filter == null || filter.getContainerId() == null) {
            return null;
        }
        ContainerServices containers = ContainerServices.getInstance();
        TeamsIdentifier folderId = filter.getContainerId();
        if (folderId.equals(SearchConstants.PUBLIC_CONTAINER_ROOT)) {
            folderId = containers.getPublictRoot(session);
        } else if (folderId.equals(SearchConstants.PUBLIC_ORPHANS_ROOT)) {
            folderId = containers.getPublicOrphans(session);
        } else if (folderId.equals(SearchConstants.PRIVATE_CONTAINER_ROOT)) {
            folderId = containers.getUserRoot(session);
        } else if (folderId.equals(SearchConstants.PRIVATE_ORPHANS_ROOT)) {
            folderId = containers.getUserOrphans(session);
        }
        List<TeamsIdentifier> ids = "all".equalsIgnoreCase(filter.getDepth())
            ? containers.getAllDescendantIds(folderId, session) : containers.getChildrenIds(folderId, 0, -1, session);
        Set<String> result = new HashSet<String>();
        for (TeamsIdentifier id : ids) {
            result.add(id.asString());
        }
        return result;
    }

    // ----- saved searches

    public Search retrieveSavedSearch(TeamsNumberIdentifier searchId, SecuritySession session) throws BaseTeamsException {
        return copy(saved(searchId));
    }

    /**
     * The saved searches the user may see: type "private" his own private ones, "public" the
     * public ones, "all" both; favoritesOnly keeps only favorites.
     */
    public Search[] retrieveSavedSearchesByType(String type, Boolean favoritesOnly, SecuritySession session)
        throws BaseTeamsException {
        List<Search> result = new ArrayList<Search>();
        for (Search search : Store.get().<Search>values(SAVED)) {
            boolean own = !search.isPublic() && search.getCreateUserId() != null && session.getUserId() != null
                && search.getCreateUserId().asString().equals(session.getUserId().asString());
            boolean wanted = "private".equalsIgnoreCase(type) ? own
                : "public".equalsIgnoreCase(type) ? search.isPublic() : own || search.isPublic();
            if (wanted && (!Boolean.TRUE.equals(favoritesOnly) || search.isFavorite())) {
                result.add(copy(search));
            }
        }
        return result.toArray(new Search[result.size()]);
    }

    /** Stores a copy of the search under a new id, made by the session's user. */
    public void createSavedSearch(Search search, SecuritySession session) throws BaseTeamsException {
        Search stored = copy(search);
        stored.setId(new TeamsNumberIdentifier(Store.get().nextId()));
        if (stored.getCreateUserId() == null) {
            stored.setCreateUserId(session.getUserId());
        }
        Store.get().table(SAVED).put(stored.getId().asString(), stored);
    }

    /**
     * Changes a saved search's name, description, favorite and public flags; its criteria
     * (conditions, keywords, folder, sort, facets) too when the given search carries any.
     */
    public void updateSavedSearch(Search search, SecuritySession session) throws BaseTeamsException {
        Search stored = saved(search.getId());
        Search updated = copy(search);
        if (updated.getConditionList().isEmpty() && updated.getFulltextConditionList().isEmpty()
            && updated.getContainerFilter() == null) {
            Search properties = updated;
            updated = copy(stored);
            updated.setName(properties.getName());
            updated.setDescription(properties.getDescription());
            updated.setFavorite(properties.isFavorite());
            updated.setPublic(properties.isPublic());
        }
        updated.setId(stored.getId());
        updated.setCreateUserId(stored.getCreateUserId());
        if (updated.getPluginId() == null) {
            updated.setPluginId(stored.getPluginId());
        }
        Store.get().table(SAVED).put(stored.getId().asString(), updated);
    }

    public void deleteSavedSearch(TeamsNumberIdentifier searchId, SecuritySession session) throws BaseTeamsException {
        saved(searchId);
        Store.get().table(SAVED).remove(searchId.asString());
    }

    private static Search saved(TeamsIdentifier searchId) throws BaseTeamsException {
        Search search = searchId == null ? null : Store.get().<String, Search>table(SAVED).get(searchId.asString());
        if (search == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return search;
    }

    /** A deep copy, so that callers changing what they get leave the stored object as it was. */
    @SuppressWarnings("unchecked")
    private static <T extends java.io.Serializable> T copy(T object) {
        return (T) SerializationUtils.clone(object);
    }

    // ----- configurations, scopes, operators, filters (seeded)

    /** The search configurations; without allCriteria their searches leave out the offered fields. */
    public List<SearchConfiguration> retrieveSearchConfigurationList(Boolean allCriteria, SecuritySession session)
        throws BaseTeamsException {
        List<SearchConfiguration> result = new ArrayList<SearchConfiguration>();
        for (SearchConfiguration configuration : Store.get().<SearchConfiguration>values(CONFIGURATIONS)) {
            SearchConfiguration copy = copy(configuration);
            if (!Boolean.TRUE.equals(allCriteria)) {
                copy.getSearch().getCandidateFieldList().clear();
            }
            result.add(copy);
        }
        return result;
    }

    public SearchConfiguration retrieveSearchConfiguration(TeamsNumberIdentifier id, SecuritySession session)
        throws BaseTeamsException {
        SearchConfiguration configuration =
            Store.get().<String, SearchConfiguration>table(CONFIGURATIONS).get(id.asString());
        if (configuration == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return copy(configuration);
    }

    public SearchScope[] retrieveSearchScopes(SecuritySession session) throws BaseTeamsException {
        List<SearchScope> scopes = Store.get().values(SCOPES);
        return scopes.toArray(new SearchScope[scopes.size()]);
    }

    /** The relational operators of a data type (CHAR, NUMBER, DATE), or all of them for null. */
    public SearchRelationalOperator[] retrieveSearchRelationalOperators(String datatype, SecuritySession session)
        throws BaseTeamsException {
        List<SearchRelationalOperator> result = new ArrayList<SearchRelationalOperator>();
        for (SearchRelationalOperator operator : Store.get().<SearchRelationalOperator>values(OPERATORS)) {
            if (datatype == null || datatype.equalsIgnoreCase(operator.getDatatype())) {
                result.add(operator);
            }
        }
        return result.toArray(new SearchRelationalOperator[result.size()]);
    }

    /** The filters a user may pick from: every stored filter. */
    public List<SearchFilter> retrieveSearchFiltersForUser(SecuritySession session) throws BaseTeamsException {
        return Store.get().values(FILTERS);
    }

    public Map<String, SearchFilter> retrieveAllSearchFilters(SecuritySession session) throws BaseTeamsException {
        Map<String, SearchFilter> filters = new LinkedHashMap<String, SearchFilter>();
        for (SearchFilter filter : Store.get().<SearchFilter>values(FILTERS)) {
            filters.put(filter.getId(), filter);
        }
        return filters;
    }

    public FacetConfiguration retrieveFacetConfigurationById(TeamsNumberIdentifier id, SecuritySession session)
        throws BaseTeamsException {
        FacetConfiguration configuration =
            Store.get().<String, FacetConfiguration>table(FACET_CONFIGURATIONS).get(id.asString());
        if (configuration == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return copy(configuration);
    }

    /** The facet configuration of this name, or null when there is none. */
    public FacetConfiguration retrieveFacetConfigurationByName(String name, SecuritySession session)
        throws BaseTeamsException {
        for (FacetConfiguration configuration : Store.get().<FacetConfiguration>values(FACET_CONFIGURATIONS)) {
            if (configuration.getName().equalsIgnoreCase(name)) {
                return copy(configuration);
            }
        }
        return null;
    }

    // ----- seed data (data file keys search.*)

    private synchronized void seed() {
        if (_seeded) {
            return;
        }
        _seeded = true;
        Store store = Store.get();
        for (String id : store.names("search.scope")) {
            SearchScope scope = new SearchScope();
            scope.setId(new TeamsIdentifier(id));
            scope.setName(store.data("search.scope." + id + ".name", id));
            scope.setDescription(store.data("search.scope." + id + ".description"));
            for (String fieldId : store.dataList("search.scope." + id + ".fields")) {
                scope.getFieldIdList().add(new TeamsIdentifier(fieldId));
            }
            store.table(SCOPES).put(id, scope);
        }
        // search.operators.TYPE=NAME[:value count],...
        for (String datatype : store.names("search.operators")) {
            int sequence = 0;
            for (String item : store.dataList("search.operators." + datatype)) {
                String[] parts = item.split(":");
                SearchRelationalOperator operator = new SearchRelationalOperator();
                operator.setId(new TeamsIdentifier("ELDANEX.OPERATOR." + datatype + "." + parts[0]));
                operator.setName(parts[0].toLowerCase());
                operator.setDatatype(datatype);
                operator.setDisplaySequence(++sequence);
                operator.setExpectedValueCount(parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
                store.table(OPERATORS).put(operator.getId().asString(), operator);
            }
        }
        for (String id : store.names("search.filter")) {
            SearchFilter filter = new SearchFilter();
            filter.setId(id);
            filter.setFieldId(store.data("search.filter." + id + ".field"));
            filter.setOperatorId(store.data("search.filter." + id + ".operator"));
            filter.setValue(store.data("search.filter." + id + ".value"));
            filter.setDescr(store.data("search.filter." + id + ".descr"));
            filter.setMandatory(Boolean.parseBoolean(store.data("search.filter." + id + ".mandatory")));
            store.table(FILTERS).put(id, filter);
        }
        for (String id : store.names("search.facet")) {
            store.table(FACET_CONFIGURATIONS).put(id, facetConfiguration(id));
        }
        for (String id : store.names("search.configuration")) {
            store.table(CONFIGURATIONS).put(id, searchConfiguration(id));
        }
    }

    /** search.facet.ID.field.FIELD=TYPE[,multi][,gap=N][,label=start/end...] */
    private static FacetConfiguration facetConfiguration(String id) {
        Store store = Store.get();
        String prefix = "search.facet." + id;
        FacetConfiguration configuration = new FacetConfiguration();
        configuration.setId(new TeamsNumberIdentifier(Long.parseLong(id)));
        configuration.setName(store.data(prefix + ".name", id));
        configuration.setDefaultFacetsDisplayed(Integer.parseInt(store.data(prefix + ".facetsDisplayed", "5")));
        configuration.setDefaultFacetValuesDisplayed(Integer.parseInt(store.data(prefix + ".valuesDisplayed", "10")));
        for (String fieldId : store.names(prefix + ".field")) {
            FacetFieldRequest request = new FacetFieldRequest();
            request.setFieldId(new TeamsIdentifier(fieldId));
            List<String> items = store.dataList(prefix + ".field." + fieldId);
            request.setFieldType(SolrConstants.FACET_FIELD_TYPE.valueOf(items.get(0)));
            for (String item : items.subList(1, items.size())) {
                if (item.equals("multi")) {
                    request.setMultiSelect(true);
                } else if (item.startsWith("gap=")) {
                    request.setRangeGap(Double.parseDouble(item.substring(4)));
                } else if (request.getFieldType() == SolrConstants.FACET_FIELD_TYPE.NUMERIC_INTERVAL) {
                    String[] bounds = item.substring(item.indexOf('=') + 1).split("/", -1);
                    NumericInterval interval = new NumericInterval();
                    interval.setIntervalLabel(item.substring(0, item.indexOf('=')));
                    interval.setStartValue(bounds[0].isEmpty() ? null : Double.valueOf(bounds[0]));
                    interval.setEndValue(bounds[1].isEmpty() ? null : Double.valueOf(bounds[1]));
                    request.getNumericIntervalList().add(interval);
                } else {
                    String[] bounds = item.substring(item.indexOf('=') + 1).split("/", -1);
                    DateInterval interval = new DateInterval();
                    interval.setIntervalLabel(item.substring(0, item.indexOf('=')));
                    interval.setRelativeStartDate(relative(bounds[0]));
                    interval.setFixedStartDate(interval.getRelativeStartDate() == null ? fixed(bounds[0]) : null);
                    interval.setRelativeEndDate(relative(bounds[1]));
                    interval.setFixedEndDate(interval.getRelativeEndDate() == null ? fixed(bounds[1]) : null);
                    request.getDateIntervalList().add(interval);
                }
            }
            configuration.getFacetFieldRequestList().add(request);
        }
        return configuration;
    }

    /** "-7DAY" as a relative date, else null. */
    private static RelativeDateIntervalValue relative(String text) {
        Matcher matcher = Pattern.compile("([-+]?\\d+)([A-Z]+)").matcher(text);
        return matcher.matches()
            ? new RelativeDateIntervalValue(Integer.parseInt(matcher.group(1)), matcher.group(2)) : null;
    }

    /** "2020-01-31" as a date, else null. */
    private static java.util.Date fixed(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in search seed data: " + text, e);
        }
    }

    /** search.configuration.ID.fields=FIELD[*],... and .tables=TABLE:FIELD[*]|FIELD,... ("*": shown at first). */
    private static SearchConfiguration searchConfiguration(String id) {
        Store store = Store.get();
        String prefix = "search.configuration." + id;
        Search search = new Search();
        search.setName(store.data(prefix + ".name", id));
        search.setPluginId(SearchConstants.SOLR_SEARCH_PLUGIN_ID);
        search.setKeywordSearchAllowed(Boolean.parseBoolean(store.data(prefix + ".keywordSearch", "true")));
        for (String item : store.dataList(prefix + ".fields")) {
            search.getCandidateFieldList().add(
                new SearchFieldReference(new TeamsIdentifier(item.replace("*", "")), item.endsWith("*")));
        }
        for (String item : store.dataList(prefix + ".tables")) {
            SearchTableReference table =
                new SearchTableReference(new TeamsIdentifier(item.substring(0, item.indexOf(':'))));
            for (String field : item.substring(item.indexOf(':') + 1).split("\\|")) {
                table.getTableFieldReferenceList().add(
                    new SearchTableFieldReference(new TeamsIdentifier(field.replace("*", "")), field.endsWith("*")));
            }
            search.getCandidateFieldList().add(table);
        }
        for (String context : store.dataList(prefix + ".contexts")) {
            search.getValidSearchContextList().add(SearchConstants.CONTEXT_TYPE.valueOf(context));
        }
        SearchConfiguration configuration = new SearchConfiguration();
        configuration.setId(new TeamsNumberIdentifier(Long.parseLong(id)));
        configuration.setName(search.getName());
        configuration.setDescription(store.data(prefix + ".description"));
        configuration.setSearch(search);
        String facetId = store.data(prefix + ".facetConfiguration");
        configuration.setFacetConfigurationId(facetId == null ? null : new TeamsNumberIdentifier(Long.parseLong(facetId)));
        return configuration;
    }
}
