package com.eldanex.ux.collections.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for collection failures, such as a collection of the wrong type. The message is a
 * message token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class CollectionException extends DAMException {

    /**
     * Only a message token is kept. There is no constructor that wraps a cause.
     */
    public CollectionException(String message) {
        super(message);
    }
}
