/*
 * Stand-in for the DAM server's SDK (not the real server): a search: its conditions, keywords,
 * container filter, sort fields and facet request; stored by id when saved.
 */
package com.eldanex.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.search.facet.FacetConfiguration;
import com.eldanex.search.facet.FacetFieldRestriction;
import com.eldanex.user.UserIdentifier;

public class Search implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _id;

    private String _name;

    private String _description;

    private TeamsIdentifier _pluginId;

    private boolean _public;

    private boolean _favorite;

    private UserIdentifier _createUserId;

    private boolean _typeCountsRequested;

    private List<SearchCondition> _conditionList = new ArrayList<SearchCondition>();

    private List<SearchFulltextCondition> _fulltextConditionList = new ArrayList<SearchFulltextCondition>();

    private SearchContainerFilter _containerFilter;

    private List<SearchSortField> _sortFieldList = new ArrayList<SearchSortField>();

    private FacetConfiguration _facetConfiguration;

    private List<FacetFieldRestriction> _facetFieldRestrictionList;

    private TeamsNumberIdentifier _facetConfigId;

    private boolean _keywordSearchAllowed;

    private List<SearchElementReference> _candidateFieldList = new ArrayList<SearchElementReference>();

    private List<SearchConstants.CONTEXT_TYPE> _validSearchContextList = new ArrayList<SearchConstants.CONTEXT_TYPE>();

    public Search() {
    }

    public Search(SearchCondition condition) {
        _conditionList.add(condition);
    }

    public Search(SearchFulltextCondition fulltextCondition) {
        _fulltextConditionList.add(fulltextCondition);
    }

    public TeamsNumberIdentifier getId() {
        return _id;
    }

    public void setId(TeamsNumberIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public TeamsIdentifier getPluginId() {
        return _pluginId;
    }

    public void setPluginId(TeamsIdentifier pluginId) {
        _pluginId = pluginId;
    }

    public boolean isPublic() {
        return _public;
    }

    public void setPublic(boolean isPublic) {
        _public = isPublic;
    }

    public boolean isFavorite() {
        return _favorite;
    }

    public void setFavorite(boolean favorite) {
        _favorite = favorite;
    }

    public UserIdentifier getCreateUserId() {
        return _createUserId;
    }

    public void setCreateUserId(UserIdentifier createUserId) {
        _createUserId = createUserId;
    }

    public boolean isTypeCountsRequested() {
        return _typeCountsRequested;
    }

    public void setTypeCountsRequested(boolean typeCountsRequested) {
        _typeCountsRequested = typeCountsRequested;
    }

    public List<SearchCondition> getConditionList() {
        return _conditionList;
    }

    public void setConditionList(List<SearchCondition> conditionList) {
        _conditionList = conditionList;
    }

    public List<SearchFulltextCondition> getFulltextConditionList() {
        return _fulltextConditionList;
    }

    public void setFulltextConditionList(List<SearchFulltextCondition> fulltextConditionList) {
        _fulltextConditionList = fulltextConditionList;
    }

    public SearchContainerFilter getContainerFilter() {
        return _containerFilter;
    }

    public void setContainerFilter(SearchContainerFilter containerFilter) {
        _containerFilter = containerFilter;
    }

    public List<SearchSortField> getSortFieldList() {
        return _sortFieldList;
    }

    public void setSortFieldList(List<SearchSortField> sortFieldList) {
        _sortFieldList = sortFieldList;
    }

    public FacetConfiguration getFacetConfiguration() {
        return _facetConfiguration;
    }

    public void setFacetConfiguration(FacetConfiguration facetConfiguration) {
        _facetConfiguration = facetConfiguration;
    }

    public List<FacetFieldRestriction> getFacetFieldRestrictionList() {
        return _facetFieldRestrictionList;
    }

    public void setFacetFieldRestrictionList(List<FacetFieldRestriction> facetFieldRestrictionList) {
        _facetFieldRestrictionList = facetFieldRestrictionList;
    }

    public TeamsNumberIdentifier getFacetConfigId() {
        return _facetConfigId;
    }

    public void setFacetConfigId(TeamsNumberIdentifier facetConfigId) {
        _facetConfigId = facetConfigId;
    }

    public boolean isKeywordSearchAllowed() {
        return _keywordSearchAllowed;
    }

    public void setKeywordSearchAllowed(boolean keywordSearchAllowed) {
        _keywordSearchAllowed = keywordSearchAllowed;
    }

    public List<SearchElementReference> getCandidateFieldList() {
        return _candidateFieldList;
    }

    public void setCandidateFieldList(List<SearchElementReference> candidateFieldList) {
        _candidateFieldList = candidateFieldList;
    }

    public List<SearchConstants.CONTEXT_TYPE> getValidSearchContextList() {
        return _validSearchContextList;
    }

    public void setValidSearchContextList(List<SearchConstants.CONTEXT_TYPE> validSearchContextList) {
        _validSearchContextList = validSearchContextList;
    }

    public void setIsPublic(boolean isPublic) {
        _public = isPublic;
    }

    public void addCondition(SearchCondition condition) {
        _conditionList.add(condition);
    }

    public void addConditions(List<SearchCondition> conditions) {
        _conditionList.addAll(conditions);
    }

    public void addFulltextCondition(SearchFulltextCondition condition) {
        _fulltextConditionList.add(condition);
    }
}
