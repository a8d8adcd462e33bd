package com.eldanex.ux.object.bean;

import java.io.Serializable;

public class ContainerAction implements Serializable {
	
	protected static String MOVE_TAG = "MOVE";
	protected static String COPY_TAG = "COPY";
	protected static String LINK_TAG = "LINK";
	
	/**
	 * Shared constants for the three actions. Compare actions with equals, because deserialized or
	 * newly built copies are different objects.
	 */
	public static final ContainerAction MOVE = new ContainerAction(MOVE_TAG);
	public static final ContainerAction COPY = new ContainerAction(COPY_TAG);
	public static final ContainerAction LINK = new ContainerAction(LINK_TAG);
	
	private String _action;
	
	public ContainerAction() {
		
	}
	
	public ContainerAction(String action) {
		_action = action;
	}
	
	public String getAction() {
		return _action;
	}
	
	public void setAction(String action) {
		_action = action;
	}
	
	/**
	 * Two actions are equal when their tags match. A null tag is never equal to anything but the
	 * same object. hashCode follows the tag.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
        if (o == null || !(o instanceof ContainerAction)) return false;
 
        return _action != null && _action.equals(((ContainerAction)o)._action);
    }
	
	public int hashCode() {
		return _action == null ? 0 : _action.hashCode();
	}
}
