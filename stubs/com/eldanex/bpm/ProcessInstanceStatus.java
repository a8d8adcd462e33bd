/*
 * Stand-in for the DAM server's SDK (not the real server): the status of a process instance.
 */
package com.eldanex.bpm;

public enum ProcessInstanceStatus {
    ACTIVE, COMPLETED, ERROR, WARN
}
