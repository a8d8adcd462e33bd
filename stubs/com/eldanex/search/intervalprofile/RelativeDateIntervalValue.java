/*
 * Stand-in for the DAM server's SDK (not the real server): a date bound relative to today, e.g. -7
 * DAY or -1 MONTH (units as in java.util.Calendar: DAY, WEEK, MONTH, YEAR).
 */
package com.eldanex.search.intervalprofile;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class RelativeDateIntervalValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private int _amount;

    private String _unit;

    public RelativeDateIntervalValue() {
    }

    public RelativeDateIntervalValue(int amount, String unit) {
        _amount = amount;
        _unit = unit;
    }

    public int getAmount() {
        return _amount;
    }

    public void setAmount(int amount) {
        _amount = amount;
    }

    public String getUnit() {
        return _unit;
    }

    public void setUnit(String unit) {
        _unit = unit;
    }

    /** The date this value stands for: the start of today moved by the amount of units. */
    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int field = "YEAR".equals(_unit) ? Calendar.YEAR : "MONTH".equals(_unit) ? Calendar.MONTH
            : "WEEK".equals(_unit) ? Calendar.WEEK_OF_YEAR : Calendar.DAY_OF_MONTH;
        calendar.add(field, _amount);
        return calendar.getTime();
    }
}
