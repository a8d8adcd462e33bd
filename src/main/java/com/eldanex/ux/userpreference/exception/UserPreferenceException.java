package com.eldanex.ux.userpreference.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while reading or saving user preferences. The message is a message token
 * such as "error-..."; a wrapped failure is kept as the cause.
 */
public class UserPreferenceException extends DAMException {

    public UserPreferenceException(String message) {
        super(message);
    }

    /**
     * Keeps the wrapped failure as the cause, so its stack trace stays reachable behind the
     * message token.
     */
    public UserPreferenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
