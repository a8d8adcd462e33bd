/*
 * Declares the login operations callers work through: credential, preauthorized and entry-point
 * logins returning a LoginSession, logout, keep-alive, password reset and change, password checks,
 * and lookups keyed by SessionIdentifier. Most methods report failure through LoginException.
 * getFeaturePermissionMap declares plain Exception, and logout, logoutUxOnly and
 * getSSOSecuritySession declare no checked exception at all.
 */
package com.eldanex.ux.login.service;

import com.eldanex.security.SecuritySession;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;

import java.util.Map;

public interface LoginService
{

	public LoginSession login(String user, String password) throws LoginException;

	public LoginSession loginPreauthorizedUser(String user) throws LoginException;

	public void logout(SessionIdentifier sessionId);
	
	public void logoutUxOnly(SessionIdentifier sessionId);

	public void sessionKeepAlive(SessionIdentifier sessionId) throws LoginException; 
	
	public void resetPassword(String resetString) throws LoginException;

	public void resetPasswordByLoginName(String loginName) throws LoginException;

	public void resetPasswordByEmailAddress(String emailAddress) throws LoginException;

	public void changePassword(String oldPassword, String newPassword, SessionIdentifier sessionId) throws LoginException;

	public void changePasswordByLoginName(String loginName, String oldPassword, String newPassword) throws LoginException;

	/**
	 * Returns the check's outcome as a boolean, while a LoginException signals that the check
	 * itself could not run.
	 */
	public boolean validatePassword(String password, SessionIdentifier sessionId) throws LoginException;

	public boolean validatePasswordAgainstRules(String password) throws LoginException;

	public SecuritySession getSecuritySession(SessionIdentifier sessionId) throws LoginException;

	public void validateSession(SessionIdentifier sessionId) throws LoginException;
	
	/**
	 * Keys are strings and values Booleans; callers must handle any checked exception, not only
	 * LoginException.
	 */
	public Map <String, Boolean> getFeaturePermissionMap(SessionIdentifier sessionId) throws Exception;

	public LoginSession loginFromEntryPoint(String loginId,String passwordDigest,String userSession) throws LoginException;

	public LoginSession getLocalSession(String user) throws LoginException;

	public LoginSession getSSOSecuritySession();

	public LoginSession getLoginSession(String otmmSpecificOTDSTicket) throws LoginException;
	
}
