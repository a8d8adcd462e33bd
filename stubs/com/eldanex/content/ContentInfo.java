/*
 * Stand-in for the DAM server's SDK (not the real server): one content file of an asset (master,
 * supporting file or rendition): its file, name, mime type, size and url.
 */
package com.eldanex.content;

import java.io.File;
import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class ContentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private File _file;

    private String _mimeType;

    private String _contentKind;

    private TeamsIdentifier _contentManagerId;

    private byte[] _contentBytes;

    private Integer _width;

    private Integer _height;

    private String _url;

    private String _textContent;

    public ContentInfo() {
    }

    public ContentInfo(File file) {
        _file = file;
    }

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    /** The file name; that of the file when none was set. */
    public String getName() {
        return _name == null && _file != null ? _file.getName() : _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public File getFile() {
        return _file;
    }

    public void setFile(File file) {
        _file = file;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public void setMimeType(String mimeType) {
        _mimeType = mimeType;
    }

    /** The role of the file, e.g. "MASTER", "THUMBNAIL", "PREVIEW", "PDFRENDITION". */
    public String getContentKind() {
        return _contentKind;
    }

    public void setContentKind(String contentKind) {
        _contentKind = contentKind;
    }

    public TeamsIdentifier getContentManagerId() {
        return _contentManagerId;
    }

    public void setContentManagerId(TeamsIdentifier contentManagerId) {
        _contentManagerId = contentManagerId;
    }

    public byte[] getContentBytes() {
        return _contentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        _contentBytes = contentBytes;
    }

    /** The size in bytes of the file, or of the bytes when there is no file. */
    public long getContentSize() {
        if (_file != null) {
            return _file.length();
        }
        return _contentBytes == null ? 0 : _contentBytes.length;
    }

    public Integer getWidth() {
        return _width;
    }

    public void setWidth(Integer width) {
        _width = width;
    }

    public Integer getHeight() {
        return _height;
    }

    public void setHeight(Integer height) {
        _height = height;
    }

    /** The url of the content; the file's url when none was set. */
    public String getUrl() {
        return _url == null && _file != null ? _file.toURI().toString() : _url;
    }

    public void setUrl(String url) {
        _url = url;
    }

    /** A copy of this content info. */
    public ContentInfo copy() {
        ContentInfo copy = new ContentInfo(_file);
        copy._id = _id;
        copy._name = _name;
        copy._mimeType = _mimeType;
        copy._contentKind = _contentKind;
        copy._contentManagerId = _contentManagerId;
        copy._contentBytes = _contentBytes;
        copy._width = _width;
        copy._height = _height;
        copy._url = _url;
        copy._textContent = _textContent;
        return copy;
    }

    public String getTextContent() {
        return _textContent;
    }

    public void setTextContent(String textContent) {
        _textContent = textContent;
    }
}
