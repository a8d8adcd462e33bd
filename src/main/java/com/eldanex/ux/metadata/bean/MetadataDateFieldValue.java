/*
 * Date field value that adds a format string and a flag for dates before the common era to the
 * plain field value.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

public class MetadataDateFieldValue extends MetadataFieldValue
{

	public MetadataDateFieldValue(){

	}
	/**
	 * CT.
	 */
	public MetadataDateFieldValue( MetadataIdentifier id, String name, String value, String formatString) 
	{
		// The date arrives as a string and is kept in the inherited Object value; no parsing or
		// format check happens here.
		super( id, name, value );
		_formatString = formatString;
	}
	String _formatString;
	/**
	 * Starts false and no constructor sets it, so it needs an explicit setBcDate call.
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
