/*
 * Stand-in for the DAM server's SDK (not the real server): a keyword search scope: the metadata
 * fields keywords are looked for in (none listed: the asset name and every metadata value).
 */
package com.eldanex.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class SearchScope implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private String _description;

    private List<TeamsIdentifier> _fieldIdList = new ArrayList<TeamsIdentifier>();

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

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public List<TeamsIdentifier> getFieldIdList() {
        return _fieldIdList;
    }

    public void setFieldIdList(List<TeamsIdentifier> fieldIdList) {
        _fieldIdList = fieldIdList;
    }
}
