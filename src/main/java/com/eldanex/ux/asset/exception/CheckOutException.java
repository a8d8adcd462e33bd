package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while checking assets out or cancelling a check-out. The message is a
 * message token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class CheckOutException extends DAMException {

    /**
     * Both arguments go to DAMException unchanged. There is no message-only constructor, so
     * callers pass the wrapped failure.
     */
    public CheckOutException(String message, Throwable cause) {
        super(message, cause);
    }
}
