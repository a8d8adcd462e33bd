/*
 * Mutable, serializable options for a retrieval, saying whether partially deleted, deleted and
 * locked assets are included. All three flags start true, so a new request includes every kind of
 * asset until a setter turns a flag off.
 */
package com.eldanex.ux.object.bean;

import java.io.Serializable;

public class ObjectRetrieveRequest implements Serializable {
	
	/**
	 * A caller must call the setter with false to leave these assets out.
	 */
	protected boolean includePartiallyDeletedAssets = true;
	protected boolean includeDeletedAssets          = true;
	protected boolean includeLockedAssets           = true;
	
	
	public boolean isIncludePartiallyDeletedAssets() {
		return includePartiallyDeletedAssets;
	}
	
	public void setIncludePartiallyDeletedAssets(
			boolean includePartiallyDeletedAssets) {
		this.includePartiallyDeletedAssets = includePartiallyDeletedAssets;
	}
	
	public boolean isIncludeDeletedAssets() {
		return includeDeletedAssets;
	}
	
	public void setIncludeDeletedAssets(boolean includeDeletedAssets) {
		this.includeDeletedAssets = includeDeletedAssets;
	}
	
	public boolean isIncludeLockedAssets() {
		return includeLockedAssets;
	}
	
	public void setIncludeLockedAssets(boolean includeLockedAssets) {
		this.includeLockedAssets = includeLockedAssets;
	}
}
