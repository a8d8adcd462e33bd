/*
 * Subclass of DAMException that adds no fields; its three constructors pass nothing, a message, or
 * a message and a cause to the superclass.
 */
package com.eldanex.ux.asset.exception;

import com.eldanex.ux.common.exception.DAMException;

public class AssignRenditionException extends DAMException {
    public AssignRenditionException() { }

    public AssignRenditionException(String strMessage) {
        super(strMessage);
    }

    public AssignRenditionException(String strMessage, Throwable cause) {
        super(strMessage, cause);
    }
}
