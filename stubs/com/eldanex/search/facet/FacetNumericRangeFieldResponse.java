/*
 * Stand-in for the DAM server's SDK (not the real server): the counts of a field's numeric ranges.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetNumericRangeFieldResponse extends FacetFieldResponse {

    private static final long serialVersionUID = 1L;

    private List<FacetNumericRangeValue> _facetValueList = new ArrayList<FacetNumericRangeValue>();

    public List<FacetNumericRangeValue> getFacetValueList() {
        return _facetValueList;
    }

    public void setFacetValueList(List<FacetNumericRangeValue> facetValueList) {
        _facetValueList = facetValueList;
    }
}
