/*
 * Stand-in for the DAM server's SDK (not the real server): a user known to the server.
 */
package com.eldanex.user;

import java.io.Serializable;

import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.role.RoleIdentifier;

public class TeamsUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserIdentifier _userId;

    private String _loginName;

    private String _domainName;

    private String _description;

    private ParticipantData _participant;

    private RoleIdentifier _roleId;

    private TeamsNumberIdentifier _userPrefTemplateId;

    private boolean _disabled;

    private boolean _systemAdministrator;

    /** The full name: first and last name, or the login name when neither is set. */
    public String getName() {
        String first = _participant == null || _participant.getFirstName() == null ? "" : _participant.getFirstName();
        String last = _participant == null || _participant.getLastName() == null ? "" : _participant.getLastName();
        String name = (first + " " + last).trim();
        return name.length() > 0 ? name : _loginName;
    }

    public String getRoleIdAsString() {
        return _roleId == null ? null : _roleId.asString();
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

    public String getDomainName() {
        return _domainName;
    }

    public void setDomainName(String domainName) {
        _domainName = domainName;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public ParticipantData getParticipant() {
        return _participant;
    }

    public void setParticipant(ParticipantData participant) {
        _participant = participant;
    }

    public RoleIdentifier getRoleId() {
        return _roleId;
    }

    public void setRoleId(RoleIdentifier roleId) {
        _roleId = roleId;
    }

    public TeamsNumberIdentifier getUserPrefTemplateId() {
        return _userPrefTemplateId;
    }

    public void setUserPrefTemplateId(TeamsNumberIdentifier userPrefTemplateId) {
        _userPrefTemplateId = userPrefTemplateId;
    }

    public boolean isDisabled() {
        return _disabled;
    }

    public void setDisabled(boolean disabled) {
        _disabled = disabled;
    }

    public boolean isSystemAdministrator() {
        return _systemAdministrator;
    }

    public void setSystemAdministrator(boolean systemAdministrator) {
        _systemAdministrator = systemAdministrator;
    }
}
