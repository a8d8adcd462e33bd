/*
 * Groups the facet data for one set of search results: the counted facet fields, the restrictions
 * in force, a facet configuration and the total hit count. All fields start null or zero and are
 * only replaced wholesale through the setters.
 */
package com.eldanex.ux.search.bean.facet;

import java.io.Serializable;
import java.util.List;

public class SearchCollectionFacetData implements Serializable 
{
	private List<FacetField> facetFieldCounts = null;
	
	/**
	 * Typed as the abstract base, so one list can mix any restriction subclasses.
	 */
	private List<FacetFieldRestriction> _facetFieldRestrictionList = null;
	
	private FacetConfiguration _facetConfiguratonUX  = null;
	
	private long _totalHitCount = 0;
	

	public SearchCollectionFacetData() {
		super();
	}

		
	public List<FacetField> getFacetFieldCounts() {
		return facetFieldCounts;
	}
	
	public void setFacetFieldCounts(List<FacetField> facetFieldCounts) {
		this.facetFieldCounts = facetFieldCounts;
	}
	
	public List<FacetFieldRestriction> getFacetFieldRestrictionList() 
	{
		return _facetFieldRestrictionList;
	}

	public void setFacetFieldRestrictionList(List<FacetFieldRestriction> facetFieldRestrictionList) 
	{
		this._facetFieldRestrictionList = facetFieldRestrictionList;
	}

	public FacetConfiguration getFacetConfiguratonUX() 
	{
		return _facetConfiguratonUX;
	}

	public void setFacetConfiguratonUX(FacetConfiguration facetConfiguratonUX) 
	{
		this._facetConfiguratonUX = facetConfiguratonUX;
	}
	
	public long getTotalHitCount() 
	{
		return _totalHitCount;
	}

	public void setTotalHitCount(long totalHitCount) 
	{
		this._totalHitCount = totalHitCount;
	}
	
}
