/*
 * DAMObjectRequest that starts from an item position rather than a page; the position defaults to
 * 0.
 */
package com.eldanex.ux.object.bean;

public class RangedDAMObjectRequest extends DAMObjectRequest {
    
    public void setStartPosition(int startPosition) {
        _startPosition = startPosition;
    }


    public int getStartPosition() {
        return _startPosition;
    }


    private int _startPosition = 0;
    
}
