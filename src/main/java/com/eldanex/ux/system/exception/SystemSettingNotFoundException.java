package com.eldanex.ux.system.exception;

/**
 * Use this exception to describe the situation whereby the specified system 
 * setting could not be found. 
 */
public class SystemSettingNotFoundException extends SystemSettingException {

	/**
	 * The no-argument form carries no message.
	 */
	public SystemSettingNotFoundException() 
	{
	}
	
	public SystemSettingNotFoundException(String message)
	{
		super(message);
	}
	
	/**
	 * Keeps the cause for the setting lookup failure.
	 */
	public SystemSettingNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
