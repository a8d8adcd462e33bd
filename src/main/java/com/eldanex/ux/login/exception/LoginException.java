package com.eldanex.ux.login.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for login, session and password failures. The message is a message token such as
 * "error-..."; a wrapped failure is kept as the cause.
 */
public class LoginException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public LoginException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure, which stays reachable through getCause().
     */
    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
