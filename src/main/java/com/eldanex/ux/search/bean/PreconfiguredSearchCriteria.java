/*
 * Groups the inputs of a preconfigured search: a container, a category, nested keyword criteria, a
 * search configuration id and a facet configuration id, together with supplemental property values
 * and a per-field operator map. Apart from the operator map, which starts as an empty HashMap,
 * every reference field is null until its setter runs. The nested KeywordSearchCriteria keeps its
 * own paging and faceting defaults, separate from the ones this object inherits.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;
import com.eldanex.ux.metadata.bean.MetadataElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreconfiguredSearchCriteria extends SearchCriteria {

	protected ContainerIdentifier _containerIdentifier;

	protected CategoryIdentifier _categoryIdentifier;
	
	/**
	 * A full criteria object of its own, so its offset, page size and faceting flags are
	 * independent of this object's.
	 */
	protected KeywordSearchCriteria _keywordSearchCriteria;

	protected SearchConfigurationIdentifier _searchConfigurationId;

	protected List<MetadataElement> _supplementalPropertyValueList;

	/**
	 * Keyed by field id string. Because it starts empty, lookups and puts work without a null
	 * check until a setter replaces it, possibly with null.
	 */
	protected Map<String, SearchRelationalOperatorIdentifier> _fieldIdToOperatorIdMap = new HashMap<String, SearchRelationalOperatorIdentifier>();

	private SearchConfigurationIdentifier _facetConfigurationId = null;
	
	
	
	public ContainerIdentifier getContainerIdentifier() {
		return _containerIdentifier;
	}

	public void setContainerIdentifier(ContainerIdentifier _containerIdentifier) {
		this._containerIdentifier = _containerIdentifier;
	}

	public CategoryIdentifier getCategoryIdentifier() {
		return _categoryIdentifier;
	}

	public void setCategoryIdentifier(CategoryIdentifier _categoryIdentifier) {
		this._categoryIdentifier = _categoryIdentifier;
	}


	public KeywordSearchCriteria getKeywordSearchCriteria() {
		return _keywordSearchCriteria;
	}

	public void setKeywordSearchCriteria(
			KeywordSearchCriteria keywordSearchCriteria) {
		this._keywordSearchCriteria = keywordSearchCriteria;
	}

	public SearchConfigurationIdentifier getSearchConfigurationId() {
		return _searchConfigurationId;
	}

	public void setSearchConfigurationId(
			SearchConfigurationIdentifier _searchConfigurationId) {
		this._searchConfigurationId = _searchConfigurationId;
	}

	public List<MetadataElement> getSupplementalPropertyValueList() {
		return _supplementalPropertyValueList;
	}

	public void setSupplementalPropertyValueList(
			List<MetadataElement> notconfiguredSearchCandidateFieldValueList) {
		this._supplementalPropertyValueList = notconfiguredSearchCandidateFieldValueList;
	}

	/**
	 * Returns the live map, so puts by the caller change this criteria directly.
	 */
	public Map<String, SearchRelationalOperatorIdentifier> getFieldIdToOperatorIdMap() {
		return _fieldIdToOperatorIdMap;
	}

	public void setFieldIdToOperatorIdMap(
			Map<String, SearchRelationalOperatorIdentifier> _fieldIdToOperatorIdMap) {
		this._fieldIdToOperatorIdMap = _fieldIdToOperatorIdMap;
	}
	
	// facet configuration ID
	public SearchConfigurationIdentifier getFacetConfigurationId() {
		return _facetConfigurationId;
	}

	public void setFacetConfigurationId(
			SearchConfigurationIdentifier _facetConfigurationId) {
		this._facetConfigurationId = _facetConfigurationId;
	}

}
