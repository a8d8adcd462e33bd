/*
 * Stand-in for the DAM server's SDK (not the real server): the permissions a user has on an asset.
 */
package com.eldanex.security;

import java.io.Serializable;

public class SecurityPermissionsSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private SecurityPermissions _summaryPermissions;

    public SecurityPermissions getSummaryPermissions() {
        return _summaryPermissions;
    }

    public void setSummaryPermissions(SecurityPermissions summaryPermissions) {
        _summaryPermissions = summaryPermissions;
    }
}
