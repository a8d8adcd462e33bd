/*
 * Selection event that covers an index range from a start to an end. Both default to 0, and each
 * setter stores its value as given.
 */
package com.eldanex.ux.object.bean;

public class RangedObjectSelectionEvent extends ObjectSelectionEvent {
	
    public void setStartIndex(int startIndex) {
        _startIndex = startIndex;
    }
    public int getStartIndex() {
        return _startIndex;
    }
    public void setEndIndex(int endIndex) {
        _endIndex = endIndex;
    }
    public int getEndIndex() {
        return _endIndex;
    }
    private int _startIndex = 0;
    private int _endIndex = 0;
}
