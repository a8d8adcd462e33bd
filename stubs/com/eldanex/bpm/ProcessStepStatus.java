/*
 * Stand-in for the DAM server's SDK (not the real server): the status of a step of a process.
 */
package com.eldanex.bpm;

public enum ProcessStepStatus {
    ACTIVE, COMPLETED
}
