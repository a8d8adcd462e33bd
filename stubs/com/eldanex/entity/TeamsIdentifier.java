/*
 * Stand-in for the DAM server's SDK (not the real server): the identifier of any stored entity.
 */
package com.eldanex.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamsIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    public TeamsIdentifier() {
    }

    public TeamsIdentifier(String id) {
        _id = id;
    }

    public String asString() {
        return _id;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getTeamsId() {
        return _id;
    }

    public void setTeamsId(String id) {
        _id = id;
    }

    /** This id as a one-element list, for calls that take a list of ids. */
    public List<TeamsIdentifier> asTeamsIdList() {
        List<TeamsIdentifier> list = new ArrayList<TeamsIdentifier>();
        list.add(this);
        return list;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TeamsIdentifier && _id != null
            && _id.equals(((TeamsIdentifier) other)._id);
    }

    @Override
    public int hashCode() {
        return _id == null ? 0 : _id.hashCode();
    }

    @Override
    public String toString() {
        return _id;
    }
}
