/*
 * Exercises the user preference service on a user created fresh in the constructor, so each test
 * starts from defaults and sees no other test's changes. Preferences are read and written both as
 * the typed UserPreferences bean and as raw values by string id. The tests cross-check the two: a
 * value written by id must show in the bean, and a bean write must read back. The typed setters
 * store strings, booleans and displayed-field trees made of models, field groups and fields. Blank
 * values and empty ids are refused without changing what is stored.
 */
package com.eldanex.ux.userpreference.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;

public class UserPreferenceServiceTest
{
	/**
	 * Id of the sidebar size preference. A fresh user's value holds 250, which several tests rely
	 * on.
	 */
	private static final UserPreferenceIdentifier SIDEBAR_SIZE = new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SIDEBAR.SIZE");

	private final UserPreferenceService preferenceService = ServiceFactory.getInstance().getUserPreferenceService();

	private final SessionIdentifier sessionId;

	/** Logs in a new user, whose preferences no other test touches. */
	public UserPreferenceServiceTest() throws Exception
	{
		User user = new User();
		user.setLoginName("prefs" + System.nanoTime() + "@OTDS");
		ServiceFactory.getInstance().getUserService().createEldanexUser(user,
				ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId());
		sessionId = ServiceFactory.getInstance().getLoginService().login(user.getLoginName(), "").getId();
	}

	@Test
	public void readsAndWritesTheWholeSet() throws Exception
	{
		UserPreferences prefs = preferenceService.getUserPreferences(sessionId);
		// A fresh user starts with lightbox size 200, 50 gallery items per page and locale en_US.
		assertEquals(200, prefs.getLightboxPreferences().getSize());
		assertEquals(50, prefs.getGalleryViewPreferences().getItemsPerPage());
		assertEquals("en_US", prefs.getGeneralPreferences().getLocaleToken());

		prefs.getLightboxPreferences().setSize(321);
		prefs.getLightboxPreferences().setVisible(true);
		prefs.getGalleryViewPreferences().setItemsPerPage(25);
		// The whole set is written back. The sidebar size still reads 250 afterwards, so the write
		// keeps parts the test did not touch.
		preferenceService.setUserPreferences(prefs, sessionId);
		UserPreferences read = preferenceService.getUserPreferences(sessionId);
		assertEquals(321, read.getLightboxPreferences().getSize());
		assertTrue(read.getLightboxPreferences().isVisible());
		assertEquals(25, read.getGalleryViewPreferences().getItemsPerPage());
		assertEquals(250, read.getSidebarPreferences().getSize());
	}

	@Test
	public void readsAndWritesPreferencesById() throws Exception
	{
		// The raw value is a string that equals the map entry under the same id string. It only
		// contains 250 somewhere, so the test changes it by text replacement rather than by
		// building a new value.
		String value = preferenceService.getUserPreference(SIDEBAR_SIZE, sessionId).getValue();
		assertEquals(preferenceService.getUserPreferenceMap(sessionId).get(SIDEBAR_SIZE.getIdString()).getValue(), value);
		assertTrue(value.contains("250"));

		// Changing 250 to 300 in the raw text and writing it by id shows up as a typed sidebar
		// size of 300, so both views read the same stored value.
		preferenceService.setUserPreference(new UserPreference(SIDEBAR_SIZE, value.replace("250", "300")), sessionId);
		assertEquals(300, preferenceService.getUserPreferences(sessionId).getSidebarPreferences().getSize());
		Map<String, UserPreference> changes = new HashMap<String, UserPreference>();
		changes.put(SIDEBAR_SIZE.getIdString(), new UserPreference(SIDEBAR_SIZE, value.replace("250", "275")));
		// The map form is keyed by id string, and writing 275 through it is seen by a later read
		// by id.
		preferenceService.setUserPreferencesMap(changes, sessionId);
		assertTrue(preferenceService.getUserPreference(SIDEBAR_SIZE, sessionId).getValue().contains("275"));
	}

	@Test
	public void setsTypedValues() throws Exception
	{
		preferenceService.setUserPreferenceStringValue(
				new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.SORT_ORDER"), "DESC", sessionId);
		preferenceService.setUserPreferenceBooleanValue(
				new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SIDEBAR.IS_VISIBLE"), false, sessionId);
		// Builds a displayed-fields tree: a collection holding model MODEL_DEFAULT, which holds
		// field FIELD_PAGES.
		MetadataField pages = new MetadataField();
		pages.setId(new MetadataIdentifier("FIELD_PAGES"));
		MetadataModel model = new MetadataModel();
		model.setId(new MetadataIdentifier("MODEL_DEFAULT"));
		model.setElementList(new ArrayList<MetadataElement>(Arrays.asList(pages)));
		MetadataCollection displayed = new MetadataCollection();
		displayed.setElementList(new ArrayList<MetadataElement>(Arrays.asList(model)));
		preferenceService.setUserPreferenceDisplayedFieldsValue(
				new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.DISPLAYED_FIELDS"), displayed, sessionId);

		UserPreferences read = preferenceService.getUserPreferences(sessionId);
		assertEquals("DESC", read.getGalleryViewPreferences().getSortOrder());
		assertFalse(read.getSidebarPreferences().isVisible());
		// The model reads back as a MetadataCollection at index 0 and keeps its id, and its first
		// child is the field. The cast relies on the model staying at index 0.
		MetadataCollection readModel = (MetadataCollection) read.getGalleryViewPreferences().getDisplayedFields().getElementList().get(0);
		assertEquals("MODEL_DEFAULT", readModel.getId().getIdString());
		assertEquals("FIELD_PAGES", readModel.getElementList().get(0).getId().getIdString());
	}

	@Test
	public void savesAModelMixingFieldGroupsAndFields() throws Exception
	{
		// The model holds a field group containing FIELD_TITLE, followed by a bare FIELD_PAGES, to
		// check that mixed nesting levels survive a round trip in order.
		MetadataField title = new MetadataField();
		title.setId(new MetadataIdentifier("FIELD_TITLE"));
		MetadataFieldGroup general = new MetadataFieldGroup();
		general.setId(new MetadataIdentifier("CATEGORY_GENERAL"));
		general.setElementList(new ArrayList<MetadataElement>(Arrays.asList(title)));
		MetadataField pages = new MetadataField();
		pages.setId(new MetadataIdentifier("FIELD_PAGES"));
		MetadataModel model = new MetadataModel();
		model.setId(new MetadataIdentifier("MODEL_DEFAULT"));
		model.setElementList(new ArrayList<MetadataElement>(Arrays.asList(general, pages)));
		MetadataCollection displayed = new MetadataCollection();
		displayed.setElementList(new ArrayList<MetadataElement>(Arrays.asList(model)));
		preferenceService.setUserPreferenceDisplayedFieldsValue(
				new UserPreferenceIdentifier("ELDANEX.PREFERENCE.OBJECTINSPECTOR.DISPLAYED_FIELDS"), displayed, sessionId);

		List<MetadataElement> read = ((MetadataCollection) preferenceService.getUserPreferences(sessionId)
				.getObjectInspectorPreferences().getDisplayedFields().getElementList().get(0)).getElementList();
		// The field group reads back as a MetadataCollection at index 0 whose first child is
		// FIELD_TITLE, and the bare field stays at index 1.
		assertEquals("FIELD_TITLE", ((MetadataCollection) read.get(0)).getElementList().get(0).getId().getIdString());
		assertEquals("FIELD_PAGES", read.get(1).getId().getIdString());
	}

	@Test
	public void refusesMissingIdsAndBlankValues() throws Exception
	{
		// A whitespace-only string is refused, as is a read with an identifier built without an
		// id.
		assertThrows(UserPreferenceException.class, () -> preferenceService.setUserPreferenceStringValue(SIDEBAR_SIZE, "  ", sessionId));
		assertThrows(UserPreferenceException.class, () -> preferenceService.getUserPreference(new UserPreferenceIdentifier(), sessionId));
		// After the refused write, the sidebar size is still the fresh user's 250.
		assertEquals(250, preferenceService.getUserPreferences(sessionId).getSidebarPreferences().getSize());
	}
}
