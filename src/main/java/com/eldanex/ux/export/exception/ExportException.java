package com.eldanex.ux.export.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while exporting assets. The message is a message token such as
 * "error-..."; a wrapped failure is kept as the cause.
 */
public class ExportException extends DAMException {

    public ExportException(String message) {
        super(message);
    }

    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
