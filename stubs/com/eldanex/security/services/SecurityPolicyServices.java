/*
 * Stand-in for the DAM server's SDK (not the real server): reads and writes security policies and
 * the permissions each user group has in them. Kept in the store tables "security.policies"
 * (policy id -> SecurityPolicy), "security.policyPermissions" ("policyId/groupId" ->
 * SecurityPermissions) and "security.policyLocks", seeded from the data file lines policy.ID.*.
 */
package com.eldanex.security.services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPermissions;
import com.eldanex.security.SecurityPermissionsSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.UserGroup;
import com.eldanex.stub.Store;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.services.UserServices;

public class SecurityPolicyServices {

    public static final String POLICIES = "security.policies";

    public static final String PERMISSIONS = "security.policyPermissions";

    public static final String LOCKS = "security.policyLocks";

    private static final SecurityPolicyServices INSTANCE = new SecurityPolicyServices();

    public static SecurityPolicyServices getInstance() {
        return INSTANCE;
    }

    /** Seeds policy.ID.name / .description and policy.ID.group.GROUPID = permission names, or * for all. */
    private SecurityPolicyServices() {
        Store store = Store.get();
        for (String id : store.names("policy")) {
            SecurityPolicy policy = new SecurityPolicy(new TeamsNumberIdentifier(Long.valueOf(id)));
            policy.setName(store.data("policy." + id + ".name"));
            policy.setDescription(store.data("policy." + id + ".description"));
            policies().put(policy.getId().asLong(), policy);
            for (Map.Entry<String, String> entry : store.section("policy." + id + ".group").entrySet()) {
                SecurityPermissions permissions = new SecurityPermissions();
                permissions.setSecurityPolicyId(policy.getId());
                permissions.setUserGroupId(new TeamsNumberIdentifier(Long.valueOf(entry.getKey())));
                for (String permission : store.dataList("policy." + id + ".group." + entry.getKey())) {
                    if ("*".equals(permission)) {
                        permissions.setAllPermissions(true);
                    } else {
                        permissions.setGrantedPermission(permission, true);
                    }
                }
                permissionsTable().put(id + "/" + entry.getKey(), permissions);
            }
        }
    }

    private static Map<Long, SecurityPolicy> policies() {
        return Store.get().table(POLICIES);
    }

    private static Map<String, SecurityPermissions> permissionsTable() {
        return Store.get().table(PERMISSIONS);
    }

    private SecurityPolicy policy(TeamsNumberIdentifier id) throws BaseTeamsException {
        SecurityPolicy policy = id == null ? null : policies().get(id.asLong());
        if (policy == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return policy;
    }

    public SecurityPolicy[] retrieveAllSecurityPolicies(SecuritySession session) throws BaseTeamsException {
        return Store.get().<SecurityPolicy>values(POLICIES).toArray(new SecurityPolicy[0]);
    }

    /** The policies in which the session's user may edit membership (all of them for an administrator). */
    public SecurityPolicy[] retrieveMemberEditableSecurityPolicies(SecuritySession session) throws BaseTeamsException {
        List<SecurityPolicy> found = new ArrayList<SecurityPolicy>();
        for (SecurityPolicy policy : Store.get().<SecurityPolicy>values(POLICIES)) {
            if (userPermissions(session.getUserId(), policy.getId()).getMembershipEditPermission()) {
                found.add(policy);
            }
        }
        return found.toArray(new SecurityPolicy[0]);
    }

    public TeamsNumberIdentifier createSecurityPolicy(SecurityPolicy policy, SecuritySession session) throws BaseTeamsException {
        policy.setId(new TeamsNumberIdentifier(Store.get().nextId()));
        policies().put(policy.getId().asLong(), policy);
        return policy.getId();
    }

    /** Locks the policy for the session's user; a lock held by another user refuses. */
    public void lockSecurityPolicy(TeamsNumberIdentifier policyId, SecuritySession session) throws BaseTeamsException {
        policy(policyId);
        Map<Long, String> locks = Store.get().table(LOCKS);
        synchronized (locks) {
            String holder = locks.get(policyId.asLong());
            String user = session.getUserId().asString();
            if (holder != null && !holder.equals(user)) {
                throw new BaseTeamsException("error-object-locked");
            }
            locks.put(policyId.asLong(), user);
        }
    }

    public void unlockSecurityPolicy(TeamsNumberIdentifier policyId, SecuritySession session) throws BaseTeamsException {
        Store.get().table(LOCKS).remove(policyId.asLong());
    }

    /** Stores what the permissions' user group may do in the permissions' policy. */
    public void updateSecurityPolicyPermissions(SecurityPermissions permissions, SecuritySession session)
        throws BaseTeamsException {
        policy(permissions.getSecurityPolicyId());
        UserGroupServices.getInstance().retrieveUserGroup(permissions.getUserGroupId(), session);
        permissionsTable().put(permissions.getSecurityPolicyId().asString() + "/" + permissions.getUserGroupId().asString(),
            permissions);
    }

    /** The permissions of each of the user's groups in the policy, or null when none has any. */
    public SecurityPermissions[] retrieveSecurityPolicyPermissionsByUser(TeamsNumberIdentifier policyId, UserIdentifier userId,
        SecuritySession session) throws BaseTeamsException {
        policy(policyId);
        List<SecurityPermissions> found = new ArrayList<SecurityPermissions>();
        for (UserGroup group : UserGroupServices.getInstance().groupsOfUser(userId.asString())) {
            SecurityPermissions permissions = permissionsTable().get(policyId.asString() + "/" + group.getId().asString());
            if (permissions != null) {
                found.add(permissions);
            }
        }
        return found.isEmpty() ? null : found.toArray(new SecurityPermissions[0]);
    }

    /** Whether the session's user has the named permission in each policy. */
    public Map<TeamsNumberIdentifier, Boolean> retrievePermissionStatusMapByUser(List<TeamsNumberIdentifier> policyIds,
        String permission, SecuritySession session) throws BaseTeamsException {
        Map<TeamsNumberIdentifier, Boolean> status = new HashMap<TeamsNumberIdentifier, Boolean>();
        for (TeamsNumberIdentifier policyId : policyIds) {
            status.put(policyId, Boolean.valueOf(userPermissions(session.getUserId(), policyId).getGrantedPermission(permission)));
        }
        return status;
    }

    /**
     * What the user may do with the asset: everything when it has no security policy, else what any
     * of the user's groups may do in any of its policies.
     */
    public SecurityPermissionsSummary retrieveSecurityPermissionsSummary(UserIdentifier userId, AssetIdentifier assetId,
        SecuritySession session) throws BaseTeamsException {
        Asset asset = Store.get().<String, Asset>table("assets").get(assetId == null ? null : assetId.asString());
        if (asset == null) {
            throw new BaseTeamsException("object-not-found");
        }
        SecurityPermissions summary = new SecurityPermissions();
        TeamsUser user = UserServices.getInstance().findUser(userId.asString());
        if ((user != null && user.isSystemAdministrator()) || asset.getSecurityPolicyList().isEmpty()) {
            summary.setAllPermissions(true);
        } else {
            for (SecurityPolicy policy : new ArrayList<SecurityPolicy>(asset.getSecurityPolicyList())) {
                merge(summary, userPermissions(userId, policy.getId()));
            }
        }
        SecurityPermissionsSummary result = new SecurityPermissionsSummary();
        result.setSummaryPermissions(summary);
        return result;
    }

    /** The union of the permissions the user's groups have in the policy; everything for an administrator. */
    private SecurityPermissions userPermissions(UserIdentifier userId, TeamsNumberIdentifier policyId) {
        SecurityPermissions result = new SecurityPermissions();
        TeamsUser user = UserServices.getInstance().findUser(userId.asString());
        if (user != null && user.isSystemAdministrator()) {
            result.setAllPermissions(true);
            return result;
        }
        for (UserGroup group : UserGroupServices.getInstance().groupsOfUser(userId.asString())) {
            SecurityPermissions permissions = permissionsTable().get(policyId.asString() + "/" + group.getId().asString());
            if (permissions != null) {
                merge(result, permissions);
            }
        }
        return result;
    }

    private void merge(SecurityPermissions into, SecurityPermissions from) {
        if (from.isAllPermissions()) {
            into.setAllPermissions(true);
        }
        for (Map.Entry<String, Boolean> granted : from.getGrantedPermissions().entrySet()) {
            if (granted.getValue().booleanValue()) {
                into.setGrantedPermission(granted.getKey(), true);
            }
        }
    }
}
