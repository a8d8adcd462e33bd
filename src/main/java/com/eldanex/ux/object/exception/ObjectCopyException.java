package com.eldanex.ux.object.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception recorded against an object that could not be copied. The message is a message token
 * such as "error-..."; a wrapped failure is kept as the cause.
 */
public class ObjectCopyException extends DAMException {

    /**
     * Only a message token is kept. There is no constructor that wraps a cause.
     */
    public ObjectCopyException(String message) {
        super(message);
    }
}
