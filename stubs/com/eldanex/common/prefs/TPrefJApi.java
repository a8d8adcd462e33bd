/*
 * Stand-in for the DAM server's SDK (not the real server): the older settings API, reading the
 * same settings as Preferences.
 */
package com.eldanex.common.prefs;

public class TPrefJApi {

    /** The setting's value, or null when it is not set. */
    public String TPrefGetString(String component, String key, String name) throws PreferenceException {
        return Preferences.getPreference(component, key, name);
    }
}
