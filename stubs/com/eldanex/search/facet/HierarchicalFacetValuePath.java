/*
 * Stand-in for the DAM server's SDK (not the real server): the path of a cascading value, one
 * component a level.
 */
package com.eldanex.search.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HierarchicalFacetValuePath implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> _componentList = new ArrayList<String>();

    public HierarchicalFacetValuePath() {
    }

    public HierarchicalFacetValuePath(List<String> componentList) {
        _componentList = componentList;
    }

    public List<String> getComponentList() {
        return _componentList;
    }

    public void setComponentList(List<String> componentList) {
        _componentList = componentList;
    }
}
