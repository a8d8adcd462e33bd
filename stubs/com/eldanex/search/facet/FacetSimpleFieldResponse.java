/*
 * Stand-in for the DAM server's SDK (not the real server): the counts of each value of a field.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetSimpleFieldResponse extends FacetFieldResponse {

    private static final long serialVersionUID = 1L;

    private List<FacetSimpleValue> _facetValueList = new ArrayList<FacetSimpleValue>();

    public List<FacetSimpleValue> getFacetValueList() {
        return _facetValueList;
    }

    public void setFacetValueList(List<FacetSimpleValue> facetValueList) {
        _facetValueList = facetValueList;
    }
}
