package com.eldanex.ux.metadata.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while retrieving metadata models, fields, tables and domains. The message
 * is a message token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class MetadataException extends DAMException {

    /**
     * Used when nothing was thrown underneath, so no cause is kept.
     */
    public MetadataException(String message) {
        super(message);
    }

    /**
     * Used when wrapping a lower failure. The original stays reachable through getCause().
     */
    public MetadataException(String message, Throwable cause) {
        super(message, cause);
    }
}
