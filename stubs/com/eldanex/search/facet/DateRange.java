/*
 * Stand-in for the DAM server's SDK (not the real server): a range of dates; a missing end leaves
 * that side open.
 */
package com.eldanex.search.facet;

import java.io.Serializable;
import java.util.Date;

public class DateRange implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date _startDate;

    private Date _endDate;

    private boolean _customRange;

    public DateRange() {
    }

    public DateRange(Date startDate, Date endDate, boolean customRange) {
        _startDate = startDate;
        _endDate = endDate;
        _customRange = customRange;
    }

    public Date getStartDate() {
        return _startDate;
    }

    public void setStartDate(Date startDate) {
        _startDate = startDate;
    }

    public Date getEndDate() {
        return _endDate;
    }

    public void setEndDate(Date endDate) {
        _endDate = endDate;
    }

    public boolean isCustomRange() {
        return _customRange;
    }

    public void setCustomRange(boolean customRange) {
        _customRange = customRange;
    }
}
