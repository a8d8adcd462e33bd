/*
 * Gives a metadata table's id the MetadataIdentifier type, bound as the JAXB root element
 * MetadataTableIdentifier.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifier for a metadata table
 *
 */

@XmlRootElement(name = "MetadataTableIdentifier")
public class MetadataTableIdentifier extends MetadataIdentifier {

	public MetadataTableIdentifier() {
		// Leaves the id null; such an instance equals only itself until setIdString gives it an
		// id.
		super();
	}

	public MetadataTableIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between MetadataTableIdentifier
	 */
	@Override
	public boolean equals(Object obj) {
		// MetadataTableRowIdentifier does not extend this class, so a row id never equals a table
		// id, even with the same string.
		return ((this == obj)
				|| ((obj != null)
						&& (obj instanceof MetadataTableIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataTableIdentifier) obj).getIdString())));
	}

}
