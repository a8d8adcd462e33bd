/*
 * Stand-in for the DAM server's SDK (not the real server): the facet counts of one field of a
 * search's hits.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public abstract class FacetFieldResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _fieldId;

    private FacetFieldRequest _facetFieldRequest;

    public TeamsIdentifier getFieldId() {
        return _fieldId;
    }

    public void setFieldId(TeamsIdentifier fieldId) {
        _fieldId = fieldId;
    }

    public FacetFieldRequest getFacetFieldRequest() {
        return _facetFieldRequest;
    }

    public void setFacetFieldRequest(FacetFieldRequest facetFieldRequest) {
        _facetFieldRequest = facetFieldRequest;
    }
}
