/*
 * Gives an inherited metadata source's id the MetadataIdentifier type, bound by JAXB as the root
 * element InheritedMetadataIdentifier, a name that differs from the class name.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Identifier for inherited metadata source
 * 
 */

@XmlRootElement(name = "InheritedMetadataIdentifier")
public class InheritedMetadataSourceIdentifier extends MetadataIdentifier {

	public InheritedMetadataSourceIdentifier() {
	}

	public InheritedMetadataSourceIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// Narrower than MetadataIdentifier.equals: a plain MetadataIdentifier with the same id is
		// not accepted here.
		return ((this == other) || ((other != null)
				&& (other instanceof InheritedMetadataSourceIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((InheritedMetadataSourceIdentifier) other).getIdString())));
	}

}
