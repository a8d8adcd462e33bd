/*
 * Stand-in for the DAM server's SDK (not the real server): reads and writes user groups and their
 * members, kept in the store table "security.userGroups" (group id -> UserGroup), seeded from
 * the data file lines group.ID.*; group locks are kept in "security.userGroupLocks".
 */
package com.eldanex.security.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.UserGroup;
import com.eldanex.stub.Store;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.services.UserServices;

public class UserGroupServices {

    public static final String GROUPS = "security.userGroups";

    public static final String LOCKS = "security.userGroupLocks";

    private static final UserGroupServices INSTANCE = new UserGroupServices();

    public static UserGroupServices getInstance() {
        return INSTANCE;
    }

    private UserGroupServices() {
        Store store = Store.get();
        for (String id : store.names("group")) {
            UserGroup group = new UserGroup();
            group.setId(new TeamsNumberIdentifier(Long.valueOf(id)));
            group.setName(store.data("group." + id + ".name"));
            group.setDescription(store.data("group." + id + ".description"));
            group.setOtdsGroupMapping(store.data("group." + id + ".otdsMapping"));
            String parent = store.data("group." + id + ".parent");
            if (parent != null) {
                group.setParentId(new TeamsNumberIdentifier(Long.valueOf(parent)));
            }
            groups().put(group.getId().asLong(), group);
        }
    }

    private static Map<Long, UserGroup> groups() {
        return Store.get().table(GROUPS);
    }

    /** Adds a user id to the group's members (the stand-in's own use). */
    public void addMember(Long groupId, String userId) throws BaseTeamsException {
        List<String> members = group(groupId).getUserIds();
        if (!members.contains(userId)) {
            members.add(userId);
        }
    }

    /** The groups the user is a direct member of. */
    public List<UserGroup> groupsOfUser(String userId) {
        UserServices.getInstance(); // the seeded members are added when the users are seeded
        List<UserGroup> found = new ArrayList<UserGroup>();
        for (UserGroup group : Store.get().<UserGroup>values(GROUPS)) {
            if (group.getUserIds().contains(userId)) {
                found.add(group);
            }
        }
        return found;
    }

    private UserGroup group(Long id) throws BaseTeamsException {
        UserGroup group = id == null ? null : groups().get(id);
        if (group == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return group;
    }

    public TeamsNumberIdentifier createUserGroup(TeamsNumberIdentifier parentId, UserGroup group, SecuritySession session)
        throws BaseTeamsException {
        if (parentId != null) {
            group(parentId.asLong());
        }
        group.setId(new TeamsNumberIdentifier(Store.get().nextId()));
        group.setParentId(parentId);
        groups().put(group.getId().asLong(), group);
        return group.getId();
    }

    /** Stores the group's name, description and parent; its members stay as they are. */
    public void updateUserGroup(UserGroup group, SecuritySession session) throws BaseTeamsException {
        UserGroup stored = group(group.getId() == null ? null : group.getId().asLong());
        stored.setName(group.getName());
        stored.setDescription(group.getDescription());
        if (group.getParentId() != null) {
            stored.setParentId(group.getParentId());
        }
    }

    public void deleteUserGroup(TeamsNumberIdentifier groupId, SecuritySession session) throws BaseTeamsException {
        group(groupId.asLong());
        groups().remove(groupId.asLong());
    }

    /** Locks the group for the session's user; a lock held by another user refuses. */
    public void lockUserGroup(TeamsNumberIdentifier groupId, SecuritySession session) throws BaseTeamsException {
        group(groupId.asLong());
        Map<Long, String> locks = Store.get().table(LOCKS);
        synchronized (locks) {
            String holder = locks.get(groupId.asLong());
            String user = session == null ? null : session.getUserId().asString();
            if (holder != null && !holder.equals(user)) {
                throw new BaseTeamsException("error-object-locked");
            }
            locks.put(groupId.asLong(), user);
        }
    }

    public void unlockUserGroup(TeamsNumberIdentifier groupId, SecuritySession session) throws BaseTeamsException {
        Store.get().table(LOCKS).remove(groupId.asLong());
    }

    public UserGroup retrieveUserGroup(TeamsNumberIdentifier groupId, SecuritySession session) throws BaseTeamsException {
        return group(groupId.asLong());
    }

    /** The stored groups among the given ids (unknown ids are left out). */
    public UserGroup[] retrieveUserGroups(TeamsNumberIdentifier[] groupIds, SecuritySession session) throws BaseTeamsException {
        List<UserGroup> found = new ArrayList<UserGroup>();
        for (TeamsNumberIdentifier id : groupIds) {
            UserGroup group = groups().get(id.asLong());
            if (group != null) {
                found.add(group);
            }
        }
        return found.toArray(new UserGroup[0]);
    }

    public UserGroup[] retrieveAllUserGroups(SecuritySession session) throws BaseTeamsException {
        return Store.get().<UserGroup>values(GROUPS).toArray(new UserGroup[0]);
    }

    public UserGroup[] retrieveUserGroupsByName(String name, SecuritySession session) throws BaseTeamsException {
        List<UserGroup> found = new ArrayList<UserGroup>();
        for (UserGroup group : Store.get().<UserGroup>values(GROUPS)) {
            if (name != null && name.equalsIgnoreCase(group.getName())) {
                found.add(group);
            }
        }
        return found.toArray(new UserGroup[0]);
    }

    public UserGroup[] retrieveUserGroupsByOtdsGroupMapping(String mapping, SecuritySession session) throws BaseTeamsException {
        List<UserGroup> found = new ArrayList<UserGroup>();
        for (UserGroup group : Store.get().<UserGroup>values(GROUPS)) {
            if (mapping != null && mapping.equalsIgnoreCase(group.getOtdsGroupMapping())) {
                found.add(group);
            }
        }
        return found.toArray(new UserGroup[0]);
    }

    public UserGroup[] retrieveUserGroupChildern(TeamsNumberIdentifier groupId, SecuritySession session) throws BaseTeamsException {
        group(groupId.asLong());
        List<UserGroup> found = new ArrayList<UserGroup>();
        for (UserGroup group : Store.get().<UserGroup>values(GROUPS)) {
            if (groupId.equals(group.getParentId())) {
                found.add(group);
            }
        }
        return found.toArray(new UserGroup[0]);
    }

    /** The root group: the one without a parent. */
    public UserGroup retrieveSystemRootUserGroup(SecuritySession session) throws BaseTeamsException {
        for (UserGroup group : Store.get().<UserGroup>values(GROUPS)) {
            if (group.getParentId() == null) {
                return group;
            }
        }
        throw new BaseTeamsException("object-not-found");
    }

    public TeamsUser[] retrieveUsersAssignedToUserGroup(TeamsNumberIdentifier groupId, SecuritySession session)
        throws BaseTeamsException {
        List<TeamsUser> found = new ArrayList<TeamsUser>();
        for (String userId : new ArrayList<String>(group(groupId.asLong()).getUserIds())) {
            TeamsUser user = UserServices.getInstance().findUser(userId);
            if (user != null) {
                found.add(user);
            }
        }
        return found.toArray(new TeamsUser[0]);
    }

    /** Adds users, named by user id or login name; an unknown user refuses the whole call. */
    public void addEldanexUserGroupUsers(TeamsNumberIdentifier groupId, String[] users, SecuritySession session)
        throws BaseTeamsException {
        List<String> userIds = resolveUsers(users);
        for (String userId : userIds) {
            addMember(groupId.asLong(), userId);
        }
    }

    public void removeEldanexUserGroupUsers(TeamsNumberIdentifier groupId, String[] users, SecuritySession session)
        throws BaseTeamsException {
        group(groupId.asLong()).getUserIds().removeAll(resolveUsers(users));
    }

    private List<String> resolveUsers(String[] users) throws BaseTeamsException {
        List<String> userIds = new ArrayList<String>();
        for (String user : users) {
            TeamsUser found = UserServices.getInstance().findUser(user);
            if (found == null) {
                found = UserServices.getInstance().findUserByLoginName(user);
            }
            if (found == null) {
                throw new BaseTeamsException("object-not-found");
            }
            userIds.add(found.getUserId().asString());
        }
        return userIds;
    }
}
