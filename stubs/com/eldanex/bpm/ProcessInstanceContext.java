/*
 * Stand-in for the DAM server's SDK (not the real server): the data a process instance runs with.
 */
package com.eldanex.bpm;

import java.io.Serializable;
import java.util.Map;

public interface ProcessInstanceContext extends Serializable {

    /** Named values the process reads and writes while it runs. */
    Map<String, Object> getProcessData();

    /** The process's status as text. */
    String getStatus();

    void setStatus(String status);
}
