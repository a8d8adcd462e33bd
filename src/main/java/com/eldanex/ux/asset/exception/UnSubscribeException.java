/*
 * Subclass of DAMException that adds no fields; its constructors pass an optional message and an
 * optional cause straight to the superclass constructor.
 */
package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

public class UnSubscribeException extends DAMException {
    public UnSubscribeException() {
    }

    public UnSubscribeException(String strMessage) {
        super(strMessage);
    }

    public UnSubscribeException(String strMessage, Throwable cause) {
        super(strMessage, cause);
    }
}
