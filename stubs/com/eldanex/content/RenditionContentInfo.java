/*
 * Stand-in for the DAM server's SDK (not the real server): the rendition files of an asset:
 * thumbnail, preview and PDF preview.
 */
package com.eldanex.content;

import java.io.Serializable;

public class RenditionContentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContentInfo _thumbnailContent;

    private ContentInfo _previewContent;

    private ContentInfo _pdfPreviewContent;

    public ContentInfo getThumbnailContent() {
        return _thumbnailContent;
    }

    public void setThumbnailContent(ContentInfo thumbnailContent) {
        _thumbnailContent = thumbnailContent;
    }

    public ContentInfo getPreviewContent() {
        return _previewContent;
    }

    public void setPreviewContent(ContentInfo previewContent) {
        _previewContent = previewContent;
    }

    public ContentInfo getPdfPreviewContent() {
        return _pdfPreviewContent;
    }

    public void setPdfPreviewContent(ContentInfo pdfPreviewContent) {
        _pdfPreviewContent = pdfPreviewContent;
    }
}
