/*
 * Runs the property preset service against a seeded data set. One test finds the seeded preset in
 * the full listing and checks its profile name, metadata model, its single policy and its single
 * category. Another test reads the preset's metadata and checks two field values by field id. A
 * third test expects a null session to be refused. Each service call gets its own session from
 * login(), so no session is shared between calls or tests.
 */
package com.eldanex.ux.propertypreset.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.propertypreset.bean.PropertyPreset;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;
import com.eldanex.ux.propertypreset.exception.PropertyPresetException;

public class PropertyPresetServiceTest
{
	/** The preset the data file seeds (an asset of content type SHORTCUT). */
	private static final String PRESET_ID = "900101";

	/**
	 * JUnit 4 builds a new test instance for each test method, so this field is fetched again for
	 * every test.
	 */
	private final PropertyPresetService presetService = ServiceFactory.getInstance().getPropertyPresetService();

	/**
	 * Logs in with the same string as user name and password, and keeps only the session id from
	 * the returned login session.
	 */
	private static SessionIdentifier login() throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login("tuser", "tuser").getId();
	}

	@Test
	public void listsThePresetsWithTheirModelPoliciesAndCategories() throws Exception
	{
		PropertyPreset preset = null;
		// Scans the whole list without stopping early, so if the id appeared twice the last match
		// would win. Without a match, preset stays null and the assertNotNull below fails with a
		// message rather than a NullPointerException.
		for (PropertyPreset each : presetService.getPropertyPresets(login()))
		{
			if (PRESET_ID.equals(each.getId().getIdString()))
			{
				preset = each;
			}
		}
		// Every later assertion dereferences preset, so this check must come first.
		assertNotNull("the seeded preset is not listed", preset);
		assertEquals("Press photo preset", preset.getProfileName());
		assertEquals("MODEL_DEFAULT", preset.getPresetMetadataModel().getId().getIdString());
		assertEquals("Default", preset.getPresetMetadataModel().getName());
		assertEquals(1, preset.getPresetPolicies().size());
		assertEquals("Public", preset.getPresetPolicies().get(0).getName());
		assertEquals(1, preset.getPresetCategories().size());
		assertEquals("Europe", preset.getPresetCategories().get(0).getName());
	}

	@Test
	public void readsThePresetValues() throws Exception
	{
		Map<String, Object> values = new HashMap<String, Object>();
		for (MetadataElement element : presetService.getPropertyTemplateMetadata(
				new PropertyPresetIdentifier(PRESET_ID), login()).getElementList())
		{
			// Only top-level elements of the element list are examined, and only field values
			// carry getValue(). Any other element kind is skipped, so the map holds field id to
			// value for those entries alone.
			if (element instanceof MetadataFieldValue)
			{
				values.put(element.getId().getIdString(), ((MetadataFieldValue) element).getValue());
			}
		}
		assertEquals("Press photo", values.get("FIELD_TITLE"));
		assertEquals("DE", values.get("FIELD_COUNTRY"));
	}

	@Test
	public void refusesANullSession() throws Exception
	{
		try
		{
			presetService.getPropertyPresets(null);
			// fail throws an AssertionError, which the catch below does not intercept, so a call
			// that returns normally fails the test. An exception of any other type also propagates
			// and fails it.
			fail("presets listed without a session");
		}
		catch (PropertyPresetException expected)
		{
		}
	}
}
