/*
 * Stand-in for the DAM server's SDK (not the real server): the permissions a user group has in a
 * security policy, by permission name (e.g. text.securityPolicy.permission.AssetViewPermission).
 */
package com.eldanex.security;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import com.eldanex.entity.TeamsNumberIdentifier;

public class SecurityPermissions implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String MEMBERSHIP_EDIT_PERMISSION = "text.securityPolicy.permission.MembershipEditPermission";

    private TeamsNumberIdentifier _securityPolicyId;

    private TeamsNumberIdentifier _userGroupId;

    /** What a permission not named in _granted is: all granted or none. */
    private boolean _allPermissions;

    private Map<String, Boolean> _granted = new LinkedHashMap<String, Boolean>();

    public TeamsNumberIdentifier getSecurityPolicyId() {
        return _securityPolicyId;
    }

    public void setSecurityPolicyId(TeamsNumberIdentifier securityPolicyId) {
        _securityPolicyId = securityPolicyId;
    }

    public TeamsNumberIdentifier getUserGroupId() {
        return _userGroupId;
    }

    public void setUserGroupId(TeamsNumberIdentifier userGroupId) {
        _userGroupId = userGroupId;
    }

    public boolean getGrantedPermission(String permission) {
        Boolean granted = _granted.get(permission);
        return granted != null ? granted.booleanValue() : _allPermissions;
    }

    public void setGrantedPermission(String permission, boolean granted) {
        _granted.put(permission, Boolean.valueOf(granted));
    }

    /** Grants (or revokes) every permission, forgetting single ones. */
    public void setAllPermissions(boolean granted) {
        _granted.clear();
        _allPermissions = granted;
    }

    public boolean isAllPermissions() {
        return _allPermissions;
    }

    /** The permissions named one by one. */
    public Map<String, Boolean> getGrantedPermissions() {
        return _granted;
    }

    public boolean getMembershipEditPermission() {
        return getGrantedPermission(MEMBERSHIP_EDIT_PERMISSION);
    }
}
