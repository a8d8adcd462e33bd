/*
 * Wraps a user preference group's id string, and only UserPreferenceGroupIdentifier instances can
 * be equal to it.
 */
package com.eldanex.ux.common.bean;

/**
 * An identifier for the user preference group
 * 
 */

public class UserPreferenceGroupIdentifier  extends ObjectIdentifier {
	
	public UserPreferenceGroupIdentifier()
	{
		
	}
	
	public UserPreferenceGroupIdentifier(String idString)
	{
		super(idString);
	}
	
	public boolean equals(Object other) {
		// A UserPreferenceIdentifier with the same id is not equal here, since neither class
		// extends the other.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof UserPreferenceGroupIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
							.equals(((UserPreferenceGroupIdentifier) other).getIdString())));
	}
	
}
