/*
 * Stand-in for the DAM server's SDK (not the real server): a logged-in user's session, recorded
 * in the store until log-out.
 */
package com.eldanex.security;

import java.io.Serializable;

import com.eldanex.role.RoleIdentifier;
import com.eldanex.user.UserIdentifier;

public class SecuritySession implements Serializable {

    private static final long serialVersionUID = 1L;

    private long _id;

    private UserIdentifier _userId;

    private String _loginName;

    private boolean _systemAdministrator;

    private String _messageDigest;

    private long _validationKey;

    private String _roleName;

    private RoleIdentifier _userRoleId;

    private String _userFullName;

    private String _domainName;

    private String _otdsValidatedOTMMTicket;

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    public UserIdentifier getUserId() {
        return _userId;
    }

    public void setUserId(UserIdentifier userId) {
        _userId = userId;
    }

    public String getLoginName() {
        return _loginName;
    }

    public void setLoginName(String loginName) {
        _loginName = loginName;
    }

    public boolean isSystemAdministrator() {
        return _systemAdministrator;
    }

    public void setSystemAdministrator(boolean systemAdministrator) {
        _systemAdministrator = systemAdministrator;
    }

    public String getMessageDigest() {
        return _messageDigest;
    }

    public void setMessageDigest(String messageDigest) {
        _messageDigest = messageDigest;
    }

    public long getValidationKey() {
        return _validationKey;
    }

    public void setValidationKey(long validationKey) {
        _validationKey = validationKey;
    }

    public String getRoleName() {
        return _roleName;
    }

    public void setRoleName(String roleName) {
        _roleName = roleName;
    }

    public RoleIdentifier getUserRoleId() {
        return _userRoleId;
    }

    public void setUserRoleId(RoleIdentifier userRoleId) {
        _userRoleId = userRoleId;
    }

    public String getUserFullName() {
        return _userFullName;
    }

    public void setUserFullName(String userFullName) {
        _userFullName = userFullName;
    }

    public String getDomainName() {
        return _domainName;
    }

    public void setDomainName(String domainName) {
        _domainName = domainName;
    }

    public String getOtdsValidatedOTMMTicket() {
        return _otdsValidatedOTMMTicket;
    }

    public void setOtdsValidatedOTMMTicket(String otdsValidatedOTMMTicket) {
        _otdsValidatedOTMMTicket = otdsValidatedOTMMTicket;
    }

    /** The legacy security context; here the session itself serves as that context. */
    public SecuritySession getTSecCtx() {
        return this;
    }
}
