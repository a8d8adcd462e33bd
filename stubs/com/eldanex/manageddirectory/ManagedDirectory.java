/*
 * Stand-in for the DAM server's SDK (not the real server): a working directory on the server's disk that the
 * server manages (made in a named location, cleaned up after its expiration).
 */
package com.eldanex.manageddirectory;

import java.io.Serializable;
import java.util.Calendar;

import com.eldanex.entity.TeamsIdentifier;

public class ManagedDirectory implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _namedLocation;

    private String _directoryName;

    private String _fullyQualifiedPath;

    private Calendar _expiration;

    private boolean _downloadable;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getNamedLocation() {
        return _namedLocation;
    }

    public void setNamedLocation(String namedLocation) {
        _namedLocation = namedLocation;
    }

    public String getDirectoryName() {
        return _directoryName;
    }

    public void setDirectoryName(String directoryName) {
        _directoryName = directoryName;
    }

    public String getFullyQualifiedPath() {
        return _fullyQualifiedPath;
    }

    public void setFullyQualifiedPath(String fullyQualifiedPath) {
        _fullyQualifiedPath = fullyQualifiedPath;
    }

    public Calendar getExpiration() {
        return _expiration;
    }

    public void setExpiration(Calendar expiration) {
        _expiration = expiration;
    }

    /** Whether the directory's content may be downloaded (an export's result). */
    public boolean isDownloadable() {
        return _downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        _downloadable = downloadable;
    }
}
