/*
 * Adapts the SDK authentication, user and role services to a UX-facing login API, keeping each SDK
 * security session in a cache bucket named after its session id. Each login path gets a
 * SecuritySession from an SDK service, turns it into a LoginSession through convertSession, then
 * creates the bucket and stores the session under the key "security-session". Keep-alive, password
 * change, validation and feature-permission calls later read that session back through
 * getSecuritySession, which throws when nothing is cached, so a login call must come first for the
 * same id. Logout and failed validation remove the bucket, and SDK failures are logged and
 * rethrown as LoginException carrying a message id.
 */
package com.eldanex.ux.login.service;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.role.RoleFeatureEnablement;
import com.eldanex.role.services.RoleServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.security.session.services.LocalAuthenticationServices;
import com.eldanex.security.util.PasswordValidation;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.services.UserServices;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.RoleIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;

import flex.messaging.FlexContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginServiceImpl
{
    /**
     * The logger is created for LoginService.class rather than this class, so entries from here
     * appear under that category.
     */
    private static Log log = LogFactory.getLog(LoginService.class);
    
    /**
     * These four SDK services are set once in the constructor and shared by every method below.
     */
    protected AuthenticationServices _sdkAuthenticationServices;
    protected UserServices _sdkUserServices;
    protected RoleServices _sdkRoleServices;
    protected LocalAuthenticationServices _sdkLocalAuthenticationServices;

    /**
     * Only sdkServiceFactory is read here.
     */
    protected LoginServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory)
    {
        _sdkAuthenticationServices = sdkServiceFactory.getSdkAuthenticationServices();
        _sdkUserServices = sdkServiceFactory.getSdkUserServices();
        _sdkRoleServices = sdkServiceFactory.getSdkRoleServices();
        _sdkLocalAuthenticationServices = sdkServiceFactory.getSdkLocalAuthenticationServices();
    }

    /**
     * @see LoginService#login(String, String)
     */
    public LoginSession login(String user, String password) throws LoginException
    {
        LoginSession session = null;
        try
        {
            // perform login
            SecuritySession securitySession = _sdkAuthenticationServices.login(user, password);
            // Conversion runs before the bucket is created, so if it throws (for example on a null
            // user id), nothing is cached for this session.
            session = convertSession(securitySession);
            
            // create the cache bucket for that session id and cache away the security session
            callCacheManagerCreateSessionCache(String.valueOf(securitySession.getId()));
            // The key "security-session" must match the one getSecuritySession reads. The bucket
            // name is String.valueOf of the SDK id, the same text convertSession wraps into the
            // returned SessionIdentifier.
            callCacheManagerSetCachedObject(String.valueOf(securitySession.getId()), "security-session", securitySession);

            // remember the UX session id in the Flex session
             if(FlexContext.getFlexSession() != null ){
            // The attribute holds a list, so several UX session ids can be recorded against one
            // Flex session. The list is set back after the add so that a newly created list is
            // stored. A repeated id is appended again, not merged.
            List <String> uxSessionIds = (List) FlexContext.getFlexSession().getAttribute("otmm_session_id");
            if(uxSessionIds==null)
            	uxSessionIds = new ArrayList<String>();
            uxSessionIds.add(session.getId().getIdString());
            FlexContext.getFlexSession().setAttribute("otmm_session_id", uxSessionIds);
             }
        }
        catch (Throwable t)
        {
            log.error("Login failed", t);
            
            // Every Throwable, Errors included, ends up as a LoginException. A BaseTeamsException
            // with message id "x" yields LoginException("x"), while a NullPointerException or a
            // message id of null yields "error-login-failed".
            BaseTeamsException bte = (t instanceof BaseTeamsException) ? (BaseTeamsException) t : null;
			if (bte != null && bte.getMessageId() != null) {

				String exceptionMsg = bte.getMessageId();
				if (exceptionMsg != null) {
					throw new LoginException(exceptionMsg, t);
				} else {
					throw new LoginException("error-login-failed", t);
				}
			}
			throw new LoginException("error-login-failed", t);
		}
        return session;
    }

    /**
     * @see LoginService#loginPreauthorizedUser(String)
     */
    public LoginSession loginPreauthorizedUser(String user) throws LoginException
    {
        // Unlike login, no password is checked here and no id is recorded in the Flex session.
        // Every failure maps to the same generic message id.
        try
        {
            // perform login
            SecuritySession securitySession = _sdkAuthenticationServices.loginPreAuthorizedUser(user);
            LoginSession session = convertSession(securitySession);
            
            // create the cache bucket for that session id and cache away the security session
            callCacheManagerCreateSessionCache(String.valueOf(securitySession.getId()));
            callCacheManagerSetCachedObject(String.valueOf(securitySession.getId()), "security-session", securitySession);
            
            return session;
        }
        catch (Throwable t)
        {
            log.error("PreAuthorized Login failed", t);
            
            throw new LoginException("error-login-failed", t);
        }
    }

    /* (non-Javadoc)
     * @see com.eldanex.ux.login.service.LoginService#loginFromEntryPoint(java.lang.String, java.lang.String, java.lang.String)
     */
    public LoginSession loginFromEntryPoint(String loginId, String passwordDigest, String userSession) throws LoginException
    {
        try
        {
            // Retrieves an existing SDK session, matched by login id and password digest, instead
            // of creating one. A non-numeric userSession makes Long.valueOf throw
            // NumberFormatException, which the catch below reports as
            // error-login-from-entry-point-failed.
            SecuritySession existingSecuritySession = _sdkAuthenticationServices.retrieveSecuritySession(Long.valueOf(userSession), new UserIdentifier(loginId), passwordDigest);
            LoginSession existingSession = convertSession(existingSecuritySession);
            
            // create the cache bucket for the existing session id and cache away the security session
            callCacheManagerCreateSessionCache(String.valueOf(existingSecuritySession.getId()));
            callCacheManagerSetCachedObject(String.valueOf(existingSecuritySession.getId()), "security-session", existingSecuritySession);

            return existingSession;
        }
        catch (Throwable t)
        {
            log.error("Login from entry point failed", t);
            throw new LoginException("error-login-from-entry-point-failed", t);
        }
    }

    /**
     * @see LoginService#logout(SessionIdentifier)
     */
    public void logout(SessionIdentifier sessionId)
    {
        try
        {
            SecuritySession session;
            // A missing cached session is not an error for logout; the LoginException is swallowed
            // and the method does nothing further.
            try
            {
                session = getSecuritySession(sessionId);
            }
            catch (LoginException le)
            {
                // no cached session; nothing to log out
                session = null;
            }
            
            if (session != null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Logging out user: " + session.getLoginName());
                }
                
                // The SDK logout runs before the cache cleanup. If it throws, the outer catch only
                // warns, so the bucket for this id stays in place.
                _sdkAuthenticationServices.logout(session);

                // clean up any cached objects
                callCacheManagerRemoveCachedCategory(sessionId.getIdString());
                if(FlexContext.getFlexSession() != null ){
		            // Invalidating the whole Flex session also drops its otmm_session_id list,
		            // including ids recorded by other logins in the same Flex session.
		            FlexContext.getFlexSession().invalidate();
		       }
            }
        }
        catch (Throwable t)
        {
            // Logout never throws to its caller; every failure is only logged as a warning.
            log.warn("Logout failed", t);
        }
    }

    /**
     * Removes only the UX cache bucket. It neither calls the SDK logout nor touches the Flex
     * session, and a null id is ignored.
     */
    public void logoutUxOnly(SessionIdentifier sessionId)
    {
		if (sessionId != null) {
                        callCacheManagerRemoveCachedCategory(sessionId.getIdString());
		}
    }
    
    /**
     * @see LoginService#sessionKeepAlive(SessionIdentifier)
     */
    public void sessionKeepAlive(SessionIdentifier sessionId) throws LoginException
    {
        try
        {
            // A missing cached session also ends in error-sessionkeepalive-failed. The cause is
            // only logged, not attached, and unlike validateSession the bucket is kept.
            SecuritySession session = getSecuritySession(sessionId);
            if (log.isDebugEnabled())
            {
                log.debug("Sending keep alive for session: " + session.getId());
            }
            
            _sdkAuthenticationServices.sessionKeepAlive(session);
        }
        catch (Throwable t)
        {
            log.error("Session keep alive failed", t);
            throw new LoginException("error-sessionkeepalive-failed");
        }
    }

    /**
     * @see LoginService#resetPassword(String)
     */
    public void resetPassword(String resetString) throws LoginException
    {
        // Any "@" picks the email path: "jo@example" resets by email address, "jo" by login name.
        // A null resetString throws NullPointerException here, before either path and outside any
        // wrapping.
        if (resetString.contains("@"))
        {
            resetPasswordByEmailAddress(resetString);
        }
        else
        {
            resetPasswordByLoginName(resetString);
        }
    }

    /**
     * @see LoginService#resetPasswordByLoginName(String)
     */
    public void resetPasswordByLoginName(String loginName) throws LoginException
    {
        try
        {
            _sdkUserServices.resetUserPasswordByLoginName(loginName);
        }
        catch (Throwable t)
        {
            log.error("Reset password failed", t);
            throw new LoginException("error-resetpassword-failed");
        }
    }

    /**
     * @see LoginService#resetPasswordByEmailAddress(String)
     */
    public void resetPasswordByEmailAddress(String emailAddress) throws LoginException
    {
        try
        {
            _sdkUserServices.resetUserPasswordByEmailAddress(emailAddress);
        }
        catch (Throwable t)
        {
            log.error("Reset password failed for email address: " + emailAddress, t);
            throw new LoginException("error-resetpassword-failed");
        }
    }

    /**
     * @see LoginService#changePassword(String, String, SessionIdentifier)
     */
    public void changePassword(String oldPassword, String newPassword, SessionIdentifier sessionId) throws LoginException
    {
        try
        {
            // The login name comes from the cached session, not from the caller, so only the
            // session's own user can be changed through this method.
            SecuritySession session = getSecuritySession(sessionId);
            _sdkUserServices.changeUserPassword(session.getLoginName(), oldPassword, newPassword, session);
        }
        catch (Throwable t)
        {
            log.error("Change password failed.");
            throw new LoginException("error-changepassword-failed", t);
        }
    }

    /* (non-Javadoc)
     * @see com.eldanex.ux.login.service.LoginService#changePasswordByLoginName(java.lang.String, java.lang.String, java.lang.String)
     */
    public void changePasswordByLoginName(String loginName, String oldPassword, String newPassword) throws LoginException
    {
        try
        {
            // Passes null in place of a security session, for callers that have no cached session.
            _sdkUserServices.changeUserPassword(loginName, oldPassword, newPassword, null);
        }
        catch (Throwable t)
        {
            log.error("Change password failed.");
            throw new LoginException("error-changepassword-failed", t);
        }
    }

    /* (non-Javadoc)
     * @see com.eldanex.ux.login.service.LoginService#validatePassword(java.lang.String, com.eldanex.ux.common.bean.SessionIdentifier)
     */
    public boolean validatePassword(String password, SessionIdentifier sessionId) throws LoginException
    {
        try {

            // A wrong password returns false without reaching the catch. Only an exception, such
            // as a missing session or an SDK failure, removes the bucket below.
            SecuritySession session = getSecuritySession(sessionId);

            String loginName = session.getLoginName();
            boolean valid = _sdkAuthenticationServices.validateUserCredentials(loginName, password);
            
            return valid;

        } catch(Throwable t) {
            // clean up any cached objects
            callCacheManagerRemoveCachedCategory(sessionId.getIdString());
            log.error("Validate password failed.");
            throw new LoginException("error-validatepassword-failed", t);
        }
    }
    
	public boolean validatePasswordAgainstRules(String password) throws LoginException {
	
		try {

			// The partition name comes from preferences and is passed on as read, even if it is
			// null.
			String defUserPartition = Preferences.getPreference("OTDS", "GENERAL", "OTMM_USER_PARTITION");
			log.warn("Retrieving password rules for default user partition");
			
			boolean valid = callPasswordValidationPasswordIsOk(password, defUserPartition);
			return valid;		
        } 
        catch(Throwable t) 
        {
            log.error("Validate password against rules failed.");
            throw new LoginException("error-validatepassword-failed", t);
        }
    }

    /**
     * Retrieve the security session object from underlying cache.
     * 
     * @param sessionId
     * @return security session
     * @throws LoginException
     */
    public SecuritySession getSecuritySession(SessionIdentifier sessionId) throws LoginException
    {
        // The cast assumes only SecuritySession objects are stored under "security-session"; any
        // other type would throw ClassCastException. A null from the cache becomes
        // error-login-session-notfound.
        SecuritySession session = (SecuritySession) callCacheManagerGetCachedObject( sessionId.getIdString(), "security-session" );
        
        if (session == null)
        {
            throw new LoginException("error-login-session-notfound");
        }
        
        return session;
    }

    /**
     * @see LoginService#validateSession(SessionIdentifier)
     */
    public void validateSession(SessionIdentifier sessionId) throws LoginException
    {
        // The lookup sits outside the try, so a missing session surfaces as
        // error-login-session-notfound and leaves the cache untouched. Only a keep-alive failure
        // removes the bucket and reports error-invalid-session.
        SecuritySession session = getSecuritySession(sessionId);
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("Validating session: " + session.getId());
            }
            
            // an invalid session makes the keep alive throw
            _sdkAuthenticationServices.sessionKeepAlive(session);
        }
        catch (Throwable t)
        {
            // clean up any cached objects
            callCacheManagerRemoveCachedCategory(sessionId.getIdString());
            log.error("Session validation failed", t);
            throw new LoginException("error-invalid-session");
        }
    }

    /**
     * Converts a SDK security session into UX security session.
     * 
     * @param securitySession SDK session
     * @throws LoginException LOC exceptions
     */
    protected LoginSession convertSession(SecuritySession securitySession) throws LoginException
    {
        // Copies the SDK fields into a new bean. The numeric id and validation key become strings
        // through String.valueOf, and the user and role ids are rewrapped through asString. A null
        // user id or role id throws NullPointerException here.
        LoginSession loginSession = new LoginSession();
        loginSession.setId(new SessionIdentifier(String.valueOf(securitySession.getId())));
        loginSession.setLoginName(securitySession.getLoginName());
        loginSession.setMessageDigest(securitySession.getMessageDigest());
        loginSession.setRoleName(securitySession.getRoleName());
        loginSession.setUserFullName(securitySession.getUserFullName());
        loginSession.setUserId(new com.eldanex.ux.common.bean.UserIdentifier(securitySession.getUserId().asString()));
        loginSession.setRoleId(new RoleIdentifier(securitySession.getUserRoleId().asString()));
        loginSession.setValidationKey(String.valueOf(securitySession.getValidationKey()));
        loginSession.setDomainName(securitySession.getDomainName());
        loginSession.setOtdsTicket(securitySession.getOtdsValidatedOTMMTicket());
        return loginSession;
    }

    /**
     * Create a cache bucket mapped to the supplied category. 
     * @param categoryName
     * @return true if cache bucket was created successfully, false otherwise.
     */
    public boolean callCacheManagerCreateSessionCache(String categoryName) {
    	
    	// A missing cache type only logs a warning; the null is still passed on to createCache.
    	String cacheType = Preferences.getPreference("UX", "CACHE", "SESSION_CACHE_TYPE");
    	if ( cacheType == null ) {     		
    		log.warn("Session cache type not configured in TResource.");
    	}
    	
        return CacheManager.getInstance().createCache(categoryName, cacheType);
    }

	/*
	 * Retrieve cached object
	 */
    protected Object callCacheManagerGetCachedObject(String categoryName, String key) {
    	
        // All cache access goes through the CacheManager singleton. These protected wrappers are
        // the only place this class touches it.
        return CacheManager.getInstance().get(categoryName, key);     
    }
    
    /*
	 * Cache away the supplied object
	 */
	public void callCacheManagerSetCachedObject(String categoryName, String key, Object objectToCache) {
    	
        CacheManager.getInstance().put(categoryName, key, objectToCache);
    }
 
    /*
	 * Remove the entire cache bucket
	 */
    protected void callCacheManagerRemoveCachedCategory(String categoryName) {
    	
        CacheManager.getInstance().removeCache(categoryName);
    }
    
    /*
	 * Remove the cached object from the specified bucket
	 */
    protected void callCacheManagerRemoveCachedObject(String categoryName, String key) {
    	
        CacheManager.getInstance().remove(categoryName, key);
    }

	/* checks the password against the rules of the given user partition */
    protected boolean callPasswordValidationPasswordIsOk(String password, String userPartitionName) throws Exception {
    	// A new PasswordValidation is built for each check, with the rules chosen by the partition
    	// name.
    	return (new PasswordValidation(password, userPartitionName)).passwordIsOK();
    }

    /**
     * Return map of feature permissions based on the current session.
     * 
     * @param sessionId current session to check permissions against
     * @return map of permissions keyed on feature id, value indicates permission flag
     * @throws Exception exceptions during execution
     * 
     * @see LoginService#getFeaturePermissionMap(SessionIdentifier)
     */
	public Map<String, Boolean> getFeaturePermissionMap(SessionIdentifier sessionId) throws Exception 
	{
		// Maps feature id text to its enabled flag, so a caller can test one feature with a single
		// lookup.
		Map<String, Boolean> permissionMap = new HashMap<String,Boolean>();

		// get the permissions from the SDK
		List<RoleFeatureEnablement> sdkFeaturePermissionList = null;
		try 
		{
			// Any Exception here, including the LoginException from a missing cached session, is
			// rewrapped as error-get-featurepermissions-failed.
			sdkFeaturePermissionList = this._sdkRoleServices.retrieveFeaturePermissions(getSecuritySession(sessionId));
		}
		catch (Exception e) 
		{
			log.error("Feature permissions could not be retrieved.", e);
			throw new LoginException("error-get-featurepermissions-failed", e);
		}
		
		if( sdkFeaturePermissionList == null )
		{
			log.error("Feature permissions could not be retrieved.  Feature list was null.");
			throw new LoginException("error-get-featurepermissions-failed");
		}
		
		// populate the map to be returned
		for( RoleFeatureEnablement sdkPermission : sdkFeaturePermissionList)
	    {
			// Entries without a feature id are skipped, and a repeated id keeps the last flag. For
			// example, [(A,true),(null,false),(A,false)] gives {A=false}.
			if (sdkPermission.getFeatureId() != null)
			{
				permissionMap.put(sdkPermission.getFeatureId().asString(), sdkPermission.isEnabled());
			}
	    }
	    
		return permissionMap;
	}

	/*(non-Javadoc)
	 * @see com.eldanex.ux.login.service.LoginService#getLocalSession(java.lang.String)
	 */
	public LoginSession getLocalSession(String userName) throws LoginException 
	{
		try
        {
            // perform login
            SecuritySession securitySession = _sdkLocalAuthenticationServices.createLocalSession(userName);
            LoginSession session = convertSession(securitySession);
            
            // create the cache bucket for that session id and cache away the security session
            callCacheManagerCreateSessionCache(String.valueOf(securitySession.getId()));
            callCacheManagerSetCachedObject(String.valueOf(securitySession.getId()), "security-session", securitySession);
            
            return session;
        }
		catch (BaseTeamsException e) {
			throw new LoginException("error-login-failed", e);
		}
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.eldanex.ux.login.service.LoginService#getLoginSession(java.lang.String)
	 */
	public LoginSession getLoginSession(String otmmSpecificOTDSTicket) throws LoginException 
	{
        try
        {
            // perform login using OTDS profile
            SecuritySession securitySession = _sdkAuthenticationServices.getSecuritySession(otmmSpecificOTDSTicket);
            LoginSession session = convertSession(securitySession);
            
            // create the cache bucket for that session id and cache away the security session
            callCacheManagerCreateSessionCache(String.valueOf(securitySession.getId()));
            callCacheManagerSetCachedObject(String.valueOf(securitySession.getId()), "security-session", securitySession);
            
            return session;
        }
        catch (Throwable t)
        {
            log.error("Login failed", t);
            
            BaseTeamsException bte = (t instanceof BaseTeamsException) ? (BaseTeamsException) t : null;
			// The match ignores case, so "MESSAGE.ERROR.OTDS.CONNECTION.FAILED" also maps to
			// directory-service-unavailable. Unlike login, any other message id is not passed
			// through and becomes error-login-failed.
			if (bte != null && bte.getMessageId() != null
					&& bte.getMessageId().equalsIgnoreCase("message.error.otds.connection.failed")) {

				throw new LoginException("directory-service-unavailable", t);

			} else {
				throw new LoginException("error-login-failed", t);
			}
		}
	}
}
