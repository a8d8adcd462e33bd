package com.eldanex.ux.object.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for an invalid object selection or a failure while resolving it. The message is a
 * message token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class SelectionException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public SelectionException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure. The original stays reachable through getCause().
     */
    public SelectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
