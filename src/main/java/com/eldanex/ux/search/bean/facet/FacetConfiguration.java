package com.eldanex.ux.search.bean.facet;

import java.io.Serializable;

/**
 * The facet configuration a search ran with: its id and name, and how many facets and values per
 * facet the client shows at first.
 */
public class FacetConfiguration implements Serializable {

	/**
	 * Defaults to 0 until set.
	 */
	private long _id;
	private String _name;
	/**
	 * A new configuration shows 0 facets until set. No range is checked, so negative values are
	 * kept as given.
	 */
	private int _defaultFacetsDisplayed;
	private int _defaultFacetValuesDisplayed;

	public long getId() {
		return _id;
	}

	public void setId(long id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public int getDefaultFacetsDisplayed() {
		return _defaultFacetsDisplayed;
	}

	public void setDefaultFacetsDisplayed(int defaultFacetsDisplayed) {
		_defaultFacetsDisplayed = defaultFacetsDisplayed;
	}

	public int getDefaultFacetValuesDisplayed() {
		return _defaultFacetValuesDisplayed;
	}

	public void setDefaultFacetValuesDisplayed(int defaultFacetValuesDisplayed) {
		// No range is checked. The value is kept as given.
		_defaultFacetValuesDisplayed = defaultFacetValuesDisplayed;
	}
}
