/*
 * Stand-in for the DAM server's SDK (not the real server): a group of users, with its member user ids.
 */
package com.eldanex.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsNumberIdentifier;

public class UserGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _id;

    private String _name;

    private String _description;

    private TeamsNumberIdentifier _parentId;

    private String _otdsGroupMapping;

    private List<String> _userIds = new ArrayList<String>();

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

    public TeamsNumberIdentifier getParentId() {
        return _parentId;
    }

    public void setParentId(TeamsNumberIdentifier parentId) {
        _parentId = parentId;
    }

    public String getOtdsGroupMapping() {
        return _otdsGroupMapping;
    }

    public void setOtdsGroupMapping(String otdsGroupMapping) {
        _otdsGroupMapping = otdsGroupMapping;
    }

    public List<String> getUserIds() {
        return _userIds;
    }

    public void setUserIds(List<String> userIds) {
        _userIds = userIds;
    }
}
