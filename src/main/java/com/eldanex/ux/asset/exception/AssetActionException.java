package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures of an asset action such as reading its history. The message is a message
 * token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class AssetActionException extends DAMException {

    /**
     * Both arguments go to DAMException unchanged. There is no message-only constructor, so
     * callers pass the failure that caused it.
     */
    public AssetActionException(String message, Throwable cause) {
        super(message, cause);
    }
}
