/*
 * Gives a metadata table row's id the MetadataIdentifier type, bound as the JAXB root element
 * MetadataTableRowIdentifier.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifier for a metadata table row
 *
 */

@XmlRootElement(name = "MetadataTableRowIdentifier")
public class MetadataTableRowIdentifier extends MetadataIdentifier {

	public MetadataTableRowIdentifier() {
		super();
	}

	public MetadataTableRowIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between MetadataTableRowIdentifiers
	 */
	@Override
	public boolean equals(Object obj) {
		// Matches only another MetadataTableRowIdentifier with the same non-null id; a row id "r1"
		// and a table id "r1" stay unequal because neither class extends the other.
		return ((this == obj)
				|| ((obj != null)
						&& (obj instanceof MetadataTableRowIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataTableRowIdentifier) obj)
								.getIdString())));
	}

}
