package com.eldanex.ux.object.bean;

import java.io.Serializable;

/**
 * Summary information for the content associated with an object. Currently a simplified
 * data structure to hold high level information.
 */
public class ContentSummary implements Serializable{
	
	/**
	 * All fields default to null, and the size to 0, until set by the service building the
	 * summary.
	 */
	private String _url;
	/**
	 * Held as a long so that content larger than 2 GB does not overflow.
	 */
	private long _sizeInBytes;
	private String _mimeType;
	private String _fileName;

	/**
	 * Text extracted from the content, kept separate from the url, size, mime type and file name.
	 */
	private String _textContent; 

	
	public String getUrl() {
		return _url;
	}
	
	public void setUrl(String url) {
		_url = url;
	}
	
	public long getSizeInBytes() {
		return _sizeInBytes;
	}
	public void setSizeInBytes(long sizeInBytes) {
		_sizeInBytes = sizeInBytes;
	}
	public String getMimeType() {
		return _mimeType;
	}
	public void setMimeType(String mimeType) {
		_mimeType = mimeType;
	}
	public String getFileName() {
		return _fileName;
	}
	public void setFileName(String fileName) {
		_fileName = fileName;
	}


	public String getTextContent() {
		return _textContent;
	}


	/**
	 * Stored as given; nothing here checks it against the mime type.
	 */
	public void setTextContent(String _textContent) {
		this._textContent = _textContent;
	}
}
