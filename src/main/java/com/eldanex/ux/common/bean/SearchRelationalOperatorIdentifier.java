package com.eldanex.ux.common.bean;

/**
 * identifier for a search relational operator
 * 
 * 
 */

public class SearchRelationalOperatorIdentifier extends ObjectIdentifier {

	public SearchRelationalOperatorIdentifier() {
	}

	public SearchRelationalOperatorIdentifier(String idString) {
		super(idString);
	}

	/**
	 * equality test between search relational operator identifiers
	 */
	public boolean equals(Object other) {
		// Equal only to operator identifiers with the same id string. A null id matches only the
		// same object.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof SearchRelationalOperatorIdentifier)
						&& (this._idString != null) && this._idString
							.equals(((SearchRelationalOperatorIdentifier) other)._idString)));
	}

}
