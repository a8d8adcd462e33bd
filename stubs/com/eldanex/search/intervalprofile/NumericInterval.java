/*
 * Stand-in for the DAM server's SDK (not the real server): a labelled numeric interval of a facet;
 * a missing bound leaves that side open.
 */
package com.eldanex.search.intervalprofile;

import java.io.Serializable;

public class NumericInterval implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _intervalLabel;

    private Double _startValue;

    private Double _endValue;

    private boolean _startInclusive = true;

    private boolean _endInclusive;

    public String getIntervalLabel() {
        return _intervalLabel;
    }

    public void setIntervalLabel(String intervalLabel) {
        _intervalLabel = intervalLabel;
    }

    public Double getStartValue() {
        return _startValue;
    }

    public void setStartValue(Double startValue) {
        _startValue = startValue;
    }

    public Double getEndValue() {
        return _endValue;
    }

    public void setEndValue(Double endValue) {
        _endValue = endValue;
    }

    public boolean isStartInclusive() {
        return _startInclusive;
    }

    public void setStartInclusive(boolean startInclusive) {
        _startInclusive = startInclusive;
    }

    public boolean isEndInclusive() {
        return _endInclusive;
    }

    public void setEndInclusive(boolean endInclusive) {
        _endInclusive = endInclusive;
    }
}
