package com.eldanex.ux.search.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while building, running or saving searches. The message is a message
 * token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class SearchException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public SearchException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure, which stays reachable through getCause().
     */
    public SearchException(String message, Throwable cause) {
        super(message, cause);
    }
}
