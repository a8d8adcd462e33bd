/*
 * Wraps a MIME type's id string, and only MimeTypeIdentifier instances can be equal to it.
 */
package com.eldanex.ux.common.bean;

/**
 * Identifier for a MIME type
 *
 */

public class MimeTypeIdentifier extends ObjectIdentifier {

	public MimeTypeIdentifier() {
		super();
	}

	public MimeTypeIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between MimeTypeIdentifiers
	 */
	@Override
	public boolean equals(Object obj) {
		// Ids compare with String.equals, so "text/plain" and "Text/Plain" are different
		// identifiers.
		return ((this == obj)
				|| ((obj != null)
						&& (obj instanceof MimeTypeIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MimeTypeIdentifier) obj)
								.getIdString())));
	}

}
