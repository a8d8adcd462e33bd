/*
 * Shared base for every criteria type: sort criteria, a faceting switch, an offset and page size,
 * and a type-count switch, with defaults set at construction.
 */
package com.eldanex.ux.search.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Lists the five subclasses so that JAXB can bind each of them when a field is typed as
 * SearchCriteria.
 */
@XmlSeeAlso({CategorySearchCriteria.class, DatabaseSearchCriteria.class, KeywordSearchCriteria.class, PreconfiguredSearchCriteria.class, SavedSearchCriteria.class})
public abstract class SearchCriteria  implements Serializable
{

	protected SortCriteria _sortCriteria;
	
	// Boxed with a default of true. A setter may still store null, and a caller that unboxes it
	// would then get a NullPointerException.
	protected Boolean _facetingEnabled = true;
	
	protected long _offset = 0;
	
	protected long _pageSize = 10;
	
	protected Boolean _typeCountsRequested = true;

	public SortCriteria getSortCriteria()
	{
		return _sortCriteria;
	}
	
	public void setSortCriteria(SortCriteria sortCriteria)
	{
		_sortCriteria = sortCriteria;
	}
	
	public Boolean getFacetingEnabled() {
		return _facetingEnabled;
	}

	public void setFacetingEnabled(Boolean _facetingEnabled) {
		this._facetingEnabled = _facetingEnabled;
	}
	
	public void setOffset(long value) {
		this._offset = value;
	}
	
	public long getOffset() {
		return this._offset;
	}
	
	public void setPageSize(long value) {
		this._pageSize = value;
	}
	
	public long getPageSize() {
		return this._pageSize;
	}
	
	public Boolean getTypeCountsRequested() {
		return _typeCountsRequested;
	}

	public void setTypeCountsRequested(Boolean requested) {
		_typeCountsRequested = requested;
	}

}
