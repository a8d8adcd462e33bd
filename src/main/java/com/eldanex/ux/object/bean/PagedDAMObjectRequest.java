/*
 * DAMObjectRequest that selects results by page. The start page defaults to 0 and the page count
 * to 1, so an untouched request covers one page starting at page 0.
 */
package com.eldanex.ux.object.bean;

public class PagedDAMObjectRequest extends DAMObjectRequest {

    
    public void setStartPage(int startPosition) {
        _startPage = startPosition;
    }


    public int getStartPage() {
        return _startPage;
    }


    public void setPageCount(int pageCount) {
        _pageCount = pageCount;
    }


    public int getPageCount() {
        return _pageCount;
    }

    
    private int _startPage = 0;
    private int _pageCount = 1;

    
}
