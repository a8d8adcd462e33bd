package com.eldanex.ux.security.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * The Class SecurityAdminServiceException.
 * 
 * 
 */
public class SecurityAdminServiceException extends DAMException
{
    
    /**
     * Instantiates a new security admin service exception.
     */
    public SecurityAdminServiceException()
    {
        // No message and no cause are set, so callers see only the exception type.
        super();
    }

    /**
     * Instantiates a new security admin service exception.
     * 
     * @param msg the msg
     */
    public SecurityAdminServiceException(String msg)
    {
        super(msg);
    }

    /**
     * Instantiates a new security admin service exception.
     * 
     * @param msg the msg
     * @param t the t
     */
    public SecurityAdminServiceException(String msg, Throwable t)
    {
        // Wraps the underlying failure as the cause, so its stack trace stays reachable through
        // this exception.
        super(msg, t);
    }
}
