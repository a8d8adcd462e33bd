/*
 * Holds one relational operator that a search condition can use: its identifier, display name, the
 * datatype it applies to, an SQL expression, how many values it expects, its display position and
 * whether it may be used for cascading. It is a plain serializable bean whose state is only set
 * and read through its accessors, and nothing here checks or combines the values.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;

import java.io.Serializable;

public class SearchRelationalOperator implements Serializable
{
	
	private SearchRelationalOperatorIdentifier id = null;
	private String name = null;
	private String datatype = null;
	/**
	 * Stored exactly as given; nothing in this class parses or validates the expression.
	 */
	private String sqlExpression = null;
	/**
	 * Both int fields start at -1, which getExpectedValueCount and getDisplaySequence return until
	 * their setters are called.
	 */
	private int expectedValueCount = -1;
	private int displaySequence = -1;
	private boolean isValidForCascading = false; 

	public SearchRelationalOperator()
	{
		super();
	}

	public SearchRelationalOperatorIdentifier getId()
	{
		return id;
	}

	public void setId(SearchRelationalOperatorIdentifier id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDatatype()
	{
		return datatype;
	}

	public void setDatatype(String datatype)
	{
		this.datatype = datatype;
	}

	public String getSqlExpression()
	{
		return sqlExpression;
	}

	public void setSqlExpression(String sqlExpression)
	{
		this.sqlExpression = sqlExpression;
	}

	public int getExpectedValueCount()
	{
		return expectedValueCount;
	}

	public void setExpectedValueCount(int expectedValueCount)
	{
		this.expectedValueCount = expectedValueCount;
	}

	public int getDisplaySequence()
	{
		return displaySequence;
	}

	public void setDisplaySequence(int displaySequence)
	{
		this.displaySequence = displaySequence;
	}

	public boolean getIsValidForCascading()
	{
		return isValidForCascading;
	}

	public void setIsValidForCascading(boolean isValidForCascading)
	{
		this.isValidForCascading = isValidForCascading;
	}

}
