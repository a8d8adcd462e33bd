/*
 * A saved search that adds a PreconfiguredSearchCriteria, stored by reference and null until set,
 * to the name, description, flags and creator held by SavedSearch.
 */
package com.eldanex.ux.search.bean;

public class SavedPreconfiguredSearch extends SavedSearch {

	protected PreconfiguredSearchCriteria _preconfiguredSearchCriteria;

	public PreconfiguredSearchCriteria getPreconfiguredSearchCriteria() {
		return _preconfiguredSearchCriteria;
	}

	public void setPreconfiguredSearchCriteria(
			PreconfiguredSearchCriteria preconfiguredSearchCriteria) {
		_preconfiguredSearchCriteria = preconfiguredSearchCriteria;
	}
}
