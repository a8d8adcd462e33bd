/*
 * Stand-in for the DAM server's SDK (not the real server): whether a role has a feature enabled.
 */
package com.eldanex.role;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class RoleFeatureEnablement implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _featureId;

    private boolean _enabled;

    public TeamsIdentifier getFeatureId() {
        return _featureId;
    }

    public void setFeatureId(TeamsIdentifier featureId) {
        _featureId = featureId;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }
}
