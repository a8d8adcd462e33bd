package com.eldanex.ux.category.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while retrieving categories. The message is a message token such as
 * "error-..."; a wrapped failure is kept as the cause.
 */
public class CategoryException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public CategoryException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure, which stays reachable through getCause().
     */
    public CategoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
