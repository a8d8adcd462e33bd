/*
 * One condition in a metadata search: a relational operator string, left and right paren strings,
 * a filter flag, the target field, an operator identifier, and either a single value or a start
 * and end value. The constructors fill everything except the range pair; the seven-argument form
 * also sets the single value, while the six-argument form leaves it null. The single value and the
 * range pair live in separate fields, so setting one does not clear the other.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;

import java.io.Serializable;

public class SearchMetadataCondition implements Serializable
{
	private String _relationalOperator = null;
	private String _leftParen = null;
	private String _rightParen = null;
	/**
	 * Primitive, so it is false when the no-argument constructor is used.
	 */
	private boolean _filterCondition = false;
	private MetadataIdentifier _metadataFieldId = null;
	private SearchRelationalOperatorIdentifier _relationalOperatorId = null;
	private String _startValue = null;
	private String _endValue = null;
	private String _value = null;

	public SearchMetadataCondition()
	{

	}

	public SearchMetadataCondition(String relOperator, String leftParen, String rightParen, boolean isFilter, MetadataIdentifier fieldId, SearchRelationalOperatorIdentifier operatorId, String value)
	{
		this._relationalOperator = relOperator;
		this._leftParen = leftParen;
		this._rightParen = rightParen;
		this._filterCondition = isFilter;
		this._metadataFieldId = fieldId;
		this._relationalOperatorId = operatorId;
		this._value = value;
	}
	
	public SearchMetadataCondition(String relOperator, String leftParen, String rightParen, boolean isFilter, MetadataIdentifier fieldId, SearchRelationalOperatorIdentifier operatorId)
	{
		this._relationalOperator = relOperator;
		this._leftParen = leftParen;
		this._rightParen = rightParen;
		this._filterCondition = isFilter;
		this._metadataFieldId = fieldId;
		this._relationalOperatorId = operatorId;
	}

	public String getRelationalOperator()
	{
		return _relationalOperator;
	}

	public void setRelationalOperator(String relationalOperator)
	{
		this._relationalOperator = relationalOperator;
	}

	public String getLeftParen()
	{
		return _leftParen;
	}

	public void setLeftParen(String leftParen)
	{
		this._leftParen = leftParen;
	}

	public String getRightParen()
	{
		return _rightParen;
	}

	public void setRightParen(String rightParen)
	{
		this._rightParen = rightParen;
	}

	public boolean isFilterCondition()
	{
		return _filterCondition;
	}

	public void setFilterCondition(boolean filterCondition)
	{
		this._filterCondition = filterCondition;
	}

	public MetadataIdentifier getMetadataFieldId()
	{
		return _metadataFieldId;
	}

	public void setMetadataFieldId(MetadataIdentifier metadataFieldId)
	{
		this._metadataFieldId = metadataFieldId;
	}

	public SearchRelationalOperatorIdentifier getRelationalOperatorId()
	{
		return _relationalOperatorId;
	}

	public void setRelationalOperatorId(SearchRelationalOperatorIdentifier relationalOperatorId)
	{
		this._relationalOperatorId = relationalOperatorId;
	}

	/**
	 * Independent of getValues; a condition built with a range leaves this null unless it is set.
	 */
	public String getValue()
	{
		return _value;
	}

	public void setValue(String value)
	{
		this._value = value;
	}

	/**
	 * Builds a fresh two-element array on each call, start first, even when both ends are null;
	 * writing into the returned array does not change the condition.
	 */
	public String[] getValues()
	{
		return new String[]
		{
				_startValue, _endValue
		};
	}

	/**
	 * Sets both ends at once, with the same effect as calling setStartValue and then setEndValue.
	 */
	public void setValues(String startValue, String endValue)
	{
		_startValue = startValue;
		_endValue = endValue;
	}

	public String getStartValue()
	{
		return _startValue;
	}

	public void setStartValue(String startValue)
	{
		this._startValue = startValue;
	}

	public String getEndValue()
	{
		return _endValue;
	}

	public void setEndValue(String endValue)
	{
		this._endValue = endValue;
	}

	
}
