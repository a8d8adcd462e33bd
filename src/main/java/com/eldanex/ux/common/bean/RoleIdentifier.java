/*
 * Wraps a role's id string, and JAXB binds it as ClientRoleIdentifier for both the root element
 * name and the XML type name, in the same namespace as the package schema.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifier for a role
 */

@XmlRootElement(name = "ClientRoleIdentifier", namespace = "http://www.eldanex.com/api/xsd")
@XmlType(name = "ClientRoleIdentifier", namespace = "http://www.eldanex.com/api/xsd")
public class RoleIdentifier extends ObjectIdentifier {

	public RoleIdentifier() {
	}

	public RoleIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between RoleIdentifiers.
	 */
	public boolean equals(Object other) {
		// Only RoleIdentifier instances with the same non-null id match.
		return ((this == other) || ((other != null)
				&& (other instanceof RoleIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((RoleIdentifier) other).getIdString())));
	}
}
