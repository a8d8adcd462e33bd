/*
 * Stand-in for the DAM server's SDK (not the real server): reads and writes users and their
 * passwords, kept in the store tables "user.users" (user id -> TeamsUser) and "user.passwords"
 * (user id -> password), seeded from the data file lines user.LOGIN.*.
 */
package com.eldanex.user.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.role.RoleIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.UserCriteria;
import com.eldanex.security.UserGroup;
import com.eldanex.security.services.UserGroupServices;
import com.eldanex.stub.Store;
import com.eldanex.user.ParticipantData;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.UserProperties;
import com.eldanex.user.preference.services.UserPreferencesServices;

public class UserServices {

    public static final String USERS = "user.users";

    public static final String PASSWORDS = "user.passwords";

    /** User id -> UserProperties. */
    public static final String PROPERTIES = "user.properties";

    private static final UserServices INSTANCE = new UserServices();

    public static UserServices getInstance() {
        return INSTANCE;
    }

    private UserServices() {
        Store store = Store.get();
        for (String login : store.names("user")) {
            String prefix = "user." + login + ".";
            TeamsUser user = new TeamsUser();
            user.setUserId(new UserIdentifier(store.data(prefix + "id", String.valueOf(store.nextId()))));
            user.setLoginName(login);
            user.setDomainName(store.data(prefix + "domain"));
            user.setDescription(store.data(prefix + "description"));
            ParticipantData participant = new ParticipantData();
            participant.setFirstName(store.data(prefix + "firstName"));
            participant.setLastName(store.data(prefix + "lastName"));
            participant.setEmailAddress(store.data(prefix + "email"));
            participant.setEmailEnabled(participant.getEmailAddress() != null);
            participant.setUoiId(user.getUserId().asString());
            user.setParticipant(participant);
            user.setRoleId(new RoleIdentifier(Long.valueOf(store.data(prefix + "role", "2"))));
            user.setUserPrefTemplateId(new TeamsNumberIdentifier(Long.valueOf(store.data(prefix + "prefTemplate", "1"))));
            user.setSystemAdministrator(Boolean.parseBoolean(store.data(prefix + "systemAdministrator")));
            users().put(user.getUserId().asString(), user);
            passwords().put(user.getUserId().asString(), store.data(prefix + "password", ""));
            UserProperties properties = new UserProperties();
            properties.setCandidateUserGroupAdmin(Boolean.valueOf(user.isSystemAdministrator()));
            properties.setCandidateSecurityPolicyAdmin(Boolean.valueOf(user.isSystemAdministrator()));
            Store.get().<String, UserProperties>table(PROPERTIES).put(user.getUserId().asString(), properties);
            for (String groupId : store.dataList(prefix + "groups")) {
                try {
                    UserGroupServices.getInstance().addMember(Long.valueOf(groupId), user.getUserId().asString());
                } catch (BaseTeamsException e) {
                    throw new IllegalStateException("seeded user " + login + " names an unknown group " + groupId, e);
                }
            }
        }
    }

    private static Map<String, TeamsUser> users() {
        return Store.get().table(USERS);
    }

    private static Map<String, String> passwords() {
        return Store.get().table(PASSWORDS);
    }

    /** The stored user with this id, or null. */
    public TeamsUser findUser(String userId) {
        return userId == null ? null : users().get(userId);
    }

    /** The stored user with this login name (case ignored; a trailing @domain is allowed), or null. */
    public TeamsUser findUserByLoginName(String loginName) {
        if (loginName == null) {
            return null;
        }
        String name = loginName;
        String domain = null;
        if (findByName(name) == null && name.lastIndexOf('@') > 0) {
            domain = name.substring(name.lastIndexOf('@') + 1);
            name = name.substring(0, name.lastIndexOf('@'));
        }
        TeamsUser user = findByName(name);
        if (user != null && domain != null && user.getDomainName() != null && !user.getDomainName().equalsIgnoreCase(domain)) {
            return null;
        }
        return user;
    }

    private TeamsUser findByName(String name) {
        for (TeamsUser user : Store.get().<TeamsUser>values(USERS)) {
            if (name.equalsIgnoreCase(user.getLoginName())) {
                return user;
            }
        }
        return null;
    }

    /** True when the user exists and the password is the stored one. */
    public boolean checkPassword(TeamsUser user, String password) {
        return user != null && password != null && password.equals(passwords().get(user.getUserId().asString()));
    }

    public TeamsUser retrieveTeamsUser(UserIdentifier userId, SecuritySession session) throws BaseTeamsException {
        TeamsUser user = findUser(userId == null ? null : userId.asString());
        if (user == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return user;
    }

    /**
     * The users matching every set criterion (any one of them when the criteria say "or"):
     * user id, login name and domain, first and last name (names compared ignoring case); of
     * these, only the enabled (usersToShow ACTIVE_ONLY) or disabled ones (INACTIVE_ONLY), sorted
     * by LOGIN_NAME, FIRST_NAME or LAST_NAME when sortByName says so.
     */
    public TeamsUser[] retrieveUsers(UserCriteria criteria, SecuritySession session) throws BaseTeamsException {
        List<TeamsUser> found = new ArrayList<TeamsUser>();
        for (TeamsUser user : Store.get().<TeamsUser>values(USERS)) {
            if (matches(user, criteria) && !("ACTIVE_ONLY".equals(criteria.getUsersToShow()) && user.isDisabled())
                && !("INACTIVE_ONLY".equals(criteria.getUsersToShow()) && !user.isDisabled())) {
                found.add(user);
            }
        }
        String sort = criteria.getSortByName();
        if ("LOGIN_NAME".equals(sort) || "FIRST_NAME".equals(sort) || "LAST_NAME".equals(sort)) {
            found.sort(java.util.Comparator.comparing((TeamsUser user) -> "LOGIN_NAME".equals(sort) ? user.getLoginName()
                : "FIRST_NAME".equals(sort) ? user.getParticipant().getFirstName() : user.getParticipant().getLastName(),
                java.util.Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)));
        }
        return found.toArray(new TeamsUser[0]);
    }

    /** One page (numbered from 1) of retrieveUsers. */
    public TeamsUser[] retrievePagedUsers(UserCriteria criteria, int pageNumber, int pageSize, SecuritySession session)
        throws BaseTeamsException {
        TeamsUser[] all = retrieveUsers(criteria, session);
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        int to = pageSize > 0 ? Math.min(all.length, from + pageSize) : all.length;
        List<TeamsUser> page = new ArrayList<TeamsUser>();
        for (int i = from; i < to; i++) {
            page.add(all[i]);
        }
        return page.toArray(new TeamsUser[0]);
    }

    private boolean matches(TeamsUser user, UserCriteria criteria) {
        List<Boolean> tests = new ArrayList<Boolean>();
        if (criteria.getUserId() != null) {
            tests.add(criteria.getUserId().equals(user.getUserId()));
        }
        if (criteria.getLoginName() != null) {
            tests.add(criteria.getLoginName().equalsIgnoreCase(user.getLoginName()));
        }
        if (criteria.getDomainName() != null && user.getDomainName() != null) {
            tests.add(criteria.getDomainName().equalsIgnoreCase(user.getDomainName()));
        }
        if (criteria.getFirstName() != null) {
            tests.add(criteria.getFirstName().equalsIgnoreCase(user.getParticipant().getFirstName()));
        }
        if (criteria.getLastName() != null) {
            tests.add(criteria.getLastName().equalsIgnoreCase(user.getParticipant().getLastName()));
        }
        return criteria.isOrOperator() ? tests.isEmpty() || tests.contains(Boolean.TRUE) : !tests.contains(Boolean.FALSE);
    }

    /** Stores a new user (with an empty password) in the given groups; the stored user is returned. */
    public TeamsUser createEldanexUser(TeamsUser user, TeamsNumberIdentifier[] groupIds, Boolean userGroupAdmin,
        Boolean securityPolicyAdmin, String userPrefTemplate, SecuritySession session) throws BaseTeamsException {
        if (findUserByLoginName(user.getLoginName()) != null) {
            throw new BaseTeamsException("error-user-already-exists");
        }
        user.setUserId(new UserIdentifier(String.valueOf(Store.get().nextId())));
        if (user.getParticipant() == null) {
            user.setParticipant(new ParticipantData());
        }
        user.getParticipant().setUoiId(user.getUserId().asString());
        users().put(user.getUserId().asString(), user);
        passwords().put(user.getUserId().asString(), "");
        saveDetails(user, groupIds, userGroupAdmin, securityPolicyAdmin, userPrefTemplate);
        return user;
    }

    /** Replaces the stored user; groups (when given), properties and template are set as well. */
    public TeamsUser updateEldanexUser(TeamsUser user, TeamsNumberIdentifier[] groupIds, Boolean userGroupAdmin,
        Boolean securityPolicyAdmin, String userPrefTemplate, boolean notify, SecuritySession session)
        throws BaseTeamsException {
        retrieveTeamsUser(user.getUserId(), session);
        users().put(user.getUserId().asString(), user);
        saveDetails(user, groupIds, userGroupAdmin, securityPolicyAdmin, userPrefTemplate);
        return user;
    }

    private void saveDetails(TeamsUser user, TeamsNumberIdentifier[] groupIds, Boolean userGroupAdmin,
        Boolean securityPolicyAdmin, String userPrefTemplate) throws BaseTeamsException {
        String userId = user.getUserId().asString();
        UserProperties properties = new UserProperties();
        properties.setCandidateUserGroupAdmin(Boolean.TRUE.equals(userGroupAdmin));
        properties.setCandidateSecurityPolicyAdmin(Boolean.TRUE.equals(securityPolicyAdmin));
        Store.get().<String, UserProperties>table(PROPERTIES).put(userId, properties);
        // The template is named by its name (or its id).
        if (userPrefTemplate != null) {
            for (Map.Entry<Long, String> template : UserPreferencesServices.getInstance().getAllUserPreferenceTemplateData(null).entrySet()) {
                if (userPrefTemplate.equals(template.getValue()) || userPrefTemplate.equals(String.valueOf(template.getKey()))) {
                    user.setUserPrefTemplateId(new TeamsNumberIdentifier(template.getKey()));
                }
            }
        }
        if (groupIds != null) {
            UserGroupServices groups = UserGroupServices.getInstance();
            for (UserGroup group : groups.retrieveAllUserGroups(null)) {
                group.getUserIds().remove(userId);
            }
            for (TeamsNumberIdentifier groupId : groupIds) {
                groups.addMember(groupId.asLong(), userId);
            }
        }
    }

    public UserProperties retrieveUserProperties(UserIdentifier userId, SecuritySession session) throws BaseTeamsException {
        retrieveTeamsUser(userId, session);
        UserProperties properties = Store.get().<String, UserProperties>table(PROPERTIES).get(userId.asString());
        return properties != null ? properties : new UserProperties();
    }

    /** Removes the user, its password, properties and group memberships. */
    public void deleteEldanexUser(UserIdentifier userId, SecuritySession session) throws BaseTeamsException {
        retrieveTeamsUser(userId, session);
        users().remove(userId.asString());
        passwords().remove(userId.asString());
        Store.get().table(PROPERTIES).remove(userId.asString());
        for (UserGroup group : UserGroupServices.getInstance().retrieveAllUserGroups(null)) {
            group.getUserIds().remove(userId.asString());
        }
    }

    /** Checks the old password, then stores the new one. */
    public void changeUserPassword(String loginName, String oldPassword, String newPassword, SecuritySession session)
        throws BaseTeamsException {
        TeamsUser user = findUserByLoginName(loginName);
        if (!checkPassword(user, oldPassword)) {
            throw new BaseTeamsException("error-invalid-credentials");
        }
        passwords().put(user.getUserId().asString(), newPassword);
    }

    /** Gives the user a new random password (the server would mail it). */
    public void resetUserPasswordByLoginName(String loginName) throws BaseTeamsException {
        resetPassword(findUserByLoginName(loginName));
    }

    public void resetUserPasswordByEmailAddress(String emailAddress) throws BaseTeamsException {
        TeamsUser found = null;
        for (TeamsUser user : Store.get().<TeamsUser>values(USERS)) {
            if (emailAddress != null && emailAddress.equalsIgnoreCase(user.getParticipant().getEmailAddress())) {
                found = user;
            }
        }
        resetPassword(found);
    }

    private void resetPassword(TeamsUser user) throws BaseTeamsException {
        if (user == null) {
            throw new BaseTeamsException("object-not-found");
        }
        passwords().put(user.getUserId().asString(), UUID.randomUUID().toString().substring(0, 8));
    }

    /** True when the user's domain (after the last '@') is a seeded synchronized partition. */
    public Boolean isUserFromSynchronizedUserPartition(String loginNameWithDomain, SecuritySession session)
        throws BaseTeamsException {
        TeamsUser user = findUserByLoginName(loginNameWithDomain);
        if (user == null) {
            throw new BaseTeamsException("object-not-found");
        }
        String domain = user.getDomainName() != null ? user.getDomainName()
            : loginNameWithDomain.contains("@") ? loginNameWithDomain.substring(loginNameWithDomain.lastIndexOf('@') + 1) : null;
        return Boolean.valueOf(domain != null && Store.get().dataList("partition.synchronized").contains(domain));
    }

    public String retrieveDomainNameByLoginName(String loginName, SecuritySession session) throws BaseTeamsException {
        TeamsUser user = findUserByLoginName(loginName);
        if (user == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return user.getDomainName();
    }
}
