/*
 * A saved search that carries a whole DatabaseSearch, criteria and plugin id included, beside the
 * inherited name, flags and creator.
 */
package com.eldanex.ux.search.bean;

public class SavedDatabaseSearch extends SavedSearch
{
	private DatabaseSearch _databaseSearch;
	
	public void setDatabaseSearch(DatabaseSearch dbSearch)
	{
		_databaseSearch = dbSearch;
	}
	
	public DatabaseSearch getDatabaseSearch()
	{
		return _databaseSearch;
	}
	

}
