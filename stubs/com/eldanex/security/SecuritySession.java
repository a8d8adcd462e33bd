/*
 * Stand-in for the DAM server's SDK (not the real server): a logged-in user's session, recorded
 * in the store until log-out.
 */
package com.eldanex.security;

import java.io.Serializable;

import com.eldanex.user.UserIdentifier;

public class SecuritySession implements Serializable {

    private static final long serialVersionUID = 1L;

    private long _id;

    private UserIdentifier _userId;

    private String _loginName;

    private boolean _systemAdministrator;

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
}
