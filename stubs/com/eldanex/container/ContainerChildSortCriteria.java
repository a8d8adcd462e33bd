/*
 * Stand-in for the DAM server's SDK (not the real server): one sort key for a folder's children.
 */
package com.eldanex.container;

import java.io.Serializable;

public class ContainerChildSortCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContainerConstants.ChildSortOrder _sortOrder;

    private ContainerConstants.ChildSortField _sortParameter;

    public ContainerConstants.ChildSortOrder getSortOrder() {
        return _sortOrder;
    }

    public void setSortOrder(ContainerConstants.ChildSortOrder sortOrder) {
        _sortOrder = sortOrder;
    }

    public ContainerConstants.ChildSortField getSortParameter() {
        return _sortParameter;
    }

    public void setSortParameter(ContainerConstants.ChildSortField sortParameter) {
        _sortParameter = sortParameter;
    }
}
