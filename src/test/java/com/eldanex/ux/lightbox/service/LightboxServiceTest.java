/*
 * Tests the per-user lightbox, an ordered list of folders, against the live services. Each test
 * first empties the tsuper lightbox, then adds folders created under the second root container. It
 * checks the folder names shown by the lightbox and its contents collection, as well as removal,
 * replacement and the refusal of anything but a plain folder.
 */
package com.eldanex.ux.lightbox.service;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.*;
import com.eldanex.ux.container.service.ContainerService;
import com.eldanex.ux.lightbox.exception.LightboxException;
import com.eldanex.ux.object.bean.*;

public class LightboxServiceTest
{
	private static final ObjectDataTemplateIdentifier DETAILS = new ObjectDataTemplateIdentifier("ObjectDetails");

	private final LightboxService lightboxService = ServiceFactory.getInstance().getLightboxService();

	private final ContainerService containerService = ServiceFactory.getInstance().getContainerService();

	/**
	 * JUnit creates a new instance for every test method, so each test gets a tsuper session of
	 * its own from the constructor.
	 */
	private final SessionIdentifier session;

	public LightboxServiceTest() throws Exception
	{
		session = login("tsuper");
	}

	private static SessionIdentifier login(String user) throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login(user, user).getId();
	}

	private ContainerIdentifier newFolder(String name) throws Exception
	{
		Container prototype = new Container();
		prototype.setDisplayName(name);
		// The folder type id is looked up by the name Folder in the service's container type map.
		prototype.setContainerTypeId(containerService.getContainerTypes(session).get("Folder"));
		// Folders go under the second root container listed, the same container the refusal test
		// expects the lightbox to reject.
		return containerService.createContainer((ContainerIdentifier) containerService.getRootContainers(session).get(1).getId(), prototype, session);
	}

	private static List<String> names(List<DAMObject> objects)
	{
		List<String> names = new ArrayList<String>();
		// Null is mapped to an empty list, so lightbox() can test an empty lightbox with
		// isEmpty().
		for (DAMObject object : objects == null ? new ArrayList<DAMObject>() : objects)
		{
			names.add(object.getDisplayName());
		}
		return names;
	}

	/** The names of the lightbox's folders (an empty lightbox gives no object list at all). */
	private List<String> lightbox(SessionIdentifier user) throws Exception
	{
		return names(lightboxService.getLightboxObjects(DETAILS, user));
	}

	private List<String> names(DAMObjectCollectionIdentifier collection) throws Exception
	{
		return names(ServiceFactory.getInstance().getObjectService().retrieveAllObjects(collection, null, DETAILS, session).getDAMObjects());
	}

	@Test
	public void addsFoldersAndListsThem() throws Exception
	{
		// The lightbox persists across tests, so it is emptied first to make the expected lists
		// exact.
		lightboxService.emptyLightbox(session);
		ContainerIdentifier second = newFolder("second");
		containerService.addObjectToContainer(second, new AssetIdentifier("900002"), null, ContainerAction.LINK, session);
		// Adding at position 0 puts each folder at the front, which is why second, added last, is
		// listed before first.
		lightboxService.addItemToLightbox(newFolder("first"), 0, session);
		// The add returns the objects inside the folder just added, here the asset linked into it
		// a line earlier.
		assertEquals(Arrays.asList("Charter.pdf"), names(lightboxService.addItemToLightbox(second, 0, session)));
		assertEquals(Arrays.asList("second", "first"), lightbox(session));
		assertEquals(Arrays.asList("second", "first"), names(lightboxService.getLightboxContentsCollectionId(session)));
	}

	@Test
	public void removesReplacesAndEmpties() throws Exception
	{
		lightboxService.emptyLightbox(session);
		for (String name : Arrays.asList("a", "b", "c"))
		{
			// Position 9 lies past the end of the list, yet the folders still end up in insertion
			// order a, b, c.
			lightboxService.addItemToLightbox(newFolder(name), 9, session);
		}
		// Removal is by zero-based position, so 1 takes out b.
		lightboxService.removeItemFromLightbox(1, session);
		assertEquals(Arrays.asList("a", "c"), lightbox(session));
		lightboxService.replaceItemAndReturnContents(0, newFolder("d"), session);
		assertEquals(Arrays.asList("d", "c"), lightbox(session));
		lightboxService.emptyLightbox(session);
		assertTrue(lightbox(session).isEmpty());
	}

	@Test
	public void keepsOnlyFoldersForEachUser() throws Exception
	{
		lightboxService.emptyLightbox(session);
		SessionIdentifier user = login("tuser");
		lightboxService.emptyLightbox(user);
		lightboxService.addItemToLightbox(newFolder("mine"), 0, session);
		// The tuser lightbox stays empty after tsuper adds a folder, since each user has a
		// separate lightbox.
		assertTrue(lightbox(user).isEmpty());

		// An asset and a root container are both refused with LightboxException and the message
		// error-invalid-object-type.
		for (ObjectIdentifier refused : Arrays.asList(new AssetIdentifier("900001"), containerService.getRootContainers(session).get(1).getId()))
		{
			try
			{
				lightboxService.addItemToLightbox(refused, 0, session);
				fail("the lightbox took " + refused.getIdString());
			}
			catch (LightboxException expected)
			{
				assertEquals("error-invalid-object-type", expected.getMessage());
			}
		}
		// Replacing with an asset returns null instead of throwing, and the lightbox keeps its one
		// folder.
		assertNull(lightboxService.replaceItemAndReturnContents(0, new AssetIdentifier("900001"), session));
		assertEquals(Arrays.asList("mine"), lightbox(session));
	}
}
