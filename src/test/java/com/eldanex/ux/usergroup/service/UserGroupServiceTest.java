/*
 * Exercises the user group service through a super-user session opened in the constructor. It
 * covers creating and reading groups, finding them by name, by parent and by external mapping,
 * updating, deleting, and adding and removing members in one group or several. newGroup() sets a
 * name and a description built from it, then wraps the returned id string in a
 * UserGroupIdentifier. Names carry System.nanoTime() so created groups do not collide across runs.
 */
package com.eldanex.ux.usergroup.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.security.bean.UserGroup;
import com.eldanex.ux.security.bean.UserGroupIdentifier;
import com.eldanex.ux.usergroup.exception.UserGroupException;

public class UserGroupServiceTest
{
	private final UserGroupService groupService = ServiceFactory.getInstance().getUserGroupService();

	private final SessionIdentifier sessionId;

	public UserGroupServiceTest() throws Exception
	{
		sessionId = ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
	}

	private UserGroupIdentifier newGroup(String name) throws Exception
	{
		UserGroup group = new UserGroup();
		group.setName(name);
		group.setDescription("about " + name);
		// createUserGroup returns the new id as a string, so it is wrapped here for the
		// identifier-based calls.
		return new UserGroupIdentifier(groupService.createUserGroup(group, sessionId));
	}

	/**
	 * Collects names in array order, keeping duplicates. The tests then check for one name or
	 * compare the whole list's toString.
	 */
	private List<String> names(UserGroup[] groups)
	{
		List<String> names = new ArrayList<String>();
		for (UserGroup group : groups)
		{
			names.add(group.getName());
		}
		return names;
	}

	@Test
	public void createsAndReadsGroups() throws Exception
	{
		String name = "Group" + System.nanoTime();
		UserGroupIdentifier id = newGroup(name);

		UserGroup read = groupService.retrieveUserGroup(id, sessionId);
		assertEquals(name, read.getName());
		assertEquals("about " + name, read.getDescription());
		// A group created without a parent reports "1" as its parent, and the next lines find it
		// among group 1's children.
		assertEquals("1", read.getParentId());
		// Only the first match is checked. The unique name makes it the group just created.
		assertEquals(id, groupService.retrieveUserGroupsByName(name, sessionId)[0].getId());
		assertTrue(names(groupService.retrieveUserGroupChildren(new UserGroupIdentifier("1"), sessionId)).contains(name));
		// Exactly one group, named Users, is mapped to the given external group name, so the list
		// prints as [Users].
		assertEquals("[Users]", names(groupService.retrieveUserGroupsByOtdsGroupMapping("otmm-users", sessionId)).toString());
	}

	@Test
	public void updatesAGroup() throws Exception
	{
		String name = "Rename" + System.nanoTime();
		UserGroup group = groupService.retrieveUserGroup(newGroup(name), sessionId);
		group.setName(name + "d");

		// The update returns the id string. After the rename, a search by the old name finds
		// nothing.
		assertEquals(group.getId().getIdString(), groupService.updateUserGroup(group, sessionId));
		assertEquals(name + "d", groupService.retrieveUserGroup(group.getId(), sessionId).getName());
		assertEquals(0, groupService.retrieveUserGroupsByName(name, sessionId).length);
	}

	@Test
	public void deletesAGroup() throws Exception
	{
		UserGroupIdentifier id = newGroup("Delete" + System.nanoTime());
		assertTrue(groupService.deleteUserGroup(id, sessionId));
		// Reading a deleted group throws UserGroupException rather than returning null.
		assertThrows(UserGroupException.class, () -> groupService.retrieveUserGroup(id, sessionId));
	}

	@Test
	public void addsAndRemovesMembers() throws Exception
	{
		String[] tuser = { ServiceFactory.getInstance().getLoginService().login("tuser", "tuser").getUserId().getIdString() };
		UserGroupIdentifier first = newGroup("Members" + System.nanoTime());
		UserGroupIdentifier second = newGroup("Members" + System.nanoTime());

		groupService.addUsersToUserGroup(first, tuser, sessionId);
		// The group is new, so after one add its first and only member is the plain test user, as
		// the length checks later confirm.
		assertEquals("tuser@OTDS", groupService.retrieveUserGroupUsers(first, sessionId)[0].getLoginName());
		groupService.removeUsersFromUserGroup(first, tuser, sessionId);
		assertEquals(0, groupService.retrieveUserGroupUsers(first, sessionId).length);

		String[] both = { first.getIdString(), second.getIdString() };
		// The plural calls take group ids as strings and apply the same user list to each group,
		// so each group ends up with one member.
		groupService.addUsersToUserGroups(both, tuser, sessionId);
		assertEquals(1, groupService.retrieveUserGroupUsers(first, sessionId).length);
		assertEquals(1, groupService.retrieveUserGroupUsers(second, sessionId).length);
		groupService.removeUsersFromUserGroups(both, tuser, sessionId);
		assertEquals(0, groupService.retrieveUserGroupUsers(second, sessionId).length);
		// A null user array is refused with UserGroupException.
		assertThrows(UserGroupException.class, () -> groupService.addUsersToUserGroup(first, null, sessionId));
	}
}
