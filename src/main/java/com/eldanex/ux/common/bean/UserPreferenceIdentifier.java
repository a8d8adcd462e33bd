/*
 * Wraps a user preference's id string, and only UserPreferenceIdentifier instances can be equal to
 * it.
 */
package com.eldanex.ux.common.bean;

/**
 * An  identifier for a user preference
 * 
 */

public class UserPreferenceIdentifier extends ObjectIdentifier {

	public UserPreferenceIdentifier()
	{
		
	}
	
	public UserPreferenceIdentifier(String idString)
	{
		super(idString);
	}
	
	public boolean equals(Object other) {
		// Matching ids also give matching hashes, through ObjectIdentifier.hashCode.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof UserPreferenceIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
							.equals(((UserPreferenceIdentifier) other).getIdString())));
	}
}
