/*
 * Stand-in for the DAM server's SDK (not the real server): the counts of a field's numeric
 * intervals.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetNumericIntervalFieldResponse extends FacetFieldResponse {

    private static final long serialVersionUID = 1L;

    private List<FacetNumericIntervalValue> _facetValueList = new ArrayList<FacetNumericIntervalValue>();

    public List<FacetNumericIntervalValue> getFacetValueList() {
        return _facetValueList;
    }

    public void setFacetValueList(List<FacetNumericIntervalValue> facetValueList) {
        _facetValueList = facetValueList;
    }
}
