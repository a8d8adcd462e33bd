/*
 * Stand-in for the DAM server's SDK (not the real server): the counts of a field's date intervals.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetDateIntervalFieldResponse extends FacetFieldResponse {

    private static final long serialVersionUID = 1L;

    private List<FacetDateIntervalValue> _facetValueList = new ArrayList<FacetDateIntervalValue>();

    public List<FacetDateIntervalValue> getFacetValueList() {
        return _facetValueList;
    }

    public void setFacetValueList(List<FacetDateIntervalValue> facetValueList) {
        _facetValueList = facetValueList;
    }
}
