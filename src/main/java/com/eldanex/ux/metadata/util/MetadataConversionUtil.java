/*
 * Converts metadata date values between java.util.Date and the client form, which is an era-free
 * date string, an era-free format string and a BC flag. Values coming from the client go through
 * convertStringToDate, which puts the era back by appending the BC or AD era name and a G pattern
 * before parsing. Dates going to the client are formatted for the session user's locale. If that
 * text ends with the BC era name, the date is reformatted with the BC_DATE_FMT pattern and the
 * flag is set. Era names are read once from default-locale date symbols and kept in static fields
 * shared by every caller.
 */
package com.eldanex.ux.metadata.util;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.util.DateToTextConversionUtils;
import com.eldanex.ux.common.util.localization.DateConversionUtils;
import com.eldanex.ux.metadata.bean.MetadataDateFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDateTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableFieldValue;
import com.eldanex.ux.system.exception.SystemException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataConversionUtil {
	private static Log log = LogFactory
	.getLog(MetadataConversionUtil.class);

	private static final MetadataConversionUtil _instance = new MetadataConversionUtil();
	/**
	 * Built with the default locale and read only to get era names, never to format or parse.
	 */
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
	/**
	 * Stays null until getBcEra first runs, then holds the cached name for the life of the class.
	 */
	private static String bcEra = null;
	private static String adEra = null;
	
	public static final String ERROR_INVALID_FORMAT_STRING = "error-null-format-string";

	private MetadataConversionUtil() {
	}

	public static final MetadataConversionUtil getInstance() {
		return _instance;
	}

	public static String getBcEra() {
		if (bcEra == null) {
			// In DateFormatSymbols era 0 is BC and era 1 is AD, matching GregorianCalendar.BC and
			// GregorianCalendar.AD.
			bcEra = simpleDateFormat.getDateFormatSymbols().getEras()[0];
		}
		return bcEra;
	}

	public static String getAdEra() {
		if (adEra == null) {
			adEra = simpleDateFormat.getDateFormatSymbols().getEras()[1];
		}
		return adEra;
	}

	public Object convertClientValueToFieldValue(
			MetadataFieldValue fieldValue,
			SessionIdentifier sessionId) throws SystemException {
		Object value = fieldValue.getValue();

		// Non-date field values and null values are returned unchanged; a date value must be a
		// String, or the cast below throws ClassCastException.
		if (value != null && (fieldValue instanceof MetadataDateFieldValue)) {
			MetadataDateFieldValue dateFieldValue =
				(MetadataDateFieldValue) fieldValue;
			String dateString = (String) dateFieldValue.getValue();
			String formatString = dateFieldValue.getFormatString();
			value = this.convertStringToDate(dateString, formatString,
					dateFieldValue.isBcDate());
		}
		return value;
	}
	
	public Object convertClientTableValueToFieldValue(
			MetadataTableFieldValue fieldValue,
			SessionIdentifier sessionId) throws SystemException {
		Object value = fieldValue.getValue();

		if (value != null && (fieldValue instanceof MetadataDateTableFieldValue)) {
			MetadataDateTableFieldValue dateFieldValue =
				(MetadataDateTableFieldValue) fieldValue;
			String dateString = (String) dateFieldValue.getValue();
			String formatString = dateFieldValue.getFormatString();
			value = this.convertStringToDate(dateString, formatString,
					dateFieldValue.isBcDate());
		}
		return value;
	}

	/**
	 * A null date still yields a new, empty field value, so callers get an object with nothing set
	 * rather than null.
	 */
	public MetadataDateFieldValue convertDateToClientDateValue(
			Date dateValue, SessionIdentifier sessionId) throws SystemException {
		MetadataDateFieldValue dateFieldValue =
			new MetadataDateFieldValue();

		if (dateValue != null) {
			String dateString =
				DateConversionUtils.convertUserLocaleDateToString(
						(Date) dateValue, sessionId);
			String formatString =
				ServiceFactory.getInstance().getSystemService()
				.getLocaleDateFormat(sessionId);
			// Keeps only what comes before the first G, so "dd/MM/yyyy G" gives "dd/MM/yyyy"; a
			// format with no G is kept whole.
			String noEraStrFmt = formatString.split("G")[0].trim();
			// The era is taken from the end of the formatted date, so the date part may be of any
			// width.
			String dtStr = DateToTextConversionUtils.stripEra(dateString);
			// The length of the stripped text marks where the era starts, so "15/03/0044 BC"
			// stripped to "15/03/0044" leaves " BC".
			String era = dateString.trim().substring(dtStr.length());
			boolean bcDate = false;
			// Only the BC name is checked; any other trailing text, including none, leaves the
			// date as AD.
			if (era.trim().equalsIgnoreCase(getBcEra())) {
				bcDate = true;
				dateString =
					com.eldanex.common.utils.DateUtils.convertDateToString(
							(Date) dateValue,
							"BC_DATE_FMT");
				formatString =
					Preferences.getPreference(
							"COMMON",
							"SERVER",
							"BC_DATE_FMT");
				// The BC pattern has its era removed too, so the client always receives an
				// era-free format with the era carried by the flag.
				noEraStrFmt = formatString.split("G")[0].trim();
				dtStr = DateToTextConversionUtils.stripEra(dateString);
			}
			dateFieldValue.setFormatString(noEraStrFmt);
			dateFieldValue.setValue(dtStr);
			dateFieldValue.setBcDate(bcDate);
		} else {
			log.error("Null Date. Error converting date to client object.");
		}
		return dateFieldValue;
	}

	/**
	 * Follows the same steps as convertDateToClientDateValue but fills the table field value type.
	 */
	public MetadataDateTableFieldValue convertDateToClientDateTableValue(
			Date dateValue, SessionIdentifier sessionId) throws SystemException {
		MetadataDateTableFieldValue dateFieldValue =
			new MetadataDateTableFieldValue();

		if (dateValue != null) {
			String dateString =
				DateConversionUtils.convertUserLocaleDateToString(
						(Date) dateValue, sessionId);
			String formatString =
				ServiceFactory.getInstance().getSystemService()
				.getLocaleDateFormat(sessionId);
			String noEraStrFmt = formatString.split("G")[0].trim();
			String dtStr = DateToTextConversionUtils.stripEra(dateString);
			String era = dateString.trim().substring(dtStr.length());
			boolean bcDate = false;
			if (era.trim().equalsIgnoreCase(getBcEra())) {
				bcDate = true;
				dateString =
					com.eldanex.common.utils.DateUtils.convertDateToString(
							(Date) dateValue,
							"BC_DATE_FMT");
				formatString =
					Preferences.getPreference(
							"COMMON",
							"SERVER",
							"BC_DATE_FMT");
				noEraStrFmt = formatString.split("G")[0].trim();
				dtStr = DateToTextConversionUtils.stripEra(dateString);
			}
			dateFieldValue.setFormatString(noEraStrFmt);
			dateFieldValue.setValue(dtStr);
			dateFieldValue.setBcDate(bcDate);
		} else {
			log.error("Null Date. Error converting date to client object.");
		}
		return dateFieldValue;
	}

	/**
	 * Parses the client text with its era restored, then formats the resulting Date with the
	 * JDK_DISPLAY_DATE_FMT pattern.
	 */
	public String convertToJDKDisplayDateString(String dateString,
			String formatString, boolean bcDate) throws SystemException {
		Date dateValue = (Date) this.convertStringToDate(dateString,
				formatString, bcDate);

		String jdkDateString =
			com.eldanex.common.utils.DateUtils.convertDateToString(
					(Date) dateValue, "JDK_DISPLAY_DATE_FMT");
		return jdkDateString;
	}

	/**
	 * Returns null when the format has no text before its first G or the date is blank, and turns
	 * a ParseException into a SystemException with the same message. Example: "15/03/2020",
	 * "dd/MM/yyyy" and false become "15/03/2020 AD", parsed with "dd/MM/yyyy G".
	 */
	private Object convertStringToDate(String dateString,
			String formatString, boolean bcDate) throws SystemException {
		Object value = null;
		try {
			if ((formatString != null
					&& formatString.split("G")[0] != null
					&& formatString.split("G")[0].trim()
					.length() > 0)
					&& (dateString != null && dateString.trim().length() > 0)) {
				formatString = formatString.split("G")[0].trim();
				// An era the client sent is removed so that only the era added below is used.
				dateString = DateToTextConversionUtils.stripEra(dateString);
				// The G pattern matches the era name appended next, so the era of the result comes
				// only from bcDate.
				formatString =
					formatString.concat(" ").concat("G");
				if (bcDate) {
					dateString =
						dateString.concat(" ").concat(
								getBcEra());
				} else {
					dateString =
						dateString.concat(" ").concat(
								getAdEra());
				}

				value =
					com.eldanex.common.utils.DateUtils
					.convertStringToDate(
							dateString,
							formatString);

			} else if (dateString != null && dateString.trim().length() > 0) {
				// A blank date is not treated as an error and returns null quietly; only a
				// non-blank date with an unusable format is logged.
				log.warn("Error converting to date because of invalid date string and/or format string");
			}
			return value;
		} catch (ParseException e) {
			throw new SystemException(e.getLocalizedMessage(), e);
		}
	}

}
