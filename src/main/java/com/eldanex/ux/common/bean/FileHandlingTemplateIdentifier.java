/*
 * Wraps a file handling template's id string, and only FileHandlingTemplateIdentifier instances
 * can be equal to it.
 */
package com.eldanex.ux.common.bean;

public class FileHandlingTemplateIdentifier extends ObjectIdentifier {

	public FileHandlingTemplateIdentifier() {
		super();
	}

	public FileHandlingTemplateIdentifier(String idString) {
		super(idString);
	}

	@Override
	public boolean equals(Object obj) {
		// With ids "t1" and "t1" the result is true; with "t1" and null, or null and null on two
		// instances, it is false.
		return ((this == obj)||((obj != null) && (obj instanceof FileHandlingTemplateIdentifier) && (this.getIdString() != null) && this.getIdString().equals(((FileHandlingTemplateIdentifier) obj).getIdString())));
	}
	
}
