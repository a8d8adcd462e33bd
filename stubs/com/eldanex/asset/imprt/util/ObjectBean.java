/*
 * Stand-in for the DAM server's SDK (not the real server): a file that comes with an imported
 * asset's master file (a subfile, or a preview image).
 */
package com.eldanex.asset.imprt.util;

import java.io.Serializable;

public class ObjectBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ObjectFile _file;

    private boolean _preview;

    public ObjectBean(ObjectFile file, boolean preview) {
        _file = file;
        _preview = preview;
    }

    public ObjectFile getFile() {
        return _file;
    }

    public boolean getPreview() {
        return _preview;
    }
}
