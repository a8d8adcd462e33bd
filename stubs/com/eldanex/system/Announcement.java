/*
 * Stand-in for the DAM server's SDK (not the real server): a system announcement.
 */
package com.eldanex.system;

import java.io.Serializable;

public class Announcement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _message;

    public String getMessage() {
        return _message;
    }

    public void setMessage(String message) {
        _message = message;
    }
}
