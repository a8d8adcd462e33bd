/*
 * Stand-in for the DAM server's SDK (not the real server): a failure reading or writing settings.
 */
package com.eldanex.common.prefs;

public class PreferenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public PreferenceException(String message) {
        super(message);
    }

    public String getDebugMessage() {
        return getMessage();
    }
}
