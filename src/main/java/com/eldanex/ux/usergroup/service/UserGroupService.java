/*
 * Declares the user group operations: create, find by name, by OTDS group mapping or by
 * identifier, update and delete. It also covers changing membership for one group or for many, and
 * listing a group's users and child groups. Each call takes the caller's SessionIdentifier and may
 * throw LoginException or UserGroupException. UserGroupServiceFacade implements it by checking the
 * session and then passing the call on to an implementation object with the same arguments.
 */
package com.eldanex.ux.usergroup.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.UserGroup;
import com.eldanex.ux.security.bean.UserGroupIdentifier;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.usergroup.exception.UserGroupException;

public interface UserGroupService {

	public String createUserGroup(UserGroup userGroup, SessionIdentifier sessionId) throws LoginException, UserGroupException;
	
	public UserGroup[] retrieveUserGroupsByName(String userGroupName, SessionIdentifier sessionId) throws LoginException, UserGroupException;
	
	/**
	 * Looks groups up by their OTDS group mapping value rather than by group name.
	 */
	public UserGroup[] retrieveUserGroupsByOtdsGroupMapping(String otdsGroupMapping, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;
	
	public UserGroup retrieveUserGroup(UserGroupIdentifier teamsUserGroupId, SessionIdentifier sessionId) throws LoginException, UserGroupException;
	
	public boolean deleteUserGroup(UserGroupIdentifier teamsGroupId, SessionIdentifier sessionId) throws LoginException, UserGroupException;
	
	public String updateUserGroup(UserGroup userGroup, SessionIdentifier sessionId) throws LoginException, UserGroupException;
	
	/**
	 * Works on one group named by a UserGroupIdentifier and returns a String. The plural variants
	 * take arrays of group ids and user ids and return nothing.
	 */
	public String addUsersToUserGroup(UserGroupIdentifier teamsUserGroupId, String[] userIdentiers, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;
	
	public void addUsersToUserGroups(String[] userGroupIds, String[] userIds, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;

	public void removeUsersFromUserGroups(String[] userGroupIds, String[] userIds, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;
	
	public String removeUsersFromUserGroup(UserGroupIdentifier teamsUserGroupId, String[] userIdentiers, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;

	public User[] retrieveUserGroupUsers(UserGroupIdentifier teamsUserGroupId, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;
	
	/**
	 * Get the child user groups of a given user group
	 * @param teamsUserGroupId
	 * @param sessionId
	 * @throws LoginException
	 * @throws UserGroupException
	 */
	public UserGroup[] retrieveUserGroupChildren(UserGroupIdentifier teamsUserGroupId, SessionIdentifier sessionId) 
		throws LoginException, UserGroupException;
}
