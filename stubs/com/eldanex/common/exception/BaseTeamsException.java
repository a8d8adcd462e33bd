/*
 * Stand-in for the DAM server's SDK (not the real server): the checked exception every stand-in
 * service throws; the message id names the failure.
 */
package com.eldanex.common.exception;

import java.util.Map;

public class BaseTeamsException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Extra details of the failure (e.g. "errors" -> list of error codes), or null. */
    private Map<String, Object> _data;

    public BaseTeamsException(String messageId) {
        super(messageId);
    }

    public BaseTeamsException(String messageId, Throwable cause) {
        super(messageId, cause);
    }

    public String getMessageId() {
        return getMessage();
    }

    public String getDebugMessage() {
        return getCause() == null ? getMessage() : getMessage() + ": " + getCause();
    }

    public Map<String, Object> getData() {
        return _data;
    }

    public void setData(Map<String, Object> data) {
        _data = data;
    }
}
