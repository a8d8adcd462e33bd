package com.eldanex.ux.system.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures of the system services (locales, password rules, version info...). The
 * message is a message token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class SystemException extends DAMException {

    public SystemException(String message) {
        super(message);
    }

    /**
     * Keeps the wrapped failure as the cause, so its stack trace stays reachable behind the
     * message token.
     */
    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
