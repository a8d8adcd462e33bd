/*
 * Wraps a user's id string, and JAXB binds it as UxUserIdentifier for both the root element and
 * the XML type, in the package namespace; ObjectIdentifier's XmlSeeAlso also lists it.
 */
package com.eldanex.ux.common.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifier for a user
 */
@XmlRootElement(name = "UxUserIdentifier", namespace = "http://www.eldanex.com/api/xsd")
@XmlType(name = "UxUserIdentifier", namespace = "http://www.eldanex.com/api/xsd")
public class UserIdentifier extends ObjectIdentifier implements Serializable {

	/**
	 * Constructor
	 */

	public UserIdentifier() {
	}

	/**
	 * Constructor
	 * 
	 * @param idString
	 *            the id of the user.
	 */
	public UserIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between UserIdentifiers.
	 */
	public boolean equals(Object other) {
		// Only UserIdentifier instances match, and only when this side's id is non-null and equal
		// to the other side's id.
		return ((this == other) || ((other != null)
				&& (other instanceof UserIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((UserIdentifier) other).getIdString())));
	}
}
