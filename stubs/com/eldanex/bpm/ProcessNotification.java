/*
 * Stand-in for the DAM server's SDK (not the real server): the form a waiting process step asks
 * its user to fill in, and the user's answer to it.
 */
package com.eldanex.bpm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The step the form belongs to. */
    private ProcessStepId _id;

    private ProcessStepStatus _status;

    private List _formArguments = new ArrayList();

    public ProcessStepId getId() {
        return _id;
    }

    public void setId(ProcessStepId id) {
        _id = id;
    }

    public ProcessStepStatus getStatus() {
        return _status;
    }

    public void setStatus(ProcessStepStatus status) {
        _status = status;
    }

    /** ProcessFormArgument items (raw, as the callers transform the list in place). */
    public List getFormArguments() {
        return _formArguments;
    }

    public void setFormArguments(List formArguments) {
        _formArguments = formArguments;
    }
}
