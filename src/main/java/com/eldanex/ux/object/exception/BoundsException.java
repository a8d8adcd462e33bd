package com.eldanex.ux.object.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for a request that reaches beyond the bounds of a collection. The message is a message
 * token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class BoundsException extends DAMException {

    /**
     * Only a message token is kept. There is no constructor that wraps a cause.
     */
    public BoundsException(String message) {
        super(message);
    }
}
