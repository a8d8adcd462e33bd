/*
 * Stand-in for the DAM server's SDK (not the real server): a started process (also an import or
 * export job), stored in the table "processes" with the steps it has run.
 */
package com.eldanex.bpm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProcessInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProcessInstanceId _id;

    private String _processName;

    private ProcessInstanceStatus _status;

    private Calendar _startDateTime;

    private Calendar _endDateTime;

    private ProcessInstanceContext _processInstanceContext;

    /** The login name of the user who started it. */
    private String _initiator;

    private List<ProcessStep> _steps = new ArrayList<ProcessStep>();

    public ProcessInstanceId getId() {
        return _id;
    }

    public void setId(ProcessInstanceId id) {
        _id = id;
    }

    public String getProcessName() {
        return _processName;
    }

    public void setProcessName(String processName) {
        _processName = processName;
    }

    public ProcessInstanceStatus getStatus() {
        return _status;
    }

    public void setStatus(ProcessInstanceStatus status) {
        _status = status;
    }

    public Calendar getStartDateTime() {
        return _startDateTime;
    }

    public void setStartDateTime(Calendar startDateTime) {
        _startDateTime = startDateTime;
    }

    public Calendar getEndDateTime() {
        return _endDateTime;
    }

    public void setEndDateTime(Calendar endDateTime) {
        _endDateTime = endDateTime;
    }

    public ProcessInstanceContext getProcessInstanceContext() {
        return _processInstanceContext;
    }

    public void setProcessInstanceContext(ProcessInstanceContext processInstanceContext) {
        _processInstanceContext = processInstanceContext;
    }

    public String getInitiator() {
        return _initiator;
    }

    public void setInitiator(String initiator) {
        _initiator = initiator;
    }

    public List<ProcessStep> getSteps() {
        return _steps;
    }

    public void setSteps(List<ProcessStep> steps) {
        _steps = steps;
    }
}
