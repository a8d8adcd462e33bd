package com.eldanex.ux.common.bean;

/**
 * Identifier for one content element (subfile) of an asset, with the element's file name for
 * display. Equality depends on the id string only.
 */
public class ContentIdentifier extends ObjectIdentifier {

	/**
	 * Used for display only. It plays no part in equals, so two identifiers with different file
	 * names can be equal.
	 */
	private String _fileName;

	public ContentIdentifier() {

	}

	public ContentIdentifier(String idString) {
		super(idString);
	}

	public String getFileName() {
		return _fileName;
	}

	public void setFileName(String fileName) {
		_fileName = fileName;
	}

	/**
	 * Equality test between ContentIdentifiers.
	 */
	public boolean equals(Object other) {
		// Subclasses also pass the instanceof test. A null id string never equals another object,
		// only the same instance.
		return ((this == other) || ((other != null) && (other instanceof ContentIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((ContentIdentifier) other).getIdString())));
	}
}
