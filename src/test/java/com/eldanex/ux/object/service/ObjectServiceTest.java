/*
 * Exercises the object service against the services the service factory hands out, logged in as
 * one user, with some checks repeated under a second login. Most tests work on fresh copies of the
 * two seeded assets, which copies() places in a new folder under the second root container, so
 * edits, deletions and locks leave the seeded assets as they were. Reads go through read() with a
 * data template, and the recursive values() walk pulls field values out of the returned metadata
 * tree for the assertions. Collections, selections and pages are built from identifier lists and
 * checked by count, order or display name.
 */
package com.eldanex.ux.object.service;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.*;
import com.eldanex.ux.container.service.ContainerService;
import com.eldanex.ux.metadata.bean.*;
import com.eldanex.ux.object.bean.*;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.ObjectActionException;
import com.eldanex.ux.search.bean.KeywordSearchCriteria;

public class ObjectServiceTest
{
	/**
	 * Data template used by most reads; the tests expect it to expose the title field and then the
	 * country field.
	 */
	private static final ObjectDataTemplateIdentifier DETAILS = new ObjectDataTemplateIdentifier("ObjectDetails");

	private final ObjectService service = ServiceFactory.getInstance().getObjectService();

	private final ContainerService containers = ServiceFactory.getInstance().getContainerService();

	/**
	 * Set once in the constructor; JUnit 4 makes a new instance for each test method, so each test
	 * logs in again.
	 */
	private final SessionIdentifier session;

	public ObjectServiceTest() throws Exception
	{
		session = login("tsuper");
	}

	private static SessionIdentifier login(String user) throws Exception
	{
		// Logs in with the user name as the password as well, and keeps only the session's
		// identifier.
		return ServiceFactory.getInstance().getLoginService().login(user, user).getId();
	}

	/**
	 * Creates a Folder container under the second root container (index 1) and returns its
	 * identifier; the nanosecond timestamp in the display name keeps folders from different tests
	 * and runs apart, and the search test relies on that name to match exactly one object.
	 */
	private ContainerIdentifier newFolder() throws Exception
	{
		Container prototype = new Container();
		prototype.setDisplayName("object-test-" + System.nanoTime());
		prototype.setContainerTypeId(containers.getContainerTypes(session).get("Folder"));
		return containers.createContainer((ContainerIdentifier) containers.getRootContainers(session).get(1).getId(), prototype, session);
	}

	/**
	 * Builds a request that copies assets into the given folder; copies() keeps a destination set
	 * this way instead of making a new folder.
	 */
	private static ObjectCopyRequest copyTo(ContainerIdentifier destination)
	{
		ObjectCopyRequest copy = new ObjectCopyRequest();
		copy.setCopyAssets(true);
		copy.setDestinationContainerId(destination);
		return copy;
	}

	/** Copies the seeded assets (to a new folder unless the request names one); returns the copies named. */
	private List<ObjectIdentifier> copies(ObjectCopyRequest copy, String... names) throws Exception
	{
		// A request without a destination gets a fresh folder, so the names looked up below can
		// only match the copies made by this call.
		ContainerIdentifier folder = copy.getDestinationContainerId() != null ? copy.getDestinationContainerId() : newFolder();
		// Written back so the copy call and the lookup loop both use the same folder.
		copy.setDestinationContainerId(folder);
		copy.setCopyAssets(true);
		// Both seeded assets are copied on every call, whatever names are asked for.
		service.copyObjects(Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900001"), new AssetIdentifier("900002")), copy, session);
		List<ObjectIdentifier> ids = new ArrayList<ObjectIdentifier>();
		for (String name : names)
		{
			// Takes the first asset with that name in the folder, so the returned list follows the
			// order of the names given, not the copy order.
			ids.add(containers.getChidAssetsWithNames(folder, Arrays.asList(name), session).get(0));
		}
		return ids;
	}

	private DAMObject read(ObjectIdentifier id, ObjectDataTemplateIdentifier template) throws Exception
	{
		// Asks for a one-element list and returns its only object.
		return service.retrieveObjects(Arrays.asList(id), null, template, session).getDAMObjects().get(0);
	}

	/** The values of the field (a table column's value in each row) found in the metadata tree. */
	private static List<Object> values(MetadataCollection collection, String fieldId, List<Object> values)
	{
		// Walks nested collections depth first, appending to the same list, so values come out in
		// tree order; a credits table with rows Ann then Bob yields [Ann, Bob].
		for (MetadataElement element : collection.getElementList())
		{
			if (element instanceof MetadataCollection)
			{
				values((MetadataCollection) element, fieldId, values);
			}
			else if (fieldId.equals(element.getId().getIdString()))
			{
				// A matching leaf that is not a plain field value is cast as a table cell; any
				// other element type with that id would fail the cast.
				values.add(element instanceof MetadataFieldValue ? ((MetadataFieldValue) element).getValue()
						: ((MetadataTableFieldValue) element).getValue());
			}
		}
		return values;
	}

	private static Object title(DAMObject object)
	{
		// Returns the first title value found; if the template returned none, get(0) throws.
		return values(object.getMetadataValues(), "FIELD_TITLE", new ArrayList<Object>()).get(0);
	}

	/**
	 * Display names of every object in a collection, in the order the service returns them; tests
	 * compare collection contents through these.
	 */
	private List<String> names(DAMObjectCollectionIdentifier collection) throws Exception
	{
		List<String> names = new ArrayList<String>();
		for (DAMObject object : service.retrieveAllObjects(collection, null, DETAILS, session).getDAMObjects())
		{
			names.add(object.getDisplayName());
		}
		return names;
	}

	/**
	 * Maps identifiers to their id strings, keeping their order.
	 */
	private static List<String> ids(List<? extends ObjectIdentifier> ids)
	{
		List<String> strings = new ArrayList<String>();
		for (ObjectIdentifier id : ids)
		{
			strings.add(id.getIdString());
		}
		return strings;
	}

	@Test
	public void retrievesObjectsByPageRangeAndAll() throws Exception
	{
		// Two seeded assets plus a new folder: the properties report three objects but two assets,
		// so the folder counts as an object and not as an asset.
		DAMObjectCollectionIdentifier collection = service.createCollectionFromObjectIdList(Arrays.<ObjectIdentifier>asList(
				new AssetIdentifier("900001"), new AssetIdentifier("900002"), newFolder()), session);
		DAMObjectCollectionProperties properties = service.getCollectionProperties(collection, DETAILS, session);
		assertEquals(3, properties.getObjectCount());
		assertEquals(2, properties.getAssetCount());

		PagedDAMObjectRequest paged = new PagedDAMObjectRequest();
		paged.setSourceCollectionId(collection);
		paged.setDataTemplateId(DETAILS);
		// With two objects per page and three objects, page 1 holds one object, so pages count
		// from 0: page 0 has objects 0 and 1, page 1 has object 2.
		paged.setPageSize(2);
		paged.setStartPage(1);
		assertEquals(1, service.retrieveObjects(paged, session).getDAMObjects().size());
		RangedDAMObjectRequest ranged = new RangedDAMObjectRequest();
		ranged.setSourceCollectionId(collection);
		ranged.setDataTemplateId(DETAILS);
		// Start position 1 with one object selects the second one, the seeded asset 900002, whose
		// title is checked below.
		ranged.setStartPosition(1);
		ranged.setPageSize(1);
		DAMObject charter = service.retrieveObjects(ranged, session).getDAMObjects().get(0);
		assertEquals("Founding charter", title(charter));
		// the metadata filter file hides the details group (FIELD_COUNTRY) of documents only
		assertTrue(values(charter.getMetadataValues(), "FIELD_COUNTRY", new ArrayList<Object>()).isEmpty());
		// The first seeded asset, read with the same template, keeps its country value, in
		// contrast with the empty result above.
		assertEquals(Arrays.<Object>asList("FR"), values(read(new AssetIdentifier("900001"), DETAILS).getMetadataValues(), "FIELD_COUNTRY", new ArrayList<Object>()));
		// Clearing the template must make the same request fail with the invalid-request message.
		ranged.setDataTemplateId(null);
		try
		{
			service.retrieveObjects(ranged, session);
			fail("a request without a template was served");
		}
		catch (ObjectException expected)
		{
			assertEquals("error-request-invalid", expected.getMessage());
		}
	}

	@Test
	public void readsTheTabularHeaderAndTemplateFields() throws Exception
	{
		// The tabular header and the template's field list must both give title then country, and
		// the identifier collection holds the same two elements.
		List<String> fields = Arrays.asList("FIELD_TITLE", "FIELD_COUNTRY");
		assertEquals(fields, ids(service.getTabularHeader(DETAILS, session)));
		MetadataModelIdentifier model = new MetadataModelIdentifier("MODEL_DEFAULT");
		assertEquals(fields, ids(service.getMetadataFieldsForTemplate(model, DETAILS, session)));
		assertEquals(2, service.getMetadataIdentifierCollectionForTemplate(model, DETAILS, session).getElementList().size());
	}

	@Test
	public void buildsCollectionsFromSelections() throws Exception
	{
		// Copies are named in the order Harbour then Charter, so index 1 is Charter.pdf.
		List<ObjectIdentifier> assets = copies(new ObjectCopyRequest(), "Harbour.jpg", "Charter.pdf");
		DAMObjectCollectionIdentifier all = service.createCollectionFromObjectIdentifierStringList(ids(assets), session);
		ObjectSelectionIdentifier selection = service.createSelection(all, session);
		DiscreteObjectSelectionEvent event = new DiscreteObjectSelectionEvent();
		// Selects only index 1, the Charter copy.
		event.setSelectedIndicesList(Arrays.asList(1));
		service.updateSelection(selection, event, session);
		assertEquals(Arrays.asList(1), service.retrieveAllSelectedIndices(selection, session));
		assertEquals(assets.subList(1, 2), service.retrieveObjectIdsForSelection(selection, session));

		DAMObjectCollectionIdentifier selected = service.createCollectionFromSelection(selection, session);
		assertEquals(Arrays.asList("Charter.pdf"), names(selected));
		// Merging the selected collection with the full one yields two names, not three: an object
		// already present is not repeated, and the order follows the list of collections.
		assertEquals(Arrays.asList("Charter.pdf", "Harbour.jpg"), names(service.createCollectionFromCollectionIdList(Arrays.asList(selected, all), null, session)));
		// Adding both copies to a collection that already holds Charter returns 2, so the number
		// returned is the collection's new size rather than how many were added.
		assertEquals(2, service.addObjectIdListToCollection(assets, selected, null, session));
		CollectionUpdateOptions duplicates = new CollectionUpdateOptions();
		duplicates.setAllowDuplicates(true);
		// With duplicates allowed, the selected Charter copy goes in again: 2 + 1 = 3.
		assertEquals(3, service.addSelectionToCollection(selection, selected, duplicates, session));
		service.flushSelection(selection, session);
		assertTrue(service.retrieveAllSelectedIndices(selection, session).isEmpty());
	}

	@Test
	public void editsObjects() throws Exception
	{
		ObjectIdentifier asset = copies(new ObjectCopyRequest(), "Harbour.jpg").get(0);
		ObjectMetadataEdit edit = new ObjectMetadataEdit();
		edit.setMetadataModelId("MODEL_DEFAULT");
		edit.setFieldValueList(Arrays.asList(new MetadataFieldValue(new MetadataIdentifier("FIELD_TITLE"), "Title", "Harbour at dusk")));
		// The first call sets the title and replaces the credits rows with Ann; the second call
		// appends Bob, so the table ends as Ann then Bob.
		service.editObjectsByObjectId(Arrays.asList(asset), Arrays.<ObjectEdit>asList(edit, credits("Ann", false)), session);
		service.editObjectsByObjectId(Arrays.asList(asset), Arrays.<ObjectEdit>asList(credits("Bob", true)), session);

		assertEquals("Harbour at dusk", title(read(asset, DETAILS)));
		// The seeded original keeps its title, showing that the edit reached only the copy.
		assertEquals("Harbour at dawn", title(read(new AssetIdentifier("900001"), DETAILS)));
		// The credits table is checked through a second template, not the details one.
		DAMObject all = read(asset, new ObjectDataTemplateIdentifier("RetrievePropPreset"));
		assertEquals(Arrays.<Object>asList("Ann", "Bob"), values(all.getMetadataValues(), "FIELD_CREDIT_NAME", new ArrayList<Object>()));
	}

	/** An edit of the credits table: one row with the name, replacing the rows or appended to them. */
	private static ObjectTabularMetadataEdit credits(String name, boolean append)
	{
		MetadataIdentifier tableId = new MetadataIdentifier("TABLE_CREDITS");
		MetadataIdentifier fieldId = new MetadataIdentifier("FIELD_CREDIT_NAME");
		MetadataTableRowValue row = new MetadataTableRowValue(tableId, null, 0, Arrays.<MetadataElement>asList(new MetadataTableFieldValue(fieldId, null, name)));
		MetadataTableValue table = new MetadataTableValue(tableId, null, Arrays.<MetadataElement>asList(row));
		// The header lists the name field as its only column, matching the single cell in the row.
		table.setHeaderFieldIdList(Arrays.asList(fieldId));
		ObjectTabularMetadataEdit edit = new ObjectTabularMetadataEdit();
		edit.setMetadataModelId("MODEL_DEFAULT");
		edit.setAppend(append);
		edit.setMetadataTableValue(table);
		return edit;
	}

	@Test
	public void copiesObjectsAsNewObjects() throws Exception
	{
		ObjectIdentifier copy = copies(new ObjectCopyRequest(), "Harbour.jpg").get(0);
		// A copy gets its own identifier, not the seeded one.
		assertNotEquals("900001", copy.getIdString());
		DAMObject read = read(copy, DETAILS);
		assertEquals("Harbour at dawn", title(read));
		// The copy either reports no original or names itself as its original.
		assertTrue(read.getOriginalId() == null || copy.equals(read.getOriginalId()));

		ContainerIdentifier folder = newFolder();
		// One real and one unknown asset: the real one is listed as copied, the unknown one is
		// counted as failed, and the call returns instead of throwing.
		ObjectCopyWithLinksResult result = service.copyObjectsWithLinks(
				Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900002"), new AssetIdentifier("no-such-asset")), copyTo(folder), session);
		assertEquals(Arrays.asList(new AssetIdentifier("900002")), result.getSuccessfulObjectIdList());
		assertEquals(1, result.getFailedCount());
		// Exactly one Charter.pdf lands in the fresh folder.
		assertEquals(1, containers.getChidAssetsWithNames(folder, Arrays.asList("Charter.pdf"), session).size());
	}

	@Test
	public void deletesAndUndeletesObjects() throws Exception
	{
		List<ObjectIdentifier> asset = copies(new ObjectCopyRequest(), "Harbour.jpg");
		// Deletion only marks the object; the read below still finds it and reports it as deleted.
		assertFalse(service.deleteObjects(asset, new ObjectDeleteRequest(), session).get(0).isFailure());
		assertTrue(read(asset.get(0), DETAILS).getIsDeleted());
		assertFalse(service.undeleteObjects(asset, new ObjectUndeleteRequest(), session).get(0).isFailure());
		assertFalse(read(asset.get(0), DETAILS).getIsDeleted());
		// An unknown id comes back as a failure in the result list rather than as an exception.
		assertTrue(service.deleteObjects(Arrays.<ObjectIdentifier>asList(new AssetIdentifier("no-such-asset")),
				new ObjectDeleteRequest(), session).get(0).isFailure());
	}

	@Test
	public void locksAndUnlocksObjects() throws Exception
	{
		List<ObjectIdentifier> assets = copies(new ObjectCopyRequest(), "Harbour.jpg", "Charter.pdf");
		// The super user locks the first copy only.
		service.lockObject(assets.subList(0, 1), session);
		assertTrue(read(assets.get(0), DETAILS).isLocked());

		SessionIdentifier user = login("tuser");
		// Under the second user, locking the collection succeeds for one of its two objects, the
		// one not already locked by the super user, and unlocking likewise succeeds for one.
		DAMObjectCollectionIdentifier both = service.createCollectionFromObjectIdList(assets, user);
		assertEquals(1, service.lockCollection(both, false, user).getSuccessfulCount());
		assertEquals(1, service.unlockCollection(both, false, user).getSuccessfulCount());
		// Released by the session that locked it, so the copy ends unlocked.
		service.unlockObject(assets.subList(0, 1), session);
		assertFalse(read(assets.get(0), DETAILS).isLocked());
	}

	@Test
	public void removesRelationships() throws Exception
	{
		// Relationship types are keyed by type name; PARENT_FOLDER gives the type id used to cut
		// the folder link.
		Map<String, ObjectRelationshipType> types = service.getTypeToObjectRelationshipTypeMap(session);
		assertTrue(service.getObjectRelationshipTypeMap(session).containsKey("I18N_CONTAINER_LINK_TYPE_GROUP"));
		ContainerIdentifier folder = newFolder();
		// Both seeded assets are copied into this folder, but only the Charter copy is unlinked
		// from it.
		ObjectIdentifier asset = copies(copyTo(folder), "Charter.pdf").get(0);
		service.removeRelationshipsToObjectIdList(asset, Arrays.<ObjectIdentifier>asList(folder), types.get("PARENT_FOLDER").getTypeId(), false, session);
		// After the link is removed, the folder's contents list only the Harbour copy.
		assertEquals(Arrays.asList("Harbour.jpg"), names(containers.getContainerContentsCollectionId(folder, session)));
	}

	@Test
	public void reportsPermissionsPerUser() throws Exception
	{
		ObjectCopyRequest copy = copyTo(newFolder());
		// The copy receives security policy 2 in place of the policies it would otherwise keep.
		copy.setApplyNewSecurityPolicies(true);
		copy.setSecurityPolicyIdentifierList(Arrays.asList(new SecurityPolicyIdentifier("2")));
		String restricted = copies(copy, "Harbour.jpg").get(0).getIdString();
		List<ObjectIdentifier> ids = Arrays.<ObjectIdentifier>asList(new AssetIdentifier(restricted), new AssetIdentifier("900001"));

		// Permissions come back keyed by id string; the super user may delete the restricted copy.
		assertTrue(service.getObjectPermissions(ids, session).get(restricted).isDeletable());
		Map<String, ObjectPermissions> user = service.getObjectPermissions(ids, login("tuser"));
		// The second user cannot view the restricted copy's master, and on the seeded asset may
		// edit metadata but not delete it.
		assertFalse(user.get(restricted).isMasterViewable());
		assertTrue(user.get("900001").isMetadataEditable());
		assertFalse(user.get("900001").isDeletable());
	}

	@Test
	public void readsBackASearchResultOfOneHit() throws Exception
	{
		// The new folder's unique display name is used as the keyword, so the search must return
		// that folder alone.
		String name = read(newFolder(), DETAILS).getDisplayName();
		KeywordSearchCriteria criteria = new KeywordSearchCriteria();
		criteria.setKeywords(name);
		criteria.setScopeId(new SearchScopeIdentifier("ALL"));
		assertEquals(Arrays.asList(name), names(ServiceFactory.getInstance().getSearchService().runKeywordSearch(criteria, session)));
	}

	@Test
	public void editsAFieldTheAssetDoesNotHaveYet() throws Exception
	{
		ObjectIdentifier asset = copies(new ObjectCopyRequest(), "Harbour.jpg").get(0);
		ObjectMetadataEdit edit = new ObjectMetadataEdit();
		edit.setMetadataModelId("MODEL_DEFAULT");
		// The edit writes the page count field, and reading with the wider template must then show
		// exactly one value for it.
		edit.setFieldValueList(Arrays.asList(new MetadataFieldValue(new MetadataIdentifier("FIELD_PAGES"), "Page Count", "12")));
		service.editObjectsByObjectId(Arrays.asList(asset), Arrays.<ObjectEdit>asList(edit), session);
		assertEquals(1, values(read(asset, new ObjectDataTemplateIdentifier("RetrievePropPreset")).getMetadataValues(),
				"FIELD_PAGES", new ArrayList<Object>()).size());
	}

	@Test
	public void refusesToLockAnObjectLockedByAnother() throws Exception
	{
		List<ObjectIdentifier> asset = copies(new ObjectCopyRequest(), "Harbour.jpg");
		service.lockObject(asset, session);
		try
		{
			// Locking an object held by another session must throw with the lock-failed message.
			service.lockObject(asset, login("tuser"));
			fail("an object locked by another user was locked");
		}
		catch (ObjectActionException expected)
		{
			assertEquals("error-lock-failed", expected.getMessage());
		}
		// Unlocked at the end so the copy does not stay locked.
		service.unlockObject(asset, session);
	}

	@Test
	public void selectsARangeInDropModeThatDropsNothing() throws Exception
	{
		ObjectSelectionIdentifier selection = service.createSelection(service.createCollectionFromObjectIdList(
				Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900001"), new AssetIdentifier("900002")), session), session);
		RangedObjectSelectionEvent event = new RangedObjectSelectionEvent();
		// Drop mode with a count of 0 leaves the range from 0 to 1 intact; the end index is
		// inclusive, so both indices stay selected.
		event.setCondensingOptions(new CondensingOptions(CondensingOptions.MODE_DROP, 0));
		event.setStartIndex(0);
		event.setEndIndex(1);
		service.updateSelection(selection, event, session);
		assertEquals(Arrays.asList(0, 1), service.retrieveAllSelectedIndices(selection, session));
	}

	@Test
	public void retrievesARangeInDropModeThatDropsNothing() throws Exception
	{
		RangedDAMObjectRequest ranged = new RangedDAMObjectRequest();
		ranged.setSourceCollectionId(service.createCollectionFromObjectIdList(
				Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900001"), new AssetIdentifier("900002")), session));
		ranged.setDataTemplateId(DETAILS);
		// The same drop setting leaves ranged retrieval unchanged: position 1 still returns the
		// second seeded asset.
		ranged.setCondensingOptions(new CondensingOptions(CondensingOptions.MODE_DROP, 0));
		ranged.setStartPosition(1);
		ranged.setPageSize(1);
		assertEquals("Founding charter", title(service.retrieveObjects(ranged, session).getDAMObjects().get(0)));
	}
}
