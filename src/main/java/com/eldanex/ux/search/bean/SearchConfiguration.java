/*
 * Describes a configured search: identity and text, fixed metadata values, three lists of field
 * identifiers (candidate, displayed and first-time-displayed), two keyword-search switches, the
 * search contexts it is valid in, a map of tabular candidate fields and a facet configuration id.
 * It is a plain holder: every setter stores the reference it receives and every getter returns it,
 * so lists and maps are shared with callers rather than copied.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.metadata.bean.MetadataElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchConfiguration implements Serializable
{

	protected SearchConfigurationIdentifier _id;

	protected String _name;

	protected String _description;

	/**
	 * Null until set; no default empty list is created, unlike the tabular map below.
	 */
	protected List<MetadataElement> _fixedValueList;

	protected List<MetadataIdentifier> _candidateFieldIdList;

	protected List<MetadataIdentifier> _displayedFieldIdList;

	protected List<MetadataIdentifier> _firstTimeDisplayFieldIdList;

	/**
	 * Separate from _displayKeywordSearch. Both are primitives and start false, so on a fresh
	 * configuration both flags read false.
	 */
	protected boolean _keywordSearchAllowed;

	protected boolean _displayKeywordSearch;

	/**
	 * List lookups such as contains go through SearchContext.equals, which matches on the context
	 * string, so a separately built instance still matches SearchContext.CONTAINER.
	 */
	protected List<SearchContext> _validSearchContextList;

	/**
	 * Starts as an empty HashMap, so it is not null before a setter runs. Values are the concrete
	 * ArrayList<String>, so each list in a setter argument must be of that type.
	 */
	protected Map<String, ArrayList<String>> _tabularCandidateFieldMap = new HashMap<String, ArrayList<String>>();

	// facet configuration ID linking to search config
	private SearchConfigurationIdentifier _facetConfigurationId = null;

	public SearchConfigurationIdentifier getId()
	{
		return _id;
	}

	public void setId(SearchConfigurationIdentifier id)
	{
		this._id = id;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		this._name = name;
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		this._description = description;
	}

	public List<MetadataElement> getFixedValueList()
	{
		return _fixedValueList;
	}

	public void setFixedValueList(List<MetadataElement> fixedValueList)
	{
		this._fixedValueList = fixedValueList;
	}

	public List<MetadataIdentifier> getCandidateFieldIdList()
	{
		return _candidateFieldIdList;
	}

	public void setCandidateFieldIdList(List<MetadataIdentifier> candidateFieldIdList)
	{
		_candidateFieldIdList = candidateFieldIdList;
	}

	public List<MetadataIdentifier> getFirstTimeDisplayFieldIdList()
	{
		return _firstTimeDisplayFieldIdList;
	}

	public void setFirstTimeDisplayFieldIdList(List<MetadataIdentifier> firstTimeDisplayFieldIdList)
	{
		this._firstTimeDisplayFieldIdList = firstTimeDisplayFieldIdList;
	}

	public List<MetadataIdentifier> getDisplayedFieldIdList()
	{
		return _displayedFieldIdList;
	}

	public void setDisplayedFieldIdList(List<MetadataIdentifier> displayedFieldIdList)
	{
		this._displayedFieldIdList = displayedFieldIdList;
	}

	public boolean isDisplayKeywordSearch()
	{
		return _displayKeywordSearch;
	}

	public void setDisplayKeywordSearch(boolean displayKeywordSearch)
	{
		this._displayKeywordSearch = displayKeywordSearch;
	}

	public boolean isKeywordSearchAllowed()
	{
		return _keywordSearchAllowed;
	}

	public void setKeywordSearchAllowed(boolean allowKeywordSearch)
	{
		this._keywordSearchAllowed = allowKeywordSearch;
	}

	public List<SearchContext> getValidSearchContextList()
	{
		return _validSearchContextList;
	}

	public void setValidSearchContextList(List<SearchContext> searchContextList)
	{
		this._validSearchContextList = searchContextList;
	}

	public Map<String, ArrayList<String>> getTabularCandidateFieldMap()
	{
		return _tabularCandidateFieldMap;
	}

	/**
	 * May replace the map with null, which undoes the non-null default.
	 */
	public void setTabularCandidateFieldMap(Map<String, ArrayList<String>> tabularCandidateFieldMap)
	{
		_tabularCandidateFieldMap = tabularCandidateFieldMap;
	}

	// get/set functions for facet configuration ID
	public SearchConfigurationIdentifier getFacetConfigurationId() {
		return _facetConfigurationId;
	}

	public void setFacetConfigurationId(
			SearchConfigurationIdentifier _facetConfigurationId) {
		this._facetConfigurationId = _facetConfigurationId;
	}
	
}
