/*
 * Adds a category identifier and an include-children flag to the paging, sorting and faceting
 * settings inherited from SearchCriteria.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;

public class CategorySearchCriteria extends SearchCriteria
{
	
	protected CategoryIdentifier _categoryId;

	/**
	 * Boxed, so it starts null until set, which is distinct from false.
	 */
	protected Boolean _includeChildren;

	public CategoryIdentifier getCategoryId()
	{
		return _categoryId;
	}

	public void setCategoryId(CategoryIdentifier categoryId)
	{
		this._categoryId = categoryId;
	}

	public Boolean getIncludeChildren()
	{
		return _includeChildren;
	}

	public void setIncludeChildren(Boolean includeChildren)
	{
		this._includeChildren = includeChildren;
	}


}
