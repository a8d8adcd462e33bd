/*
 * Stand-in for the DAM server's SDK (not the real server): one uploaded file of an import, as its
 * folder (ending in a separator), its name and its mime type.
 */
package com.eldanex.asset.imprt.util;

import java.io.File;
import java.io.Serializable;

public class ObjectFile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _filePathOnly;

    private String _fileNameOnly;

    private String _mimeType;

    public ObjectFile(File file, String mimeType) {
        _filePathOnly = file.getParentFile().getAbsolutePath() + File.separator;
        _fileNameOnly = file.getName();
        _mimeType = mimeType;
    }

    public String getFilePathOnly() {
        return _filePathOnly;
    }

    public String getFileNameOnly() {
        return _fileNameOnly;
    }

    public String getMimeType() {
        return _mimeType;
    }

    @Override
    public String toString() {
        return _filePathOnly + _fileNameOnly;
    }
}
