/*
 * Adapts the web-facing user group beans to an SDK user group service. Each public method turns
 * the incoming identifier string into a numeric identifier and resolves the SDK security session
 * from the session identifier. It then calls the SDK and converts the results back through the two
 * private mappers at the end of the class. SDK failures of type BaseTeamsException are rethrown as
 * UserGroupException. Calls that change one group (update, delete, add or remove members) lock the
 * group first and unlock it in a finally block only if the lock was taken. The bulk membership
 * methods first narrow the requested group ids to those the session can retrieve, then run the
 * single-group operation for each under one class-wide monitor.
 */
package com.eldanex.ux.usergroup.service;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.services.UserGroupServices;
import com.eldanex.user.TeamsUser;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.UserGroup;
import com.eldanex.ux.security.bean.UserGroupIdentifier;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.user.service.UserUtils;
import com.eldanex.ux.usergroup.exception.UserGroupException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Relies on the inherited getSdkSecuritySession to turn a SessionIdentifier into the SDK session
 * that every SDK call here takes.
 */
public class UserGroupServiceImpl extends ServiceImpl {

    private static final Log log = LogFactory.getLog(UserGroupServiceImpl.class);
    /**
     * Static ID for Everyone group in MM.
     */
    private static final Long EVERYONE_GRP_ID = new Long(0x1);
    /**
     * Passed as the first argument to each SDK createUserGroup call, whatever parentId the
     * incoming bean carries.
     */
    private static final TeamsNumberIdentifier ROOT_GROUP_IDENTIFIER = new TeamsNumberIdentifier(EVERYONE_GRP_ID);
    /**
     * Static monitor shared by all instances, so bulk add and remove calls are serialized across
     * every instance of this class, not just per object.
     */
    private static final Object LOCK_OBJ = new Object();
    /**
     * Obtained once from the SDK factory in the constructor; protected and non-final, so
     * subclasses can read or reassign it.
     */
    protected UserGroupServices _sdkUserGroupServices;

    public UserGroupServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
        super(implFactory, sdkServiceFactory);
        this._sdkUserGroupServices = sdkServiceFactory.getSdkUserGroupServices();
    }

    /**
     * Maps the bean to an SDK group and creates it, returning the new numeric id in its string
     * form. A non-numeric bean id is only logged by the mapper, but a non-numeric parentId throws
     * NumberFormatException, which is not caught here and reaches the caller unwrapped.
     */
    public String createUserGroup(UserGroup userGroup, SessionIdentifier sessionId)
            throws LoginException, UserGroupException {
        com.eldanex.security.UserGroup teamsUserGroup = null;
        String groupId = null;
        try {
            teamsUserGroup = getTeamsUserGroupFromUserGroup(userGroup);
            TeamsNumberIdentifier teamsGroupId = _sdkUserGroupServices
                    .createUserGroup(ROOT_GROUP_IDENTIFIER, teamsUserGroup, getSdkSecuritySession(sessionId));
            groupId = teamsGroupId.asString();
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        }
        return groupId;
    }

    /**
     * Returns null, not an empty array, when the SDK returns null; otherwise one converted bean
     * per SDK group, in the SDK's order.
     */
    public UserGroup[] retrieveUserGroupsByName(String userGroupName, SessionIdentifier sessionId) throws LoginException, UserGroupException {
        com.eldanex.security.UserGroup[] teamsUserGroups = null;
        UserGroup[] userGroups = null;
        try {
            log.debug("Retrieving user group by name:" + userGroupName);
            teamsUserGroups = _sdkUserGroupServices
                    .retrieveUserGroupsByName(userGroupName, getSdkSecuritySession(sessionId));
            if (teamsUserGroups != null) {
                userGroups = new UserGroup[teamsUserGroups.length];
                for (int i = 0; i < teamsUserGroups.length; i++) {
                    userGroups[i] = getUserGroupFromTeamsUserGroup(teamsUserGroups[i]);
                }
            }
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        }
        return userGroups;
    }

    /**
     * Same conversion as retrieveUserGroupsByName, but the SDK lookup is keyed on the
     * otdsGroupMapping value; a null SDK result is passed on as null.
     */
    public UserGroup[] retrieveUserGroupsByOtdsGroupMapping(String otdsGroupMapping, SessionIdentifier sessionId) throws LoginException, UserGroupException {
        UserGroup[] userGroups = null;
        try {
            log.debug("Retrieving all user groups mapped to:" + otdsGroupMapping);
            com.eldanex.security.UserGroup[] teamsUserGroup = _sdkUserGroupServices
                    .retrieveUserGroupsByOtdsGroupMapping(otdsGroupMapping, getSdkSecuritySession(sessionId));
            if (teamsUserGroup != null) {
                userGroups = new UserGroup[teamsUserGroup.length];
                for (int i = 0; i < teamsUserGroup.length; i++) {
                    userGroups[i] = getUserGroupFromTeamsUserGroup(teamsUserGroup[i]);
                }
            }
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        }
        return userGroups;
    }

    /**
     * Parses the id string as a long. A value such as "abc" makes Long.valueOf throw, which is
     * rewrapped as UserGroupException without the cause attached. Returns null when the SDK finds
     * no group.
     */
    public UserGroup retrieveUserGroup(UserGroupIdentifier teamsUserGroupId, SessionIdentifier sessionId)
            throws LoginException, UserGroupException {
        com.eldanex.security.UserGroup teamsUserGroup = null;
        UserGroup userGroup = null;
        try {
            log.debug("Retrieving user group with id:" + teamsUserGroupId.getIdString());
            teamsUserGroup = _sdkUserGroupServices
                    .retrieveUserGroup(new TeamsNumberIdentifier(Long.valueOf(teamsUserGroupId.getIdString())), getSdkSecuritySession(sessionId));
            if (teamsUserGroup != null) {
                userGroup = new UserGroup();
                userGroup = getUserGroupFromTeamsUserGroup(teamsUserGroup);
            }
        } catch (NumberFormatException nfe) {
            log.error("Invalid User group Identifier '" + teamsUserGroupId.getIdString());
            throw new UserGroupException(nfe.getMessage());
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        }
        return userGroup;
    }

    /**
     * <pre>
     * This method will check user groups passed in to method against all user
     * groups retrievable by given session identifier. returns array of user groups
     * </pre>
     *
     * @param userGroupIds
     * @param sessionId
     * @return String[] -Array of user group ids taking in account the accessible user groups via
     * sessionIdentifier input
     * @throws UserGroupException
     * @throws LoginException
     */
    private String[] retrieveValidUserGroups(String[] userGroupIds, SessionIdentifier sessionId) throws UserGroupException, LoginException {
        // Stays at the input length, filled with nulls, only when the SDK returns null; otherwise
        // it is replaced below by an array sized to the SDK result, so the returned array can be
        // shorter than the input.
        String[] userGrpIds = new String[userGroupIds.length];
        com.eldanex.security.UserGroup[] teamsUserGroup = null;
        TeamsNumberIdentifier[] teamsUserGrpNumberIds = new TeamsNumberIdentifier[userGroupIds.length];
        try {
            // A single non-numeric id stops the whole conversion with a NumberFormatException that
            // this method does not catch; it also escapes the bulk callers, which call this method
            // outside their per-group try.
            for (int i = 0; i < userGroupIds.length; i++) {
                teamsUserGrpNumberIds[i] = new TeamsNumberIdentifier(Long.valueOf(userGroupIds[i]));
            }
            // One SDK call fetches all the requested groups; the check below treats any id missing
            // from this result as a group the session cannot use.
            teamsUserGroup = _sdkUserGroupServices.retrieveUserGroups(teamsUserGrpNumberIds, getSdkSecuritySession(sessionId));
            if (teamsUserGroup != null) {
                userGrpIds = new String[teamsUserGroup.length];
                for (int i = 0; i < teamsUserGroup.length; i++) {
                    // Ids are taken from the returned groups' own identifiers, so their order
                    // follows the SDK result rather than the input.
                    userGrpIds[i] = teamsUserGroup[i].getId().asString();
                }
            }

            // Reached even when the retrieval returned null; then every input id is reported as
            // missing. Only a null or shorter result triggers the check; a duplicate in
            // the input can hide a missing group, since removeAll drops every copy of a valid id.
            if (teamsUserGroup == null || teamsUserGroup.length < userGroupIds.length) {
                List<String> inputGroupList = new ArrayList<String>();
                Collections.addAll(inputGroupList, userGroupIds);
                List<String> validGroupList = new ArrayList<String>();
                Collections.addAll(validGroupList, userGrpIds);
                // Plain string equality between the input text and asString of each returned id.
                // Example: input {"5","7","9"} with result {"5","9"} leaves ["7"], which is then
                // logged.
                inputGroupList.removeAll(validGroupList);
                if (!inputGroupList.isEmpty()) {
                    // The builder starts with a space and each id adds a trailing comma; the
                    // substring drops the last comma, so ids 7 and 8 log as " 7,8".
                    StringBuilder commaSepGroupIds = new StringBuilder(" ");
                    for (String groupUd : inputGroupList) {
                        commaSepGroupIds.append(groupUd).append(",");
                    }
                    log.warn("The user groups with ids :" + commaSepGroupIds.toString().substring(0, commaSepGroupIds.length() - 1)
                            + " are not relevant for MediaManagement. "
                            + "So membership changes from push connector won't be handled for these groups.");
                }
            }

        } catch (BaseTeamsException bte) {
            // Uses a fixed message, unlike the other wrappers here, which reuse the SDK message.
            throw new UserGroupException("Unable to retrieve user groups:", bte);
        }
        return userGrpIds;
    }

    /**
     * Returns true only after the SDK delete returns. A null identifier returns false with no lock
     * or delete, though the session is still resolved first. A non-numeric id is logged and also
     * gives false instead of an exception.
     */
    public boolean deleteUserGroup(UserGroupIdentifier teamsGroupId, SessionIdentifier sessionId)
            throws LoginException, UserGroupException {
        boolean groupDelete = false;
        TeamsNumberIdentifier teamsGroupIdentifier = null;
        SecuritySession tms = null;
        boolean isGroupLocked = false;
        try {
            log.debug("Deleting user group with id:" + (teamsGroupId != null ? teamsGroupId.getIdString() : null));
            tms = getSdkSecuritySession(sessionId);
            if (teamsGroupId != null) {
                String useGroupId = teamsGroupId.getIdString();
                teamsGroupIdentifier = new TeamsNumberIdentifier(new Long(useGroupId));
                // If lockUserGroup throws, isGroupLocked stays false and the finally block skips
                // the unlock.
                _sdkUserGroupServices.lockUserGroup(teamsGroupIdentifier, tms);
                isGroupLocked = true;
                _sdkUserGroupServices.deleteUserGroup(teamsGroupIdentifier, tms);
                groupDelete = true;
            }
        } catch (NumberFormatException nfe) {
            log.error("Invalid Group Id :" + teamsGroupId.getIdString());
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        } finally {
            try {
                // Unlocks only when lockUserGroup succeeded in this call. An unlock failure
                // thrown here replaces any exception from the try block.
                if (isGroupLocked && teamsGroupIdentifier != null && tms != null) {
                    _sdkUserGroupServices.unlockUserGroup(teamsGroupIdentifier, tms);
                }
            } catch (BaseTeamsException bte) {
                throw new UserGroupException(bte.getMessage(), bte);
            }
        }
        return groupDelete;
    }

    /**
     * Follows the same lock, act, unlock pattern as deleteUserGroup, keyed on the id that the
     * mapper copied from the bean. The returned id comes from that mapped group, not from the SDK.
     */
    public String updateUserGroup(UserGroup userGroup, SessionIdentifier sessionId)
            throws LoginException, UserGroupException {
        com.eldanex.security.UserGroup teamsUserGroup = null;
        String groupId = null;
        SecuritySession tms = null;
        boolean isGroupLocked = false;
        try {
            tms = getSdkSecuritySession(sessionId);
            teamsUserGroup = getTeamsUserGroupFromUserGroup(userGroup);
            // The session is resolved and the bean mapped before locking, so a failure in either
            // leaves isGroupLocked false and no unlock is tried.
            _sdkUserGroupServices.lockUserGroup(teamsUserGroup.getId(), tms);
            isGroupLocked = true;
            _sdkUserGroupServices.updateUserGroup(teamsUserGroup, tms);
            groupId = teamsUserGroup.getId().asString();
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        } finally {
            try {
                // Unlocks only when lockUserGroup succeeded in this call.
                if (isGroupLocked && teamsUserGroup != null && tms != null) {
                    _sdkUserGroupServices.unlockUserGroup(teamsUserGroup.getId(), tms);
                }
            } catch (BaseTeamsException bte) {
                throw new UserGroupException(bte.getMessage(), bte);
            }
        }
        return groupId;
    }

    /**
     * Adds the users in one SDK call. If that call fails after the lock was taken, it falls back
     * to adding them one at a time, so one failing user does not block the rest. Null inputs stop
     * the call before any lock is taken. A non-numeric group id is logged, and the id string is
     * still returned.
     */
    public String addUsersToUserGroup(UserGroupIdentifier teamsGroupId, String[] userIds,
            SessionIdentifier sessionId) throws LoginException, UserGroupException {
        String groupId = null;
        TeamsNumberIdentifier teamsGroupIdentifier = null;
        SecuritySession tms = null;
        boolean isGroupLockSuccessful = false;
        try {
            if (teamsGroupId == null || userIds == null) {
                throw new UserGroupException("User Group Identifier or User Identifiers can not be null. Check input parameters");
            }
            log.debug("Adding users to the group:" + teamsGroupId.getIdString());
            groupId = teamsGroupId.getIdString();
            teamsGroupIdentifier = new TeamsNumberIdentifier(new Long(groupId));
            tms = getSdkSecuritySession(sessionId);
            try {
                // The flag is set only when lockUserGroup returns; the catch below uses it to tell
                // a lock failure apart from a failed bulk add.
                _sdkUserGroupServices.lockUserGroup(teamsGroupIdentifier, tms);
                isGroupLockSuccessful = true;
            } catch (BaseTeamsException e) {
                throw e;
            }
            _sdkUserGroupServices.addEldanexUserGroupUsers(teamsGroupIdentifier, userIds, tms);
        } catch (NumberFormatException nfe) {
            log.error("Invalid Group Id :" + groupId);
        } catch (BaseTeamsException bte) {
            // A lock failure means the bulk add never ran, so it is reported with the SDK's debug
            // message instead of being retried.
            if (!isGroupLockSuccessful) {
                throw new UserGroupException(bte.getDebugMessage(), bte);
            }
            // bulk add failed while the group is locked: retry user by user
            for (String userId : userIds) {
                // Example: for users {a,b,c} where b fails, a and c are added, b is logged, and
                // the method still returns the group id normally.
                try {
                    _sdkUserGroupServices.addEldanexUserGroupUsers(teamsGroupIdentifier, new String[]{userId}, tms);
                } catch (BaseTeamsException e) {
                    log.error("Unable to add user:" + userId + " to the group:" + teamsGroupIdentifier.asString());
                }
            }
        } finally {
            try {
                // The unlock runs after the per-user retries, so the group stays locked while they
                // run.
                if (isGroupLockSuccessful && teamsGroupIdentifier != null && tms != null) {
                    _sdkUserGroupServices.unlockUserGroup(teamsGroupIdentifier, tms);
                }
            } catch (BaseTeamsException bte) {
                throw new UserGroupException(bte.getMessage(), bte);
            }
        }
        return groupId;
    }

    /**
     * The null check, the validity filter and every per-group add all run while holding LOCK_OBJ,
     * so two bulk calls never interleave. A UserGroupException for one group is logged and the
     * loop moves on. A LoginException is not caught there and ends the loop.
     */
    public void addUsersToUserGroups(String[] userGroupIds, String[] userIds,
            SessionIdentifier sessionId) throws LoginException, UserGroupException {
        UserGroupIdentifier teamsGroupIdentifier = null;

        //serializing membership changes across user groups
        synchronized (LOCK_OBJ) {
            if (userGroupIds == null || userIds == null) {
                throw new UserGroupException("User Group Identifiers or User Identifiers can not be null. Check input parameters");
            }
            // Ids that the session cannot retrieve are dropped here and never reach
            // addUsersToUserGroup.
            userGroupIds = retrieveValidUserGroups(userGroupIds, sessionId);
            for (String userGrpId : userGroupIds) {
                try {
                    teamsGroupIdentifier = new UserGroupIdentifier(userGrpId);
                    addUsersToUserGroup(teamsGroupIdentifier, userIds, sessionId);
                } catch (NumberFormatException nfe) {
                    log.error("Invalid Group Id :" + userGrpId);
                } catch (UserGroupException uge) {
                    log.error("Unable to add users to group:" + userGrpId, uge);
                }
            }
        }
    }

    /**
     * Mirrors addUsersToUserGroups and holds the same LOCK_OBJ, so bulk adds and removes are
     * serialized against each other as well as among themselves.
     */
    public void removeUsersFromUserGroups(String[] userGroupIds, String[] userIds,
            SessionIdentifier sessionId) throws LoginException, UserGroupException {
        UserGroupIdentifier teamsGroupIdentifier = null;

        //serializing membership changes across user groups
        synchronized (LOCK_OBJ) {
            if (userGroupIds == null || userIds == null) {
                throw new UserGroupException("User Group Identifiers or User Identifiers can not be null. Check input parameters");
            }
            userGroupIds = retrieveValidUserGroups(userGroupIds, sessionId);
            for (String userGrpId : userGroupIds) {
                try {
                    teamsGroupIdentifier = new UserGroupIdentifier(userGrpId);
                    removeUsersFromUserGroup(teamsGroupIdentifier, userIds, sessionId);
                } catch (NumberFormatException nfe) {
                    log.error("Invalid Group Id :" + userGrpId);
                } catch (UserGroupException uge) {
                    log.error("Unable to remove users from group:" + userGrpId, uge);
                }
            }
        }

    }

    /**
     * Same null check, lock, bulk call, per-user fallback and unlock sequence as
     * addUsersToUserGroup, applied to removal. A non-numeric id is logged and its string is
     * returned.
     */
    public String removeUsersFromUserGroup(UserGroupIdentifier teamsGroupId, String[] userIds,
            SessionIdentifier sessionId) throws LoginException, UserGroupException {
        String groupId = null;
        TeamsNumberIdentifier teamsGroupIdentifier = null;
        SecuritySession tms = null;
        boolean isGroupLockSuccessful = false;
        try {
            if (teamsGroupId == null || userIds == null) {
                throw new UserGroupException("User Group Identifier or User Identifiers can not be null. Check input parameters");
            }
            log.debug("Removing users from the group:" + teamsGroupId.getIdString());
            groupId = teamsGroupId.getIdString();
            teamsGroupIdentifier = new TeamsNumberIdentifier(new Long(groupId));
            tms = getSdkSecuritySession(sessionId);
            try {
                _sdkUserGroupServices.lockUserGroup(teamsGroupIdentifier, tms);
                isGroupLockSuccessful = true;
            } catch (BaseTeamsException e) {
                throw e;
            }
            _sdkUserGroupServices.removeEldanexUserGroupUsers(teamsGroupIdentifier, userIds, tms);
        } catch (NumberFormatException nfe) {
            log.error("Invalid Group Id :" + groupId);
        } catch (BaseTeamsException bte) {
            if (!isGroupLockSuccessful) {
                // Reached when locking failed, so no removal was tried and none is retried.
                throw new UserGroupException(bte.getDebugMessage(), bte);
            }
            // bulk removal failed while the group is locked: retry user by user
            for (String userId : userIds) {
                try {
                    _sdkUserGroupServices.removeEldanexUserGroupUsers(teamsGroupIdentifier, new String[]{userId}, tms);
                } catch (BaseTeamsException e) {
                    log.error("Unable to remove user:" + userId + " from the group:" + teamsGroupIdentifier.asString());
                }
            }
        } finally {
            try {
                if (isGroupLockSuccessful && teamsGroupIdentifier != null && tms != null) {
                    _sdkUserGroupServices.unlockUserGroup(teamsGroupIdentifier, tms);
                }
            } catch (BaseTeamsException bte) {
                // Only the SDK message is kept here; the cause is not attached.
                throw new UserGroupException(bte.getMessage());
            }
        }
        return groupId;
    }

    /**
     * Each SDK user is converted by UserUtils.getWSUserFromTeamsUser, and a null SDK result gives
     * null. A non-numeric id is not caught, so NumberFormatException reaches the caller, unlike in
     * retrieveUserGroupChildren.
     */
    public User[] retrieveUserGroupUsers(UserGroupIdentifier teamsGroupId, SessionIdentifier sessionId)
            throws LoginException, UserGroupException {
        User[] users = null;
        try {
            if (teamsGroupId == null) {
                throw new UserGroupException("User Group Identifier can not be null. Check input parameters");
            }
            log.debug("Retrieving users for the group:" + teamsGroupId.getIdString());
            String useGroupId = teamsGroupId.getIdString();
            TeamsNumberIdentifier teamsGroupIdentifier = new TeamsNumberIdentifier(new Long(useGroupId));
            TeamsUser[] teamsUsers = null;
            teamsUsers = _sdkUserGroupServices
                    .retrieveUsersAssignedToUserGroup(teamsGroupIdentifier, getSdkSecuritySession(sessionId));
            if (teamsUsers != null) {
                users = new User[teamsUsers.length];
                for (int i = 0; i < teamsUsers.length; i++) {
                    users[i] = UserUtils.getWSUserFromTeamsUser(teamsUsers[i]);
                }
            }
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        }
        return users;
    }

    /**
     * Returns null when the SDK returns null, and also when the id is not numeric; in that case
     * the failure is only logged.
     */
    public UserGroup[] retrieveUserGroupChildren(UserGroupIdentifier teamsGroupId, SessionIdentifier sessionId)
            throws LoginException, UserGroupException {
        UserGroup[] userGroups = null;
        String userGroupId = null;
        try {
            if (teamsGroupId == null) {
                throw new UserGroupException("User Group Identifier can not be null. Check input parameters");
            }
            log.debug("Retrieve child groups for the group:" + teamsGroupId.getIdString());
            userGroupId = teamsGroupId.getIdString();
            TeamsNumberIdentifier teamsGroupIdentifier = new TeamsNumberIdentifier(new Long(userGroupId));
            com.eldanex.security.UserGroup[] teamsUsersGroups = null;
            teamsUsersGroups = _sdkUserGroupServices
                    .retrieveUserGroupChildern(teamsGroupIdentifier, getSdkSecuritySession(sessionId));
            if (teamsUsersGroups != null) {
                userGroups = new UserGroup[teamsUsersGroups.length];
                for (int i = 0; i < teamsUsersGroups.length; i++) {
                    userGroups[i] = getUserGroupFromTeamsUserGroup(teamsUsersGroups[i]);
                }
            }
        } catch (NumberFormatException nfe) {
            log.error("Invalid Group Id :" + userGroupId);
        } catch (BaseTeamsException bte) {
            throw new UserGroupException(bte.getMessage(), bte);
        }
        return userGroups;
    }

    /**
     * <pre>
     * This method will construct an SDK UserGroup instance from UserGroup instance
     * </pre>
     *
     * @param userGroup
     * @return UserGroup
     */
    private com.eldanex.security.UserGroup getTeamsUserGroupFromUserGroup(UserGroup userGroup) {
        // Only description, name, id and parentId are copied; any other field of the bean is not
        // carried over.
        com.eldanex.security.UserGroup teamsUserGroup = new com.eldanex.security.UserGroup();
        teamsUserGroup.setDescription(userGroup.getDescription());
        teamsUserGroup.setName(userGroup.getName());
        UserGroupIdentifier userGrpId = userGroup.getId();
        if (userGrpId != null && userGrpId.getIdString() != null) {
            try {
                teamsUserGroup.setId(new TeamsNumberIdentifier(new Long(userGrpId.getIdString())));
            } catch (NumberFormatException nfe) {
                // The id is left unset and the mapping goes on, so callers get a group without an
                // id rather than an error.
                log.error("Invalid UserGroup Identifier " + userGrpId.getIdString());
            }
        }
        // StringUtils.isEmpty treats both null and "" as no parent. Any other non-numeric text
        // makes Long.valueOf throw, which, unlike a bad id, is not caught here.
        if (!(StringUtils.isEmpty(userGroup.getParentId()))) {
            teamsUserGroup.setParentId(new TeamsNumberIdentifier(Long.valueOf(userGroup.getParentId())));
        }
        return teamsUserGroup;
    }

    /**
     * <pre>
     * This method will construct UserGroup instance with properties initialized from
     * SDK UserGroup instance
     * </pre>
     *
     * @param teamsUserGroup
     * @return UserGroup
     */
    private UserGroup getUserGroupFromTeamsUserGroup(com.eldanex.security.UserGroup teamsUserGroup) {
        // Inverse of getTeamsUserGroupFromUserGroup for the same four fields; a null id or parent
        // on the SDK side stays null on the bean.
        UserGroup userGroup = new UserGroup();
        userGroup.setDescription(teamsUserGroup.getDescription());
        userGroup.setName(teamsUserGroup.getName());
        if (teamsUserGroup.getId() != null) {
            userGroup.setId(new UserGroupIdentifier(teamsUserGroup.getId().asString()));
        }
        userGroup.setParentId(teamsUserGroup.getParentId() != null ? teamsUserGroup.getParentId().asString() : null);
        return userGroup;
    }
}
