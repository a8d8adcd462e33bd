/*
 * Stand-in for the DAM server's SDK (not the real server): the outcome of starting a process.
 */
package com.eldanex.bpm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InstantiateProcessResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Null when no instance was created. */
    private ProcessInstanceId _processInstanceId;

    private List<String> _failureMessages = new ArrayList<String>();

    /** The context to retry with, when the start failed on warnings only. */
    private ProcessInstanceContext _alteredContext;

    public ProcessInstanceId getProcessInstanceId() {
        return _processInstanceId;
    }

    public void setProcessInstanceId(ProcessInstanceId processInstanceId) {
        _processInstanceId = processInstanceId;
    }

    public List<String> getFailureMessages() {
        return _failureMessages;
    }

    public void setFailureMessages(List<String> failureMessages) {
        _failureMessages = failureMessages;
    }

    public ProcessInstanceContext getAlteredContext() {
        return _alteredContext;
    }

    public void setAlteredContext(ProcessInstanceContext alteredContext) {
        _alteredContext = alteredContext;
    }
}
