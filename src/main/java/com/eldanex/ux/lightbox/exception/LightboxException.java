package com.eldanex.ux.lightbox.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Handler for any exceptions thrown when interacting with Lightbox
 * Service 
 * 
 */
public class LightboxException extends DAMException {
		
	/**
	 * Constructors only pass their arguments to DAMException.
	 */
	public LightboxException(){
		super();
	}

	public LightboxException(String message) {
		super(message);
	}

	public LightboxException(String message, Throwable cause) {
		super(message, cause);		
	}

}
