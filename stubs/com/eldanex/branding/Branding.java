/*
 * Stand-in for the DAM server's SDK (not the real server): a client branding package (where its resources are).
 */
package com.eldanex.branding;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

/**
 * Serializable bean holding a branding's id, location, locale string and type through plain
 * getters and setters.
 */
public class Branding implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _location;

    private String _localeString;

    private String _brandingType;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getLocation() {
        return _location;
    }

    public void setLocation(String location) {
        _location = location;
    }

    public String getLocaleString() {
        return _localeString;
    }

    public void setLocaleString(String localeString) {
        _localeString = localeString;
    }

    public String getBrandingType() {
        return _brandingType;
    }

    public void setBrandingType(String brandingType) {
        _brandingType = brandingType;
    }
}
