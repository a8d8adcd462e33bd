/*
 * A saved search whose extra content is one KeywordSearchCriteria, stored by reference and null
 * until set.
 */
package com.eldanex.ux.search.bean;

public class SavedKeywordSearch extends SavedSearch {
	
	protected KeywordSearchCriteria _keywordSearchCriteria;

	public KeywordSearchCriteria getKeywordSearchCriteria() {
		return _keywordSearchCriteria;
	}

	public void setKeywordSearchCriteria(
			KeywordSearchCriteria keywordSearchCriteria) {
		_keywordSearchCriteria = keywordSearchCriteria;
	}

}
