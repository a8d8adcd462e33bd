/*
 * Stand-in for the DAM server's SDK (not the real server): a single-value field offered by a search
 * configuration.
 */
package com.eldanex.search;

import com.eldanex.entity.TeamsIdentifier;

public class SearchFieldReference extends SearchElementReference {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _fieldId;

    private boolean _defaultSelected;

    public SearchFieldReference() {
    }

    public SearchFieldReference(TeamsIdentifier fieldId, boolean defaultSelected) {
        _fieldId = fieldId;
        _defaultSelected = defaultSelected;
    }

    public TeamsIdentifier getFieldId() {
        return _fieldId;
    }

    public void setFieldId(TeamsIdentifier fieldId) {
        _fieldId = fieldId;
    }

    public boolean isDefaultSelected() {
        return _defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        _defaultSelected = defaultSelected;
    }
}
