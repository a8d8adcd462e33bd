package com.eldanex.ux.importasset.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while importing assets. The message is a message token such as
 * "error-..."; a wrapped failure is kept as the cause.
 */
public class ImportException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public ImportException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure, which stays reachable through getCause().
     */
    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
