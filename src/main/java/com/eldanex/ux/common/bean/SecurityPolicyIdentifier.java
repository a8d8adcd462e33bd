/*
 * Wraps a security policy's id string; equality needs another SecurityPolicyIdentifier with the
 * same non-null id.
 */
package com.eldanex.ux.common.bean;

/**
 * identifer for a security policy
 * 
 * 
 */

public class SecurityPolicyIdentifier extends ObjectIdentifier {

	public SecurityPolicyIdentifier() {
	}

	public SecurityPolicyIdentifier(String aIdString) {
		super(aIdString);
	}

	/**
	 * Equality test between SecurityPolicyIdentifiers.
	 */
	public boolean equals(Object other) {
		// The other side may hold a null id; String.equals then returns false rather than
		// throwing.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof SecurityPolicyIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((SecurityPolicyIdentifier) other)
								.getIdString())));
	}
}
