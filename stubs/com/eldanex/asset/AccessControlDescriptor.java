/*
 * Stand-in for the DAM server's SDK (not the real server): what the user who retrieved an asset
 * may do with it. Permissions are named like "text.securityPolicy.permission.ExportPermission".
 */
package com.eldanex.asset;

import java.io.Serializable;

import com.eldanex.security.SecurityPermissions;

public class AccessControlDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The user's permissions on the asset; null grants everything. */
    private SecurityPermissions _permissions;

    public AccessControlDescriptor() {
    }

    public AccessControlDescriptor(SecurityPermissions permissions) {
        _permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        return _permissions == null || _permissions.getGrantedPermission(permission);
    }
}
