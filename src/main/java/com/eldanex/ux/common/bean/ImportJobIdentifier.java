/*
 * Wraps an import job's id string; ObjectIdentifier lists it in XmlSeeAlso, so JAXB knows it when
 * it binds identifiers.
 */
package com.eldanex.ux.common.bean;

/**
 * Identifier for an ImportJob
 * 
 * 
 */
public class ImportJobIdentifier extends ObjectIdentifier {

	public ImportJobIdentifier() {
		super();
	}

	public ImportJobIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between ImportJobIdentifier.
	 */
	public boolean equals(Object obj) {
		// Identity is tested first, so the same instance matches even when its id is null.
		return (this == obj)
				|| ((obj != null)
						&& (obj instanceof ImportJobIdentifier)
						&& (getIdString() != null) && getIdString().equals(
						((ImportJobIdentifier) obj).getIdString()));
	}
}
