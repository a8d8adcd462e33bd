/*
 * Exercises the administrative security calls: creating security policies and user groups, mapping
 * group names to ids, granting a group permissions on a policy, and refusing a plain user. Names
 * carry System.nanoTime() so repeated runs against the same store do not collide. Login and the
 * canApply summary helper come from SecurityServiceTest in the same package. The permission test
 * first makes the user a group member, then compares that user's apply flag for the policy before
 * and after the grant.
 */
package com.eldanex.ux.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.security.bean.SecurityPolicy;
import com.eldanex.ux.security.bean.SecurityPolicyPermissions;
import com.eldanex.ux.security.bean.UserGroup;
import com.eldanex.ux.security.bean.UserGroupIdentifier;
import com.eldanex.ux.security.exception.SecurityAdminServiceException;
import com.eldanex.ux.usergroup.service.UserGroupService;

public class SecurityAdminServiceTest
{
	private final SecurityAdminService adminService = ServiceFactory.getInstance().getSecurityAdminService();

	private final UserGroupService groupService = ServiceFactory.getInstance().getUserGroupService();

	/**
	 * Builds a policy with only its name set, and returns the identifier the admin service
	 * assigns.
	 */
	private SecurityPolicyIdentifier newPolicy(String name, SessionIdentifier sessionId) throws Exception
	{
		SecurityPolicy policy = new SecurityPolicy();
		policy.setName(name);
		return adminService.createSecurityPolicy(policy, sessionId);
	}

	/**
	 * A null parentId is accepted. The first test shows that such a group reports "1" as its
	 * parent.
	 */
	private UserGroupIdentifier newGroup(String name, UserGroupIdentifier parentId, SessionIdentifier sessionId) throws Exception
	{
		UserGroup group = new UserGroup();
		group.setName(name);
		return adminService.createUserGroup(group, parentId, sessionId);
	}

	@Test
	public void createsUserGroupsAndMapsThemByName() throws Exception
	{
		SessionIdentifier sessionId = SecurityServiceTest.login("tsuper");
		String name = "Team" + System.nanoTime();
		UserGroupIdentifier team = newGroup(name, null, sessionId);
		UserGroupIdentifier subteam = newGroup(name + "-sub", team, sessionId);

		// The top-level group reports "1" as its parent, while the subgroup reports team's id
		// string, so the parentId given to createUserGroup is what gets stored.
		assertEquals("1", groupService.retrieveUserGroup(team, sessionId).getParentId());
		assertEquals(team.getIdString(), groupService.retrieveUserGroup(subteam, sessionId).getParentId());
		// Both the name map and the single-name lookup resolve a group by its exact name. An
		// unknown name yields null rather than an exception, as the last assertion checks.
		assertEquals(subteam, adminService.getUserGroupNameToIdMap(sessionId).get(name + "-sub"));
		assertEquals(team, adminService.getUserGroupIdForGroupName(name, sessionId));
		assertNull(adminService.getUserGroupIdForGroupName("no group " + name, sessionId));
	}

	@Test
	public void createsAPolicyWhosePermissionsLetGroupMembersApplyIt() throws Exception
	{
		SessionIdentifier sessionId = SecurityServiceTest.login("tsuper");
		String name = "Applied" + System.nanoTime();
		SecurityPolicyIdentifier policy = newPolicy(name, sessionId);
		UserGroupIdentifier group = newGroup(name, null, sessionId);
		// The summaries are computed for the session that asks, so the plain user's own login
		// session is needed here, not the admin session.
		LoginSession user = ServiceFactory.getInstance().getLoginService().login("tuser", "tuser");
		groupService.addUsersToUserGroup(group, new String[] { user.getUserId().getIdString() }, sessionId);
		SecurityService securityService = ServiceFactory.getInstance().getSecurityService();
		// With false the list also holds policies the user cannot apply, so the new policy shows
		// up with FALSE. Comparing to Boolean.FALSE also fails if the name is absent, because get
		// then returns null.
		assertEquals(Boolean.FALSE, SecurityServiceTest.canApply(securityService.getSecurityPolicySummaryList(false, user.getId())).get(name));

		SecurityPolicyPermissions permissions = new SecurityPolicyPermissions();
		permissions.setAssetViewPermission(true);
		permissions.setMemberShipEditPermission(true);
		// Grants view and membership-edit rights to the group. Afterwards the policy appears with
		// TRUE even in the list filtered by true, which (see SecurityServiceTest) leaves out
		// policies the user cannot apply.
		adminService.setSecurityPolicyPermissions(policy, group, permissions, sessionId);
		assertEquals(Boolean.TRUE, SecurityServiceTest.canApply(securityService.getSecurityPolicySummaryList(true, user.getId())).get(name));
	}

	@Test
	public void refusesAPlainUser() throws Exception
	{
		SessionIdentifier sessionId = SecurityServiceTest.login("tuser");
		// A plain user is refused both a write (policy creation) and a read (the group name map),
		// each with SecurityAdminServiceException.
		assertThrows(SecurityAdminServiceException.class, () -> newPolicy("Refused", sessionId));
		assertThrows(SecurityAdminServiceException.class, () -> adminService.getUserGroupNameToIdMap(sessionId));
	}
}
