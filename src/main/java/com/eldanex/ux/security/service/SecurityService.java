package com.eldanex.ux.security.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.SecurityPolicy;
import com.eldanex.ux.security.bean.SecurityPolicySummary;

import java.util.List;

/**
 * An interface service for security.
 * 
 */
public interface SecurityService
{

    /**
     * Gets an up-to-date full list of available security policies.
     * 
     * @param sessionId
     *            An internal id for the session
     * @return A list of SecurityPolicy objects
     * @throws com.eldanex.ux.security.exception.SecurityException
     * @throws LoginException
     */
    public List<SecurityPolicy> getSecurityPolicyList(SessionIdentifier sessionId) throws
            com.eldanex.ux.security.exception.SecurityException, LoginException;
    
    /**
     * Gets an up-to-date list of security policy summaries based upon the policyPerUser parameter.
     * If false then return the default security policies only.
     * If true then return the default security policies and one for each user.
     * 
     * @param policyPerUser Filter for user specific policies
     * @param sessionId
     *            An internal id for the session
     * @return A list of SecurityPolicySummary objects
     * @throws com.eldanex.ux.security.exception.SecurityException
     * @throws LoginException
     */
    public List<SecurityPolicySummary> getSecurityPolicySummaryList(boolean policyPerUser, SessionIdentifier sessionId)
            throws com.eldanex.ux.security.exception.SecurityException, LoginException;
}
