package com.eldanex.ux.object.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Generic Exception indicating a failure during a DAM object action.  
 */
public class ObjectActionException extends DAMException {
	
	/**
	 * Both the message and the cause stay unset here, so the failure carries no detail of its own.
	 */
	public ObjectActionException() {
	}
	
	public ObjectActionException(String msg) {
		super(msg);
	}
	
	/**
	 * Keeps the underlying cause attached so the original stack trace survives the wrap.
	 */
	public ObjectActionException(String msg, Throwable t) {
		super(msg, t);
	}

}
