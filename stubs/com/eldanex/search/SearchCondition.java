/*
 * Stand-in for the DAM server's SDK (not the real server): one condition of a search; conditions
 * are joined in list order by their relational operator ("and"/"or") and grouped by their
 * parentheses.
 */
package com.eldanex.search;

import java.io.Serializable;

public abstract class SearchCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _relationalOperator;

    private String _leftParen;

    private String _rightParen;

    private boolean _filterCondition;

    public String getRelationalOperator() {
        return _relationalOperator;
    }

    public void setRelationalOperator(String relationalOperator) {
        _relationalOperator = relationalOperator;
    }

    public String getLeftParen() {
        return _leftParen;
    }

    public void setLeftParen(String leftParen) {
        _leftParen = leftParen;
    }

    public String getRightParen() {
        return _rightParen;
    }

    public void setRightParen(String rightParen) {
        _rightParen = rightParen;
    }

    public boolean isFilterCondition() {
        return _filterCondition;
    }

    public void setFilterCondition(boolean filterCondition) {
        _filterCondition = filterCondition;
    }
}
