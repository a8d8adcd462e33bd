/*
 * Implements UserGroupService as a thin front. Each method traces its entry, validates the session
 * through the login service implementation, then passes its arguments unchanged to the user group
 * service implementation and returns that result. Both implementations are fetched from the
 * ImplFactory on every call. Validation always comes first, so the delegate runs only after
 * validateSession returns normally. Any exception from either step propagates and skips the exit
 * trace.
 */
package com.eldanex.ux.usergroup.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.UserGroup;
import com.eldanex.ux.security.bean.UserGroupIdentifier;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.usergroup.exception.UserGroupException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserGroupServiceFacade extends ServiceFacade implements UserGroupService {

	/**
	 * Shared by all instances; entry messages start with ">>" and exit messages with "<<", both at
	 * trace level.
	 */
	private static final Log log = LogFactory.getLog(UserGroupServiceFacade.class);
	
	/**
	 * Protected, so instances come from subclasses or from code in this package. The factory goes
	 * to ServiceFacade, and each method reads it back through getImplFactory().
	 */
	protected UserGroupServiceFacade(ImplFactory implFactory) {
		super(implFactory);
	}

	public String createUserGroup(UserGroup userGroup, SessionIdentifier sessionId) 
			throws LoginException, UserGroupException {
		
		log.trace(">>createUserGroup");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		String userGroupId = null;
		
		// Reached only when validateSession returns normally; the id is returned exactly as the
		// implementation produced it.
		userGroupId = getImplFactory().getUserGroupServiceImpl().createUserGroup(userGroup, sessionId);
		
		log.trace("<<createUserGroup");
		
		return userGroupId;

	}

	public UserGroup[] retrieveUserGroupsByName(String userGroupName,
			SessionIdentifier sessionId) throws LoginException, UserGroupException {
		
		log.trace(">>retrieveUserGroupsByName");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		UserGroup[] userGroups = null;
		
		userGroups = getImplFactory().getUserGroupServiceImpl().retrieveUserGroupsByName(userGroupName, sessionId);
		
		log.trace("<<retrieveUserGroupsByName");
		
		return userGroups;

	}

	@Override
	public UserGroup[] retrieveUserGroupsByOtdsGroupMapping(
			String otdsGroupMapping, SessionIdentifier sessionId)
			throws LoginException, UserGroupException {
		
		log.trace(">>retrieveUserGroupsByOtdsGroupMapping");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		UserGroup[] userGroups = null;
		
		// Unlike retrieveUserGroupsByName, this searches on the OTDS group mapping; the array is
		// passed back exactly as the implementation returns it.
		userGroups = getImplFactory().getUserGroupServiceImpl().retrieveUserGroupsByOtdsGroupMapping(otdsGroupMapping, sessionId);
		
		log.trace("<<retrieveUserGroupsByOtdsGroupMapping");
		
		return userGroups;

	}

	public UserGroup retrieveUserGroup(UserGroupIdentifier teamsUserGroupId,
			SessionIdentifier sessionId) throws LoginException, UserGroupException {
		
		log.trace(">>retrieveUserGroup");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		UserGroup userGroup = null;
		
		userGroup = getImplFactory().getUserGroupServiceImpl().retrieveUserGroup(teamsUserGroupId, sessionId);
		
		log.trace("<<retrieveUserGroup");
		
		return userGroup;

	}

	public boolean deleteUserGroup(UserGroupIdentifier teamsGroupId,
			SessionIdentifier sessionId) throws LoginException, UserGroupException {

		log.trace(">>deleteUserGroup");

		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		boolean groupDelete = false;
		
		// The boolean is whatever the implementation reports; if the call throws, the exception
		// propagates and no value is returned.
		groupDelete = getImplFactory().getUserGroupServiceImpl().deleteUserGroup(teamsGroupId, sessionId);
		
		log.trace("<<deleteUserGroup");

		return groupDelete;

	}

	public String updateUserGroup(UserGroup userGroup, SessionIdentifier sessionId) 
			throws LoginException, UserGroupException {
		
		log.trace(">>updateUserGroup");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		String teamsUserGroupId = null;
		
		teamsUserGroupId = getImplFactory().getUserGroupServiceImpl().updateUserGroup(userGroup, sessionId);
		
		log.trace("<<updateUserGroup");
		
		return teamsUserGroupId;

	}

	public String addUsersToUserGroup(UserGroupIdentifier teamsUserGroupId,
			String[] userIdentiers, SessionIdentifier sessionId) 
			throws LoginException, UserGroupException {
		
		log.trace(">>addUsersToUserGroup");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		String userGroupId = null;

		// Adds users to a single group; the identifier array is passed on unchanged and the
		// implementation's String result is returned.
		userGroupId = getImplFactory().getUserGroupServiceImpl().addUsersToUserGroup(teamsUserGroupId, userIdentiers, sessionId);
		
		log.trace("<<addUsersToUserGroup");
		
		return userGroupId;

	}

	public void addUsersToUserGroups(String[] userGroupIds, String[] userIds,
			SessionIdentifier sessionId) 
				throws LoginException, UserGroupException {
		
		log.trace(">>addUsersToUserGroups");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Many-to-many variant in which group ids and user ids are both plain string arrays. There
		// is no result, so success shows only as the absence of an exception.
		getImplFactory().getUserGroupServiceImpl().addUsersToUserGroups(userGroupIds, userIds, sessionId);
		
		log.trace("<<addUsersToUserGroups");
		
	}

	public void removeUsersFromUserGroups(String[] userGroupIds,
			String[] userIds, SessionIdentifier sessionId) 
				throws LoginException, UserGroupException {
		
		log.trace(">>removeUsersFromUserGroups");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Same shape as addUsersToUserGroups, but removing members instead of adding them.
		getImplFactory().getUserGroupServiceImpl().removeUsersFromUserGroups(userGroupIds, userIds, sessionId);
		
		log.trace("<<removeUsersFromUserGroups");

	}
	public String removeUsersFromUserGroup(UserGroupIdentifier teamsUserGroupId,
			String[] userIdentiers, SessionIdentifier sessionId) 
			throws LoginException, UserGroupException {

		log.trace(">>removeUsersFromUserGroup");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		String userGroupId = null;
		
		// Single-group counterpart of removeUsersFromUserGroups, returning the implementation's
		// String result.
		userGroupId = getImplFactory().getUserGroupServiceImpl().removeUsersFromUserGroup(teamsUserGroupId, userIdentiers, sessionId);
		
		log.trace("<<removeUsersFromUserGroup");

		return userGroupId;

	}

	public User[] retrieveUserGroupUsers(UserGroupIdentifier teamsUserGroupId,
			SessionIdentifier sessionId) throws LoginException, UserGroupException {
		
		log.trace(">>retrieveUserGroupUsers");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		User[] users = null;
		
		// The users come back as the web-service User beans that the implementation produced.
		users = getImplFactory().getUserGroupServiceImpl().retrieveUserGroupUsers(teamsUserGroupId, sessionId);
		
		log.trace("<<retrieveUserGroupUsers");
		
		return users;

	}

	@Override
	public UserGroup[] retrieveUserGroupChildren(
			UserGroupIdentifier teamsUserGroupId, SessionIdentifier sessionId)
			throws LoginException, UserGroupException {

		log.trace(">>retrieveUserGroupChildren");
		
		// Make sure the user session is still valid
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		UserGroup[] userGroups = null;
		
		// The implementation alone decides which groups count as children; this method adds only
		// the session check and the traces.
		userGroups = getImplFactory().getUserGroupServiceImpl().retrieveUserGroupChildren(teamsUserGroupId, sessionId);
		
		log.trace("<<retrieveUserGroupChildren");
		
		return userGroups;

	}

}
