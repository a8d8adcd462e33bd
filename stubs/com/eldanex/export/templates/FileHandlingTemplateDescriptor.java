/*
 * Stand-in for the DAM server's SDK (not the real server): the id and name of a file handling
 * template (how exported files are named and laid out).
 */
package com.eldanex.export.templates;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class FileHandlingTemplateDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    public FileHandlingTemplateDescriptor() {
    }

    public FileHandlingTemplateDescriptor(TeamsIdentifier id, String name) {
        _id = id;
        _name = name;
    }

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
}
