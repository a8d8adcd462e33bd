package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessInstanceContext;

/**
 * helper bean to hold the process name and context for the cached process instance context
 */
public class CachedProcessForRerun {
    
    /**
     * Paired with the context so a rerun can start the same named process again with the stored
     * context.
     */
    private String processName;
    /**
     * Stored by reference; later changes to the context object show up in the cached entry.
     */
    private ProcessInstanceContext context;
    
    /**
     * @return the processName
     */
    public String getProcessName() {
        return processName;
    }
    /**
     * @param processName the processName to set
     */
    public void setProcessName(String processName) {
        this.processName = processName;
    }
    /**
     * @return the context
     */
    public ProcessInstanceContext getContext() {
        return context;
    }
    /**
     * @param context the context to set
     */
    public void setContext(ProcessInstanceContext context) {
        this.context = context;
    }
    
    

}
