/*
 * Compares a user's edited preference beans with the values already stored for that user and
 * collects only the entries whose value has changed, with one static method per preference group.
 * Each method reads one sub-bean from the UserPreferences argument and turns each setting into a
 * string or list. It passes that value, with a fixed key, to UserPreferenceHelper to build a
 * UserPreference, then looks up the stored value under the same identifier in the caller's current
 * map. An entry goes into a fresh HashMap only when the built value is not equal to the stored
 * one, so an unchanged group yields an empty map. The methods share nothing but the static logger,
 * need no call order, and no two of them pass the same key string. Any failure inside a comparison
 * is rethrown as UserPreferenceException with the message key "error-userpreference-save-failed".
 */
package com.eldanex.ux.userpreference.service.helper;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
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
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class UserPreferenceValueExtractor.
 */

public class UserPreferenceValueExtractor {
	
	/**
	 * Shared by every static method here; each debug message sits behind isDebugEnabled, so the
	 * label and value are passed to the logger only when debug output is on.
	 */
	private static Log log = LogFactory.getLog(UserPreferenceValueExtractor.class);
	
	/**
	 * Extract updated lightbox preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedLightboxPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		// Created per call and filled only with changed entries; nothing is copied from
		// currentPrefMap, so an empty result means every compared value matched the stored one.
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// Read outside the try block, so a null userPrefs escapes as a plain NullPointerException,
		// while a null LightboxPreferences fails inside the try and is wrapped as
		// UserPreferenceException.
		LightboxPreferences prefs=userPrefs.getLightboxPreferences();
		try{
			// Boolean.toString yields "true" or "false". The null second argument is used for
			// every single-valued setting except search filters and preferred security policies,
			// which pass a label instead.
			UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.LIGHTBOX.IS_VISIBLE"),null,Boolean.toString(prefs.isVisible()));
			// The TeamsIdentifier built from the preference's id string is both the lookup key
			// into currentPrefMap and the key of any entry placed in the result.
			TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
			UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
			// Precondition: currentPrefMap must hold an entry for this identifier. A missing one
			// makes get return null, and getValue then throws NullPointerException, which the
			// catch turns into UserPreferenceException, so one absent key aborts the whole group.
			// Example: if the stored value is the one the helper builds from "false" and
			// isVisible() now returns true, the helper gets "true", the values differ and the
			// entry is added; matching flags add nothing.
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				// The result holds a new UserPreferenceValue wrapping the helper's value, not the
				// object found in currentPrefMap.
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Lightbox Is Visible:");
					log.debug(pref.getValue());
				}
			}
			// Integer.toString gives the plain decimal form, so a size of 7 reaches the helper as
			// "7". The pref, prefId and prefValue locals are reused for each following key, in the
			// same build, look up and compare order.
			pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.LIGHTBOX.SIZE"),null,Integer.toString(prefs.getSize()));
			prefId=new TeamsIdentifier(pref.getId().getIdString());
			prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Lightbox Size:");
					log.debug(pref.getValue());
				}
			}
		}catch(Throwable t){
			// Catching Throwable means helper errors, missing map entries and null getters all
			// surface under the one save-failed message key, with the original cause kept for
			// diagnosis.
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	
	/**
	 * Extract updated sidebar preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedSidebarPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// Like the lightbox group, this getter runs outside the try, while a null
		// SidebarPreferences only fails on the first getter call inside it.
		SidebarPreferences prefs=userPrefs.getSidebarPreferences();
		try{
			UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SIDEBAR.IS_VISIBLE"),null,Boolean.toString(prefs.isVisible()));
			TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
			UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Sidebar Is Visible:");
					log.debug(pref.getValue());
				}
			}
			pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SIDEBAR.SIZE"),null,Integer.toString(prefs.getSize()));
			prefId=new TeamsIdentifier(pref.getId().getIdString());
			prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Sidebar Size:");
					log.debug(pref.getValue());
				}
			}
			// The default tab is an int, so tab 2 is compared as the helper's value for "2"; a tab
			// change is recorded even when visibility and size are unchanged.
			pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SIDEBAR.DEFAULT_TAB"),null,Integer.toString(prefs.getDefaultTab()));
			prefId=new TeamsIdentifier(pref.getId().getIdString());
			prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Sidebar Default Tab:");
					log.debug(pref.getValue());
				}
			}
		}catch(Throwable t){
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	
	/**
	 * Extract updated gallery view preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedGalleryViewPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		GalleryViewPreferences prefs=userPrefs.getGalleryViewPreferences();
		// Unlike the lightbox and sidebar groups, a missing gallery bean is tolerated: the method
		// returns the empty map without touching currentPrefMap.
		if(prefs!=null){
			try {
				// A null field list skips only this key; the scalar gallery settings below are
				// still compared.
				if(prefs.getDisplayedFields()!=null){
					// The whole displayed-field list goes to a dedicated helper instead of
					// setSingleValue, and its result is compared as one value, so any difference
					// records the complete new value rather than a per-field change.
					UserPreference pref=UserPreferenceHelper.setDisplayedFieldsPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.DISPLAYED_FIELDS"),prefs.getDisplayedFields());
					TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
					UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
					if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
						prefMap.put(prefId, prefValue);
						
						if(log.isDebugEnabled())
						{
							log.debug("[Edit] Gallery View Displayed Fields:");
							log.debug(pref.getValue());
						}
					}
				}

				// Declared afresh here because the displayed-field locals above are scoped to the
				// if block.
				UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.ITEM_WIDTH"),null,Integer.toString(prefs.getItemWidth()));
				TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
				UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Gallery View Item Width:");
						log.debug(pref.getValue());
					}
				}
				pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.ITEMS_PER_PAGE"),null,Integer.toString(prefs.getItemsPerPage()));
				prefId=new TeamsIdentifier(pref.getId().getIdString());
				prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Gallery View Items Per Page:");
						log.debug(pref.getValue());
					}
				}
				pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.NUMBER_OF_FIELDS_TO_SHOW"),null,Integer.toString(prefs.getNumberOfFieldsToShow()));
				prefId=new TeamsIdentifier(pref.getId().getIdString());
				prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Gallery View Number of Fields to Show:");
						log.debug(pref.getValue());
					}
				}
				pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.NUMBER_OF_LINES_TO_SHOW"),null,Integer.toString(prefs.getNumberOfLinesToShow()));
				prefId=new TeamsIdentifier(pref.getId().getIdString());
				prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Gallery View Number of Lines to Show:");
						log.debug(pref.getValue());
					}
				}
				// The last gallery key; all five scalar settings are compared on every call
				// whenever the bean is present.
				pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GALLERYVIEW.SHOW_FIELD_LABELS"),null,Boolean.toString(prefs.isShowFieldLabels()));
				prefId=new TeamsIdentifier(pref.getId().getIdString());
				prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Gallery View Show Field Labels:");
						log.debug(pref.getValue());
					}
				}
			} catch (Throwable t) {
				throw new UserPreferenceException("error-userpreference-save-failed",t);
			}
		}
		return prefMap;	
	}
	
	/**
	 * Extract updated advanced search configuration preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedAdvancedSearchConfigurationPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		AdvancedSearchConfigurationPreferences prefs=userPrefs.getAdvancedSearchConfigurationPreferences();
		// A null advanced search bean returns the empty map, as in the gallery group.
		if(prefs!=null){
			try {
				List<AdvancedSearchConfigurationPreference> advancedSearchConfigPreferenceList=prefs.getAdvancedSearchConfigurationPreferenceList();
				// Both configuration keys are derived from the same list and are compared only
				// when it has at least one element; a null or empty list leaves both keys out and
				// the method returns an empty map.
				if(advancedSearchConfigPreferenceList!=null && !advancedSearchConfigPreferenceList.isEmpty()){
					UserPreference pref=UserPreferenceHelper.setAdvancedSearchDisplayedFieldsPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS"),advancedSearchConfigPreferenceList);
					TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
					UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
					if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
						prefMap.put(prefId, prefValue);
						
						if(log.isDebugEnabled())
						{
							log.debug("[Edit] Advanced Search Configuration View Displayed Fields:");
							log.debug(pref.getValue());
						}
					}
					
					// A second helper derives the keyword-field setting from the same list; it is
					// compared on its own, whether or not the displayed-fields entry changed.
					pref=UserPreferenceHelper.setAdvancedSearchDisplayKeywordSearchPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD"),advancedSearchConfigPreferenceList);
					prefId=new TeamsIdentifier(pref.getId().getIdString());
					prefValue=new UserPreferenceValue(pref.getValue());
					if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
						prefMap.put(prefId, prefValue);
						
						if(log.isDebugEnabled())
						{
							log.debug("[Edit] Keyword Search Field Is Visible:");
							log.debug(pref.getValue());
						}
					}	
				}
			} catch (Throwable t) {
				throw new UserPreferenceException("error-userpreference-save-failed",t);
			}
		}
		return prefMap;	
	}
	
	
	/**
	 * Extract updated spreadsheet view preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedSpreadsheetViewPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		SpreadsheetViewPreferences prefs=userPrefs.getSpreadsheetViewPreferences();
		// A null spreadsheet bean yields the empty map without any lookups.
		if(prefs!=null){
			try {
				// Skipping a null field list still leaves the line-count setting below to be
				// compared.
				if(prefs.getDisplayedFields()!=null){
					UserPreference pref=UserPreferenceHelper.setDisplayedFieldsPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SPREADSHEETVIEW.DISPLAYED_FIELDS"),prefs.getDisplayedFields());
					TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
					UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
					if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
						prefMap.put(prefId, prefValue);
						
						if(log.isDebugEnabled())
						{
							log.debug("[Edit] Spreadsheet View Displayed Fields:");
							log.debug(pref.getValue());
						}
					}
				}

				// The number of lines is converted with Integer.toString, so 3 reaches the helper
				// as "3".
				UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SPREADSHEETVIEW.NUMBER_OF_LINES_TO_SHOW"),null,Integer.toString(prefs.getNumberOfLinesToShow()));
				TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
				UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Spreadsheet View Number of Lines to Show:");
						log.debug(pref.getValue());
					}
				}
			} catch (Throwable t) {
				throw new UserPreferenceException("error-userpreference-save-failed",t);
			}
		}
		return prefMap;	
	}
	
	
	/**
	 * Extract updated keyword search preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedKeywordSearchPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// No null check on the bean here; a null KeywordSearchPreferences fails inside the try and
		// is reported as UserPreferenceException.
		KeywordSearchPreferences prefs=userPrefs.getKeywordSearchPreferences();
		try{
			// With no selected scope the method returns an empty map and does not need the key in
			// currentPrefMap at all.
			if(prefs.getSelectedScope()!=null){
				// The scope is stored by its id string, so two scopes compare equal when their
				// identifier text matches.
				UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.KEYWORDSEARCH.SELECTED_SCOPE"),null,prefs.getSelectedScope().getIdString());
				TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
				UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Keyword Search Selected Scope:");
						log.debug(pref.getValue());
					}
				}	
			}
		}catch(Throwable t){
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	

	/**
	 * Extract updated object inspector preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedObjectInspectorPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// Unlike the gallery group, a null ObjectInspectorPreferences is not tolerated and ends in
		// the wrapped save-failed exception.
		ObjectInspectorPreferences prefs=userPrefs.getObjectInspectorPreferences();
		try {
			// A null field list skips only the displayed-fields key; the line count below is still
			// compared.
			if(prefs.getDisplayedFields()!=null){
				UserPreference pref=UserPreferenceHelper.setDisplayedFieldsPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.OBJECTINSPECTOR.DISPLAYED_FIELDS"),prefs.getDisplayedFields());
				TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
				UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Object Inspector Displayed Fields:");
						log.debug(pref.getValue());
					}
				}
			}
			// Uses its own NUMBER_OF_LINES_TO_SHOW key, separate from the spreadsheet and editor
			// keys, so each view's line count changes independently.
			UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.OBJECTINSPECTOR.NUMBER_OF_LINES_TO_SHOW"),null,Integer.toString(prefs.getNumberOfLinesToShow()));
			TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
			UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Object Inspector Number of Lines to Show:");
					log.debug(pref.getValue());
				}
			}
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	/**
	 * Extract updated object editor preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedObjectEditorPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// Same shape as the inspector group: a null bean fails inside the try, and a null field
		// list skips just that key.
		ObjectEditorPreferences prefs=userPrefs.getObjectEditorPreferences();
		try {
			if(prefs.getDisplayedFields()!=null){
				UserPreference pref=UserPreferenceHelper.setDisplayedFieldsPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.OBJECTEDITOR.DISPLAYED_FIELDS"),prefs.getDisplayedFields());
				TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
				UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Object Editor Displayed Fields:");
						log.debug(pref.getValue());
					}
				}
			}
			// The editor line count is always compared once the bean is present, whether or not
			// the field list was.
			UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.OBJECTEDITOR.NUMBER_OF_LINES_TO_SHOW"),null,Integer.toString(prefs.getNumberOfLinesToShow()));
			TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
			UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Object Editor Number of Lines to Show:");
					log.debug(pref.getValue());
				}
			}
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	
	/**
	 * Extract updated import preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedImportPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// The import group compares a single key, so a null field list returns an empty map and a
		// null bean raises the wrapped exception.
		ImportPreferences prefs=userPrefs.getImportPreferences();
		try {
			if(prefs.getDisplayedFields()!=null){
				UserPreference pref=UserPreferenceHelper.setDisplayedFieldsPreference(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.IMPORT.DISPLAYED_FIELDS"),prefs.getDisplayedFields());
				TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
				UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
				if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
					prefMap.put(prefId, prefValue);
					
					if(log.isDebugEnabled())
					{
						log.debug("[Edit] Import Displayed Fields:");
						log.debug(pref.getValue());
					}
				}
			}
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	
	/**
	 * Extract updated general prefrences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedGeneralPrefrences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		// Both settings below come from GeneralPreferences, even though they are saved under
		// different key prefixes.
		GeneralPreferences prefs=userPrefs.getGeneralPreferences();
		try {
			// The locale token is passed unchanged as the value string; no conversion is applied
			// here.
			UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GENERAL.SYSTEM_LOCALE"),null,prefs.getLocaleToken());
			TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
			UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Locale : ");
					log.debug(pref.getValue());
				}
			}
			// This export setting is read from GeneralPreferences through
			// isPreserveExportContentOption and saved under an EXPORT key; true reaches the helper
			// as "true".
			pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.EXPORT.PRESERVE_EXPORT_CONTENT_ORDER"),null,Boolean.toString(prefs.isPreserveExportContentOption()));
			prefId=new TeamsIdentifier(pref.getId().getIdString());
			prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled()) {
					// Unlike the other groups, label and value go out in one concatenated debug
					// call.
					log.debug("[Edit] PRESERVE_EXPORT_CONTENT_ORDER : " + pref.getValue());
				}
			
			}
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	/**
	 * Extract updated search preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map <TeamsIdentifier,UserPreferenceValue> extractUpdatedSearchPreferences(UserPreferences userPrefs,Map <TeamsIdentifier,UserPreferenceValue> currentPrefMap) throws UserPreferenceException{
		Map <TeamsIdentifier,UserPreferenceValue> prefMap=new HashMap<TeamsIdentifier,UserPreferenceValue>();
		SearchPreferences prefs = userPrefs.getSearchPreferences();
		try {
			// The "FILTER" label and the filter ids from getSearchFilterIds are passed straight to
			// the helper, whose result is compared like any other value.
			UserPreference pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SEARCH_FILTERS"),"FILTER",prefs.getSearchFilterIds());
			TeamsIdentifier prefId=new TeamsIdentifier(pref.getId().getIdString());
			UserPreferenceValue prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Search Filters:");
					log.debug(pref.getValue());
				}
			}
			// new Boolean(x).toString() gives the same "true" or "false" string as
			// Boolean.toString(x).
			pref=UserPreferenceHelper.setSingleValue(new UserPreferenceIdentifier("ELDANEX.PREFERENCE.SEARCH.FACETS.SHOW_ALWAYS"),null,new Boolean(prefs.isShowFacetPanelAlwaysOnEachSearch()).toString());
			prefId=new TeamsIdentifier(pref.getId().getIdString());
			prefValue=new UserPreferenceValue(pref.getValue());
			if(!pref.getValue().equals(currentPrefMap.get(prefId).getValue())){
				prefMap.put(prefId, prefValue);
				
				if(log.isDebugEnabled())
				{
					log.debug("[Edit] Show facets on search preference:");
					log.debug(pref.getValue());
				}
			}
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-save-failed",t);
		}
		return prefMap;	
	}
	
	/**
	 * Extract updated security policy preferences.
	 *
	 * @param userPrefs the user prefs
	 * @param currentPrefMap the current pref map
	 * @return the map
	 * @throws UserPreferenceException the user preference exception
	 */
	public static Map<TeamsIdentifier, UserPreferenceValue> extractUpdatedSecurityPolicyPreferences(
			UserPreferences userPrefs,
			Map<TeamsIdentifier, UserPreferenceValue> currentPrefMap)
			throws UserPreferenceException {
		// This group builds its result like the others but writes no debug output for changed
		// entries.
		Map<TeamsIdentifier, UserPreferenceValue> prefMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();
		SecurityPolicyPreferences prefs = userPrefs.getSecurityPolicyPreferences();
		try {
			
			// A null policy list makes the loop throw inside the try; an empty list produces an
			// empty id list, which is still passed on and compared.
			List<SecurityPolicySummary> securityPolicySummary=prefs.getPreferredSecurityPolicies();
			List<String> securityPolicyIds=new ArrayList<String>();
			// Keeps the order of the summaries and stores only their id strings; two summaries
			// with the same id add that id twice.
			for(SecurityPolicySummary securityPolicy:securityPolicySummary)
			{
				securityPolicyIds.add(securityPolicy.getId().getIdString());
			}
			
			// Here the helper receives a list of id strings with the "SECURITY POLICY" label
			// instead of a single string.
			UserPreference pref = UserPreferenceHelper.setSingleValue(
					new UserPreferenceIdentifier(
							"ELDANEX.PREFERENCE.GENERAL.PREFERRED_SECURITY_POLICIES"),
					"SECURITY POLICY",
					securityPolicyIds);
			TeamsIdentifier prefId = new TeamsIdentifier(pref.getId()
					.getIdString());
			UserPreferenceValue prefValue = new UserPreferenceValue(
					pref.getValue());
			// As elsewhere, the stored entry must exist for this identifier or the lookup ends in
			// the wrapped exception.
			if (!pref.getValue().equals(
					currentPrefMap.get(prefId).getValue())) {
				prefMap.put(prefId, prefValue);
			}
			// getDefaultSecurityPoliciesToShow returns a Boolean object; booleanValue unboxes it,
			// so a null flag throws NullPointerException, which the catch below wraps.
			pref = UserPreferenceHelper.setSingleValue(
					new UserPreferenceIdentifier(
							"ELDANEX.PREFERENCE.SHOW.PREFERRED_SECURITY_POLICIES"),
							null,
					new Boolean(prefs.getDefaultSecurityPoliciesToShow().booleanValue())
							.toString());
			prefId = new TeamsIdentifier(pref.getId().getIdString());
			prefValue = new UserPreferenceValue(pref.getValue());
			if (!pref.getValue().equals(
					currentPrefMap.get(prefId).getValue())) {
				prefMap.put(prefId, prefValue);
			}

		} catch (Throwable t) {
			// Same message key as every other group, so callers cannot tell from it which group
			// failed; the cause carries the detail.
			throw new UserPreferenceException(
					"error-userpreference-save-failed", t);
		}
		// Contains at most two entries, one per compared security policy setting.
		return prefMap;
	}

}
