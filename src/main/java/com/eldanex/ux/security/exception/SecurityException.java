package com.eldanex.ux.security.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while retrieving security policies. The message is a message token such
 * as "error-..."; a wrapped failure is kept as the cause.
 */
public class SecurityException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public SecurityException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure, which stays reachable through getCause().
     */
    public SecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
