/*
 * Stand-in for the DAM server's SDK (not the real server): a user as a process step knows them.
 */
package com.eldanex.bpm;

import java.io.Serializable;

public class ProcessUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    private String _name;

    private String _displayName;

    private String _email;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public String getEmail() {
        return _email;
    }

    public void setEmail(String email) {
        _email = email;
    }
}
