/*
 * Stand-in for the DAM server's SDK (not the real server): a named set of facet fields to count for
 * a search (seeded).
 */
package com.eldanex.search.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsNumberIdentifier;

public class FacetConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _id;

    private String _name;

    private int _defaultFacetsDisplayed;

    private int _defaultFacetValuesDisplayed;

    private List<FacetFieldRequest> _facetFieldRequestList = new ArrayList<FacetFieldRequest>();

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

    public int getDefaultFacetsDisplayed() {
        return _defaultFacetsDisplayed;
    }

    public void setDefaultFacetsDisplayed(int defaultFacetsDisplayed) {
        _defaultFacetsDisplayed = defaultFacetsDisplayed;
    }

    public int getDefaultFacetValuesDisplayed() {
        return _defaultFacetValuesDisplayed;
    }

    public void setDefaultFacetValuesDisplayed(int defaultFacetValuesDisplayed) {
        _defaultFacetValuesDisplayed = defaultFacetValuesDisplayed;
    }

    public List<FacetFieldRequest> getFacetFieldRequestList() {
        return _facetFieldRequestList;
    }

    public void setFacetFieldRequestList(List<FacetFieldRequest> facetFieldRequestList) {
        _facetFieldRequestList = facetFieldRequestList;
    }
}
