/*
 * Stand-in for the DAM server's SDK (not the real server): a preconfigured search (seeded),
 * offering its fields and holding the search it starts from.
 */
package com.eldanex.search;

import java.io.Serializable;

import com.eldanex.entity.TeamsNumberIdentifier;

public class SearchConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _id;

    private String _name;

    private String _description;

    private Search _search;

    private TeamsNumberIdentifier _facetConfigurationId;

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

    public Search getSearch() {
        return _search;
    }

    public void setSearch(Search search) {
        _search = search;
    }

    public TeamsNumberIdentifier getFacetConfigurationId() {
        return _facetConfigurationId;
    }

    public void setFacetConfigurationId(TeamsNumberIdentifier facetConfigurationId) {
        _facetConfigurationId = facetConfigurationId;
    }
}
