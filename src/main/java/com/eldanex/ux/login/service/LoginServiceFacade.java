/*
 * Implements LoginService as a thin front layer. Most methods reject null arguments with a
 * LoginException carrying a message key, then forward to the implementation reached through the
 * inherited ImplFactory. changePassword, validatePassword, getSecuritySession and
 * getFeaturePermissionMap first call validateSession on that implementation, so a bad session
 * fails before the real operation runs. Trace lines mark entry and exit around most forwarded
 * calls. loginFromEntryPoint returns null instead of throwing when an argument is missing, and
 * getSSOSecuritySession returns null without delegating.
 */
package com.eldanex.ux.login.service;

import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginServiceFacade extends ServiceFacade implements LoginService
{
	/**
	 * Protected, so instances can only be created from this package or a subclass.
	 */
	protected LoginServiceFacade(ImplFactory implFactory)
	{
		super(implFactory);
	}
	/**
	 * One static logger shared by every instance; all trace and error lines below go through it.
	 */
	private static Log log = LogFactory.getLog(LoginServiceFacade.class);
	
	@Override
	public LoginSession login(String user, String password) throws LoginException
	{
		
		LoginSession session;

		log.trace(">>login");
		
		// The user is checked before the password, so a call with both null reports the user error
		// key.
		if(user == null)
			throw new LoginException("error-login-user-null");
		if(password == null)
			throw new LoginException("error-login-password-null");
									
		
		// The implementation is fetched through the factory on each call rather than held in a
		// field here.
		session = getImplFactory().getLoginServiceImpl().login(user, password);
		
		log.trace("<<login");

		return session;
	}	
	
    @Override
	public LoginSession loginPreauthorizedUser(String user) throws LoginException
	{
		
		LoginSession session;

		log.trace(">>loginPreauthorizedUser");
		
		if(user == null)
			throw new LoginException("error-login-user-null");
									
		
		session = getImplFactory().getLoginServiceImpl().loginPreauthorizedUser(user);
		
		log.trace("<<loginPreauthorizedUser");

		return session;
	}

	@Override
	public void logout(SessionIdentifier sessionId)
	{
		log.trace(">>logout");
		getImplFactory().getLoginServiceImpl().logout(sessionId);
		log.trace("<<logout");
	}
	
	@Override
	public void logoutUxOnly(SessionIdentifier sessionId)
	{
		log.trace(">>logoutUxOnly");
		getImplFactory().getLoginServiceImpl().logoutUxOnly(sessionId);
		log.trace("<<logoutUxOnly");
	}
	
	@Override
	public void sessionKeepAlive(SessionIdentifier sessionId) throws LoginException
	{
		log.trace(">>sessionKeepAlive");
		getImplFactory().getLoginServiceImpl().sessionKeepAlive(sessionId);
		log.trace("<<sessionKeepAlive");
	}
	
	@Override
	public void resetPassword(String resetString) throws LoginException
	{
		// The null check runs before the entry trace, so a rejected call logs an error line but no
		// trace.
		if(resetString == null)
		{
			log.error("Reset password failed.  Reset string was null.");
			throw new LoginException("error-resetpassword-failed");
		}
		log.trace(">>resetPassword");
		getImplFactory().getLoginServiceImpl().resetPassword(resetString);
		log.trace("<<resetPassword");
	}

	@Override
	public void resetPasswordByLoginName(String loginName) throws LoginException
	{
		if(loginName == null)
		{
			log.error("Reset password failed.  Login name was null.");
			throw new LoginException("error-resetpassword-failed");
		}
		log.trace(">>resetPasswordByLoginName");
		getImplFactory().getLoginServiceImpl().resetPasswordByLoginName(loginName);
		log.trace("<<resetPasswordByLoginName");
	}

	@Override
	public void resetPasswordByEmailAddress(String emailAddress) throws LoginException
	{
		if(emailAddress == null)
		{
			log.error("Reset password failed.  Email address was null.");
			throw new LoginException("error-resetpassword-failed");
		}
		log.trace(">>resetPasswordByEmailAddress");
		getImplFactory().getLoginServiceImpl().resetPasswordByEmailAddress(emailAddress);
		log.trace("<<resetPasswordByEmailAddress");
	}

	@Override
	public void changePassword(String oldPassword, String newPassword, SessionIdentifier sessionId) throws LoginException
	{
		// All three null checks in this method throw the same message key; only the logged text
		// tells which argument was missing.
		if(oldPassword == null)
		{
			log.error("Change password failed.  Old password was null.");
			throw new LoginException("error-changepassword-failed");
		}
		if(newPassword == null)
		{
			log.error("Change password failed.  New password was null.");
			throw new LoginException("error-changepassword-failed");
		}

		// Runs after the argument checks and before the entry trace, so an invalid session exits
		// with whatever validateSession throws and no trace is logged.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		log.trace(">>changePassword");
		getImplFactory().getLoginServiceImpl().changePassword(oldPassword, newPassword, sessionId);
		log.trace("<<changePassword");
	}

	@Override
	public void changePasswordByLoginName(String loginName, String oldPassword, String newPassword) throws LoginException
	{
		// Unlike changePassword, no session is validated here; the user is identified by loginName
		// alone.
		if(loginName == null)
		{
			log.error("Change password failed.  User Login Name was null.");
			throw new LoginException("error-changepassword-failed");
		}
		if(oldPassword == null)
		{
			log.error("Change password failed.  Old password was null.");
			throw new LoginException("error-changepassword-failed");
		}
		if(newPassword == null)
		{
			log.error("Change password failed.  New password was null.");
			throw new LoginException("error-changepassword-failed");
		}
		
		log.trace(">>changePassword");
		getImplFactory().getLoginServiceImpl().changePasswordByLoginName(loginName,oldPassword,newPassword);
		log.trace("<<changePassword");
	}

	@Override
	public boolean validatePassword(String password, SessionIdentifier sessionId) throws LoginException
	{
		if(password == null)
		{
			log.error("Validate password failed.  Password was null.");
			throw new LoginException("error-validatepassword-failed");
		}
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// The trace text here uses the changePassword label, so searching logs for that label also
		// matches this method.
		log.trace(">>changePassword");
		boolean valid = getImplFactory().getLoginServiceImpl().validatePassword(password, sessionId);
		log.trace("<<changePassword");
		
		return valid;
	}
	
	@Override
	public boolean validatePasswordAgainstRules(String password) throws LoginException
	{
		if(password == null)
		{
			log.error("Validate password against rules failed.  Password was null.");
			throw new LoginException("error-validatepassword-failed");
		}
		
		log.trace(">>validatePasswordAgainstRules");
		boolean valid = getImplFactory().getLoginServiceImpl().validatePasswordAgainstRules(password);
		log.trace("<<validatePasswordAgainstRules");
		
		return valid;
	}


	@Override
	public SecuritySession getSecuritySession(SessionIdentifier sessionId) throws LoginException
	{
		SecuritySession securitySession;
		
		// Both the identifier and its id string must be non-null; for example, a SessionIdentifier
		// whose getIdString() returns null throws error-login-sessionid-null before any delegate
		// call.
		if((sessionId == null) || (sessionId.getIdString() == null))
		{
			throw new LoginException("error-login-sessionid-null");
		}
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		log.trace(">>getSecuritySession");
		securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		log.trace("<<getSecuritySession");
		
		return securitySession;
	}
	
	@Override
	public void validateSession(SessionIdentifier sessionId) throws LoginException
	{
		log.trace(">>validateSession");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		log.trace("<<validateSession");
	}
	
	@Override
	public  Map <String, Boolean> getFeaturePermissionMap(SessionIdentifier sessionId) throws Exception
	{
		// The initial null is always replaced by the delegate's result; any exception from
		// validateSession or the lookup propagates unchanged.
		Map <String, Boolean> featurePermissionMap = null;
		
			
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// These trace lines carry the validateSession label even though they wrap the permission
		// lookup.
		log.trace(">>validateSession");
		featurePermissionMap = getImplFactory().getLoginServiceImpl().getFeaturePermissionMap(sessionId);
		log.trace("<<validateSession");
		
		return featurePermissionMap;
		
	}

	/***
	 * Logs in from an entry point using the given credentials and user session.
	 * 
	 * @param loginId- login id of the user
	 * @param password- password digest for login
	 * @param userSession- the user session to match
	 * @return LoginSession - the session returned by the login, or null if any argument is null.
	 */
	@Override
	public LoginSession loginFromEntryPoint(String loginId,String password,String userSession) throws LoginException
	{
		LoginSession session;
		session = null;
		log.trace(">> loginFromEntryPoint");

		// All three arguments must be non-null to delegate. If userSession is null, for example,
		// the method returns null with no exception and no exit trace.
		if(loginId != null && password != null && userSession != null)
		{
			session = getImplFactory().getLoginServiceImpl().loginFromEntryPoint(loginId,password,userSession);				
		}
		return session;
	}

	@Override
	public LoginSession getLocalSession(String user) throws LoginException
	{
		LoginSession session;

		session = null;

		// No null check or tracing; user is passed through as is, and the delegate's result,
		// possibly null, is returned.
		session = getImplFactory().getLoginServiceImpl().getLocalSession(user);

		return session;
	}

	@Override
	public LoginSession getSSOSecuritySession() {
		// Always returns null without consulting the implementation, so callers must handle a null
		// session.
		return null;
	}

	/* 
	 * Returns the LoginSession for an OTMM-specific OTDS ticket.
	 */
	@Override
	public LoginSession getLoginSession(String otmmSpecificOTDSTicket) throws LoginException
	{
		LoginSession session;
		session = null;
		log.trace(">>login");

		// A null ticket throws before the delegate is reached; the surrounding trace lines reuse
		// the login label.
		if (otmmSpecificOTDSTicket == null)
			throw new LoginException("error-otmm-specific-otds-ticket-null");

		session = getImplFactory().getLoginServiceImpl().getLoginSession(otmmSpecificOTDSTicket);

		log.trace("<<login");

		return session;
	}

}
