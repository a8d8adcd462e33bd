/*
 * Tests search in process through the service factory; each test logs in and creates its own
 * folders carrying a word built from nanoTime, so hits from earlier runs don't count. create makes
 * a folder under the first root with title, country and page values in MODEL_DEFAULT; each search
 * returns a collection identifier whose size and names count and hits read through the object
 * service. Static helpers build keyword and sort criteria, gather facet counts and find saved
 * searches by name. Tests cover keyword, database, preconfigured, category and saved searches,
 * sorting, facets, user search filters and the lists of configurations, scopes, operators and
 * filters.
 */
package com.eldanex.ux.search.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.MetadataFieldIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;
import com.eldanex.ux.common.bean.SearchScopeIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectCategoryEdit;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectEdit;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.search.bean.CategorySearchCriteria;
import com.eldanex.ux.search.bean.DatabaseSearch;
import com.eldanex.ux.search.bean.DatabaseSearchCriteria;
import com.eldanex.ux.search.bean.KeywordSearchCriteria;
import com.eldanex.ux.search.bean.PreconfiguredSearchCriteria;
import com.eldanex.ux.search.bean.SavedKeywordSearch;
import com.eldanex.ux.search.bean.SavedSearchCriteria;
import com.eldanex.ux.search.bean.SavedSearchSummary;
import com.eldanex.ux.search.bean.SearchConfiguration;
import com.eldanex.ux.search.bean.SearchMetadataCondition;
import com.eldanex.ux.search.bean.SearchScope;
import com.eldanex.ux.search.bean.SortCriteria;
import com.eldanex.ux.search.bean.SortField;
import com.eldanex.ux.search.bean.facet.FacetField;
import com.eldanex.ux.search.bean.facet.FacetSimpleFieldRestriction;
import com.eldanex.ux.search.bean.facet.FacetValueCount;
import com.eldanex.ux.search.exception.SearchException;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.ux.userpreference.service.UserPreferenceService;

public class SearchServiceTest
{
	private final ServiceFactory services = ServiceFactory.getInstance();

	private final SearchService searchService = services.getSearchService();

	private SessionIdentifier login(String user) throws Exception
	{
		return services.getLoginService().login(user, user).getId();
	}

	/** A new folder (searches find folders as well as assets); a null value leaves its field empty. */
	private ObjectIdentifier create(String name, String title, String country, String pages, SessionIdentifier session)
			throws Exception
	{
		List<MetadataElement> values = Arrays.<MetadataElement>asList(
				new MetadataFieldValue(new MetadataIdentifier("FIELD_TITLE"), null, title),
				new MetadataFieldValue(new MetadataIdentifier("FIELD_COUNTRY"), null, country),
				new MetadataFieldValue(new MetadataIdentifier("FIELD_PAGES"), null, pages));
		Container folder = new Container();
		folder.setDisplayName(name);
		folder.setContainerTypeId(new ContainerTypeIdentifier("FOLDER"));
		folder.setMetadataValues(new MetadataCollection(new MetadataIdentifier("MODEL_DEFAULT"), null, values));
		// The first root's id string is rewrapped as a ContainerIdentifier for createContainer.
		ContainerIdentifier root = new ContainerIdentifier(
				services.getContainerService().getRootContainers(session).get(0).getId().getIdString());
		return services.getContainerService().createContainer(root, folder, session);
	}

	private ObjectIdentifier create(String name, String country, String pages, SessionIdentifier session) throws Exception
	{
		// The title is the same text as the name, so a keyword in the name is in the title too.
		return create(name, name, country, pages, session);
	}

	private long count(DAMObjectCollectionIdentifier collectionId, SessionIdentifier session) throws Exception
	{
		// The collection's object count, read with no property request.
		return services.getObjectService().getCollectionProperties(collectionId, null, session).getObjectCount();
	}

	/** The names of the hits in their order. */
	private List<String> hits(DAMObjectCollectionIdentifier collectionId, SessionIdentifier session) throws Exception
	{
		List<String> names = new ArrayList<String>();
		// Objects come in the collection's current order, which the sort test checks after each
		// sort.
		for (DAMObject object : services.getObjectService().retrieveAllObjects(collectionId, null,
				new ObjectDataTemplateIdentifier("RetrieveCheckOutAndSubscriptionInfo"), session).getDAMObjects())
		{
			names.add(object.getDisplayName());
		}
		return names;
	}

	private static KeywordSearchCriteria keywords(String keywords, String scope)
	{
		KeywordSearchCriteria criteria = new KeywordSearchCriteria();
		criteria.setKeywords(keywords);
		criteria.setScopeId(new SearchScopeIdentifier(scope));
		return criteria;
	}

	private static SortCriteria sortBy(String fieldId, boolean descending)
	{
		SortField field = new SortField();
		field.setFieldId(new MetadataFieldIdentifier(fieldId));
		field.setDescending(descending);
		SortCriteria criteria = new SortCriteria();
		criteria.setSortFieldList(Arrays.asList(field));
		return criteria;
	}

	private static Map<String, Long> facetCounts(List<FacetField> fields, String fieldId)
	{
		Map<String, Long> counts = new HashMap<String, Long>();
		for (FacetField field : fields)
		{
			// Only the field with the given id contributes; every other field yields an empty
			// list, and a repeated value keeps its last count.
			for (FacetValueCount value : field.getFieldId().equals(fieldId) ? field.getValues() : new ArrayList<FacetValueCount>())
			{
				counts.put(value.getFieldValue(), value.getCount());
			}
		}
		return counts;
	}

	/**
	 * Exact name match; null when no summary has the name, which the deletion and private list
	 * checks assert.
	 */
	private static SavedSearchSummary saved(String name, List<SavedSearchSummary> list)
	{
		for (SavedSearchSummary summary : list)
		{
			if (summary.getName().equals(name))
			{
				return summary;
			}
		}
		return null;
	}

	@Test
	public void keywordSearchFindsTheMatchesWithTheirFacets() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		String word = "kw" + System.nanoTime();
		// Two folders share the word but differ in country, DE against FR.
		create(word + " one", "DE", "120", session);
		create(word + " two", "FR", "40", session);

		SearchCollectionIdentifier result = searchService.runKeywordSearch(keywords(word, "ALL"), session);
		assertEquals(2, count(result, session));
		Map<String, Long> countries = facetCounts(result.getFacetFieldCounts(), "FIELD_COUNTRY");
		assertEquals(Long.valueOf(1), countries.get("DE"));
		assertEquals(Long.valueOf(1), countries.get("FR"));
		// The facet info's total must equal the two hits counted above.
		assertEquals(2, searchService.getFacetInfo(result, session).getTotalHitCount());

		// a facet value picked narrows the hits
		KeywordSearchCriteria narrowed = keywords(word, "ALL");
		FacetSimpleFieldRestriction german = new FacetSimpleFieldRestriction();
		german.setFieldId(new TeamsIdentifier("FIELD_COUNTRY"));
		german.setValueList(Arrays.asList("DE"));
		narrowed.setFacetFieldRestrictionList(Arrays.asList(german));
		assertEquals(1, count(searchService.runKeywordSearch(narrowed, session), session));

		// the title scope looks in the title only
		assertEquals(1, count(searchService.runKeywordSearch(keywords("DE " + word, "ALL"), session), session));
		// In scope TITLE, DE is in no title, so nothing is found.
		assertEquals(0, count(searchService.runKeywordSearch(keywords("DE " + word, "TITLE"), session), session));
	}

	@Test
	public void sortsTheHitsByTheSortFields() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		String word = "so" + System.nanoTime();
		create(word + " b", "DE", "120", session);
		create(word + " a", "FR", "300", session);
		create(word + " c", "US", "40", session);
		KeywordSearchCriteria criteria = keywords(word, "ALL");
		criteria.setSortCriteria(sortBy("FIELD_TITLE", true));
		SearchCollectionIdentifier result = searchService.runKeywordSearch(criteria, session);
		// Titles descending: c, b, a.
		assertEquals(Arrays.asList(word + " c", word + " b", word + " a"), hits(result, session));
		// page counts sort as numbers
		searchService.sortSearchResults(result, sortBy("FIELD_PAGES", true), session);
		// Pages 300, 120, 40 descending give a, b, c; compared as text they would give 40, 300,
		// 120, that is c, a, b.
		assertEquals(Arrays.asList(word + " a", word + " b", word + " c"), hits(result, session));
		assertTrue(searchService.getSortFieldIdList(result, session).contains(new MetadataIdentifier("FIELD_PAGES")));
		try
		{
			// An unknown result id is refused with a SearchException.
			searchService.sortSearchResults(new SearchCollectionIdentifier("no-such-result", null), sortBy("FIELD_PAGES", true), session);
			fail("an unknown result was sorted");
		}
		catch (SearchException expected)
		{
		}
	}

	@Test
	public void refusesSearchesWithoutKeywordsOrConditions() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		try
		{
			// Keywords of only spaces count as invalid.
			searchService.runKeywordSearch(keywords("  ", "ALL"), session);
			fail("blank keywords were searched");
		}
		catch (SearchException expected)
		{
			assertEquals("error-invalid-keywords", expected.getMessage());
		}
		try
		{
			// Neither conditions nor a model given, so the search is refused.
			searchService.runDatabaseSearch(new DatabaseSearch(new DatabaseSearchCriteria(), null), session);
			fail("a database search without conditions or model ran");
		}
		catch (SearchException expected)
		{
		}
	}

	@Test
	public void databaseSearchMeetsAllItsConditions() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		String word = "db" + System.nanoTime();
		create(word + " long", "DE", "120", session);
		create(word + " short", "FR", "40", session);
		SearchMetadataCondition title = new SearchMetadataCondition();
		title.setMetadataFieldId(new MetadataIdentifier("FIELD_TITLE"));
		title.setRelationalOperatorId(new SearchRelationalOperatorIdentifier("ELDANEX.OPERATOR.CHAR.BEGINS WITH"));
		title.setValue(word);
		SearchMetadataCondition pages = new SearchMetadataCondition();
		// The page condition joins the title condition with and, so only the 120-page folder meets
		// both.
		pages.setRelationalOperator("and");
		pages.setMetadataFieldId(new MetadataIdentifier("FIELD_PAGES"));
		pages.setRelationalOperatorId(new SearchRelationalOperatorIdentifier("ELDANEX.OPERATOR.NUMBER.IS MORE THAN"));
		pages.setValue("100");
		DatabaseSearchCriteria criteria = new DatabaseSearchCriteria(Arrays.asList(title, pages), null,
				new MetadataIdentifier("MODEL_DEFAULT"));
		assertEquals(1, count(searchService.runDatabaseSearch(new DatabaseSearch(criteria, null), session), session));
		// the model alone, without a condition list
		criteria = new DatabaseSearchCriteria(null, null, new MetadataIdentifier("MODEL_DEFAULT"));
		// The model alone matches at least the two folders just made, which carry values in it.
		assertTrue(count(searchService.runDatabaseSearch(new DatabaseSearch(criteria, null), session), session) >= 2);
	}

	@Test
	public void preconfiguredSearchMeetsTheValuesGivenForItsFields() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		String word = "pc" + System.nanoTime();
		create(word, "DE", "120", session);
		create(word + " copy", "FR", "40", session);
		PreconfiguredSearchCriteria criteria = new PreconfiguredSearchCriteria();
		criteria.setSearchConfigurationId(new SearchConfigurationIdentifier("1"));
		// Only the copy has country FR, so one hit shows both values were applied together.
		criteria.setSupplementalPropertyValueList(Arrays.<MetadataElement>asList(
				new MetadataFieldValue(new MetadataIdentifier("FIELD_TITLE"), null, word),
				new MetadataFieldValue(new MetadataIdentifier("FIELD_COUNTRY"), null, "FR")));
		SearchCollectionIdentifier result = searchService.runPreconfiguredSearch(criteria, session);
		assertEquals(1, count(result, session));
		// counted by the configuration's facet configuration
		assertEquals(Long.valueOf(1), facetCounts(result.getFacetFieldCounts(), "FIELD_COUNTRY").get("FR"));
	}

	@Test
	public void categorySearchFindsTheObjectsOfACategoryOrOfItsNarrowerOnes() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		CategorySearchCriteria politics = new CategorySearchCriteria();
		politics.setCategoryId(new CategoryIdentifier("2"));
		politics.setIncludeChildren(false);
		// Counts taken before the edit, one without and one with narrower categories.
		long direct = count(searchService.runCategorySearch(politics, session), session);
		politics.setIncludeChildren(true);
		long narrower = count(searchService.runCategorySearch(politics, session), session);

		// a new folder in "tyranny", a narrower category of "politics"
		ObjectCategoryEdit edit = new ObjectCategoryEdit();
		edit.setAppend(true);
		edit.setCategoryIdList(Arrays.asList(new CategoryIdentifier("3")));
		services.getObjectService().editObjectsByObjectId(Arrays.asList(create("cat" + System.nanoTime(), "DE", "1", session)),
				Arrays.<ObjectEdit>asList(edit), session);

		// Including narrower categories, the count grows by one; without them it stays, since the
		// folder went into the narrower category only.
		assertEquals(narrower + 1, count(searchService.runCategorySearch(politics, session), session));
		politics.setIncludeChildren(false);
		assertEquals(direct, count(searchService.runCategorySearch(politics, session), session));
	}

	@Test
	public void savedSearchesAreKeptRunChangedAndDeleted() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		String word = "ss" + System.nanoTime();
		create(word, "DE", "1", session);
		SavedKeywordSearch search = new SavedKeywordSearch();
		search.setName(word);
		search.setKeywordSearchCriteria(keywords(word, "ALL"));
		searchService.createSavedSearch(search, session);
		// The new search is found again by name to get its id.
		SavedSearchSummary summary = saved(word, searchService.getSavedSearchList(session));
		assertTrue(summary.isDeleteable());
		SavedSearchCriteria criteria = new SavedSearchCriteria();
		criteria.setSearchId(summary.getId());
		assertEquals(1, count(searchService.runSavedSearch(criteria, session), session));

		summary.setName(word + " renamed");
		summary.setCommunity(true);
		// Rename and share as community; it must then show in the public list under its new name.
		searchService.updateSavedSearchProperties(summary, session);
		assertTrue(saved(word + " renamed", searchService.getPublicSavedSearchList(session)).isCommunity());

		// a changed search finds what its new keywords find
		String other = "ss" + System.nanoTime();
		create(other + " 1", "DE", "1", session);
		create(other + " 2", "DE", "1", session);
		// The update is matched by the summary's id; the same criteria then run the new keywords.
		search.setId(summary.getId());
		search.setKeywordSearchCriteria(keywords(other, "ALL"));
		searchService.updateSavedSearch(search, session);
		assertEquals(2, count(searchService.runSavedSearch(criteria, session), session));

		searchService.deleteSavedSearch(summary.getId(), session);
		// After deletion no summary with the new name remains.
		assertNull(saved(word + " renamed", searchService.getSavedSearchList(session)));
	}

	@Test
	public void aResultSavedAsACommunitySearchMayBeChangedByItsMakerOnly() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		String word = "sc" + System.nanoTime();
		create(word, "DE", "1", session);
		SavedSearchSummary properties = new SavedSearchSummary();
		properties.setName(word);
		properties.setCommunity(true);
		// The result of a keyword search is saved directly as a community search.
		searchService.createSavedSearchByCollectionId(searchService.runKeywordSearch(keywords(word, "ALL"), session),
				properties, session);
		assertTrue(saved(word, searchService.getSavedSearchList(session)).isEditable());

		SessionIdentifier plainUser = login("tuser");
		SavedSearchSummary seen = saved(word, searchService.getSavedSearchList(plainUser));
		// tuser sees the search in the general list but may neither delete nor edit it, and it
		// isn't in his private list.
		assertFalse(seen.isDeleteable());
		assertFalse(seen.isEditable());
		assertNull(saved(word, searchService.getPrivateSavedSearchList(plainUser)));
		SavedSearchCriteria criteria = new SavedSearchCriteria();
		criteria.setSearchId(seen.getId());
		// Running it still gives tuser the one hit.
		assertEquals(1, count(searchService.runSavedSearch(criteria, plainUser), plainUser));
	}

	@Test
	public void aSearchFilterTheUserPicksAppliesToHisSearches() throws Exception
	{
		SessionIdentifier session = login("tuser");
		String word = "fi" + System.nanoTime();
		create(word + " titled", "DE", "1", session);
		// No title, so the HAS_TITLE filter drops this folder.
		create(word + " untitled", null, "DE", "1", session);
		UserPreferenceService preferences = services.getUserPreferenceService();
		UserPreferences userPreferences = preferences.getUserPreferences(session);
		userPreferences.getSearchPreferences().setSearchFilterIds(Arrays.asList("HAS_TITLE"));
		// The filter is stored in tuser's preferences, so it applies to every search of his until
		// it is reset.
		preferences.setUserPreferences(userPreferences, session);
		try
		{
			assertEquals(1, count(searchService.runKeywordSearch(keywords(word, "ALL"), session), session));
		}
		finally
		{
			// Reset in finally so the filter can't narrow later searches by tuser.
			userPreferences.getSearchPreferences().setSearchFilterIds(new ArrayList<String>());
			preferences.setUserPreferences(userPreferences, session);
		}
		assertEquals(2, count(searchService.runKeywordSearch(keywords(word, "ALL"), session), session));
	}

	@Test
	public void listsConfigurationsScopesOperatorsAndFilters() throws Exception
	{
		SessionIdentifier session = login("tsuper");
		// The first configuration is expected to be Basic.
		SearchConfiguration basic = searchService.getSearchConfigurationList(session).get(0);
		assertEquals("Basic", basic.getName());
		assertTrue(basic.getCandidateFieldIdList().contains(new MetadataIdentifier("FIELD_COUNTRY")));
		searchService.setDisplayedFieldListForSearchConfiguration(basic.getId(),
				Arrays.<MetadataIdentifier>asList(new MetadataFieldIdentifier("FIELD_COUNTRY")), false, session);
		basic = searchService.getSearchConfigurationList(session).get(0);
		assertEquals(1, basic.getDisplayedFieldIdList().size());
		assertEquals("FIELD_COUNTRY", basic.getDisplayedFieldIdList().get(0).getIdString());
		assertFalse(basic.isDisplayKeywordSearch());

		List<String> scopes = new ArrayList<String>();
		for (SearchScope scope : searchService.getSearchScopeList(session))
		{
			scopes.add(scope.getId().getIdString());
		}
		// Scopes come in this order.
		assertEquals(Arrays.asList("ALL", "TITLE"), scopes);

		// For the ELDANEX.PLUGIN.SOLR plugin, operators are grouped by type; the first CHAR
		// operator is CONTAINS.
		assertEquals("ELDANEX.OPERATOR.CHAR.CONTAINS", searchService.retrieveAllSearchRelationalOperators(
				new TeamsIdentifier("ELDANEX.PLUGIN.SOLR"), session).get("CHAR").get(0).getId().getIdString());
		assertTrue(searchService.retrieveMapOfAllSearchRelationalOperators(session).containsKey("ELDANEX.OPERATOR.NUMBER.IS MORE THAN"));
		assertEquals("HAS_TITLE", searchService.retrieveSearchFiltersForUser(session).get(0).getId());
		// The HAS_TITLE filter checks FIELD_TITLE.
		assertEquals("FIELD_TITLE", searchService.retrieveAllSearchFilters(session).get("HAS_TITLE").getFieldId());
	}
}
