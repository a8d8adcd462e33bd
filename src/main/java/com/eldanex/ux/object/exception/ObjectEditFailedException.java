package com.eldanex.ux.object.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Generic Exception indicating a failure during DAM asset edits.  
 */
public class ObjectEditFailedException extends DAMException {
	
	/**
	 * Both the message and the cause stay unset here, so the failure carries no detail of its own.
	 */
	public ObjectEditFailedException() {
	}
	
	public ObjectEditFailedException(String msg) {
		super(msg);
	}
	
	/**
	 * Keeps the underlying cause attached so the original stack trace survives the wrap.
	 */
	public ObjectEditFailedException(String msg, Throwable t) {
		super(msg, t);
	}

}
