/*
 * Stand-in for the DAM server's SDK (not the real server): the counts of a field's date ranges
 * (years).
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetDateRangeFieldResponse extends FacetFieldResponse {

    private static final long serialVersionUID = 1L;

    private List<FacetDateRangeValue> _facetValueList = new ArrayList<FacetDateRangeValue>();

    public List<FacetDateRangeValue> getFacetValueList() {
        return _facetValueList;
    }

    public void setFacetValueList(List<FacetDateRangeValue> facetValueList) {
        _facetValueList = facetValueList;
    }
}
