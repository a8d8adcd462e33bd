/*
 * Stand-in for the DAM server's SDK (not the real server): the id of one level (element) of a
 * cascading domain.
 */
package com.eldanex.metadata;

import java.io.Serializable;

public class CascadingTableElementId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    public CascadingTableElementId() {
    }

    public CascadingTableElementId(String id) {
        _id = id;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CascadingTableElementId && _id != null
            && _id.equals(((CascadingTableElementId) other)._id);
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
