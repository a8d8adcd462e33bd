/*
 * Turns a map of stored user preference values into typed preference beans, one static method per
 * screen or feature area. Each method creates an empty bean, looks up fixed identifiers in the
 * map, decodes each raw value through UserPreferenceHelper, parses it into a boolean, int, string,
 * identifier or collection, and sets it on the bean. Any failure along the way is rethrown as a
 * UserPreferenceException, so callers never receive a partly filled bean. The methods share only
 * the logger and keep no state between calls, so they can be called in any order; only the
 * security policy method also needs a session and calls the security service.
 */
package com.eldanex.ux.userpreference.service.helper;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SearchScopeIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.security.bean.SecurityPolicySummary;
import com.eldanex.ux.userpreference.bean.AdvancedSearchConfigurationPreference;
import com.eldanex.ux.userpreference.bean.AdvancedSearchConfigurationPreferences;
import com.eldanex.ux.userpreference.bean.GalleryViewPreferences;
import com.eldanex.ux.userpreference.bean.GeneralPreferences;
import com.eldanex.ux.userpreference.bean.ImportPreferences;
import com.eldanex.ux.userpreference.bean.KeywordSearchPreferences;
import com.eldanex.ux.userpreference.bean.LightboxPreferences;
import com.eldanex.ux.userpreference.bean.ObjectEditorPreferences;
import com.eldanex.ux.userpreference.bean.ObjectInspectorPreferences;
import com.eldanex.ux.userpreference.bean.SearchPreferences;
import com.eldanex.ux.userpreference.bean.SecurityPolicyPreferences;
import com.eldanex.ux.userpreference.bean.SidebarPreferences;
import com.eldanex.ux.userpreference.bean.SpreadsheetViewPreferences;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserPreferenceValueConstructor {
	
	/**
	 * Shared by every method; debug output is built only when debug logging is enabled, so normal
	 * runs skip the string concatenation and tree walks.
	 */
	private static Log log = LogFactory.getLog(UserPreferenceValueConstructor.class);
	
	/**
	 * Reads two keys, visibility and size; both must be present and readable or the whole call
	 * fails.
	 */
	public static LightboxPreferences constructLightboxPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		LightboxPreferences prefs = new LightboxPreferences();
		try {
			// The lookup uses a new identifier built from the key text, so it only finds the entry
			// if TeamsIdentifier compares by value; if the key is absent, get returns null and the
			// getValue call below throws a NullPointerException, which the catch at the end wraps.
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.LIGHTBOX.IS_VISIBLE"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// parseBoolean is true only for "true" in any letter case: "TRUE" gives true, while
			// "yes", "1" or null all give false, so a bad value silently becomes false rather than
			// failing.
			prefs.setVisible(Boolean.parseBoolean(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Lightbox Is Visible: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.LIGHTBOX.SIZE"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// parseInt is strict, unlike the boolean parse: "250" gives 250, but null, "" or
			// "250px" throws NumberFormatException and the whole bean is discarded.
			prefs.setSize(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Lightbox Size: " + value);				
			}
			
			return prefs;
		} catch (Throwable t) {
			// Catching Throwable also covers NullPointerException, NumberFormatException and
			// Errors; every cause gets the same message key, so only the wrapped cause tells which
			// key failed.
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}

	/**
	 * Same pattern over three keys; a bad default tab value fails the call even when visibility
	 * and size were read without error.
	 */
	public static SidebarPreferences constructSidebarPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		SidebarPreferences prefs = new SidebarPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SIDEBAR.IS_VISIBLE"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setVisible(Boolean.parseBoolean(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Sidebar Is Visible: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SIDEBAR.SIZE"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setSize(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Sidebar Size: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SIDEBAR.DEFAULT_TAB"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// The default tab is stored as an int, so the stored value must be numeric text such
			// as "0" or "2".
			prefs.setDefaultTab(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Sidebar Default Tab: " + value);				
			}			
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Builds gallery settings from a displayed-field collection plus seven single values read in
	 * sequence; the first missing or unparseable one stops the rest.
	 */
	public static GalleryViewPreferences constructGalleryViewPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		GalleryViewPreferences prefs = new GalleryViewPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.DISPLAYED_FIELDS"));			
			// Unlike the single-value keys, the displayed fields are decoded into a
			// MetadataCollection rather than a string.
			MetadataCollection collectionValue = UserPreferenceHelper.getDisplayedFieldsPreference(prefValue.getValue());
			prefs.setDisplayedFields(collectionValue);
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Displayed Fields:");	
				// The debug walk treats the collection as two levels, models that each hold
				// fields, and casts each model to MetadataCollection; with debug on, an element of
				// another type would throw here and be wrapped like any other failure.
				for (MetadataElement model : collectionValue.getElementList()) {
					log.debug("  Model: " + model.getId().getIdString());
					for (MetadataElement field : ((MetadataCollection)model).getElementList()) {
						log.debug("    Field: " + field.getId().getIdString());
					}
				}
			}
						
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.ITEM_WIDTH"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setItemWidth(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Item Width: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.ITEMS_PER_PAGE"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setItemsPerPage(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Items Per Page: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.NUMBER_OF_FIELDS_TO_SHOW"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setNumberOfFieldsToShow(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Number of Fields to Show: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.NUMBER_OF_LINES_TO_SHOW"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setNumberOfLinesToShow(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Number of Lines to Show: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.SHOW_FIELD_LABELS"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// Same lenient boolean parse as elsewhere: any text other than "true" in some letter
			// case turns field labels off.
			prefs.setShowFieldLabels(Boolean.parseBoolean(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Show Field Labels: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.SORT_BY_FIELD"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// The sort field and sort order are kept as raw strings with no check, so whatever the
			// helper returns, null included, is stored as is.
			prefs.setSortByField(value);
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Show SORT_BY_FIELD: " + value);				
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.SORT_ORDER"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setSortOrder(value);
			
			if (log.isDebugEnabled()) {
				log.debug("Gallery View Show SORT_ORDER: " + value);				
			}
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}

	/**
	 * Of its three keys, only the locale may be absent without failing the call.
	 */
	public static GeneralPreferences constructGeneralPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		GeneralPreferences prefs = new GeneralPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.RESET.DONT_SHOW_OPTIONS"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// Boolean.valueOf(String) follows the same rule as parseBoolean but returns a boxed
			// Boolean.
			prefs.setResetDoNotShowWelcomeScreenOption(Boolean.valueOf(value));

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GENERAL.SYSTEM_LOCALE"));
			// The null check makes a missing locale key yield a null locale token instead of an
			// exception.
			value = prefValue == null ? null : UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setLocaleToken(value);

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.EXPORT.PRESERVE_EXPORT_CONTENT_ORDER"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setPreserveExportContentOption(Boolean.valueOf(value));

			if (log.isDebugEnabled()) {
				// These lines log at info level, yet only run when debug is enabled.
				log.info("GeneralPreferences- Don't Show Welcome Screen is-" + prefs.isResetDoNotShowWelcomeScreenOption());
				log.info("GeneralPreferences- locale is -" + prefs.getLocaleToken());
				log.info("GeneralPreferences- is Preserve Export Content Option -" + prefs.isPreserveExportContentOption());
			}

			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Both keys must be present; their raw values go to the helper together, which builds the list
	 * of per-configuration entries from the pair.
	 */
	public static AdvancedSearchConfigurationPreferences constructAdvancedSearchConfigurationPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		AdvancedSearchConfigurationPreferences prefs = new AdvancedSearchConfigurationPreferences();
		try {
			UserPreferenceValue searchConfigDisplayedFieldsPrefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS"));
			UserPreferenceValue searchConfigKeywordSearchAllowedPrefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD"));
			// If either lookup returned null, the getValue call throws before the helper runs and
			// the failure is wrapped below.
			List<AdvancedSearchConfigurationPreference> prefList = UserPreferenceHelper.getAdvancedSearchConfigurations(searchConfigDisplayedFieldsPrefValue.getValue(), searchConfigKeywordSearchAllowedPrefValue.getValue());
			prefs.setAdvancedSearchConfigurationPreferenceList(prefList);
			
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Reads the displayed fields and the lines-to-show count; the fields walk below assumes the
	 * same two-level model-to-field shape as the gallery view.
	 */
	public static SpreadsheetViewPreferences constructSpreadsheetViewPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		SpreadsheetViewPreferences prefs = new SpreadsheetViewPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SPREADSHEETVIEW.DISPLAYED_FIELDS"));			
			MetadataCollection collectionValue = UserPreferenceHelper.getDisplayedFieldsPreference(prefValue.getValue());
			prefs.setDisplayedFields(collectionValue);
			
			if (log.isDebugEnabled()) {
				log.debug("Spreadsheet View Displayed Fields:");	
				for (MetadataElement model : collectionValue.getElementList()) {
					log.debug("  Model: " + model.getId().getIdString());
					for (MetadataElement field : ((MetadataCollection)model).getElementList()) {
						log.debug("    Field: " + field.getId().getIdString());
					}
				}
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SPREADSHEETVIEW.NUMBER_OF_LINES_TO_SHOW"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// A non-numeric line count fails the call even though the displayed fields were
			// already set on the bean, because the bean is not returned.
			prefs.setNumberOfLinesToShow(Integer.parseInt(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Spreadsheet View Number of Lines to Show: " + value);				
			}
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Reads one key: the stored scope text becomes the selected search scope.
	 */
	public static KeywordSearchPreferences constructKeywordSearchPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		KeywordSearchPreferences prefs = new KeywordSearchPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.KEYWORDSEARCH.SELECTED_SCOPE"));	
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// The value is wrapped in a SearchScopeIdentifier without checking it against any list
			// of scopes here.
			prefs.setSelectedScope(new SearchScopeIdentifier(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Keyword Search Selected Scope: " + value);				
			}
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Reads the displayed fields, the lines-to-show count and a string naming the default fields
	 * to show.
	 */
	public static ObjectInspectorPreferences constructObjectInspectorPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		ObjectInspectorPreferences prefs = new ObjectInspectorPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.OBJECTINSPECTOR.DISPLAYED_FIELDS"));			
			MetadataCollection collectionValue = UserPreferenceHelper.getDisplayedFieldsPreference(prefValue.getValue());
			prefs.setDisplayedFields(collectionValue);
			
			if (log.isDebugEnabled()) {
				log.debug("Object Inspector Displayed Fields:");	
				// Unlike the gallery and spreadsheet walks, this walk is three levels deep, model
				// then field group then field or table, and casts both outer levels to
				// MetadataCollection.
				for (MetadataElement model : collectionValue.getElementList()) {
					log.debug("  Model: " + model.getId().getIdString());
					for (MetadataElement fieldGroup : ((MetadataCollection)model).getElementList()) {
						log.debug("    Field Group: " + fieldGroup.getId().getIdString());
						for (MetadataElement field : ((MetadataCollection)fieldGroup).getElementList()) {
							log.debug("      Field / Table: " + field.getId().getIdString());
						}
					}
				}
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.OBJECTINSPECTOR.NUMBER_OF_LINES_TO_SHOW"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// The count must be numeric text, for example "5"; otherwise NumberFormatException
			// fails the call.
			prefs.setNumberOfLinesToShow(Integer.parseInt(value));

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SHOW.FIELDS.INSPECTOR"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setDefaultFieldsToShow(value);
			
			if (log.isDebugEnabled()) {
				log.debug("Object Inspector Number of Lines to Show: " + value);				
			}
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Same layout as the object inspector method, but over the editor keys.
	 */
	public static ObjectEditorPreferences constructObjectEditorPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		ObjectEditorPreferences prefs = new ObjectEditorPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.OBJECTEDITOR.DISPLAYED_FIELDS"));			
			MetadataCollection collectionValue = UserPreferenceHelper.getDisplayedFieldsPreference(prefValue.getValue());
			prefs.setDisplayedFields(collectionValue);
			
			if (log.isDebugEnabled()) {
				log.debug("Object Editor Displayed Fields:");	
				// Walks the same three-level model, field group and field or table structure as
				// the inspector.
				for (MetadataElement model : collectionValue.getElementList()) {
					log.debug("  Model: " + model.getId().getIdString());
					for (MetadataElement fieldGroup : ((MetadataCollection)model).getElementList()) {
						log.debug("    Field Group: " + fieldGroup.getId().getIdString());
						for (MetadataElement field : ((MetadataCollection)fieldGroup).getElementList()) {
							log.debug("      Field / Table: " + field.getId().getIdString());
						}
					}
				}
			}
			
			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.OBJECTEDITOR.NUMBER_OF_LINES_TO_SHOW"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setNumberOfLinesToShow(Integer.parseInt(value));

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SHOW.FIELDS.EDIT"));
			value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setDefaultFieldsToShow(value);
			
			if (log.isDebugEnabled()) {
				log.debug("Object Editor Number of Lines to Show: " + value);				
			}
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Reads the displayed fields and the default-fields string before any logging, so a missing
	 * second key fails the call before anything is logged.
	 */
	public static ImportPreferences constructImportPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		ImportPreferences prefs = new ImportPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.IMPORT.DISPLAYED_FIELDS"));
			
			// Decoded the same way as the other displayed-field keys; the debug walk below expects
			// three levels.
			MetadataCollection collectionValue = UserPreferenceHelper.getDisplayedFieldsPreference(prefValue.getValue());
			prefs.setDisplayedFields(collectionValue);

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SHOW.FIELDS.IMPORT"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			prefs.setDefaultFieldsToShow(value);
			
			if (log.isDebugEnabled()) {
				log.debug("Import Displayed Fields:");	
				for (MetadataElement model : collectionValue.getElementList()) {
					log.debug("  Model: " + model.getId().getIdString());
					for (MetadataElement fieldGroup : ((MetadataCollection)model).getElementList()) {
						log.debug("    Field Group: " + fieldGroup.getId().getIdString());
						for (MetadataElement field : ((MetadataCollection)fieldGroup).getElementList()) {
							log.debug("      Field / Table: " + field.getId().getIdString());
						}
					}
				}
			}
			
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Reads the saved search filter ids and whether the facet panel shows on every search.
	 */
	public static SearchPreferences constructSearchPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap) throws UserPreferenceException {
		SearchPreferences prefs = new SearchPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SEARCH_FILTERS"));
			// Only entries of element type "FILTER" are kept from the stored value, as a list of
			// id strings.
			List<String> filterIds = UserPreferenceHelper.getValueListForElementType(prefValue.getValue(), "FILTER");
			prefs.setSearchFilterIds(filterIds);

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SEARCH.FACETS.SHOW_ALWAYS"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// Any text other than "true" in some letter case leaves the facet panel off by
			// default.
			prefs.setShowFacetPanelAlwaysOnEachSearch(Boolean.valueOf(value));
			
			if (log.isDebugEnabled()) {
				log.debug("Max search result count: " + value);				
			}
			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}	

	/**
	 * Combines stored policy ids with the policies the security service returns for this session,
	 * so the session must be valid before this is called.
	 */
	public static SecurityPolicyPreferences constructSecurityPolicyPreferences (Map<TeamsIdentifier, UserPreferenceValue> prefMap, SessionIdentifier sessionId) throws UserPreferenceException {
		SecurityPolicyPreferences prefs = new SecurityPolicyPreferences();
		try {
			UserPreferenceValue prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GENERAL.PREFERRED_SECURITY_POLICIES"));
			// Extracts only the entries of element type "SECURITY POLICY" from the stored value.
			List<String> securityPolicyIds = UserPreferenceHelper.getValueListForElementType(prefValue.getValue(), "SECURITY POLICY");
			List<SecurityPolicySummary> securityPolicySummaryList = new ArrayList<SecurityPolicySummary>();

			// A failure of this service call is caught by the same handler and becomes a
			// UserPreferenceException.
			List<SecurityPolicySummary> allowedSecurityPolicySummaryList = ServiceFactory.getInstance().getSecurityService().
					getSecurityPolicySummaryList(true, sessionId);

			// Keep only the preferred policies the user is allowed to use
			for (String securityPolicyId : securityPolicyIds) {
				// The result follows the order of the stored ids, and ids are compared ignoring
				// case. For example, stored ids "p2", "P1", "x" with allowed policies P1 and P2
				// give P2 then P1; "x" is dropped. A duplicated stored id adds the same policy
				// twice.
				for (SecurityPolicySummary securityPolicy : allowedSecurityPolicySummaryList) {
					if (securityPolicy.getId().getIdString().equalsIgnoreCase(securityPolicyId)) {
						securityPolicySummaryList.add(securityPolicy);
						// Stops at the first allowed policy that matches, so each stored id adds
						// at most one entry.
						break;
					}
				}
			}
			
			prefs.setPreferredSecurityPolicies(securityPolicySummaryList);

			prefValue = prefMap.get(new TeamsIdentifier("ELDANEX.PREFERENCE.SHOW.PREFERRED_SECURITY_POLICIES"));
			String value = UserPreferenceHelper.getSingleValuePreference(prefValue.getValue());
			// Any text other than "true" in some letter case leaves the preferred-policies display
			// off.
			prefs.setDefaultSecurityPoliciesToShow(Boolean.valueOf(value));

			return prefs;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
}
