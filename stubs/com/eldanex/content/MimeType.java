/*
 * Stand-in for the DAM server's SDK (not the real server): a mime type the server knows, with the
 * content type (IMAGE, VIDEO, AUDIO, DOCUMENT...) its assets get.
 */
package com.eldanex.content;

import java.io.Serializable;

public class MimeType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _mimeTypeName;

    private String _contentType;

    private String _description;

    private String[] _extensions;

    public String getMimeTypeName() {
        return _mimeTypeName;
    }

    public void setMimeTypeName(String mimeTypeName) {
        _mimeTypeName = mimeTypeName;
    }

    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String contentType) {
        _contentType = contentType;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    /** The file name extensions (without dot) of this mime type. */
    public String[] getExtensions() {
        return _extensions;
    }

    public void setExtensions(String[] extensions) {
        _extensions = extensions;
    }
}
