/*
 * Stand-in for the DAM server's SDK (not the real server): a condition on a metadata table, met
 * when one row meets its field conditions.
 */
package com.eldanex.search;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class SearchTabularCondition extends SearchCondition {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _metadataTableId;

    private List<SearchTabularFieldCondition> _tabularFieldList = new ArrayList<SearchTabularFieldCondition>();

    public TeamsIdentifier getMetadataTableId() {
        return _metadataTableId;
    }

    public void setMetadataTableId(TeamsIdentifier metadataTableId) {
        _metadataTableId = metadataTableId;
    }

    public List<SearchTabularFieldCondition> getTabularFieldList() {
        return _tabularFieldList;
    }

    public void setTabularFieldList(List<SearchTabularFieldCondition> tabularFieldList) {
        _tabularFieldList = tabularFieldList;
    }

    public void addTabularFieldCondition(SearchTabularFieldCondition condition) {
        _tabularFieldList.add(condition);
    }
}
