/*
 * Wraps a search scope's id string, and only SearchScopeIdentifier instances can be equal to it.
 */
package com.eldanex.ux.common.bean;

public class SearchScopeIdentifier extends ObjectIdentifier {

	
	public SearchScopeIdentifier() {
	}
	
	public SearchScopeIdentifier(String idString) {
		super(idString);
	}
	
	/**
	 * equality test between search scope identifiers
	 */
	public boolean equals(Object other) {
		// A null id here matches only the same instance.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof SearchScopeIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
							.equals(((SearchScopeIdentifier) other).getIdString())));
	}


}
