/*
 * Stand-in for the DAM server's SDK (not the real server): one asset of an upload manifest: its
 * master file, the files that come with it (by key) and the ids it is imported under.
 */
package com.eldanex.asset.imprt.util;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

public class MasterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The id links of the manifest refer to it by. */
    private String _objectID;

    /** The asset it checks in a new version of; null for a new asset. */
    private String _checkInId;

    private String _propertyTemplateId;

    private ObjectFile _file;

    /** The Apple resource fork of the master file, if any. */
    private File _resourceFile;

    private Hashtable<String, ObjectBean> _objects = new Hashtable<String, ObjectBean>();

    public String getObjectID() {
        return _objectID;
    }

    public void setObjectID(String objectID) {
        _objectID = objectID;
    }

    public String getCheckInId() {
        return _checkInId;
    }

    public void setCheckInId(String checkInId) {
        _checkInId = checkInId;
    }

    public String getPropertyTemplateId() {
        return _propertyTemplateId;
    }

    public void setPropertyTemplateId(String propertyTemplateId) {
        _propertyTemplateId = propertyTemplateId;
    }

    public ObjectFile getFile() {
        return _file;
    }

    public void setFile(ObjectFile file) {
        _file = file;
    }

    public File getResourceFile() {
        return _resourceFile;
    }

    public void setResourceFile(File resourceFile) {
        _resourceFile = resourceFile;
    }

    public Hashtable<String, ObjectBean> getObjects() {
        return _objects;
    }
}
