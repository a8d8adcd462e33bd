/*
 * Stand-in for the DAM server's SDK (not the real server): the outcome of putting a list of children into a folder.
 */
package com.eldanex.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class ListOperationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<TeamsIdentifier> _succeededList = new ArrayList<TeamsIdentifier>();

    private List<TeamsIdentifier> _failedList = new ArrayList<TeamsIdentifier>();

    private List<ContainmentError> _errorList = new ArrayList<ContainmentError>();

    public List<TeamsIdentifier> getSucceededList() {
        return _succeededList;
    }

    public List<TeamsIdentifier> getFailedList() {
        return _failedList;
    }

    public List<ContainmentError> getErrorList() {
        return _errorList;
    }

    /** Records a child that failed, with the reason. */
    public void fail(TeamsIdentifier childId, ContainerConstants.ERROR reason) {
        _failedList.add(childId);
        _errorList.add(new ContainmentError(childId, reason));
    }
}
