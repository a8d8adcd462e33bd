/*
 * Stand-in for the DAM server's SDK (not the real server): which folder types a type listing returns.
 */
package com.eldanex.container;

import java.io.Serializable;

public class ContainerTypeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean _loadInactive;

    private boolean _loadContainerTypesForGivenUserOnly;

    public boolean isLoadInactive() {
        return _loadInactive;
    }

    public void setLoadInactive(boolean loadInactive) {
        _loadInactive = loadInactive;
    }

    public boolean isLoadContainerTypesForGivenUserOnly() {
        return _loadContainerTypesForGivenUserOnly;
    }

    public void setLoadContainerTypesForGivenUserOnly(boolean loadContainerTypesForGivenUserOnly) {
        _loadContainerTypesForGivenUserOnly = loadContainerTypesForGivenUserOnly;
    }
}
