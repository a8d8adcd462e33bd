/*
 * Stand-in for the DAM server's SDK (not the real server): reads the server settings by
 * component, key and name. The settings live in the store table "prefs.settings"
 * (PrefDataId -> value), seeded from the data file lines pref.COMPONENT.KEY.NAME=value.
 */
package com.eldanex.common.prefs;

import java.util.Map;

import com.eldanex.stub.Store;

public class Preferences {

    public static final String TABLE = "prefs.settings";

    /** The settings table, seeded on first use. */
    public static Map<PrefDataId, String> settings() {
        Map<PrefDataId, String> settings = Store.get().table(TABLE);
        synchronized (settings) {
            if (settings.isEmpty()) {
                for (Map.Entry<String, String> entry : Store.get().section("pref").entrySet()) {
                    String[] parts = entry.getKey().split("\\.", 3);
                    settings.put(new PrefDataId(parts[0], parts[1], parts[2]), entry.getValue());
                }
            }
        }
        return settings;
    }

    /** The setting's value, or null when it is not set. */
    public static String getPreference(String component, String key, String name) {
        return settings().get(new PrefDataId(component, key, name));
    }

    public static String getPreference(String component, String key, String name, String defaultValue) {
        String value = getPreference(component, key, name);
        return value != null ? value : defaultValue;
    }

    public static int getIntPreference(String component, String key, String name, int defaultValue) {
        String value = getPreference(component, key, name);
        try {
            return value != null ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
