/*
 * Stand-in for the DAM server's SDK (not the real server): where an import job's files lie: its
 * working area, its job XML file, its upload manifest and its content folder.
 */
package com.eldanex.asset.imprt.util;

import java.io.File;
import java.io.Serializable;

public class ImportJobInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _jobId;

    private String _localWorkingArea;

    private String _localXmlFile;

    private String _serverXmlFile;

    private String _serverDelimiter;

    private File _uploadManifestFile;

    private File _assetDirectory;

    public String getJobId() {
        return _jobId;
    }

    public void setJobId(String jobId) {
        _jobId = jobId;
    }

    public String getLocalWorkingArea() {
        return _localWorkingArea;
    }

    public void setLocalWorkingArea(String localWorkingArea) {
        _localWorkingArea = localWorkingArea;
    }

    public String getLocalXmlFile() {
        return _localXmlFile;
    }

    public void setLocalXmlFile(String localXmlFile) {
        _localXmlFile = localXmlFile;
    }

    public String getServerXmlFile() {
        return _serverXmlFile;
    }

    public void setServerXmlFile(String serverXmlFile) {
        _serverXmlFile = serverXmlFile;
    }

    public String getServerDelimiter() {
        return _serverDelimiter;
    }

    public void setServerDelimiter(String serverDelimiter) {
        _serverDelimiter = serverDelimiter;
    }

    public File getUploadManifestFile() {
        return _uploadManifestFile;
    }

    public void setUploadManifestFile(File uploadManifestFile) {
        _uploadManifestFile = uploadManifestFile;
    }

    public File getAssetDirectory() {
        return _assetDirectory;
    }

    public void setAssetDirectory(File assetDirectory) {
        _assetDirectory = assetDirectory;
    }
}
