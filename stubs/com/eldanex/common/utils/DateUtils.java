/*
 * Stand-in for the DAM server's SDK (not the real server): date formatting helpers.
 */
package com.eldanex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.eldanex.common.prefs.Preferences;

public class DateUtils {

    /**
     * The pattern for a format argument: the name of a COMMON/SERVER setting (e.g. BC_DATE_FMT)
     * gives that setting's pattern; anything else is taken as the pattern itself.
     */
    private static String pattern(String format) {
        String setting = Preferences.getPreference("COMMON", "SERVER", format);
        return setting != null ? setting : format;
    }

    public static String convertDateToString(Date date, String format) {
        return date == null ? null : new SimpleDateFormat(pattern(format)).format(date);
    }

    public static Date convertStringToDate(String value, String format) throws ParseException {
        return value == null ? null : new SimpleDateFormat(pattern(format)).parse(value);
    }
}
