/*
 * Stand-in for the DAM server's SDK (not the real server): a range of numbers, start included, end
 * excluded; a missing bound leaves that side open.
 */
package com.eldanex.search.facet;

import java.io.Serializable;

public class NumericRange implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double _startValue;

    private Double _endValue;

    public NumericRange() {
    }

    public NumericRange(Double startValue, Double endValue) {
        _startValue = startValue;
        _endValue = endValue;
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
}
