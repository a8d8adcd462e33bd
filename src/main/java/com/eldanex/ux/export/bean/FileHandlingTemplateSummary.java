/*
 * Serializable holder that pairs a file handling template's identifier with its display name. The
 * getters and setters do no checks, so either field stays null until it is set.
 */
package com.eldanex.ux.export.bean;

import com.eldanex.ux.common.bean.FileHandlingTemplateIdentifier;

import java.io.Serializable;

/**
 * A file handling template offered for an export.
 */
public class FileHandlingTemplateSummary implements Serializable {

	/**
	 * Null until setId is called.
	 */
	private FileHandlingTemplateIdentifier id;
	private String name;

	public FileHandlingTemplateIdentifier getId() {
		return id;
	}

	public void setId(FileHandlingTemplateIdentifier id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
