/*
 * Stand-in for the DAM server's SDK (not the real server): a folder's id and name, one step of a folder path.
 */
package com.eldanex.container;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class LightContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    public LightContainer(TeamsIdentifier id, String name) {
        _id = id;
        _name = name;
    }

    public TeamsIdentifier getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }
}
