/*
 * Stand-in for the DAM server's SDK (not the real server): which related data to load with
 * vocabulary terms.
 */
package com.eldanex.vocabulary;

import java.io.Serializable;

public class TermDataRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean _loadAssetCount;

    private boolean _loadChildren;

    private boolean _loadRelatedTerms;

    private boolean _loadSynonyms;

    private Integer _maxResults;

    public boolean isLoadAssetCount() {
        return _loadAssetCount;
    }

    public void setLoadAssetCount(boolean loadAssetCount) {
        _loadAssetCount = loadAssetCount;
    }

    public boolean isLoadChildren() {
        return _loadChildren;
    }

    public void setLoadChildren(boolean loadChildren) {
        _loadChildren = loadChildren;
    }

    public boolean isLoadRelatedTerms() {
        return _loadRelatedTerms;
    }

    public void setLoadRelatedTerms(boolean loadRelatedTerms) {
        _loadRelatedTerms = loadRelatedTerms;
    }

    public boolean isLoadSynonyms() {
        return _loadSynonyms;
    }

    public void setLoadSynonyms(boolean loadSynonyms) {
        _loadSynonyms = loadSynonyms;
    }

    public Integer getMaxResults() {
        return _maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        _maxResults = maxResults;
    }
}
