package com.eldanex.ux.userpreference.service;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.user.preference.services.UserPreferencesServices;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.login.service.LoginServiceImpl;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceValueConstructor;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceValueExtractor;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Does the work behind UserPreferenceServiceFacade, which has already validated the session and
 * arguments. It caches three shapes of the preferences per session, and every successful write
 * drops all of them.
 */
public class UserPreferenceServiceImpl
{
    /**
     * The logger is keyed on the UserPreferenceService interface, not this class, so its output is
     * configured under that name.
     */
    private static Log log = LogFactory.getLog(UserPreferenceService.class);

    protected final LoginServiceImpl _loginServiceImpl;
    protected final UserPreferencesServices _sdkUserPreferencesServices;

    protected UserPreferenceServiceImpl(
        ImplFactory implFactory,
        SdkServiceFactory sdkServiceFactory)
    {
        _loginServiceImpl = implFactory.getLoginServiceImpl();
        _sdkUserPreferencesServices = sdkServiceFactory.getSdkUserPreferencesServices();
    }

    /**
     * Get a model of user preferences.  Preferences are fetched
     * only if not already cached for the session.  This
     * object is returned in the format that can be used directly
     * to examine all the property values.
     *
     * @param sessionId Server session id (aka "ticket ID")
     * @return UserPreferences bean object.
     */
    public UserPreferences getUserPreferences(SessionIdentifier sessionId) throws UserPreferenceException
    {
        try
        {
            //Get the security session object needed for some service
            //calls.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);

            // A hit returns the cached bean without rebuilding it, so the bean stays stale until a
            // write clears the cache.
            UserPreferences prefs = (UserPreferences)
                this.callCacheManagerGetCachedObject(
                    sessionId.getIdString(), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES);
            if(prefs == null)
            {
                //Initialize preference object
                prefs = new UserPreferences();

                //Continue to populate preferences
                Map<TeamsIdentifier, UserPreferenceValue> sdkUserPrefs = getSdkUserPreferenceMap(session);
                prefs.setLightboxPreferences(UserPreferenceValueConstructor.constructLightboxPreferences(sdkUserPrefs));
                prefs.setSidebarPreferences(UserPreferenceValueConstructor.constructSidebarPreferences(sdkUserPrefs));
                prefs.setGalleryViewPreferences(UserPreferenceValueConstructor.constructGalleryViewPreferences(sdkUserPrefs));
                prefs.setSpreadsheetViewPreferences(UserPreferenceValueConstructor.constructSpreadsheetViewPreferences(sdkUserPrefs));
                prefs.setKeywordSearchPreferences(UserPreferenceValueConstructor.constructKeywordSearchPreferences(sdkUserPrefs));
                prefs.setObjectInspectorPreferences(UserPreferenceValueConstructor.constructObjectInspectorPreferences(sdkUserPrefs));
                prefs.setObjectEditorPreferences(UserPreferenceValueConstructor.constructObjectEditorPreferences(sdkUserPrefs));
                prefs.setImportPreferences(UserPreferenceValueConstructor.constructImportPreferences(sdkUserPrefs));
                prefs.setAdvancedSearchConfigurationPreferences(UserPreferenceValueConstructor.constructAdvancedSearchConfigurationPreferences(sdkUserPrefs));
                prefs.setSearchPreferences(UserPreferenceValueConstructor.constructSearchPreferences(sdkUserPrefs));
                prefs.setGeneralPreferences(UserPreferenceValueConstructor.constructGeneralPreferences(sdkUserPrefs));
                // Security policy preferences are the only group that also needs the session id.
                prefs.setSecurityPolicyPreferences(UserPreferenceValueConstructor.constructSecurityPolicyPreferences(sdkUserPrefs, sessionId));

                //Cache result.
                this.callCacheManagerSetCachedObject(sessionId.getIdString(), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES, prefs);
            }

            return prefs;
        }
        catch (Throwable t)
        {
            throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
        }
    }

    /**
     * Gets the users preferences as a Map keyed by the
     * preference id.
     * 
     * @param sessionId 
     * @return
     * @throws UserPreferenceException
     */
    public Map<String, UserPreference> getUserPreferenceMap(SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        try
        {
            //Get the security session object needed for some service
            //calls.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);


            //Check to see if the map is already in the cache.
            Map<String, UserPreference> prefMap = (Map)
                    this.callCacheManagerGetCachedObject(
                        sessionId.getIdString(),
                        UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES_MAP);

            //If not cached (or empty), build it.
            if(prefMap == null || prefMap.isEmpty())
            {
                //Get the raw preferences.  Either from the SDK if needed or from the cache if available.
                Map<TeamsIdentifier, UserPreferenceValue> sdkUserPrefs = getSdkUserPreferenceMap(session);

                //Convert the raw preferences
                prefMap = new HashMap<String, UserPreference>();
                // Each raw SDK entry is converted with its id string as the key, so
                // getUserPreference can look entries up by UserPreferenceIdentifier.getIdString().
                for(TeamsIdentifier sdkPrefId : sdkUserPrefs.keySet())
                {
                    prefMap.put(sdkPrefId.asString(), convertPreference(sdkPrefId, sdkUserPrefs.get(sdkPrefId)));
                }

                //Cache result.
                this.callCacheManagerSetCachedObject(sessionId.getIdString(), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES_MAP, prefMap);
            }

            return prefMap;
        }
        catch (Throwable t)
        {
            throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
        }
    }

    /**
     * Use this method to get just one preference value out of the full set.
     * This still requires a retrieval from the server if the preferences
     * have not yet been cached for the session.
     * @param preferenceId
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws UserPreferenceException
     */
    public UserPreference getUserPreference(UserPreferenceIdentifier preferenceId, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        try
        {
            //Get the pref map.  This will fetch it from Manager if necessary, fetch from cache if available.
            Map<String, UserPreference> userPreferenceMap = this.getUserPreferenceMap(sessionId);

            //Look up the preference in the map; null if it does not exist.
            UserPreference pref = userPreferenceMap.get(preferenceId.getIdString());

            //Return the found preference
            return pref;
        }
        catch (Throwable t)
        {
            throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
        }
    }

    /**
     * Given a full user preference object - save the preferences to Manager.
     * @param prefs
     * @param sessionId Server session id (aka "ticket ID")
     * @throws UserPreferenceException
     */
    public void setUserPreferences(UserPreferences prefs, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        try
        {
            //Gather the objects needed for the set call
            //and SDK service call.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);

            //Since the update map is simply a map of all the preferences keyed by the id - collect all of them together.
            Map<TeamsIdentifier, UserPreferenceValue> prefUpdatesMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();

            //Get the current preference map for comparison.
            Map<TeamsIdentifier, UserPreferenceValue> currentPrefMap = getSdkUserPreferenceMap(session);

            //In turn, add all the different preferences from the preference object into the update map.
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedLightboxPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedSidebarPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedGalleryViewPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedSpreadsheetViewPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedKeywordSearchPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedObjectInspectorPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedObjectEditorPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedImportPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedAdvancedSearchConfigurationPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedSearchPreferences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedGeneralPrefrences(prefs, currentPrefMap));
            prefUpdatesMap.putAll(
                UserPreferenceValueExtractor.extractUpdatedSecurityPolicyPreferences(prefs, currentPrefMap));

            //Call the SDK/Manager.
            _sdkUserPreferencesServices.setUserPreferences(session.getUserId(), prefUpdatesMap, session);

            //Remove any cached preferences for this user session
            clearPreferenceCacheObjects(sessionId);
        }
        catch (Throwable t)
        {
            throw new UserPreferenceException("error-userpreference-save-failed", t);
        }
    }

    /**
     * Sets the preference using the UserPreference object.
     * @param userPreference
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     */
    public void setUserPreference(UserPreference userPreference, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        //Since the setUserPreferencesMap wants a map of preferences - fill one in with the
        //incoming preference.
        Map<String,UserPreference> prefMap = new HashMap<String, UserPreference>();
        // The map key is the id string, which setUserPreferencesMap turns back into a
        // TeamsIdentifier.
        prefMap.put(userPreference.getId().getIdString(), userPreference);

        try
        {
            // Failures are wrapped twice: the inner save-failed exception becomes the cause of
            // this one.
            this.setUserPreferencesMap(prefMap, sessionId);
        }
        catch(Throwable t)
        {
            throw new UserPreferenceException("error-userpreference-save-failed", t);
        }
    }

    /**
     * Sets the preference values given the Map.  Saves to Manager.
     *
     * @param prefMap
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     */
    public void setUserPreferencesMap(Map<String, UserPreference> prefMap, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        try
        {
            //Gather the objects needed for the set call
            //and SDK service call.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);

            // A null map does nothing at all. The SDK is not called and the cache is not cleared.
            if(prefMap != null)
            {
                //Since the update map is simply a map of all the preferences keyed by the id - collect all of them together.
                Map<TeamsIdentifier, UserPreferenceValue> prefUpdatesMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();

                //In turn, add all the different preferences from the preference object into the update map.
                for(String prefId : prefMap.keySet())
                {
                    // Only the value is carried over; the UserPreference id inside each entry is
                    // ignored in favour of the map key.
                    prefUpdatesMap.put(new TeamsIdentifier(prefId), convertPreference(prefMap.get(prefId)));
                }

                //Call the SDK/Manager.
                _sdkUserPreferencesServices.setUserPreferences(session.getUserId(), prefUpdatesMap, session);

                //Remove any cached preferences for this user session
                clearPreferenceCacheObjects(sessionId);
            }
        }
        catch (Throwable t)
        {
            throw new UserPreferenceException("error-userpreference-save-failed", t);
        }
    }

    /**
     * Pass in the preference to change with its new value.  Will save object(s) and update Manager.  No return (boolean) indicator.
     *
     * @param prefId
     * @param value
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     */
    public void setUserPreferenceStringValue(UserPreferenceIdentifier prefId, String value, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        // prefId is dereferenced here, before the try, so a null id throws a NullPointerException,
        // not a UserPreferenceException.
        if (log.isDebugEnabled())
            log.debug("Setting preference value: " + prefId.getIdString() + " = " + value);

        try
        {
            //Gather the objects needed for the set call
            //and SDK service call.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);

            //Build the preference with its new value.
            UserPreference pref = UserPreferenceHelper.setSingleValue(prefId, null, value);

            // When the helper returns null nothing is saved and the cache is kept.
            if(pref != null)
            {
                //Since the update map is simply a map of all the preferences keyed by the id - collect all of them together.
                Map<TeamsIdentifier, UserPreferenceValue> prefUpdatesMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();

                //Add the preference into the update map.
                prefUpdatesMap.put(new TeamsIdentifier(prefId.getIdString()), convertPreference(pref));

                //Call the SDK/Manager.
                _sdkUserPreferencesServices.setUserPreferences(session.getUserId(), prefUpdatesMap, session);

                //Remove any cached preferences for this user session
                clearPreferenceCacheObjects(sessionId);
            }
        }
        catch (Throwable t)
        {
            log.error("Error setting user preference value.", t);
            throw new UserPreferenceException("error-userpreference-save-failed", t);
        }
    }


    /**
     * Pass in the preference to change with its new value.  Will save object(s) and update Manager.  No return (boolean) indicator.
     *
     * @param prefId
     * @param value
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     */
    public void setUserPreferenceBooleanValue(UserPreferenceIdentifier prefId, boolean value, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        try
        {
            //Gather the objects needed for the set call
            //and SDK service call.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);

            //Build the preference with its new value.
            UserPreference pref =
                UserPreferenceHelper.setSingleValue(prefId, null, Boolean.toString(value));

            if(pref != null)
            {
                //Since the update map is simply a map of all the preferences keyed by the id - collect all of them together.
                Map<TeamsIdentifier, UserPreferenceValue> prefUpdatesMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();

                //Add the preference into the update map.
                prefUpdatesMap.put(new TeamsIdentifier(prefId.getIdString()), convertPreference(pref));

                //Call the SDK/Manager.
                _sdkUserPreferencesServices.setUserPreferences(session.getUserId(), prefUpdatesMap, session);

                //Remove any cached preferences for this user session
                clearPreferenceCacheObjects(sessionId);
            }
        }
        catch (Throwable t)
        {
            log.error("Error setting user preference value.", t);
            throw new UserPreferenceException("error-userpreference-save-failed", t);
        }
    }


    /**
     * Pass in the preference to change (as an id), and pass in the
     * list of metadata fields that should be displayed for objects.
     * The preference value is stored in the Manager as a string.
     * 
     * @param prefId
     * @param displayedFieldsCollection
     * @param sessionId
     * @throws UserPreferenceException
     */
    public void setUserPreferenceDisplayedFieldsValue(
            UserPreferenceIdentifier prefId, MetadataCollection displayedFieldsCollection, SessionIdentifier sessionId)
            throws UserPreferenceException
    {
        try
        {
            //Gather the objects needed for the set call
            //and SDK service call.
            SecuritySession session =
                _loginServiceImpl.getSecuritySession(sessionId);

            //Build the preference from the displayed fields.
            UserPreference pref =
                    UserPreferenceHelper.setDisplayedFieldsPreference(prefId, displayedFieldsCollection);

            // A null result from the helper skips the save silently.
            if(pref != null)
            {
                //Since the update map is simply a map of all the preferences keyed by the id - collect all of them together.
                Map<TeamsIdentifier, UserPreferenceValue> prefUpdatesMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();

                //Add the preference into the update map.
                prefUpdatesMap.put(new TeamsIdentifier(prefId.getIdString()), convertPreference(pref));

                //Call the SDK/Manager.
                _sdkUserPreferencesServices.setUserPreferences(session.getUserId(), prefUpdatesMap, session);

                //Remove any cached preferences for this user session
                clearPreferenceCacheObjects(sessionId);
            }
        }
        catch (Throwable t)
        {
            log.error("Error setting user preference displayed fields value.", t);
            throw new UserPreferenceException("error-userpreference-save-failed", t);
        }
    }

    /**************************************
     * Internal Helpers
     *************************************/

    /**
     * Just a helper to clear the preference objects from cache.
     */
    protected void clearPreferenceCacheObjects(SessionIdentifier sessionId)
    {
        // Every cached form is removed, along with the load-requests group entry, so the next read
        // reloads from the SDK.
        this.callCacheManagerRemoveCachedObject(sessionId.getIdString(), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES);
        this.callCacheManagerRemoveCachedObject(sessionId.getIdString(), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES_MAP);
        this.callCacheManagerRemoveCachedObject(sessionId.getIdString(), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES_SDKMAP);
        this.callCacheManagerRemoveCachedObject(sessionId.getIdString(), CacheHelper.CACHE_GROUP_LOAD_REQUESTS_KEY);
    }

    /**
     * Gets the raw preferences from the SDK using the Teams Identifier/UserPreference raw structure.
     *
     * @param session
     * @return
     * @throws Exception
     */
    protected Map<TeamsIdentifier, UserPreferenceValue> getSdkUserPreferenceMap(SecuritySession session)
            throws Exception
    {
        //Check to see if we've already fetched the preferences.  If not, get them.
        Map<TeamsIdentifier, UserPreferenceValue> userPreferenceMap =
            (Map<TeamsIdentifier, UserPreferenceValue>)
                this.callCacheManagerGetCachedObject(String.valueOf(session.getId()), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES_SDKMAP);

        // An empty cached map counts as a miss, so a user with no preferences is fetched from the
        // SDK again on every call.
        if(userPreferenceMap == null || userPreferenceMap.isEmpty())
        {
            if (log.isDebugEnabled())
                log.debug("The user preferences have not yet been cached.  Need to load them.");

            //Get the raw preferences from the SDK service.  We'll need all of these
            //for setting the preferences as well.
            userPreferenceMap =
                _sdkUserPreferencesServices
                    .retrieveUserPreferences(session.getUserId(), session);

            //Cache the preferences
            this.callCacheManagerSetCachedObject(
                String.valueOf(session.getId()), UserPreferenceServiceConstants.CACHE_KEY_USERPREFERENCES_SDKMAP, userPreferenceMap);
        }

        return userPreferenceMap;
    }

    /**
     * Converts a raw user preference using the Teams Identifier and User Preference (SDK)
     * objects into our model's UserPreference.
     *
     * @param sdkPrefId
     * @param sdkPrefValue
     * @return
     */
    protected UserPreference convertPreference(TeamsIdentifier sdkPrefId, UserPreferenceValue sdkPrefValue)
    {
        // Only the value is copied; anything else on UserPreferenceValue is dropped.
        return new UserPreference(new UserPreferenceIdentifier(sdkPrefId.asString()), sdkPrefValue.getValue());
    }

    /**
     * The reverse of this conversion method - converts our UserPreference object into
     * a UserPreferenceValue from the SDK.
     *
     * @param pref
     * @return
     */
    protected UserPreferenceValue convertPreference(UserPreference pref)
    {
        return new UserPreferenceValue(pref.getValue());
    }


    /**
     * Cache access goes through these overridable methods so a subclass can replace the
     * CacheManager singleton.
     */
    protected Object callCacheManagerGetCachedObject(String categoryName, String key)
    {
        return CacheManager.getInstance().get(categoryName, key);
    }

    protected void callCacheManagerSetCachedObject(String categoryName, String key, Object objectToCache)
    {
         CacheManager.getInstance().put(categoryName, key, objectToCache);
    }

    protected void callCacheManagerRemoveCachedObject(String categoryName, String key)
    {
         CacheManager.getInstance().remove(categoryName, key);
    }

}
