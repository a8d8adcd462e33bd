package com.eldanex.ux.object.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while retrieving or editing DAM objects. The message is a message token
 * such as "error-..."; a wrapped failure is kept as the cause.
 */
public class ObjectException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public ObjectException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure, which stays reachable through getCause().
     */
    public ObjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
