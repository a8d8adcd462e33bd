package com.eldanex.ux.userpreference.service;

/**
 * Constants used by the UserPreferenceService.
 *
 */
public class UserPreferenceServiceConstants
{
    //Cache Keys/Group Names
    public static final String CACHE_KEY_USERPREFERENCES_SDKMAP   = "userpreferences-sdkmap";      //A Map of the raw user preferences from the SDK, keyed by the Teams Identifier (id).
    /**
     * Key for the converted map of UserPreference entries, keyed by the preference id string.
     */
    public static final String CACHE_KEY_USERPREFERENCES_MAP = "userpreferences-map";       //The user preferences keyed by preference id
    /**
     * Key for the grouped UserPreferences bean.
     */
    public static final String CACHE_KEY_USERPREFERENCES          = "userpreferences";             //The user preferences bean structure.
}
