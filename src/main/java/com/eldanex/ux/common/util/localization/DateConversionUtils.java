package com.eldanex.ux.common.util.localization;

import com.eldanex.common.utils.DateUtils;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.system.exception.SystemException;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * General date utilities for UX specific ({@link SessionIdentifier}) date conversions
 * such as those for rendering to client and parsing out of client
 */
public class DateConversionUtils
{

    /**
     * Shared by every static method, so logging here is class-wide rather than per caller.
     */
    private static Log log = LogFactory.getLog(DateConversionUtils.class);
    /**
     * Key passed to the SDK DateUtils in place of a pattern; it names the SDK default display
     * format rather than being a pattern itself.
     */
    private static final String FORMAT_KEY = "JDK_DISPLAY_DATE_FMT";

    /**
     * Resolved relative to this class's package by getResourceAsStream, so the file must sit
     * beside this class on the classpath.
     */
    private static final String DEFAULT_LOCALE_DATE_FORMAT_PROPERTIES_FILE = "LocaleDefaultDateFormatBundle.properties";

    /**
     * Converts a date string in the user's locale format into a date string
     * in the SDK default format.
     * 
     * @param dateString
     *            Date string in the user's locale date format
     * @param sessionId
     * @return date string in the SDK default format, or null for null input
     * @throws SystemException
     * @throws ParseException
     */
    public static String convertUserLocaleDateStringToSDKDefault(String dateString, SessionIdentifier sessionId) throws SystemException, ParseException
    {
        log.trace(">> convertUserLocaleDateStringToSDKDefault");
        if (dateString == null)
        {
            log.debug("Null input date string value. Returning null.");
            return null;
        }
        String sdkDateString = null;
        // The pattern comes per session, so two users can send the same text and get different
        // dates; a new formatter is built on every call.
        String uxDateFormat = ServiceFactory.getInstance().getSystemService().getLocaleDateFormat(sessionId);
        try
        {
            // A fresh SimpleDateFormat per call keeps this thread-safe, since that class holds
            // mutable parse state and must not be shared.
            SimpleDateFormat formatter = new SimpleDateFormat(uxDateFormat);
            log.debug("Converting date string [" + dateString + "] to java.util.Date object with format string [" + uxDateFormat
                    + "].");
            // Parsing is lenient by default, so out-of-range fields roll over (month 13 becomes
            // January of the next year) instead of failing.
            Date uxLocaleDate = formatter.parse(dateString);

            sdkDateString = com.eldanex.common.utils.DateUtils.convertDateToString(uxLocaleDate, FORMAT_KEY);
        }
        catch (ParseException e)
        {
            // Logged here and rethrown unchanged so callers still see the original ParseException.
            log.error("Error while converting date [" + dateString + "] from UX locale format [" + uxDateFormat + "] to SDK default format ["
                    + FORMAT_KEY + "].");
            throw e;
        }

        log.trace("<< convertUserLocaleDateStringToSDKDefault");
        return sdkDateString;
    }

    /**
     * 
     * @param date
     * @param sessionId
     * @return SDK compatible date
     * @throws SystemException
     */
    public static Date convertUserLocaleDateToDefaultSDKDate(Date date, SessionIdentifier sessionId) throws SystemException
    {
        log.trace(">> convertUserLocaleDateToDefaultSDKDate");

        if (date == null)
        {
            log.debug("Null input date. Returning null.");
            return null;
        }

        // Round trip through text: the date is formatted in the user's pattern and reparsed in the
        // same pattern, so any field the user pattern omits, such as time of day, is dropped.
        String uxDateFormat = ServiceFactory.getInstance().getSystemService().getLocaleDateFormat(sessionId);
        String uxLocaleDateString = DateUtils.convertDateToString(date, uxDateFormat);
        try
        {
            // Parsed with the same user pattern that wrote the text; a failure surfaces here as a
            // ParseException.
            Date sdkDate = DateUtils.convertStringToDate(uxLocaleDateString, uxDateFormat);
            log.trace("<< convertUserLocaleDateToDefaultSDKDate");
            return sdkDate;
        }
        catch (ParseException e)
        {
            // Wrapped so this method's signature carries only SystemException.
            throw new SystemException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * This method is responsible in converting the {@link java.util.Date}
     * object into {@link String} with the given date Format of the given
     * {@link SessionIdentifier}
     * 
     * @param date
     * @param sessionId
     * @return
     * @throws SystemException
     */
    public static String convertUserLocaleDateToString(Date date, SessionIdentifier sessionId) throws SystemException
    {
        log.trace(">> convertUserLocaleDateToString");
        if (date == null)
        {
            log.debug("Null input date. Returning null.");
            return null;
        }
        String uxDateFormat = ServiceFactory.getInstance().getSystemService().getLocaleDateFormat(sessionId);
        // No try block is needed because format does not throw ParseException; an invalid pattern
        // still fails in the constructor.
        SimpleDateFormat formatter = new SimpleDateFormat(uxDateFormat);
        log.debug("Converting java.util.Date [" + date + "] to date string with format string [" + uxDateFormat + "]");
        String uxLocaleDateString = formatter.format(date);
        log.trace("<< convertUserLocaleDateToString");
        return uxLocaleDateString;
    }

    /**
     * This method is responsible in converting the {@link String} version of
     * the date object its relevant {@link Date} format with the given
     * {@link SessionIdentifier} date formate
     * 
     * @param dateString
     * @param sessionId
     * @return instance of {@link Date}
     * @throws ParseException
     * @throws SystemException
     */
    public static Date convertUserLocaleStringToDate(String dateString, SessionIdentifier sessionId) throws ParseException,
            SystemException
    {
        log.trace(">> convertUserLocaleStringToDate");
        if (dateString == null)
        {
            log.debug("Null input date string value. Returning null.");
            return null;
        }
        Date uxLocaleDate = null;
        // Same per-session lookup as the other converters; null input returns before this call, so
        // no service lookup happens then.
        String uxDateFormat = ServiceFactory.getInstance().getSystemService().getLocaleDateFormat(sessionId);
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat(uxDateFormat);
            log.debug("Converting date string [" + dateString + "] to java.util.Date object with format string [" + uxDateFormat
                    + "].");
            uxLocaleDate = formatter.parse(dateString);
        }
        catch (ParseException e)
        {
            log.error("Error while converting date [" + dateString + "] from UX locale format [" + uxDateFormat + "].");
            throw e;
        }

        log.trace("<< convertUserLocaleStringToDate");
        return uxLocaleDate;
    }

    /**
     * Key prefixes, presumably completed with a locale suffix when reading the default format
     * bundle.
     */
    public static final String DATE_FORMAT = "DATE_FORMAT_";
    public static final String DATE_TIME_FORMAT = "DATE_TIME_FORMAT_";
    public static final String DATE_LONG_FORMAT = "DATE_LONG_FORMAT_";
    
    /** Default date format {@link Properties} bundle, loaded once and stored statically */
    private static Properties defaultDateFormatBundle;

    /**
     * Loads the default date formats on first use.
     * 
     * @return instance of {@link Properties} loaded from
     *         LocaleDefaultDateFormatBundle.properties
     */
    public static Properties loadDefaultDateFormatProperties()
    {
        log.trace(">>loadDefaultDateFormatProperties");
        // Lazy init without synchronization; two first callers may each load the file, and the
        // later assignment wins.
        if (defaultDateFormatBundle == null)
        {

            // Assigned before loading, so a failed load leaves an empty bundle cached and later
            // calls never retry.
            defaultDateFormatBundle = new Properties();
            InputStream inputStream = null;
            log.info("Loading default date formats from ["
                    + DEFAULT_LOCALE_DATE_FORMAT_PROPERTIES_FILE + "]");
            try
            {
                inputStream = DateConversionUtils.class
                        .getResourceAsStream(DEFAULT_LOCALE_DATE_FORMAT_PROPERTIES_FILE);
                // If the resource is absent getResourceAsStream yields null and load throws
                // NullPointerException, which the IOException catch does not handle.
                defaultDateFormatBundle.load(inputStream);
            }
            catch (IOException e)
            {
                log.error("Unable to load Properties from file ["
                        + DEFAULT_LOCALE_DATE_FORMAT_PROPERTIES_FILE + "]", e);
            }
            finally
            {
                // Null check covers the case where the stream was never opened.
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException e)
                    {
                        log.error("Unable to close input stream while loading ["
                                + DEFAULT_LOCALE_DATE_FORMAT_PROPERTIES_FILE + "]", e);
                    }
                }
            }
        }
        log.trace("<<loadDefaultDateFormatProperties");
        return defaultDateFormatBundle;
    }
}
