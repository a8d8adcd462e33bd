/*
 * Tests of the category service against a seeded tree whose ids the assertions pin down: 1 is
 * subject, 2 politics, 3 tyranny, 4 democracy and 6 Europe, with subject and place as the roots.
 * Each test uses one CategoryDataRequest and a session logged in as tsuper.
 */
package com.eldanex.ux.category.service;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import flex.messaging.io.BeanProxy;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.category.bean.CategoryDataRequest;
import com.eldanex.ux.category.exception.CategoryException;
import com.eldanex.ux.common.bean.*;
import com.eldanex.ux.container.service.ContainerService;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ObjectCopyRequest;

public class CategoryServiceTest
{
	private final CategoryService categoryService = ServiceFactory.getInstance().getCategoryService();

	private final CategoryDataRequest request = new CategoryDataRequest();

	private final SessionIdentifier session;

	/**
	 * JUnit creates a new instance for each test method, so every test logs in afresh and starts
	 * with an unset request.
	 */
	public CategoryServiceTest() throws Exception
	{
		session = ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
	}

	private static List<String> names(List<Category> categories)
	{
		List<String> names = new ArrayList<String>();
		for (Category category : categories)
		{
			names.add(category.getName());
		}
		return names;
	}

	@Test
	public void readsTheCategoryTree() throws Exception
	{
		// With loadChildren set, the roots come back with their children filled in.
		request.setLoadChildren(true);
		List<Category> roots = categoryService.getRootCategoryList(request, session);
		assertEquals(Arrays.asList("subject", "place"), names(roots));
		assertEquals(Arrays.asList("politics"), names(roots.get(0).getChildren()));
		assertEquals(Arrays.asList("tyranny", "democracy"), names(categoryService.getChildCategoryList(new CategoryIdentifier("2"), session)));
		// Tyranny is a leaf, so its child list is empty rather than null.
		assertTrue(categoryService.getChildCategoryList(new CategoryIdentifier("3"), session).isEmpty());
		// The path runs from the category up to the root.
		assertEquals(Arrays.asList("tyranny", "politics", "subject"), names(categoryService.getPathForCategory(new CategoryIdentifier("3"), request, session)));
	}

	@Test
	public void honoursTheOptionsSetAsBlazeDsSetsThem() throws Exception
	{
		// BeanProxy sets the request's properties by name, as Flex messaging does when it
		// deserializes a request, so the options must also take effect through that route.
		BeanProxy proxy = new BeanProxy(request);
		proxy.setValue(request, "loadChildren", Boolean.TRUE);
		proxy.setValue(request, "loadAssetCount", Boolean.TRUE);
		// maxResults 1 leaves only the first root, subject.
		proxy.setValue(request, "maxResults", Integer.valueOf(1));
		List<Category> roots = categoryService.getRootCategoryList(request, session);
		assertEquals(Arrays.asList("subject"), names(roots));
		assertEquals(Arrays.asList("politics"), names(roots.get(0).getChildren()));
		assertTrue(roots.get(0).getAssetCount() >= 0);
	}

	@Test
	public void findsCategoriesByPathIdAndSearch() throws Exception
	{
		Category byPath = categoryService.getCategoryByPath("subject/politics/democracy", request, session);
		assertEquals("4", byPath.getId().getIdString());
		assertEquals(Arrays.asList("democracy", "politics", "subject"), byPath.getPathList());
		// The unknown id 999 is skipped without error, and the rest keep the order of the
		// requested ids.
		assertEquals(Arrays.asList("Europe", "subject"), names(categoryService.getCategoryListById(
				Arrays.asList(new CategoryIdentifier("6"), new CategoryIdentifier("999"), new CategoryIdentifier("1")), request, session)));
		// The boolean changes how the text matches. With false, "MOCR" finds democracy; with true,
		// "mocr" finds nothing, although democracy contains it.
		assertEquals(Arrays.asList("democracy"), names(categoryService.getCategoryListBySearchString("MOCR", request, false, session)));
		assertTrue(categoryService.getCategoryListBySearchString("mocr", request, true, session).isEmpty());
		try
		{
			// An unknown path raises CategoryException instead of returning null.
			categoryService.getCategoryByPath("subject/nowhere", request, session);
			fail("an unknown path was found");
		}
		catch (CategoryException expected)
		{
		}
	}

	@Test
	public void countsTheAssetsOfACategory() throws Exception
	{
		ContainerService containerService = ServiceFactory.getInstance().getContainerService();
		Container prototype = new Container();
		prototype.setDisplayName("category-" + System.nanoTime());
		prototype.setContainerTypeId(containerService.getContainerTypes(session).get("Folder"));
		ObjectCopyRequest copy = new ObjectCopyRequest();
		copy.setCopyAssets(true);
		// The new folder goes under the second root container.
		copy.setDestinationContainerId(containerService.createContainer(
				(ContainerIdentifier) containerService.getRootContainers(session).get(1).getId(), prototype, session));

		CategoryIdentifier europe = new CategoryIdentifier("6");
		long before = categoryService.getAssetCountForCategory(europe, session);
		// Copying the seeded asset 900001 with copyAssets set adds one asset to Europe, so the
		// count must rise by exactly one.
		ServiceFactory.getInstance().getObjectService().copyObjects(Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900001")), copy, session);
		assertEquals(before + 1, (long) categoryService.getAssetCountForCategory(europe, session));
		// The batch call returns counts keyed by category id string.
		assertEquals(Long.valueOf(before + 1), categoryService.getAssetCountForCategories(Arrays.asList(europe, new CategoryIdentifier("5")), session).get("6"));
	}
}
