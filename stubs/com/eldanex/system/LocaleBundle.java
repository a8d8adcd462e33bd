/*
 * Stand-in for the DAM server's SDK (not the real server): a bundle of localized client resources for one locale.
 */
package com.eldanex.system;

import java.io.Serializable;

public class LocaleBundle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _localeString;

    private String _displayName;

    private String _resourceFileLocation;

    public String getLocaleString() {
        return _localeString;
    }

    public void setLocaleString(String localeString) {
        _localeString = localeString;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public String getResourceFileLocation() {
        return _resourceFileLocation;
    }

    public void setResourceFileLocation(String resourceFileLocation) {
        _resourceFileLocation = resourceFileLocation;
    }
}
