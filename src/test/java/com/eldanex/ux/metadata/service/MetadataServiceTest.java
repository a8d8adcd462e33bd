/*
 * Tests the metadata service against the server's default configuration. It reads the default
 * model with its two field groups; the field, group, table and domain maps; one field's external
 * lookup; domain values with expired ones kept apart; and search within a domain. A cascading
 * region domain is narrowed from continent to country, and table rows are resolved to their level
 * values. It also checks that an unknown model, a session without an id and an empty search string
 * are refused. Most calls run in a tsuper session.
 */
package com.eldanex.ux.metadata.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCascadingDomain;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDomain;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.exception.MetadataException;

public class MetadataServiceTest
{
	private final MetadataService metadataService = ServiceFactory.getInstance().getMetadataService();

	private SessionIdentifier login() throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
	}

	/**
	 * Keeps the field values in the order the service returned them, so each assertion also fixes
	 * that order.
	 */
	private static List<String> fieldValues(List<MetadataDomainValue> values)
	{
		List<String> result = new ArrayList<String>();
		for (MetadataDomainValue value : values)
		{
			result.add(value.getFieldValue());
		}
		return result;
	}

	@Test
	public void readsTheMetadataModelWithItsFieldGroupsFieldsAndTables() throws Exception
	{
		SessionIdentifier session = login();
		MetadataModel model = metadataService.getMetadataModelById(new MetadataIdentifier("MODEL_DEFAULT"), session);
		assertEquals("Default", model.getName());
		// The model has two field groups, with CATEGORY_DETAILS second.
		assertEquals(2, model.getElementList().size());
		assertEquals("CATEGORY_DETAILS", model.getElementList().get(1).getId().getIdString());
		// The same model must also appear in the model map under its id string and come first
		// among the searchable models.
		assertTrue(metadataService.getMetadataModelMap(session).containsKey("MODEL_DEFAULT"));
		assertEquals("MODEL_DEFAULT", metadataService.getSearchableModels(session).get(0).getId().getIdString());
		assertEquals("Details", metadataService.getMetadataFieldGroupMap(session).get("CATEGORY_DETAILS").getName());

		Map<String, MetadataField> fields = metadataService.getMetadataFieldMap(session);
		// Fields are keyed by id and point to their domain or cascading domain by id, while tables
		// are looked up in a map of their own.
		assertTrue(fields.get("FIELD_TITLE").isRequired());
		assertEquals("DOMAIN_COUNTRY", fields.get("FIELD_COUNTRY").getDomainId().getIdString());
		assertEquals("CASCADE_REGION", fields.get("FIELD_REGION").getCascadingDomainId().getIdString());
		assertEquals(2, metadataService.getMetadataTableMap(session).get("TABLE_CREDITS").getElementList().size());
		// the object editor extension file gives the credit name field an external lookup
		assertEquals("lookupCreditName", fields.get("FIELD_CREDIT_NAME").getExternalLookupInfo().getMethod());
		// A field with no entry in that extension file has no lookup info.
		assertNull(fields.get("FIELD_TITLE").getExternalLookupInfo());
	}

	@Test
	public void refusesAnUnknownModelAndAMissingSession() throws Exception
	{
		try
		{
			// An unknown model id throws MetadataException rather than returning null.
			metadataService.getMetadataModelById(new MetadataIdentifier("NO_SUCH_MODEL"), login());
			fail("an unknown model was found");
		}
		catch (MetadataException expected)
		{
		}
		try
		{
			// A SessionIdentifier built without an id is refused with LoginException.
			metadataService.getMetadataModelList(new SessionIdentifier());
			fail("a call without a session was served");
		}
		catch (LoginException expected)
		{
		}
	}

	@Test
	public void readsADomainWithoutItsExpiredValues() throws Exception
	{
		SessionIdentifier session = login();
		MetadataDomainIdentifier countries = new MetadataDomainIdentifier("DOMAIN_COUNTRY");
		MetadataDomain domain = metadataService.getMetadataDomain(countries, session);
		assertEquals("Country", domain.getName());
		// Current values come as DE, FR, US, and the expired YU is kept out of them and listed
		// separately.
		assertEquals(Arrays.asList("DE", "FR", "US"), fieldValues(domain.getDomainValueList()));
		assertEquals(Arrays.asList("YU"), fieldValues(domain.getExpiredValueList()));
		// Several domains can be fetched at once into a map keyed by domain id string.
		assertEquals("Continent", metadataService.getMetadataDomainMapById(
				Arrays.asList(countries, new MetadataDomainIdentifier("DOMAIN_CONTINENT")), session)
				.get("DOMAIN_CONTINENT").getName());

		// The search string fra matches only the value FR, whose display value is France.
		List<MetadataDomainValue> found = metadataService.getDomainValuesForDomainBySearchString("fra", countries, false, session);
		assertEquals(Arrays.asList("FR"), fieldValues(found));
		assertEquals("France", found.get(0).getDisplayValue());
		try
		{
			// An empty search string throws MetadataException instead of matching everything.
			metadataService.getDomainValuesForDomainBySearchString("", countries, false, session);
			fail("an empty search string was accepted");
		}
		catch (MetadataException expected)
		{
		}
	}

	@Test
	public void narrowsCascadingDomainValuesLevelByLevel() throws Exception
	{
		SessionIdentifier session = login();
		MetadataCascadingDomainIdentifier region = new MetadataCascadingDomainIdentifier("CASCADE_REGION");
		MetadataCascadingDomain cascade = metadataService.getMetadataCascadingDomainMap(session).get("CASCADE_REGION");
		assertEquals("Region", cascade.getName());
		// The cascading domain lists its level domains in order; the second level is the country
		// domain.
		assertEquals("DOMAIN_COUNTRY", cascade.getDomainIdList().get(1).getIdString());

		// With null as the parent selection, the first level, the continents, is returned.
		List<MetadataDomainValue> continents = metadataService.getMetadataDomainValuesForCascadingDomain(region, null, session);
		assertEquals(Arrays.asList("EUROPE", "AMERICA"), fieldValues(continents));
		// Passing just the first continent, EUROPE, narrows the next level to its countries, DE
		// and FR.
		List<MetadataDomainValue> european = metadataService.getMetadataDomainValuesForCascadingDomain(
				region, continents.subList(0, 1), session);
		assertEquals(Arrays.asList("DE", "FR"), fieldValues(european));

		MetadataCascadingTableFieldValue row = new MetadataCascadingTableFieldValue();
		// A table row holds one value per level, here the continent and then the country.
		row.setFieldValueList(Arrays.<Object>asList("EUROPE", "FR"));
		List<MetadataDomainValue> selected = metadataService.getSelectedCascadingDomainValueList(region, Arrays.asList(row), session);
		// The resolved values come back one per level, each with its own display value and domain
		// id.
		assertEquals(Arrays.asList("EUROPE", "FR"), fieldValues(selected));
		assertEquals("France", selected.get(1).getDisplayValue());
		assertEquals("DOMAIN_COUNTRY", selected.get(1).getDomainId());
	}

	@Test
	public void selectsNoCascadingValuesForARowThatMatchesNone() throws Exception
	{
		MetadataCascadingTableFieldValue row = new MetadataCascadingTableFieldValue();
		// A row whose values match no entry yields an empty list, not an exception.
		row.setFieldValueList(Arrays.<Object>asList("ASIA", "JP"));
		assertTrue(metadataService.getSelectedCascadingDomainValueList(
				new MetadataCascadingDomainIdentifier("CASCADE_REGION"), Arrays.asList(row), login()).isEmpty());
	}
}
