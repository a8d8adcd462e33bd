/*
 * Stand-in for the DAM server's SDK (not the real server): why one child could not be put into a folder.
 */
package com.eldanex.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class ContainmentError implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _childId;

    private List<ContainerConstants.ERROR> _reasons = new ArrayList<ContainerConstants.ERROR>();

    public ContainmentError(TeamsIdentifier childId, ContainerConstants.ERROR reason) {
        _childId = childId;
        _reasons.add(reason);
    }

    public TeamsIdentifier getChildId() {
        return _childId;
    }

    public List<ContainerConstants.ERROR> getReasons() {
        return _reasons;
    }
}
