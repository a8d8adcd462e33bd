package com.eldanex.ux.template.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while loading, adding, updating or deleting templates. The message is a
 * message token such as "error-..."; a wrapped failure is kept as the cause.
 */
public class TemplateException extends DAMException {

    public TemplateException(String message) {
        super(message);
    }

    /**
     * Keeps the wrapped failure as the cause, so its stack trace stays reachable behind the
     * message token.
     */
    public TemplateException(String message, Throwable cause) {
        super(message, cause);
    }
}
