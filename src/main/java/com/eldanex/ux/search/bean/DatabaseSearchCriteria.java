/*
 * Criteria for a metadata-condition search: a list of SearchMetadataCondition entries, the search
 * preferences and a model identifier, held beside the inherited paging and sort settings. The list
 * is kept by reference, so changes a caller makes to it after setting it show in this object, as
 * do changes made through the list the getter returns.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.userpreference.bean.SearchPreferences;

import java.util.List;

public class DatabaseSearchCriteria extends SearchCriteria
{
	private List<SearchMetadataCondition> _searchMetadataConditions;
	
	private SearchPreferences _searchPreferences;
	
	private MetadataIdentifier _modelId;
	
	/**
	 * Leaves all three fields null.
	 */
	public DatabaseSearchCriteria()
	{}
	
	public DatabaseSearchCriteria(List<SearchMetadataCondition> searchMetadataConditions, SearchPreferences searchPreferences, MetadataIdentifier modelId)
	{
		_searchMetadataConditions = searchMetadataConditions;
		_searchPreferences = searchPreferences;
		_modelId = modelId;
	}


	public MetadataIdentifier getModelId() {
		return _modelId;
	}

	public void setModelId(MetadataIdentifier _modelId) {
		this._modelId = _modelId;
	}

	public List<SearchMetadataCondition> getSearchMetadataConditions() {
		return _searchMetadataConditions;
	}


	public void setSearchMetadataConditions(List<SearchMetadataCondition> _searchMetadataConditions) {
		this._searchMetadataConditions = _searchMetadataConditions;
	}


	public SearchPreferences getSearchPreferences()
	{
		return _searchPreferences;
	}

	public void setSearchPreferences(SearchPreferences searchPreferences)
	{
		this._searchPreferences = searchPreferences;
	}

	
}
