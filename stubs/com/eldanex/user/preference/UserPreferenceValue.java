/*
 * Stand-in for the DAM server's SDK (not the real server): the stored (XML) value of one user preference.
 */
package com.eldanex.user.preference;

import java.io.Serializable;

public class UserPreferenceValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _value;

    public UserPreferenceValue() {
    }

    public UserPreferenceValue(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }
}
