package com.eldanex.ux.process.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while retrieving or creating processes. The message is a message token
 * such as "error-..."; a wrapped failure is kept as the cause.
 */
public class ProcessException extends DAMException {

    /**
     * Only a message token is kept. There is no constructor that wraps a cause.
     */
    public ProcessException(String message) {
        super(message);
    }
}
