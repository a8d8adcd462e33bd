/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata field the results are sorted
 * on, "asc" or "desc".
 */
package com.eldanex.search;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class SearchSortField implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _fieldId;

    private String _order;

    public SearchSortField() {
    }

    public SearchSortField(TeamsIdentifier fieldId, String order) {
        _fieldId = fieldId;
        _order = order;
    }

    public TeamsIdentifier getFieldId() {
        return _fieldId;
    }

    public void setFieldId(TeamsIdentifier fieldId) {
        _fieldId = fieldId;
    }

    public String getOrder() {
        return _order;
    }

    public void setOrder(String order) {
        _order = order;
    }
}
