/*
 * Stand-in for the DAM server's SDK (not the real server): a column of a table offered by a search
 * configuration.
 */
package com.eldanex.search;

import com.eldanex.entity.TeamsIdentifier;

public class SearchTableFieldReference extends SearchFieldReference {

    private static final long serialVersionUID = 1L;

    public SearchTableFieldReference() {
    }

    public SearchTableFieldReference(TeamsIdentifier fieldId, boolean defaultSelected) {
        super(fieldId, defaultSelected);
    }
}
