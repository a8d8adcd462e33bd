/*
 * Serializable bean that pairs a tree id with a list of LightContainer parents and a detached
 * flag; DAMObject holds a list of these, and each field is filled only through its setter.
 */
package com.eldanex.ux.object.bean;

import java.io.Serializable;
import java.util.List;

public class ContainerPath implements Serializable {
	private String _treeId;
	private List<LightContainer> _parentList;
	private boolean _isDetached;
	
	public ContainerPath() {
	}

	public String getTreeId() {
		return _treeId;
	}

	public void setTreeId(String treeId) {
		this._treeId = treeId;
	}

	public List<LightContainer> getParentList() {
		return _parentList;
	}

	public void setParentList(List<LightContainer> parentList) {
		this._parentList = parentList;
	}

	/**
	 * Under JavaBeans naming this getter pairs with setIsDetached as one property named
	 * isDetached.
	 */
	public boolean isIsDetached() {
		return _isDetached;
	}

	public void setIsDetached(boolean isDetached) {
		this._isDetached = isDetached;
	}
	
}
