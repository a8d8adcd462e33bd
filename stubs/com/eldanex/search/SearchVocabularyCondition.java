/*
 * Stand-in for the DAM server's SDK (not the real server): a condition met by assets that carry a
 * vocabulary term (and, if asked, by assets that carry one of its narrower terms).
 */
package com.eldanex.search;

import com.eldanex.entity.TeamsNumberIdentifier;

public class SearchVocabularyCondition extends SearchCondition {

    private static final long serialVersionUID = 1L;

    private TeamsNumberIdentifier _vocabularyId;

    private boolean _shouldMatchNarrowerThan;

    public SearchVocabularyCondition() {
    }

    public SearchVocabularyCondition(TeamsNumberIdentifier vocabularyId) {
        _vocabularyId = vocabularyId;
    }

    public TeamsNumberIdentifier getVocabularyId() {
        return _vocabularyId;
    }

    public void setVocabularyId(TeamsNumberIdentifier vocabularyId) {
        _vocabularyId = vocabularyId;
    }

    public boolean isShouldMatchNarrowerThan() {
        return _shouldMatchNarrowerThan;
    }

    public void setShouldMatchNarrowerThan(boolean shouldMatchNarrowerThan) {
        _shouldMatchNarrowerThan = shouldMatchNarrowerThan;
    }
}
