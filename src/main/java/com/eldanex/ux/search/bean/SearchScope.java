/*
 * Serializable holder for a search scope's identifier, name and description. The setters store
 * values as given and the getters return them unchanged, with no null checks.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.SearchScopeIdentifier;

import java.io.Serializable;

/**
 * A search scope the user can search within.
 */
public class SearchScope implements Serializable
{

	private SearchScopeIdentifier _id;
	private String _name;
	private String _description;

	public SearchScopeIdentifier getId()
	{
		return _id;
	}

	public void setId(SearchScopeIdentifier id)
	{
		_id = id;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		_description = description;
	}
}
