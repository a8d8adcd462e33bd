/*
 * Stand-in for the DAM server's SDK (not the real server): a security policy.
 */
package com.eldanex.security;

import java.io.Serializable;

import com.eldanex.entity.TeamsNumberIdentifier;

public class SecurityPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _id;

    private String _name;

    private String _description;

    public SecurityPolicy() {
    }

    public SecurityPolicy(TeamsNumberIdentifier id) {
        _id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SecurityPolicy && _id != null && _id.equals(((SecurityPolicy) other)._id);
    }

    @Override
    public int hashCode() {
        return _id == null ? 0 : _id.hashCode();
    }

    public TeamsNumberIdentifier getId() {
        return _id;
    }

    public void setId(TeamsNumberIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }
}
