package com.eldanex.ux.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A sort criteria element used to specify the sort order for the results of a search
 * 
 */
public class SortCriteria implements Serializable
{
	public SortCriteria()
	{
	}

	public List<SortField> getSortFieldList()
	{
		return _sortFieldList;
	}

	public void setSortFieldList(List<SortField> sortFieldList)
	{
		this._sortFieldList = sortFieldList;
	}

	/**
	 * Null until set. The list is kept by reference, so caller changes show through.
	 */
	protected List<SortField> _sortFieldList;
}
