/*
 * Exception raised by the user group service; each constructor passes its message and cause
 * unchanged to DAMException.
 */
package com.eldanex.ux.usergroup.exception;

import com.eldanex.ux.common.exception.DAMException;

public class UserGroupException extends DAMException {

	public UserGroupException() {
		super();
	}

	/**
	 * @param debugMsg
	 */
	public UserGroupException(String debugMsg) {
		super(debugMsg);
	}

	/**
	 * @param msg
	 * @param cause
	 */
	public UserGroupException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
