/*
 * Stand-in for the DAM server's SDK (not the real server): asks for the parent or child folders of folders, optionally of one type or model.
 */
package com.eldanex.container;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class RelatedContainersRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContainerConstants.RelationType _relation = ContainerConstants.RelationType.CHILDREN;

    private ContainerConstants.FilterType _filter = ContainerConstants.FilterType.NONE;

    private TeamsIdentifier _filterValue;

    public ContainerConstants.RelationType getRelation() {
        return _relation;
    }

    public void setRelation(ContainerConstants.RelationType relation) {
        _relation = relation;
    }

    public ContainerConstants.FilterType getFilter() {
        return _filter;
    }

    public void setFilter(ContainerConstants.FilterType filter) {
        _filter = filter;
    }

    public TeamsIdentifier getFilterValue() {
        return _filterValue;
    }

    public void setFilterValue(TeamsIdentifier filterValue) {
        _filterValue = filterValue;
    }
}
