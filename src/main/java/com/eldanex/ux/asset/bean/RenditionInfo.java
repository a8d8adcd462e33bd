/*
 * Describes one rendition by name, type label and content URL, all plain strings with no
 * validation and no default other than null.
 */
package com.eldanex.ux.asset.bean;

public class RenditionInfo {
	private String _contentUrl;
	private String _renditionType;
	private String _name;

	public String getContentUrl() {
		return _contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this._contentUrl = contentUrl;
	}

	public String getRenditionType() {
		return _renditionType;
	}

	public void setRenditionType(String rentionType) {
		this._renditionType = rentionType;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

}
