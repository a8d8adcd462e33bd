/*
 * Stand-in for the DAM server's SDK (not the real server): criteria for finding users.
 */
package com.eldanex.security;

import java.io.Serializable;

import com.eldanex.user.UserIdentifier;

public class UserCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserIdentifier _userId;

    private String _loginName;

    private String _domainName;

    private String _firstName;

    private String _lastName;

    private boolean _orOperator;

    private String _sortByName;

    private String _usersToShow;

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

    public String getDomainName() {
        return _domainName;
    }

    public void setDomainName(String domainName) {
        _domainName = domainName;
    }

    public String getFirstName() {
        return _firstName;
    }

    public void setFirstName(String firstName) {
        _firstName = firstName;
    }

    public String getLastName() {
        return _lastName;
    }

    public void setLastName(String lastName) {
        _lastName = lastName;
    }

    public boolean isOrOperator() {
        return _orOperator;
    }

    public void setOrOperator(boolean orOperator) {
        _orOperator = orOperator;
    }

    public String getSortByName() {
        return _sortByName;
    }

    public void setSortByName(String sortByName) {
        _sortByName = sortByName;
    }

    public String getUsersToShow() {
        return _usersToShow;
    }

    public void setUsersToShow(String usersToShow) {
        _usersToShow = usersToShow;
    }
}
