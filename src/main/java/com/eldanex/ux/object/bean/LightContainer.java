package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ContainerIdentifier;

import java.io.Serializable;

/**
 * A container reduced to its id and display name, one step of a ContainerPath.
 */
public class LightContainer implements Serializable {

	private ContainerIdentifier _id;
	/**
	 * Name for display. Steps of a path are told apart by id.
	 */
	private String _displayName;

	public ContainerIdentifier getId() {
		return _id;
	}

	public void setId(ContainerIdentifier id) {
		_id = id;
	}

	public String getDisplayName() {
		return _displayName;
	}

	/**
	 * Display text only. The step is still identified by its id.
	 */
	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}
}
