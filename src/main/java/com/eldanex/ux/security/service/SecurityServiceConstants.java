package com.eldanex.ux.security.service;

/**
 * Constants for the security services.
 * 
 * 
 */
public class SecurityServiceConstants
{
    // Cache Keys
    /** Cache key for the security policy list **/
    public static final String CACHE_KEY_SECURITYPOLICY_LIST = "securitypolicy-list";
    /** Cache key for the security policy summary list **/
    public static final String CACHE_KEY_SECURITYPOLICYSUMMARY_LIST = "securitypolicysummary-list";

}
