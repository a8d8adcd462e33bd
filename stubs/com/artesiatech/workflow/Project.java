/*
 * Stand-in for the DAM server's SDK (not the real server): a workflow project, known by its id.
 */
package com.artesiatech.workflow;

import java.io.Serializable;

public class Project implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _projectID;

    public Project() {
    }

    public Project(String projectID) {
        _projectID = projectID;
    }

    public String getProjectID() {
        return _projectID;
    }

    public void setProjectID(String projectID) {
        _projectID = projectID;
    }
}
