package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while subscribing to an asset. The message is a message token such as
 * "error-..."; a wrapped failure is kept as the cause.
 */
public class SubscribeException extends DAMException {

    /**
     * Both arguments go to DAMException unchanged. There is no message-only constructor, so a
     * cause is always passed.
     */
    public SubscribeException(String message, Throwable cause) {
        super(message, cause);
    }
}
