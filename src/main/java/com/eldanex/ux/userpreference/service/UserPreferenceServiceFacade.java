package com.eldanex.ux.userpreference.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.bean.UserPreferences;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is to represent the UserPreferenceService instance available in Manager.
 * It validates the session and arguments before delegating to the implementation.
 *
 */
public class UserPreferenceServiceFacade extends ServiceFacade implements UserPreferenceService
{
    /**
     * A static logger shared by all facade instances.
     */
    private static Log log = LogFactory.getLog(UserPreferenceServiceFacade.class);

    /**
     * Created by ImplFactory.
     */
    protected UserPreferenceServiceFacade(ImplFactory implFactory)
    {
        // Instances are created only through ImplFactory, since the constructor is protected.
        super(implFactory);
    }

    /**
     * Get the full set of user preferences for this user session. Note: The
     * return object does NOT indicate whether a preference has been edited or
     * not.
     *
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws UserPreferenceException
     * @throws LoginException
     */
    @Override
    public UserPreferences getUserPreferences(SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        // The session is validated before the implementation is reached. The implementation reads
        // and writes a cache keyed by the session id.
        log.trace(">>getUserPreferences");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Fetch the preferences.
        UserPreferences prefs =
            this.getImplFactory().getUserPreferenceServiceImpl().getUserPreferences(sessionId);

        log.trace("<<getUserPreferences");
        return prefs;
    }

    /**
     * Get the full set of user preferences for this user session in Map form. Note: The return object does NOT indicate whether a preference has been edited or not.
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public Map<String, UserPreference> getUserPreferenceMap(SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        log.trace(">>getUserPreferenceMap");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        // The returned map may be the cached instance itself, so changes made by the caller could
        // affect later reads.
        Map<String, UserPreference> prefMap =
                this.getImplFactory().getUserPreferenceServiceImpl().getUserPreferenceMap(sessionId);

        log.trace("<<getUserPreferenceMap");
        return prefMap;
    }


    /**
     * Get a single preference value by id.  Note: The return object does NOT indicate whether a preference has been edited or not.
     * @param preferenceId
     * @param sessionId Server session id (aka "ticket ID")
     * @return
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public UserPreference getUserPreference(UserPreferenceIdentifier preferenceId, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        // The id is checked before the session, so a bad id fails even when the session is
        // invalid.
        if( preferenceId == null || preferenceId.getIdString() == null )
            throw new UserPreferenceException("error-userpreference-preference-id-invalid");

        log.trace(">>getUserPreference by preference id");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        UserPreference pref =
                this.getImplFactory().getUserPreferenceServiceImpl().getUserPreference(preferenceId, sessionId);

        log.trace("<<getUserPreference by preference id");
        return pref;
    }

    /**
     * Sets a collection of user preferences. Use the getUserPreferences method
     * to get this UserPreferences object from Manager. Update any of the values
     * then pass the object back in to this method. Note, if only one or two
     * preferences are being updated at a time, it might be better to call the
     * equivalent collection-specific method below to only send a small set of
     * preferences to the server to be updated. This method is best used to
     * restore a complete set of preferences in bulk (entire zones, etc).
     *
     * @param userPreferences
     * @param sessionId Server session id (aka "ticket ID")
     * @throws UserPreferenceException
     * @throws LoginException
     */
    @Override
    public void setUserPreferences(
        UserPreferences prefs, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        log.trace(">>setUserPreferences");

        // Null is rejected before the session is checked. Validation happens in the same order in
        // every setter.
        if( prefs == null )
            throw new UserPreferenceException("error-attempt-to-pass-in-null-parameter");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Set the preferences.
        this.getImplFactory().getUserPreferenceServiceImpl().setUserPreferences(prefs, sessionId);

        log.trace("<<setUserPreferences");
    }

    /**
     * Sets a single user preference
     * @param userPreference
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreference(UserPreference userPreference, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        log.trace(">>setUserPreference by preference value");

        // A value of null is rejected here, but an empty value is accepted. The string setter
        // rejects blank values.
        if( userPreference == null || userPreference.getId() == null || userPreference.getValue() == null)
            throw new UserPreferenceException("error-attempt-to-pass-in-null-parameter");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Update the selected preferences.
        this.getImplFactory().getUserPreferenceServiceImpl().setUserPreference(userPreference, sessionId);

        log.trace("<<setUserPreference by preference value");
    }

    /**
     * Sets the user preferences organized in Map form
     * @param prefMap
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferencesMap(Map<String, UserPreference> prefMap, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        log.trace(">>setUserPreferencesMap");

        if( prefMap == null )
            throw new UserPreferenceException("error-attempt-to-pass-in-null-parameter");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Set the preferences.
        this.getImplFactory().getUserPreferenceServiceImpl().setUserPreferencesMap(prefMap, sessionId);

        log.trace("<<setUserPreferencesMap");
    }

    /**
     * Sets a single preference's string value by id
     *
     * @param prefId
     * @param value
     * @param sessionId Server session id (aka "ticket ID")
     * @throws UserPreferenceException
     * @throws LoginException
     */
    @Override
    public void setUserPreferenceStringValue(
        UserPreferenceIdentifier prefId, String value, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        log.trace(">>setUserPreferenceStringValue");

        if( prefId == null )
        {
            log.error("Error setting user preference value.  Preference ID was null.");
            throw new UserPreferenceException("error-userpreference-preference-id-invalid");
        }

        // Whitespace-only values count as empty. For example, "  " is rejected, while " a" passes
        // without being trimmed.
        if( value == null || value.trim().equals("") )
        {
            log.error("Error setting user preference value.  Value was null or empty.");
            throw new UserPreferenceException("error-userpreference-preference-value-invalid");
        }

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Update the preference value.
        this.getImplFactory().getUserPreferenceServiceImpl()
            .setUserPreferenceStringValue(prefId, value, sessionId);

        log.trace("<<setUserPreferenceStringValue");
    }

    /**
     * Sets a single preference's boolean value by id
     * @param prefId
     * @param value
     * @param sessionId Server session id (aka "ticket ID")
     * @throws com.eldanex.ux.userpreference.exception.UserPreferenceException
     * @throws com.eldanex.ux.login.exception.LoginException
     */
    public void setUserPreferenceBooleanValue(UserPreferenceIdentifier prefId, boolean value, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        log.trace(">>setUserPreferenceBooleanValue");

        if( prefId == null )
        {
            log.error("Error setting user preference value.  Preference ID was null.");
            // A null id here yields a different message key than the same case in the string
            // setter.
            throw new UserPreferenceException("error-attempt-to-pass-in-null-parameter");
        }

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Update the preference value.
        this.getImplFactory().getUserPreferenceServiceImpl()
            .setUserPreferenceBooleanValue(prefId, value, sessionId);

        log.trace("<<setUserPreferenceBooleanValue");
    }

    /**
     * Updates the user preference which controls the metadata fields that are
     * displayed for an asset. This preference should be known by id. Since
     * field lists are custom to all users and objects, the list translates into
     * a string representation before saved to the database.
     *
     * @param prefId
     * @param displayedFieldsCollection
     * @param sessionId Server session id (aka "ticket ID")
     * @throws UserPreferenceException
     * @throws LoginException
     */
    @Override
    public void setUserPreferenceDisplayedFieldsValue(
            UserPreferenceIdentifier prefId, MetadataCollection displayedFieldsCollection, SessionIdentifier sessionId)
            throws UserPreferenceException, LoginException
    {
        // The log text only mentions the id, though a null collection or a null element list also
        // lands here.
        if (prefId == null || displayedFieldsCollection == null || displayedFieldsCollection.getElementList() == null)
        {
            log.error("Error setting user preference displayed fields value.  Preference ID was null.");
            throw new UserPreferenceException("error-attempt-to-pass-in-null-parameter");
        }

        // An empty field list is rejected with its own error key, separate from the null case.
        if (displayedFieldsCollection.getElementList().isEmpty())
        {
            log.error("Error setting user preference displayed fields value.  Displayed fields collection was null or empty.");
            throw new UserPreferenceException("error-empty-list-argument");
        }

        // Trace logging starts after validation, so rejected calls produce no entry trace.
        log.trace(">>setUserPreferenceDisplayedFieldsValue");

        //Make sure the session is valid
        this.getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        //Update the preference value.
        this.getImplFactory()
                .getUserPreferenceServiceImpl()
                .setUserPreferenceDisplayedFieldsValue(prefId, displayedFieldsCollection, sessionId);

        log.trace("<<setUserPreferenceDisplayedFieldsValue");
    }

}
