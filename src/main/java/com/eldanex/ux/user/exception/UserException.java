/*
 * Error type for user operations; the user services wrap lower-level failures in it, keeping the
 * original cause.
 */
package com.eldanex.ux.user.exception;

import com.eldanex.ux.common.exception.DAMException;

public class UserException extends DAMException {

    public UserException() {
    }

    public UserException(String debugMsg) {
        super(debugMsg);
    }

    public UserException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
