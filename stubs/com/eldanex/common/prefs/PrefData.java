/*
 * Stand-in for the DAM server's SDK (not the real server): one server setting and its value.
 */
package com.eldanex.common.prefs;

import java.io.Serializable;

public class PrefData implements Serializable {

    private static final long serialVersionUID = 1L;

    private PrefDataId _prefDataId;

    private String _value;

    public PrefData(PrefDataId prefDataId, String value) {
        _prefDataId = prefDataId;
        _value = value;
    }

    public PrefDataId getPrefDataId() {
        return _prefDataId;
    }

    public void setPrefDataId(PrefDataId prefDataId) {
        _prefDataId = prefDataId;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }
}
