/*
 * Exercises the container service in process through the service factory, as tsuper for every
 * helper, with the plain user tuser logged in where permissions matter. Each test makes its own
 * folder under the second root via newFolder, named with nanoTime so runs don't collide, fills it
 * through folder and copyInto, and reads back through contents, names and read. The object service
 * copies and reads objects while the container service creates, moves, deletes and counts; both
 * use the one session opened in the constructor. The tests cover creation rules, deletion modes,
 * linking and moving, sorted and filtered listings, counts, thumbnails and property templates.
 */
package com.eldanex.ux.container.service;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.*;
import com.eldanex.ux.container.bean.ContainerPropertyTemplate;
import com.eldanex.ux.container.bean.ContainerRequestFilter;
import com.eldanex.ux.object.bean.*;
import com.eldanex.ux.object.exception.ContainerException;
import com.eldanex.ux.object.service.ObjectService;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;

public class ContainerServiceTest
{
	/**
	 * Template used for every read in this class; only the browse tree test reads with another
	 * one.
	 */
	private static final ObjectDataTemplateIdentifier DETAILS = new ObjectDataTemplateIdentifier("ObjectDetails");

	private final ContainerService service = ServiceFactory.getInstance().getContainerService();

	private final ObjectService objects = ServiceFactory.getInstance().getObjectService();

	/**
	 * JUnit 4 makes a new instance for each test method, so each test logs in afresh.
	 */
	private final SessionIdentifier session;

	public ContainerServiceTest() throws Exception
	{
		session = login("tsuper");
	}

	private static SessionIdentifier login(String user) throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login(user, user).getId();
	}

	private ContainerIdentifier folder(ContainerIdentifier parent, String name, String type) throws Exception
	{
		Container prototype = new Container();
		prototype.setDisplayName(name);
		// The type comes from the service's own map, keyed by names such as Folder and Project, so
		// it matches a type the server knows.
		prototype.setContainerTypeId(service.getContainerTypes(session).get(type));
		return service.createContainer(parent, prototype, session);
	}

	private ContainerIdentifier newFolder() throws Exception
	{
		// Index 1 is Public Folders, given the root order listsRootContainersAndTypes asserts, so
		// every new folder lands under it.
		ContainerIdentifier root = (ContainerIdentifier) service.getRootContainers(session).get(1).getId();
		return folder(root, "container-test-" + System.nanoTime(), "Folder");
	}

	/** Copies the seeded asset Harbour.jpg to the folder's top (under the policy, if given); returns the copy. */
	private AssetIdentifier copyInto(ContainerIdentifier folder, String policyId) throws Exception
	{
		ObjectCopyRequest copy = new ObjectCopyRequest();
		copy.setCopyAssets(true);
		copy.setDestinationContainerId(folder);
		// New policies are applied only when a policy id is given.
		copy.setApplyNewSecurityPolicies(policyId != null);
		copy.setSecurityPolicyIdentifierList(Arrays.asList(new SecurityPolicyIdentifier(policyId)));
		objects.copyObjects(Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900001")), copy, session);
		// The copy is found again by name; where a folder holds two copies, get(0) returns
		// whichever the service lists first.
		return service.getChidAssetsWithNames(folder, Arrays.asList("Harbour.jpg"), session).get(0);
	}

	private List<String> names(DAMObjectCollectionIdentifier collection, SessionIdentifier user) throws Exception
	{
		// Reads every object of the collection with the given user's session, which may differ
		// from tsuper's.
		return names(objects.retrieveAllObjects(collection, new DAMObjectCollectionPropertyRequest(), DETAILS, user).getDAMObjects());
	}

	private static List<String> names(List<? extends DAMObject> objects)
	{
		List<String> names = new ArrayList<String>();
		for (DAMObject object : objects)
		{
			names.add(object.getDisplayName());
		}
		return names;
	}

	private List<String> contents(ContainerIdentifier folder) throws Exception
	{
		// At most 100 objects of the folder, read as tsuper.
		return names(service.getContainerObjectsAndCollectionId(folder, DETAILS, 100, session).getDAMObjects());
	}

	private DAMObject read(ObjectIdentifier id) throws Exception
	{
		return objects.retrieveObjects(Arrays.asList(id), null, DETAILS, session).getDAMObjects().get(0);
	}

	@Test
	public void listsRootContainersAndTypes() throws Exception
	{
		// This root order is what newFolder's get(1) depends on.
		assertEquals(Arrays.asList("My Folders", "Public Folders"), names(service.getRootContainers(session)));
		assertEquals("Public Folders", service.getRootContainersByName(Arrays.asList("Public Folders"), session).get(0).getDisplayName());

		Set<String> types = service.getContainerTypes(session).keySet();
		// Archive must not be among the types this session gets.
		assertTrue(types.contains("Folder") && !types.contains("Archive"));
		assertEquals(Collections.singleton("Root"), service.getRootContainerTypes(session).keySet());
		// Root is only a root type; just Folder and Project may be created.
		assertEquals(new HashSet<String>(Arrays.asList("Folder", "Project")), service.getCreatableContainerTypes(session).keySet());
	}

	@Test
	public void createsAndRenamesFoldersWhereTheirTypesFit() throws Exception
	{
		ContainerIdentifier parent = newFolder();
		ContainerIdentifier child = folder(parent, "child", "Folder");
		// The map key Folder leads to a type whose id string is FOLDER.
		assertEquals("FOLDER", ((Container) read(child)).getContainerTypeId().getIdString());
		assertTrue(service.renameContainer(child, "renamed", session));
		assertEquals(Arrays.asList("renamed"), contents(parent));
		try
		{
			// A project may not sit inside a folder; the refusal is a ContainerException whose
			// message is the code CHILD_TYPE_NOT_ALLOWED.
			folder(parent, "project", "Project");
			fail("a project was made inside a folder");
		}
		catch (ContainerException expected)
		{
			assertEquals("CHILD_TYPE_NOT_ALLOWED", expected.getMessage());
		}
	}

	@Test
	public void deletesAndDissolvesFolders() throws Exception
	{
		ContainerIdentifier parent = newFolder();
		ContainerIdentifier dropped = folder(parent, "dropped", "Folder");
		AssetIdentifier droppedAsset = copyInto(dropped, null);
		ContainerIdentifier kept = folder(parent, "kept", "Folder");
		AssetIdentifier keptAsset = copyInto(kept, null);
		AssetIdentifier keptNestedAsset = copyInto(folder(kept, "nested", "Folder"), null);
		ContainerIdentifier dissolved = folder(parent, "dissolved", "Folder");
		ContainerIdentifier child = folder(dissolved, "child", "Folder");
		AssetIdentifier dissolvedAsset = copyInto(dissolved, null);

		// Three removal modes: dropped is deleted with its asset marked deleted, kept goes with
		// its subtree while both its assets stay, and dissolved goes while its child folder and
		// asset survive.
		service.deleteContainer(dropped, false, session);
		service.deleteContainerAndSubtree(kept, true, session);
		service.dissolveContainer(dissolved, session);
		assertEquals(new ArrayList<String>(), contents(parent));
		assertTrue(read(droppedAsset).getIsDeleted());
		assertFalse(read(keptAsset).getIsDeleted() || read(keptNestedAsset).getIsDeleted() || read(dissolvedAsset).getIsDeleted());
		// The dissolved folder's child is left without a parent yet still reads by id.
		assertTrue(service.getParentsForContainer(child, new ContainerRequestFilter(), session).isEmpty());
		assertEquals("child", read(child).getDisplayName());
		try
		{
			// Deleting a root fails with the code error-not-supported-on-root.
			service.deleteContainer((ContainerIdentifier) service.getRootContainers(session).get(1).getId(), false, session);
			fail("a root was deleted");
		}
		catch (ContainerException expected)
		{
			assertEquals("error-not-supported-on-root", expected.getMessage());
		}
	}

	@Test
	public void linksMovesAndRemovesObjects() throws Exception
	{
		ContainerIdentifier first = newFolder();
		ContainerIdentifier second = newFolder();
		List<ObjectIdentifier> asset = Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900002"));
		// LINK puts the existing asset into the first folder at position 0 without copying it.
		service.addObjectToContainer(first, asset.get(0), new AbsoluteContainerPosition(0), ContainerAction.LINK, session);
		assertEquals(Arrays.asList("Charter.pdf"), contents(first));

		// MOVE from first to second takes the asset out of first.
		service.addObjectsToContainer(first, second, asset, new AbsoluteContainerPosition(0), ContainerAction.MOVE, session);
		assertEquals(new ArrayList<String>(), contents(first));
		assertEquals(Arrays.asList("Charter.pdf"), contents(second));

		// Removing from a container leaves the object; it still reads with its name.
		service.removeObjectsFromContainer(second, asset, session);
		assertEquals(new ArrayList<String>(), contents(second));
		assertEquals("Charter.pdf", read(asset.get(0)).getDisplayName());
	}

	@Test
	public void readsContentsAndChildCollections() throws Exception
	{
		ContainerIdentifier folder = newFolder();
		AssetIdentifier asset = copyInto(folder, null);
		folder(folder, "sub", "Folder");
		// The default order lists the asset before the subfolder.
		assertEquals(Arrays.asList("Harbour.jpg", "sub"), names(service.getContainerContentsCollectionId(folder, session), session));

		ContainerChildSortCriteria byName = new ContainerChildSortCriteria();
		byName.setSortField("NAME");
		byName.setSortOrder("DESCENDING");
		// Sorting by NAME descending reverses that order.
		assertEquals(Arrays.asList("sub", "Harbour.jpg"), names(service.getContainerContentsCollectionId(folder, Arrays.asList(byName), session), session));
		assertTrue(service.getSortOrderNameValues("en_US", session).containsKey("NAME"));
		// The child container collection holds the subfolder only, not the asset.
		assertEquals(Arrays.asList("sub"), names(service.getChildContainersCollectionIdWithFilter(folder, new ObjectPermissions(), session), session));

		objects.deleteObjects(Arrays.<ObjectIdentifier>asList(asset), new ObjectDeleteRequest(), session);
		// Once the asset is deleted, the export collection lists only sub.
		assertEquals(Arrays.asList("sub"), names(service.getContainerContentsCollectionIdForExport(folder, new ObjectPermissions(), session), session));
	}

	@Test
	public void filtersContentsByThePlainUsersPermissions() throws Exception
	{
		ContainerIdentifier folder = newFolder();
		// One copy goes under policy 2 and one under policy 1; tsuper sees both.
		copyInto(folder, "2");
		AssetIdentifier visible = copyInto(folder, "1");
		assertEquals(2, names(service.getContainerContentsCollectionId(folder, session), session).size());

		SessionIdentifier user = login("tuser");
		ObjectPermissions viewable = new ObjectPermissions();
		viewable.setMasterViewable(true);
		// tuser, filtered on master viewable, must see exactly the copy under policy 1.
		DAMObjectCollection seen = service.getContainerObjectsAndCollectionIdWithFilter(folder, DETAILS, 100, viewable, user);
		assertEquals(1, seen.getDAMObjects().size());
		assertEquals(visible, seen.getDAMObjects().get(0).getId());
	}

	@Test
	public void readsParentsChildrenPathsAndCounts() throws Exception
	{
		ContainerIdentifier folder = newFolder();
		ContainerIdentifier child = folder(folder, "child", "Folder");
		ContainerIdentifier grandchild = folder(child, "grandchild", "Folder");
		copyInto(folder, null);
		copyInto(child, null);

		ContainerRequestFilter all = new ContainerRequestFilter();
		// Only direct children count: child, not grandchild.
		assertEquals(Arrays.asList(child), service.getChildContainersForContainer(folder, all, session));
		// Parents are direct too: grandchild's parent is child alone.
		assertEquals(Arrays.asList(child), service.getParentsForContainer(grandchild, all, session));
		ContainerRequestFilter projects = new ContainerRequestFilter();
		projects.setContainerTypeId(new ContainerTypeIdentifier("PROJECT"));
		assertTrue(service.getChildContainersForContainer(folder, projects, session).isEmpty());

		// The path is display names from the root down; the second argument is null.
		List<ContainerPath> paths = service.convertStringPathtoContainerPath(
				Arrays.asList("Public Folders", read(folder).getDisplayName(), "child", "grandchild"), null, session);
		// The parent list runs root first, so with four names index 3 is the fourth, grandchild.
		assertEquals(grandchild, paths.get(0).getParentList().get(3).getId());

		// Counts map each container's id string to a map from count kind to Long; folder holds one
		// container, child, and grandchild isn't counted.
		assertEquals(Long.valueOf(1), service.getMapForChildCounts(Arrays.asList(folder), session).get(folder.getIdString()).get("CONTAINERS"));
		// Keyed by the folder's children: child holds one asset, its own copy.
		assertEquals(Long.valueOf(1), service.getAltMapForChildCounts(folder, session).get(child.getIdString()).get("ASSETS"));
		// DEEP_ASSETS for child is 1: its own copy, as grandchild holds none and folder's copy
		// lies above it.
		assertEquals(Long.valueOf(1), service.getMapForChildAssetCounts(folder, session).get(child.getIdString()).get("DEEP_ASSETS"));
	}

	@Test
	public void keepsThumbnailsAndPropertyTemplates() throws Exception
	{
		ContainerIdentifier folder = newFolder();
		// Without an image of its own, the folder gets its type's thumbnail URL.
		assertEquals("/images/folder.png", service.getContainerTypeThumbnail(folder, session).getUrl());
		byte[] image = {1, 2, 3};
		// The bytes must read back unchanged.
		assertTrue(service.setThumbnail(folder, image, session));
		assertArrayEquals(image, read(folder).getThumbnailImageInfo().getBytes());

		service.addOrUpdateContainerPropertyTemplates(Arrays.asList(template(folder, "IMAGE", "p1"), template(folder, "DOCUMENT", "p2")), session);
		// Templates are keyed by content type: this replaces IMAGE's p1 with p3 and keeps
		// DOCUMENT=p2.
		service.addOrUpdateContainerPropertyTemplates(Arrays.asList(template(folder, "IMAGE", "p3")), session);
		assertEquals(new HashSet<String>(Arrays.asList("DOCUMENT=p2", "IMAGE=p3")), templates(folder));
		service.removeContainerPropertyTemplates(Arrays.asList(template(folder, "DOCUMENT", "p2")), session);
		assertEquals(Collections.singleton("IMAGE=p3"), templates(folder));
		// Replace drops every template of the folder not in the new list.
		service.replaceContainerPropertyTemplates(folder, Arrays.asList(template(folder, "VIDEO", "p4")), session);
		assertEquals(Collections.singleton("VIDEO=p4"), templates(folder));

		service.updateContainerDefaultPropertyTemplate(folder, new PropertyPresetIdentifier("p5"), session);
		assertEquals("p5", ((Container) read(folder)).getDefaultTemplateId().getIdString());
	}

	private static ContainerPropertyTemplate template(ContainerIdentifier folder, String contentType, String presetId)
	{
		ContainerPropertyTemplate template = new ContainerPropertyTemplate();
		template.setContainerId(folder);
		template.setContentType(contentType);
		template.setPropertyTemplateId(new PropertyPresetIdentifier(presetId));
		return template;
	}

	private Set<String> templates(ContainerIdentifier folder) throws Exception
	{
		// Content type=preset id strings in a set, so the service's list order doesn't matter.
		Set<String> templates = new HashSet<String>();
		for (ContainerPropertyTemplate template : service.getContainerPropertyTemplates(folder, session))
		{
			templates.add(template.getContentType() + "=" + template.getPropertyTemplateId().getIdString());
		}
		return templates;
	}

	@Test
	public void theBrowseTreeTemplateReadsTheFoldersBelowAFolderOrARoot() throws Exception
	{
		ObjectDataTemplateIdentifier tree = new ObjectDataTemplateIdentifier("ContainerBrowseTree");
		ContainerIdentifier folder = newFolder();
		copyInto(folder, null);
		folder(folder, "sub", "Folder");
		// With the ContainerBrowseTree template only subfolders come back, each with permissions;
		// the asset is left out.
		DAMObjectCollection children = service.getContainerObjectsAndCollectionId(folder, tree, 100, session);
		assertEquals(Arrays.asList("sub"), names(children.getDAMObjects()));
		assertNotNull(children.getDAMObjects().get(0).getPermissions());
		ContainerIdentifier root = (ContainerIdentifier) service.getRootContainers(session).get(1).getId();
		// A limit of 1000, as the root holds the folders of every earlier run.
		assertTrue(names(service.getContainerObjectsAndCollectionId(root, tree, 1000, session).getDAMObjects())
				.contains(read(folder).getDisplayName()));
	}

	@Test
	public void countsForAPlainUserOnlyTheAssetsHeMayView() throws Exception
	{
		ContainerIdentifier parent = newFolder();
		ContainerIdentifier folder = folder(parent, "child", "Folder");
		copyInto(folder, "2");
		copyInto(folder, "1");
		SessionIdentifier user = login("tuser");
		// The folder holds two assets, but tuser's counts include only the one he may view.
		assertEquals(Long.valueOf(1), service.getMapForChildCounts(Arrays.asList(folder), user).get(folder.getIdString()).get("ASSETS"));
		assertEquals(Long.valueOf(1), service.getMapForChildAssetCounts(parent, user).get(folder.getIdString()).get("ASSETS"));
		assertEquals(1, ((Container) objects.retrieveObjects(Arrays.asList(folder), null, DETAILS, user).getDAMObjects().get(0))
				.getChildAssetCount());
	}

	@Test
	public void copiesTheListedChildrenNotTheirFolder() throws Exception
	{
		ContainerIdentifier source = newFolder();
		copyInto(source, null);
		ContainerIdentifier sub = folder(source, "sub", "Folder");
		ContainerIdentifier destination = newFolder();
		// COPY of the listed sub puts sub itself into destination, not source's other contents.
		service.addObjectsToContainer(source, destination, Arrays.<ObjectIdentifier>asList(sub),
				new AbsoluteContainerPosition(0), ContainerAction.COPY, session);
		assertEquals(Arrays.asList("sub"), contents(destination));
	}
}
