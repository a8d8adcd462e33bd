/*
 * Criteria that point at a saved search by its identifier, plus a list of facet restrictions, with
 * the paging and sort settings inherited from SearchCriteria.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.search.bean.facet.FacetFieldRestriction;

import java.util.List;

public class SavedSearchCriteria extends SearchCriteria {
	
	protected SearchIdentifier searchId;

	// facet restrictions currently being applied to this search
	private List<FacetFieldRestriction> _facetFieldRestrictionList = null;
	
	public SearchIdentifier getSearchId() {
		return searchId;
	}

	public void setSearchId(SearchIdentifier searchId) {
		this.searchId = searchId;
	}

	/**
	 * Returns null if no restrictions were set, not an empty list.
	 */
	public List<FacetFieldRestriction> getFacetFieldRestrictionList() {
		return _facetFieldRestrictionList;
	}

	public void setFacetFieldRestrictionList(
			List<FacetFieldRestriction> _facetFieldRestrictionList) {
		this._facetFieldRestrictionList = _facetFieldRestrictionList;
	}

}
