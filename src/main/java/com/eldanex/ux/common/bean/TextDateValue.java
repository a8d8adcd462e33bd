/*
 * Holds a date as text, together with the format string that describes it and a BC flag, in a
 * serializable bean with a getter and a setter for each part; the class itself does no parsing.
 */
package com.eldanex.ux.common.bean;

import java.io.Serializable;

public class TextDateValue implements Serializable {

	private String _value;

	private String _formatString;

	/**
	 * Package-private, unlike the other fields; it defaults to false, and the two-argument
	 * constructor leaves it so.
	 */
	boolean _bcDate = false;

	/**
	 * Constructor
	 */
	public TextDateValue() {
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 *            the value for the date.
	 * @param formatString
	 *            the format.
	 */
	public TextDateValue(String value, String formatString) {
		_value = value;
		_formatString = formatString;
	}

	public String getValue() {
		return this._value;
	}

	public void setValue(String value) {
		this._value = value;
	}

	public String getFormatString() {
		return this._formatString;
	}

	public void setFormatString(String formatString) {
		this._formatString = formatString;
	}

	/**
	 * isBcDate and getBcDate both return the same flag, one for each boolean getter naming style.
	 */
	public boolean isBcDate() {
		return this._bcDate;
	}
	
	public boolean getBcDate() {
		return this._bcDate;
	}

	public void setBcDate(boolean _bcDate) {
		this._bcDate = _bcDate;
	}

}
