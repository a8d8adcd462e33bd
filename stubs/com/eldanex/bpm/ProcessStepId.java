/*
 * Stand-in for the DAM server's SDK (not the real server): the identifier of a step of a process instance.
 */
package com.eldanex.bpm;

import java.io.Serializable;

public class ProcessStepId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    public ProcessStepId(String id) {
        _id = id;
    }

    public String getId() {
        return _id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProcessStepId && _id != null && _id.equals(((ProcessStepId) other)._id);
    }

    @Override
    public int hashCode() {
        return _id == null ? 0 : _id.hashCode();
    }

    @Override
    public String toString() {
        return _id;
    }
}
