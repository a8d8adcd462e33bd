package com.eldanex.ux.common.util;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.utils.DateUtils;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.TextDateValue;
import com.eldanex.ux.common.util.localization.DateConversionUtils;
import com.eldanex.ux.system.exception.SystemException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateToTextConversionUtils
{
    
    private static Log log = LogFactory.getLog(DateToTextConversionUtils.class);
    
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
    
    private static String adEra;
    
    private static String bcEra;
    

    /**
     * Returns null for a null date. The user's locale format is split at the era letter G; a
     * trailing era in the date text is removed and treated as the era.
     */
    public static TextDateValue convertDateToTextDateValue(Date dateValue, SessionIdentifier sessionId) throws SystemException
    {
        TextDateValue textDateValue = null;
        if(dateValue!=null)
        {
            boolean bcDate = false;
            String dateString = DateConversionUtils.convertUserLocaleDateToString(dateValue, sessionId);
            String formatString = ServiceFactory.getInstance().getSystemService().getLocaleDateFormat(sessionId);
            // Assumes the era, if present, is the last field; text after G in the format is
            // discarded.
            String noEraStrFmt = formatString.split("G")[0].trim();
            // The era, if present, is the trailing text after the date part
            String dtStr = stripEra(dateString);
            String era = dateString.trim().substring(dtStr.length());
            // BC dates are re-formatted with the server's BC date format
            if(era.trim().equalsIgnoreCase(getBcEra()))
            {
                bcDate = true;
                // BC dates use the server BC format preference, so the stored format string
                // describes that format and not the user's.
                dateString = DateUtils.convertDateToString(dateValue,
                                                           "BC_DATE_FMT");
                formatString = Preferences.getPreference("COMMON", "SERVER", "BC_DATE_FMT");
                noEraStrFmt = formatString.split("G")[0].trim();
                dtStr = stripEra(dateString);
                
            }
            textDateValue = new TextDateValue(dtStr, noEraStrFmt);
            textDateValue.setBcDate(bcDate);
        }
        return textDateValue;
    }
    
    /**
     * Rebuilds a Date by appending the era to the text and " G" to the format. Returns null when
     * the input is null or the format or text is blank.
     */
    public static Date convertTextDateValueToDate(TextDateValue textDateValue) throws SystemException
    {
        Date date = null;
        if(textDateValue!=null)
        {
            try
            {
                String dateString = textDateValue.getValue();
                String formatString = textDateValue.getFormatString();
                boolean bcDate = textDateValue.isBcDate();
                if(formatString!=null && formatString.split("G")[0]!=null && formatString.split("G")[0].trim().length()>0
                   && dateString!=null && dateString.trim().length()>0)
                {
                    formatString = formatString.split("G")[0].trim();
                    // Drop a trailing era from the date string; the era is added back below
                    dateString = stripEra(dateString);
                    formatString = formatString.concat(" ").concat("G");
                    // Append the era matching the BC flag
                    if(bcDate)
                    {
                        dateString = dateString.concat(" ").concat(getBcEra());
                    }
                    else
                    {
                        dateString = dateString.concat(" ").concat(getAdEra());
                    }
                    // The era string comes from the default-locale symbols, matching the G pattern
                    // used for parsing.
                    date = DateUtils.convertStringToDate(dateString, formatString);
                }
                // log some warning that invalid date string and/or format string
                else if(dateString!=null && dateString.trim().length()>0)
                {
                    log.warn("Error converting to date because of invalid date string and/or format string");
                }
            }
            catch(ParseException e)
            {
                throw new SystemException(e.getLocalizedMessage(), e);
            }
        }
        return date;
    }
    
    /**
     * Lazily cached, not synchronized; concurrent first calls may both compute it, but they
     * compute the same value.
     */
    private static String getAdEra()
    {
        if(adEra==null)
        {
            // Index 1 of the DateFormatSymbols eras array is AD and index 0 is BC.
            adEra = simpleDateFormat.getDateFormatSymbols().getEras()[1];
        }
        return adEra;
    }
    
    /**
     * Returns the trimmed date string without a trailing BC or AD era, if one is present.
     */
    public static String stripEra(String dateString)
    {
        String text = dateString.trim();
        for(String e : new String[]{getBcEra(), getAdEra()})
        {
            if(e!=null && e.length()>0 && text.regionMatches(true, text.length()-e.length(), e, 0, e.length()))
            {
                return text.substring(0, text.length()-e.length()).trim();
            }
        }
        return text;
    }
    
    private static String getBcEra()
    {
        if(bcEra==null)
        {
            bcEra = simpleDateFormat.getDateFormatSymbols().getEras()[0];
        }
        return bcEra;
    }
  

}
