/*
 * Stand-in for the DAM server's SDK (not the real server): a relational operator a condition
 * compares with, e.g. ELDANEX.OPERATOR.NUMBER.IS AT LEAST for data type NUMBER.
 */
package com.eldanex.search;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class SearchRelationalOperator implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private String _datatype;

    private int _displaySequence;

    private int _expectedValueCount;

    private String _sqlExpression;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDatatype() {
        return _datatype;
    }

    public void setDatatype(String datatype) {
        _datatype = datatype;
    }

    public int getDisplaySequence() {
        return _displaySequence;
    }

    public void setDisplaySequence(int displaySequence) {
        _displaySequence = displaySequence;
    }

    public int getExpectedValueCount() {
        return _expectedValueCount;
    }

    public void setExpectedValueCount(int expectedValueCount) {
        _expectedValueCount = expectedValueCount;
    }

    public String getSqlExpression() {
        return _sqlExpression;
    }

    public void setSqlExpression(String sqlExpression) {
        _sqlExpression = sqlExpression;
    }
}
