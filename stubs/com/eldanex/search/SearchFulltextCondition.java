/*
 * Stand-in for the DAM server's SDK (not the real server): keywords searched for in the fields of a
 * search scope.
 */
package com.eldanex.search;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class SearchFulltextCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _keywords;

    private TeamsIdentifier _scopeId;

    public SearchFulltextCondition() {
    }

    public SearchFulltextCondition(String keywords, TeamsIdentifier scopeId) {
        _keywords = keywords;
        _scopeId = scopeId;
    }

    public String getKeywords() {
        return _keywords;
    }

    public void setKeywords(String keywords) {
        _keywords = keywords;
    }

    public TeamsIdentifier getScopeId() {
        return _scopeId;
    }

    public void setScopeId(TeamsIdentifier scopeId) {
        _scopeId = scopeId;
    }
}
