/*
 * Stand-in for the DAM server's SDK (not the real server): a condition comparing one metadata
 * field's value with the condition's value by a relational operator (e.g.
 * ELDANEX.OPERATOR.CHAR.CONTAINS).
 */
package com.eldanex.search;

import com.eldanex.entity.TeamsIdentifier;

public class SearchMetadataCondition extends SearchCondition {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _metadataFieldId;

    private TeamsIdentifier _relationalOperatorId;

    private String _value;

    public SearchMetadataCondition() {
    }

    public SearchMetadataCondition(TeamsIdentifier metadataFieldId, TeamsIdentifier relationalOperatorId, String value) {
        _metadataFieldId = metadataFieldId;
        _relationalOperatorId = relationalOperatorId;
        _value = value;
    }

    public TeamsIdentifier getMetadataFieldId() {
        return _metadataFieldId;
    }

    public void setMetadataFieldId(TeamsIdentifier metadataFieldId) {
        _metadataFieldId = metadataFieldId;
    }

    public TeamsIdentifier getRelationalOperatorId() {
        return _relationalOperatorId;
    }

    public void setRelationalOperatorId(TeamsIdentifier relationalOperatorId) {
        _relationalOperatorId = relationalOperatorId;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }
}
