package com.eldanex.ux.system.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures while retrieving system settings. The message is a message token such as
 * "error-..."; a wrapped failure is kept as the cause.
 */
public class SystemSettingException extends DAMException {

    /**
     * Carries neither a message token nor a cause, so only the exception type identifies the
     * failure.
     */
    public SystemSettingException() {
    }

    public SystemSettingException(String message) {
        super(message);
    }

    public SystemSettingException(String message, Throwable cause) {
        super(message, cause);
    }
}
