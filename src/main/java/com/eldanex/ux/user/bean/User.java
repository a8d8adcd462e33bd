package com.eldanex.ux.user.bean;

import java.io.Serializable;

/**
 * A user as the web service sends and receives it; UserUtils converts it to and from the server's
 * user. The login name carries the OTDS domain as "name@domain".
 */
public class User implements Serializable {

    private String loginName;

    private String firstName;

    private String lastName;

    private String emailAddress;

    private String description;

    private String department;

    private String workPhone;

    /**
     * A primitive, so it can never be null; a user built without setting it is enabled (false).
     */
    private boolean disabled;

    /**
     * Role id as a string; it must be numeric when the user is sent to the server.
     */
    private String userRole;

    /**
     * Preference template id (numeric string); read and written under two property names,
     * userPrefTemplateId and userPrerenceTemplate (sic), which both name this one value.
     */
    private String userPrefTemplateId;

    private String teamsUserId;

    /**
     * Comma-separated user group ids.
     */
    private String userGroupIds;

    /**
     * Null means the sync preference decides.
     */
    private Boolean userGroupAdmin;

    /**
     * Null means the sync preference decides.
     */
    private Boolean securityPolicyAdmin;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserPrefTemplateId() {
        return userPrefTemplateId;
    }

    public void setUserPrefTemplateId(String userPrefTemplateId) {
        this.userPrefTemplateId = userPrefTemplateId;
    }

    /**
     * Alias of getUserPrefTemplateId. Both property names read the same field, so a bean mapper
     * sees two properties holding one value.
     */
    public String getUserPrerenceTemplate() {
        return userPrefTemplateId;
    }

    /**
     * Writes the same field as setUserPrefTemplateId; if both are set, whichever setter runs last
     * wins.
     */
    public void setUserPrerenceTemplate(String userPrerenceTemplate) {
        this.userPrefTemplateId = userPrerenceTemplate;
    }

    public String getTeamsUserId() {
        return teamsUserId;
    }

    public void setTeamsUserId(String teamsUserId) {
        this.teamsUserId = teamsUserId;
    }

    public String getUserGroupIds() {
        return userGroupIds;
    }

    /**
     * No parsing or check here; the ids stay one comma-separated string exactly as given.
     */
    public void setUserGroupIds(String userGroupIds) {
        this.userGroupIds = userGroupIds;
    }

    /**
     * Returns null when unset, so unboxing the result straight into a boolean throws a
     * NullPointerException; check for null first.
     */
    public Boolean isUserGroupAdmin() {
        return userGroupAdmin;
    }

    public void setUserGroupAdmin(Boolean userGroupAdmin) {
        this.userGroupAdmin = userGroupAdmin;
    }

    /**
     * Null when unset, as with isUserGroupAdmin; check before unboxing.
     */
    public Boolean isSecurityPolicyAdmin() {
        return securityPolicyAdmin;
    }

    public void setSecurityPolicyAdmin(Boolean securityPolicyAdmin) {
        this.securityPolicyAdmin = securityPolicyAdmin;
    }
}
