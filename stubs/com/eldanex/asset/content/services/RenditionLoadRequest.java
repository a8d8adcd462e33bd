/*
 * Stand-in for the DAM server's SDK (not the real server): which renditions of an asset to load,
 * and in what form (url, or files copied to a directory).
 */
package com.eldanex.asset.content.services;

import java.io.File;
import java.io.Serializable;

import com.eldanex.content.ContentData;

public class RenditionLoadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean _loadThumbnail;

    private boolean _loadPreview;

    private boolean _loadPdfPreview;

    private ContentData.ContentDataSource _requestedFormat = ContentData.ContentDataSource.URL;

    private File _destinationDirectory;

    public boolean isLoadThumbnail() {
        return _loadThumbnail;
    }

    public void setLoadThumbnail(boolean loadThumbnail) {
        _loadThumbnail = loadThumbnail;
    }

    public boolean isLoadPreview() {
        return _loadPreview;
    }

    public void setLoadPreview(boolean loadPreview) {
        _loadPreview = loadPreview;
    }

    public boolean isLoadPdfPreview() {
        return _loadPdfPreview;
    }

    public void setLoadPdfPreview(boolean loadPdfPreview) {
        _loadPdfPreview = loadPdfPreview;
    }

    public ContentData.ContentDataSource getRequestedFormat() {
        return _requestedFormat;
    }

    public void setRequestedFormat(ContentData.ContentDataSource requestedFormat) {
        _requestedFormat = requestedFormat;
    }

    public File getDestinationDirectory() {
        return _destinationDirectory;
    }

    public void setDestinationDirectory(File destinationDirectory) {
        _destinationDirectory = destinationDirectory;
    }
}
