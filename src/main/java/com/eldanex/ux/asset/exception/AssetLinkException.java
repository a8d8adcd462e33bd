package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while linking assets or reading link types. The message is a message
 * token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class AssetLinkException extends DAMException {

    /**
     * Both arguments go to DAMException unchanged. There is no message-only constructor, so
     * callers pass the wrapped failure.
     */
    public AssetLinkException(String message, Throwable cause) {
        super(message, cause);
    }
}
