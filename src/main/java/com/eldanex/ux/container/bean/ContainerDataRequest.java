/*
 * Mutable request bean carrying four options for a container data read: a result cap, a
 * permissions filter, whether to include the root, and the child sort order.
 */
package com.eldanex.ux.container.bean;

import com.eldanex.ux.container.service.ContainerChildSortCriteria;
import com.eldanex.ux.object.bean.ObjectPermissions;

import java.util.List;

public class ContainerDataRequest {

    /**
     * Fields are package-private with no initializers, so until set the cap is 0, the filter and
     * sort list are null, and includeRoot is false.
     */
    int maxObjectsToReturn;
    ObjectPermissions filter;
    boolean includeRoot;
    List<ContainerChildSortCriteria> childSortOrder;

    public int getMaxObjectsToReturn() {
        return maxObjectsToReturn;
    }

    public void setMaxObjectsToReturn(int maxObjectsToReturn) {
        this.maxObjectsToReturn = maxObjectsToReturn;
    }

    public ObjectPermissions getFilter() {
        return filter;
    }

    public void setFilter(ObjectPermissions filter) {
        this.filter = filter;
    }

    public boolean isIncludeRoot() {
        return includeRoot;
    }

    public void setIncludeRoot(boolean includeRoot) {
        this.includeRoot = includeRoot;
    }

    public List<ContainerChildSortCriteria> getChildSortOrder() {
        return childSortOrder;
    }

    public void setChildSortOrder(List<ContainerChildSortCriteria> childSortOrder) {
        this.childSortOrder = childSortOrder;
    }

}
