/*
 * Stand-in for the DAM server's SDK (not the real server): the counts of the cascading values one
 * level below the parent path.
 */
package com.eldanex.search.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetCascadingFieldResponse extends FacetFieldResponse {

    private static final long serialVersionUID = 1L;

    private HierarchicalFacetValuePath _parentPath;

    private List<FacetCascadingValue> _facetValueList = new ArrayList<FacetCascadingValue>();

    public HierarchicalFacetValuePath getParentPath() {
        return _parentPath;
    }

    public void setParentPath(HierarchicalFacetValuePath parentPath) {
        _parentPath = parentPath;
    }

    public List<FacetCascadingValue> getFacetValueList() {
        return _facetValueList;
    }

    public void setFacetValueList(List<FacetCascadingValue> facetValueList) {
        _facetValueList = facetValueList;
    }
}
