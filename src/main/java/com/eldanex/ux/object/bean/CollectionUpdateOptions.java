package com.eldanex.ux.object.bean;

public class CollectionUpdateOptions {
	/**
	 * Indicates whether to allow duplicates in the collection when updating it with new members.
	 * 
	 * Default is false
	 */
	private boolean allowDuplicates;

	public boolean isAllowDuplicates() {
		return allowDuplicates;
	}

	public void setAllowDuplicates(boolean allowDuplicates) {
		this.allowDuplicates = allowDuplicates;
	}
}
