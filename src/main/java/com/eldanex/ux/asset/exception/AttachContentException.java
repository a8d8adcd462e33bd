/*
 * Subclass of DAMException with no state of its own; each of its three constructors passes along
 * nothing, a message, or a message and its cause.
 */
package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

public class AttachContentException extends DAMException {
    public AttachContentException() { }

    public AttachContentException(String strMessage) {
        super(strMessage);
    }

    public AttachContentException(String strMessage, Throwable cause) {
        super(strMessage, cause);
    }
}
