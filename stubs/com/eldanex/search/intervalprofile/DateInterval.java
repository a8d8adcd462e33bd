/*
 * Stand-in for the DAM server's SDK (not the real server): a labelled date interval of a facet;
 * each bound is a fixed date or a date relative to now, a missing bound leaves that side open.
 */
package com.eldanex.search.intervalprofile;

import java.io.Serializable;
import java.util.Date;

public class DateInterval implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _intervalLabel;

    private Date _fixedStartDate;

    private RelativeDateIntervalValue _relativeStartDate;

    private Date _fixedEndDate;

    private RelativeDateIntervalValue _relativeEndDate;

    public String getIntervalLabel() {
        return _intervalLabel;
    }

    public void setIntervalLabel(String intervalLabel) {
        _intervalLabel = intervalLabel;
    }

    public Date getFixedStartDate() {
        return _fixedStartDate;
    }

    public void setFixedStartDate(Date fixedStartDate) {
        _fixedStartDate = fixedStartDate;
    }

    public RelativeDateIntervalValue getRelativeStartDate() {
        return _relativeStartDate;
    }

    public void setRelativeStartDate(RelativeDateIntervalValue relativeStartDate) {
        _relativeStartDate = relativeStartDate;
    }

    public Date getFixedEndDate() {
        return _fixedEndDate;
    }

    public void setFixedEndDate(Date fixedEndDate) {
        _fixedEndDate = fixedEndDate;
    }

    public RelativeDateIntervalValue getRelativeEndDate() {
        return _relativeEndDate;
    }

    public void setRelativeEndDate(RelativeDateIntervalValue relativeEndDate) {
        _relativeEndDate = relativeEndDate;
    }
}
