/*
 * Discrete selection event that also records a page size and a page number. Both are plain ints
 * that default to 0 and are stored as given.
 */
package com.eldanex.ux.object.bean;

public class PagedObjectSelectionEvent extends DiscreteObjectSelectionEvent {

    
    private int _pageSize;
    private int _pageNumber;



    public int getPageSize() {
        return _pageSize;
    }



    public void setPageSize(int pageSize) {
        _pageSize = pageSize;
    }



    public int getPageNumber() {
        return _pageNumber;
    }



    public void setPageNumber(int pageNumber) {
        _pageNumber = pageNumber;
    }

    
}
