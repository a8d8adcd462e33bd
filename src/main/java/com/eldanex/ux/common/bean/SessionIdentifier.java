/*
 * Wraps a session's id string, and JAXB binds it as the root element SessionIdentifier in the
 * package namespace.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * An identifier for a session
 * 
 */

@XmlRootElement(name = "SessionIdentifier")
public class SessionIdentifier extends ObjectIdentifier {

	public SessionIdentifier() {
	}

	public SessionIdentifier(String aIdString) {
		super(aIdString);
	}

	/**
	 * Equal test between SessionIdentifiers.
	 */
	public boolean equals(Object other) {
		// Identity is checked first, so an identifier with a null id still equals itself.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof SessionIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((SessionIdentifier) other).getIdString())));
	}
}
