/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata profile (property preset),
 * made from an older-style metadata shortcut.
 */
package com.eldanex.metadata;

import java.io.Serializable;

import ttsg_teams.uoi.engine.Shortcut;

import com.eldanex.common.exception.BaseTeamsException;

public class MetadataProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    private String _name;

    private String _model;

    public MetadataProfile() {
    }

    /** The profile of a shortcut: its id, name and model. */
    public MetadataProfile(Shortcut shortcut) throws BaseTeamsException {
        _id = shortcut.getId();
        _name = shortcut.getName();
        _model = shortcut.getModel();
    }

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

    /** The legacy id of the profile's model (see MetadataModel.getLegacyId()). */
    public String getModel() {
        return _model;
    }

    public void setModel(String model) {
        _model = model;
    }
}
