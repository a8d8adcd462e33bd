/*
 * Keyword-search criteria: the keyword text and a scope identifier, plus an optional facet
 * configuration and a list of facet restrictions, on top of the inherited paging settings and
 * faceting switch.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.SearchScopeIdentifier;
import com.eldanex.ux.search.bean.facet.FacetConfiguration;
import com.eldanex.ux.search.bean.facet.FacetFieldRestriction;

import java.util.List;

public class KeywordSearchCriteria extends SearchCriteria
{
	/**
	 * Stored exactly as given; no trimming or null check happens here.
	 */
	protected String _keywords;

	protected SearchScopeIdentifier _scopeId;
	
	// facets enabled for this search
	private FacetConfiguration _facetConfiguration = null;

	// specific facet restrictions on this search
	private List<FacetFieldRestriction> _facetFieldRestrictionList = null;
	
	public String getKeywords()
	{
		return _keywords;
	}

	public void setKeywords(String keywords)
	{

		this._keywords = keywords;
	}

	public SearchScopeIdentifier getScopeId()
	{
		return _scopeId;
	}

	public void setScopeId(SearchScopeIdentifier scopeId)
	{
		this._scopeId = scopeId;
	}
	
	// get/set functions for facet configuration
	public FacetConfiguration getFacetConfiguration() {
		return _facetConfiguration;
	}

	/**
	 * Replaces the configuration reference; null is accepted.
	 */
	public void setFacetConfiguration(FacetConfiguration _facetConfiguration) {
		this._facetConfiguration = _facetConfiguration;
	}

	/**
	 * Returns the stored list itself, or null if it was never set; edits made through it change
	 * this criteria.
	 */
	public List<FacetFieldRestriction> getFacetFieldRestrictionList() {
		return _facetFieldRestrictionList;
	}

	public void setFacetFieldRestrictionList(
			List<FacetFieldRestriction> _facetFieldRestrictionList) {
		this._facetFieldRestrictionList = _facetFieldRestrictionList;
	}
	
	
}
