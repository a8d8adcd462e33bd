/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata element of a model or of an
 * asset's metadata: a field, a table or a table's field, known by its id.
 */
package com.eldanex.metadata;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public abstract class MetadataElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name + " (" + _id + ")";
    }
}
