/*
 * Stand-in for the DAM server's SDK (not the real server): one page of a search's hits with the
 * total hit count, type counts and facet counts.
 */
package com.eldanex.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.search.facet.FacetFieldResponse;

public class SearchPagedResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AssetIdentifier> _assetIdList = new ArrayList<AssetIdentifier>();

    private long _totalHitCount;

    private boolean _containsInvalidConditions;

    private SearchTypeCounts _searchTypeCounts;

    private List<FacetFieldResponse> _facetFieldResponseList;

    public List<AssetIdentifier> getAssetIdList() {
        return _assetIdList;
    }

    public void setAssetIdList(List<AssetIdentifier> assetIdList) {
        _assetIdList = assetIdList;
    }

    public long getTotalHitCount() {
        return _totalHitCount;
    }

    public void setTotalHitCount(long totalHitCount) {
        _totalHitCount = totalHitCount;
    }

    public boolean isContainsInvalidConditions() {
        return _containsInvalidConditions;
    }

    public void setContainsInvalidConditions(boolean containsInvalidConditions) {
        _containsInvalidConditions = containsInvalidConditions;
    }

    public SearchTypeCounts getSearchTypeCounts() {
        return _searchTypeCounts;
    }

    public void setSearchTypeCounts(SearchTypeCounts searchTypeCounts) {
        _searchTypeCounts = searchTypeCounts;
    }

    public List<FacetFieldResponse> getFacetFieldResponseList() {
        return _facetFieldResponseList;
    }

    public void setFacetFieldResponseList(List<FacetFieldResponse> facetFieldResponseList) {
        _facetFieldResponseList = facetFieldResponseList;
    }
}
