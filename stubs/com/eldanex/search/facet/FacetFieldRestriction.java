/*
 * Stand-in for the DAM server's SDK (not the real server): restricts the hits to those whose field
 * value is one of the restriction's values.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public abstract class FacetFieldRestriction implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _fieldId;

    private FacetGenerationBehavior _facetGenerationBehavior;

    protected FacetFieldRestriction() {
    }

    protected FacetFieldRestriction(TeamsIdentifier fieldId) {
        _fieldId = fieldId;
    }

    /** The values the field is restricted to (values, ranges, intervals or paths). */
    public abstract List<?> getValueList();

    public TeamsIdentifier getFieldId() {
        return _fieldId;
    }

    public void setFieldId(TeamsIdentifier fieldId) {
        _fieldId = fieldId;
    }

    public FacetGenerationBehavior getFacetGenerationBehavior() {
        return _facetGenerationBehavior;
    }

    public void setFacetGenerationBehavior(FacetGenerationBehavior facetGenerationBehavior) {
        _facetGenerationBehavior = facetGenerationBehavior;
    }
}
