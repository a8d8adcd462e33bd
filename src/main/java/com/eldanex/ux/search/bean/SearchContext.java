/*
 * Typed wrapper for a context string with two shared instances, CONTAINER and CATEGORY. Equality
 * and hashing follow the string, so freshly built or deserialized copies still match those
 * constants.
 */
package com.eldanex.ux.search.bean;

import java.io.Serializable;

public class SearchContext implements Serializable
{
	protected static String CONTAINER_TAG = "CONTAINER";
	protected static String CATEGORY_TAG = "CATEGORY";

	/**
	 * Built once at class load from the tag values held at that moment.
	 */
	public static final SearchContext CONTAINER = new SearchContext(CONTAINER_TAG);
	public static final SearchContext CATEGORY = new SearchContext(CATEGORY_TAG);

	private String _context;

	public SearchContext()
	{

	}

	public SearchContext(String context)
	{
		this._context = context;
	}

	public String getContext()
	{
		return _context;
	}

	public void setContext(String context)
	{
		this._context = context;
	}

	/**
	 * equals and hashCode are both based on the context value, so equal instances hash alike in
	 * hash-based collections.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || !(o instanceof SearchContext))
			return false;
		SearchContext s = (SearchContext)o;
		// A null context equals only the very same instance, through the identity check above.
		return this._context != null && this._context.equals(s._context);
	}

	@Override
	public int hashCode()
	{
		return _context == null ? 0 : _context.hashCode();
	}
}
