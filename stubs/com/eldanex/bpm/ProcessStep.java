/*
 * Stand-in for the DAM server's SDK (not the real server): one step of a process instance, as an
 * inbox lists it.
 */
package com.eldanex.bpm;

import java.io.Serializable;
import java.util.Calendar;

public class ProcessStep implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProcessStepId _id;

    private ProcessInstanceId _processInstanceId;

    private String _name;

    private ProcessStepStatus _status;

    /** The login name of the user the step waits on. */
    private String _assignedUserId;

    private ProcessUser _currentUser;

    private ProcessUser _lastUser;

    private Calendar _startDate;

    private Calendar _endDate;

    private Calendar _dueDate;

    private Boolean _pastDue = Boolean.FALSE;

    private Boolean _nextToDue = Boolean.FALSE;

    private Integer _priority;

    private String _workPlaceURL;

    private String _currentStepName;

    private String _customAttribute;

    public ProcessStepId getId() {
        return _id;
    }

    public void setId(ProcessStepId id) {
        _id = id;
    }

    public ProcessInstanceId getProcessInstanceId() {
        return _processInstanceId;
    }

    public void setProcessInstanceId(ProcessInstanceId processInstanceId) {
        _processInstanceId = processInstanceId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public ProcessStepStatus getStatus() {
        return _status;
    }

    public void setStatus(ProcessStepStatus status) {
        _status = status;
    }

    public String getAssignedUserId() {
        return _assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        _assignedUserId = assignedUserId;
    }

    public ProcessUser getCurrentUser() {
        return _currentUser;
    }

    public void setCurrentUser(ProcessUser currentUser) {
        _currentUser = currentUser;
    }

    public ProcessUser getLastUser() {
        return _lastUser;
    }

    public void setLastUser(ProcessUser lastUser) {
        _lastUser = lastUser;
    }

    public Calendar getStartDate() {
        return _startDate;
    }

    public void setStartDate(Calendar startDate) {
        _startDate = startDate;
    }

    public Calendar getEndDate() {
        return _endDate;
    }

    public void setEndDate(Calendar endDate) {
        _endDate = endDate;
    }

    public Calendar getDueDate() {
        return _dueDate;
    }

    public void setDueDate(Calendar dueDate) {
        _dueDate = dueDate;
    }

    public Boolean getPastDue() {
        return _pastDue;
    }

    public void setPastDue(Boolean pastDue) {
        _pastDue = pastDue;
    }

    public Boolean getNextToDue() {
        return _nextToDue;
    }

    public void setNextToDue(Boolean nextToDue) {
        _nextToDue = nextToDue;
    }

    public Integer getPriority() {
        return _priority;
    }

    public void setPriority(Integer priority) {
        _priority = priority;
    }

    public String getWorkPlaceURL() {
        return _workPlaceURL;
    }

    public void setWorkPlaceURL(String workPlaceURL) {
        _workPlaceURL = workPlaceURL;
    }

    public String getCurrentStepName() {
        return _currentStepName;
    }

    public void setCurrentStepName(String currentStepName) {
        _currentStepName = currentStepName;
    }

    public String getCustomAttribute() {
        return _customAttribute;
    }

    public void setCustomAttribute(String customAttribute) {
        _customAttribute = customAttribute;
    }
}
