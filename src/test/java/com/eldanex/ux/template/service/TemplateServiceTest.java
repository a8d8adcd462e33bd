/*
 * Exercises the template service: reading a seeded template, adding, updating and deleting
 * templates, refusing bad XML, names and paths, and caching that lets a deleted template still be
 * used. Templates are XML strings built by xml(), whose name attribute becomes the template id.
 * Unique names from System.nanoTime() keep runs apart. assertRefused checks that either a read
 * (when xml is null) or an update throws TemplateException. The caching test switches caching on
 * and always back off in finally, so later tests see it off.
 */
package com.eldanex.ux.template.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.service.ObjectService;
import com.eldanex.ux.template.exception.TemplateException;

public class TemplateServiceTest
{
	private final TemplateService templateService = ServiceFactory.getInstance().getTemplateService();

	/**
	 * Logs in as the super user and returns only the session id.
	 */
	private static SessionIdentifier login() throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
	}

	/**
	 * For example, xml("A", "Asset") gives <ObjectDataTemplate name="A"><Include
	 * objectType="Asset"/></ObjectDataTemplate>. The tests compare stored text against this exact
	 * string, so a template must read back character for character.
	 */
	private static String xml(String name, String objectType)
	{
		return "<ObjectDataTemplate name=\"" + name + "\"><Include objectType=\"" + objectType + "\"/></ObjectDataTemplate>";
	}

	/**
	 * A null xml selects a read of the id, and anything else an update with that XML. fail throws
	 * an AssertionError, which the catch does not intercept, so a call that succeeds fails the
	 * test.
	 */
	private void assertRefused(String id, String xml, SessionIdentifier sessionId) throws Exception
	{
		try
		{
			if (xml == null)
			{
				templateService.getTemplate(new ObjectDataTemplateIdentifier(id), sessionId);
			}
			else
			{
				templateService.updateTemplate(new ObjectDataTemplateIdentifier(id), xml, sessionId);
			}
			fail("template " + id + " accepted " + xml);
		}
		catch (TemplateException expected)
		{
		}
	}

	@Test
	public void readsAddsUpdatesAndDeletesTemplates() throws Exception
	{
		SessionIdentifier sessionId = login();
		assertTrue(templateService.getTemplate(new ObjectDataTemplateIdentifier("RetrievePropPreset"), sessionId)
				.contains("name=\"RetrievePropPreset\""));
		String name = "Added" + System.nanoTime();
		ObjectDataTemplateIdentifier id = templateService.addTemplate(xml(name, "Asset"), sessionId);
		// The returned id is the name attribute taken from the added XML.
		assertEquals(name, id.getIdString());
		assertEquals(xml(name, "Asset"), templateService.getTemplate(id, sessionId));
		// Only the objectType changes, so reading back proves the update replaced the stored text
		// under the same id.
		templateService.updateTemplate(id, xml(name, "Container"), sessionId);
		assertEquals(xml(name, "Container"), templateService.getTemplate(id, sessionId));
		templateService.deleteTemplate(id, sessionId);
		// After deletion, reading the same id must throw TemplateException.
		assertRefused(name, null, sessionId);
	}

	@Test
	public void refusesBadTemplatesAndPaths() throws Exception
	{
		SessionIdentifier sessionId = login();
		String name = "Kept" + System.nanoTime();
		ObjectDataTemplateIdentifier id = templateService.addTemplate(xml(name, "Asset"), sessionId);
		try
		{
			// A second template with an existing name is refused even though its content differs.
			templateService.addTemplate(xml(name, "Container"), sessionId);
			fail("a second template of the same name was added");
		}
		catch (TemplateException expected)
		{
		}
		// The updates are refused when the XML's name differs from the id, when the name attribute
		// is missing, when the text is not XML, and when no template has the id.
		assertRefused(name, xml("Other" + name, "Asset"), sessionId);
		assertRefused(name, "<ObjectDataTemplate/>", sessionId);
		assertRefused(name, "not xml", sessionId);
		assertRefused("Missing" + name, xml("Missing" + name, "Asset"), sessionId);
		// None of the refused updates changed the stored template.
		assertEquals(xml(name, "Asset"), templateService.getTemplate(id, sessionId));
		// a file outside the template folder
		assertRefused("../../../custom/import-metadata-filter", null, sessionId);
	}

	@Test
	public void cachesTemplatesWhileCachingIsOn() throws Exception
	{
		SessionIdentifier sessionId = login();
		ObjectService objectService = ServiceFactory.getInstance().getObjectService();
		List<ObjectIdentifier> seededAsset = Arrays.<ObjectIdentifier>asList(new AssetIdentifier("900001"));
		ObjectDataTemplateIdentifier id = templateService.addTemplate(xml("Cached" + System.nanoTime(), "Asset"), sessionId);
		// Caching must be on before the template is first used, so that this first use can cache
		// it.
		templateService.setEnableTemplateCaching(true, sessionId);
		try
		{
			assertTrue(templateService.getEnableTemplateCaching(sessionId));
			// This first retrieval loads the template. The retrieval after deleteTemplate still
			// returns the one seeded asset, so the copy loaded earlier is still in use.
			objectService.retrieveObjects(seededAsset, new DAMObjectCollectionPropertyRequest(), id, sessionId);
			templateService.deleteTemplate(id, sessionId);
			assertEquals(1, objectService.retrieveObjects(seededAsset, new DAMObjectCollectionPropertyRequest(), id,
					sessionId).getDAMObjects().size());
		}
		finally
		{
			// Turns caching off even when an assertion fails, so other tests read templates
			// afresh.
			templateService.setEnableTemplateCaching(false, sessionId);
		}
		assertFalse(templateService.getEnableTemplateCaching(sessionId));
		try
		{
			// With caching off, the deleted template is expected to be unusable, so the retrieval
			// must fail with ObjectException.
			objectService.retrieveObjects(seededAsset, new DAMObjectCollectionPropertyRequest(), id, sessionId);
			fail("a deleted template was used with caching off");
		}
		catch (ObjectException expected)
		{
		}
	}
}
