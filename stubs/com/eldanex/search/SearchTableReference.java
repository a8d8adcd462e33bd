/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata table offered by a search
 * configuration, with its columns.
 */
package com.eldanex.search;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class SearchTableReference extends SearchElementReference {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _tableId;

    private List<SearchTableFieldReference> _tableFieldReferenceList = new ArrayList<SearchTableFieldReference>();

    public SearchTableReference() {
    }

    public SearchTableReference(TeamsIdentifier tableId) {
        _tableId = tableId;
    }

    public TeamsIdentifier getTableId() {
        return _tableId;
    }

    public void setTableId(TeamsIdentifier tableId) {
        _tableId = tableId;
    }

    public List<SearchTableFieldReference> getTableFieldReferenceList() {
        return _tableFieldReferenceList;
    }

    public void setTableFieldReferenceList(List<SearchTableFieldReference> tableFieldReferenceList) {
        _tableFieldReferenceList = tableFieldReferenceList;
    }
}
