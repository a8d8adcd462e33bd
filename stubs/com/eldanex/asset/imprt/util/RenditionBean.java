/*
 * Stand-in for the DAM server's SDK (not the real server): a file uploaded as a rendition of an
 * imported asset, with the rendition type it is.
 */
package com.eldanex.asset.imprt.util;

public class RenditionBean extends ObjectBean {

    private static final long serialVersionUID = 1L;

    private String _renditionType;

    public RenditionBean(ObjectFile file, String renditionType) {
        super(file, false);
        _renditionType = renditionType;
    }

    public String getRenditionType() {
        return _renditionType;
    }
}
