/*
 * Stand-in for the DAM server's SDK (not the real server): the mime types the server knows.
 */
package com.eldanex.content;

import java.io.Serializable;

public class MimeTypes implements Serializable {

    private static final long serialVersionUID = 1L;

    private MimeType[] _mimeTypes;

    public MimeTypes(MimeType[] mimeTypes) {
        _mimeTypes = mimeTypes;
    }

    public MimeType[] getMimeTypes() {
        return _mimeTypes;
    }
}
