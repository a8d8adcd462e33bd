/*
 * Identifier for a search result collection that also carries search state: a total hit count,
 * facet field counts, facet restrictions, a facet configuration and an optional asset id list. The
 * two-argument constructor sets the id string and the contents tag through inherited setters.
 * equals compares only those two values, so the search state has no part in identity.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.search.bean.facet.FacetConfiguration;
import com.eldanex.ux.search.bean.facet.FacetField;
import com.eldanex.ux.search.bean.facet.FacetFieldRestriction;

import java.util.List;

public class SearchCollectionIdentifier extends DAMObjectCollectionIdentifier {
	private List<FacetField> facetFieldCounts = null;
	private long _totalHitCount = 0;
	private List<FacetFieldRestriction> _facetFieldRestrictionList = null;
	/**
	 * The misspelling carries into the accessor names, so renaming the field alone leaves the bean
	 * property name unchanged.
	 */
	private FacetConfiguration _facetConfiguratonUX = null;
	private List<AssetIdentifier> _assetIdList = null;
	
	public SearchCollectionIdentifier() {

	}

	public SearchCollectionIdentifier(String id, String rootClass) {

		setIdString(id);
		setCollectionContentsTag(rootClass);
	}

	/**
	 * Needs a non-null id on this side and equal ids and contents tags. A null contents tag
	 * matches only a null tag.
	 */
	@Override
	public boolean equals(Object o) {

		// The instanceof test also accepts subclasses. Objects.equals compares the tags, so a null
		// tag on either side does not throw.
		return ((this == o) || ((o != null)
				&& (o instanceof SearchCollectionIdentifier)
				&& (this.getIdString() != null) && (this.getIdString()
				.equals(((SearchCollectionIdentifier) o).getIdString())) && java.util.Objects.equals(
				((SearchCollectionIdentifier) o).getCollectionContentsTag(),
				this.getCollectionContentsTag())));
	}
	
	
	/**
	 * Deprecated along with its setter; the list is held by reference.
	 */
	@Deprecated
	public List<FacetField> getFacetFieldCounts() {
		return this.facetFieldCounts;
	}
	
	@Deprecated
	public void setFacetFieldCounts(List<FacetField> facetFieldCounts) {
		this.facetFieldCounts = facetFieldCounts;
	}

	/**
	 * Only the getter is deprecated. setTotalHitCount still stores any long, with no range check.
	 */
	@Deprecated
	public long getTotalHitCount() {
		return _totalHitCount;
	}

	public void setTotalHitCount(long totalHitCount) {
		this._totalHitCount = totalHitCount;
	}

	
	
	public List<FacetFieldRestriction> getFacetFieldRestrictionList() {
		return _facetFieldRestrictionList;
	}

	public void setFacetFieldRestrictionList(List<FacetFieldRestriction> facetFieldRestrictionList) {
		this._facetFieldRestrictionList = facetFieldRestrictionList;
	}

	public FacetConfiguration getFacetConfiguratonUX() {
		return _facetConfiguratonUX;
	}

	public void setFacetConfiguratonUX(FacetConfiguration facetConfiguratonUX) {
		this._facetConfiguratonUX = facetConfiguratonUX;
	}

	public List<AssetIdentifier> getAssetIdList() {
		return _assetIdList;
	}

	public void setAssetIdList(List<AssetIdentifier> assetIdList) {
		this._assetIdList = assetIdList;
	}
	

}
