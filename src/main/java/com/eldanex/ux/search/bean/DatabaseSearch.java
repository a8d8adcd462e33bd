/*
 * A Search that takes database criteria and a plugin id through its two-argument constructor, and
 * returns the criteria typed as DatabaseSearchCriteria.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.search.exception.SearchException;

public class DatabaseSearch extends Search
{
	
	public DatabaseSearch()
	{}
	
	public DatabaseSearch(DatabaseSearchCriteria dbSearchCriteria, TeamsIdentifier pluginId)
	{
		_searchCriteria = dbSearchCriteria;
		_pluginId = pluginId;
	}

	@Override
	public DatabaseSearchCriteria getSearchCriteria() throws SearchException
	{
		// Null criteria, or another subtype stored through the inherited setter, throws here
		// instead of being returned.
		if (_searchCriteria instanceof DatabaseSearchCriteria)
			return (DatabaseSearchCriteria) _searchCriteria;
		else 
			throw new SearchException("error-invalid-search-criteria-instance");
	}
	


}
