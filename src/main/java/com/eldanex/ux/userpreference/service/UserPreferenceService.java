package com.eldanex.ux.userpreference.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;

import java.util.Map;

/**
 * User Preference Service for client applications.
 * <p>
 * <b>Authentication:</b> All UserPreferenceService calls require a valid session.
 */
public interface UserPreferenceService
{
    /**
     * Get the full set of user preferences for this user session. Note: The return object does NOT indicate whether a preference has been edited or not.
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public UserPreferences getUserPreferences(SessionIdentifier sessionId)
        throws UserPreferenceException, LoginException;

    /**
     * Get the full set of user preferences for this user session in Map form. Note: The return object does NOT indicate whether a preference has been edited or not.
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public Map<String, UserPreference> getUserPreferenceMap(SessionIdentifier sessionId)
        throws UserPreferenceException, LoginException;

    /**
     * Get a single preference value by id.  Note: The return object does NOT indicate whether a preference has been edited or not.
     * @param preferenceId
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public UserPreference getUserPreference(UserPreferenceIdentifier preferenceId, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException;

    /**
     * Sets a collection of user preferences. Use the getUserPreferences method to get this UserPreferences object from Manager.
     * Update any of the values then pass the object back in to this method.  Note, if only one or two preferences are being updated
     * at a time, it might be better to call the equivalent collection-specific method below to only send a small set of preferences
     * to the server to be updated.  This method is best used to restore a complete set of preferences in bulk (entire zones, etc).
     * @param userPreferences
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferences(UserPreferences userPreferences, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException;

    /**
     * Sets a single user preference
     * @param userPreference
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreference(UserPreference userPreference, SessionIdentifier sessionId)
        throws UserPreferenceException, LoginException;

    /**
     * Sets the user preferences organized in Map form
     * @param prefMap
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferencesMap(Map<String, UserPreference> prefMap, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException;

    /**
     * Sets a single preference's string value by id
     * @param prefId
     * @param value
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferenceStringValue(UserPreferenceIdentifier prefId, String value, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException;

    /**
     * Sets a single preference's boolean value by id
     * @param prefId
     * @param value
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferenceBooleanValue(UserPreferenceIdentifier prefId, boolean value, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException;

    /**
     * Updates the user preference which controls the metadata fields that are displayed
     * for an asset.  This preference should be known by id.  Since field lists are custom
     * to all users and objects, the list translates into a string representation
     * before saved to the database.
     * @param prefId
     * @param displayedFieldsCollection
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferenceDisplayedFieldsValue(UserPreferenceIdentifier prefId, MetadataCollection displayedFieldsCollection, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException;

}
