/*
 * Stand-in for the DAM server's SDK (not the real server): the id of a server setting
 * (component, key, name), e.g. UX / CACHE / CACHE_CONFIG_URL.
 */
package com.eldanex.common.prefs;

import java.io.Serializable;

public class PrefDataId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _component;

    private String _key;

    private String _name;

    public PrefDataId(String component, String key, String name) {
        _component = component;
        _key = key;
        _name = name;
    }

    public String getComponent() {
        return _component;
    }

    public String getKey() {
        return _key;
    }

    public String getName() {
        return _name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefDataId && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return _component + "/" + _key + "/" + _name;
    }
}
