/*
 * Exception for category service helper failures, passing an optional message and cause up to
 * DAMException.
 */
package com.eldanex.ux.category.exception;

import com.eldanex.ux.common.exception.DAMException;

public class CategoryServiceHelperException extends DAMException
{
	public CategoryServiceHelperException ()
	{
	}

	public CategoryServiceHelperException (String message)
	{
		super (message);
	}

	/**
	 * Keeps the underlying failure attached as the cause.
	 */
	public CategoryServiceHelperException (String message, Throwable cause)
	{
		super (message, cause);
	}
}
