/*
 * Date cell in a table row that adds a format string and a flag for dates before the common era to
 * the table cell value.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

public class MetadataDateTableFieldValue extends MetadataTableFieldValue
{

	public MetadataDateTableFieldValue(){

	}
	/**
	 * CT.
	 */
	public MetadataDateTableFieldValue( MetadataIdentifier id, String name, String value, String formatString) 
	{
		// The date text is stored unparsed in the inherited Object value, and the format string is
		// stored beside it without being checked against it.
		super( id, name, value );
		_formatString = formatString;
	}
	String _formatString;
	/**
	 * Starts false; neither constructor sets it, so only setBcDate can turn it on.
	 */
	boolean _bcDate = false;

	/**
	 * @return the formatString
	 */
	public String getFormatString()
	{
		return _formatString;
	}

	/**
	 * @param formatString
	 *            the formatString to set
	 */
	public void setFormatString( String formatString )
	{
		_formatString = formatString;
	}

	public boolean isBcDate() {
		return _bcDate;
	}
	public void setBcDate(boolean _bcDate) {
		this._bcDate = _bcDate;
	}
}
