/*
 * Exposes the SecurityService calls by passing each one to the security implementation from the
 * ImplFactory given at construction. Each method runs the same steps in order: reject a null
 * session with a LoginException, validate the session through the login implementation, then
 * delegate and return the implementation's list unchanged.
 */
package com.eldanex.ux.security.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.SecurityPolicy;
import com.eldanex.ux.security.bean.SecurityPolicySummary;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for security services.
 * 
 * Passes the services down to the implementation layer.
 * Does basic validation of the inputs (e.g. null) before passing the service down.
 * Validates the session Id before passing the service down.
 * 
 * @see com.eldanex.ux.security.service.SecurityService
 * 
 * 
 */
public class SecurityServiceFacade extends ServiceFacade implements SecurityService
{

	private static Log log = LogFactory.getLog(SecurityServiceFacade.class);

	/**
	 * Stores the factory in ServiceFacade, which getImplFactory() reads back for every call.
	 */
	protected SecurityServiceFacade(ImplFactory implFactory)
	{
		super(implFactory);
	}


	@Override
	public List<SecurityPolicy> getSecurityPolicyList(SessionIdentifier sessionId)
			throws com.eldanex.ux.security.exception.SecurityException, LoginException
	{
		List<SecurityPolicy> securityPolicyList = null;
		// Checked before tracing and validation, so validateSession is never called with null.
		if (sessionId == null)
		{
			throw new LoginException("error-attempt-to-pass-in-null-parameter");
		}

		// validate the session id
		log.trace(">>getSecurityPolicyList");
		// Any exception from validateSession propagates before the security implementation is
		// reached, so no policy list is fetched for a session that fails validation.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		securityPolicyList = getImplFactory().getSecurityServiceImpl().getSecurityPolicyList(sessionId);
		log.trace("<<getSecurityPolicyList");

		return securityPolicyList;
	}


	@Override
	public List<SecurityPolicySummary> getSecurityPolicySummaryList(boolean policyPerUser, SessionIdentifier sessionId)
			throws com.eldanex.ux.security.exception.SecurityException, LoginException
	{
		if (sessionId == null)
		{
			throw new LoginException("error-attempt-to-pass-in-null-parameter");
		}

		List<SecurityPolicySummary> securityPolicySummaryList = null;
		log.trace(">>getSecurityPolicySummaryList");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// policyPerUser goes through unchanged; the implementation does the filtering.
		securityPolicySummaryList = getImplFactory().getSecurityServiceImpl().getSecurityPolicySummaryList(policyPerUser,
				sessionId);
		log.trace("<<getSecurityPolicySummaryList");

		return securityPolicySummaryList;
	}

}
