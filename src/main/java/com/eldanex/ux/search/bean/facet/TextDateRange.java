/*
 * Pairs a start and an end text date value with a flag marking the range as custom. The three
 * constructors set nothing, both ends, or both ends and the flag.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.ux.common.bean.TextDateValue;

import java.io.Serializable;

public class TextDateRange implements Serializable{
	
	private TextDateValue _startTextDate = null;
	private TextDateValue _endTextDate = null;
	
	/**
	 * False unless the three-argument constructor or setCustomRange sets it.
	 */
	private boolean _customRange = false;
	
	public TextDateRange()
	{
		super();
	}
	
	public TextDateRange(TextDateValue startTextDate, TextDateValue endTextDate)
	{
		super();
		_startTextDate = startTextDate;
		_endTextDate = endTextDate;
	}
	
	public TextDateRange(TextDateValue startTextDate, TextDateValue endTextDate, boolean customRange)
	{
		super();
		_startTextDate = startTextDate;
		_endTextDate = endTextDate;
		_customRange = customRange;
	}

	public TextDateValue getStartTextDate() {
		return _startTextDate;
	}

	public void setStartTextDate(TextDateValue startTextDate) {
		_startTextDate = startTextDate;
	}

	public TextDateValue getEndTextDate() {
		return _endTextDate;
	}

	public void setEndTextDate(TextDateValue endTextDate) {
		_endTextDate = endTextDate;
	}
	
	public boolean isCustomRange() 
	{
		return _customRange;
	}

	public void setCustomRange(boolean customRange) 
	{
		this._customRange = customRange;
	}
	
	/**
	 * Returns the same field as isCustomRange, so both accessors always agree.
	 */
	public boolean getCustomRange() 
	{
		return _customRange;
	}

}
