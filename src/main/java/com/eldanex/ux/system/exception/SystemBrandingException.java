package com.eldanex.ux.system.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Use this exception to describe issues for which users must be notified 
 * or must know about when utilzing the Branding Service. 
 */
public class SystemBrandingException extends DAMException
{
	/**
	 * Use this exception to throw error for Branding
	 */
	public SystemBrandingException() {
	}
	
	/**
	 * Use this exception to throw error for Branding
	 * @param message
	 */
	public SystemBrandingException(String message) {
		// Message passes straight to DAMException.
		super(message);
	}
	
	/**
	 * Use this exception to throw error for Branding
	 * @param message
	 * @param cause
	 */
	public SystemBrandingException(String message, Throwable cause) {
		// The cause is kept so the underlying failure stays visible in the chain.
		super(message, cause);
	}
	
}
