package com.eldanex.ux.lifecycle.bean;

import java.io.Serializable;

/**
 * The updates a RefreshHandler found for one RefreshRequest; data is whatever that handler
 * returns (for categories, a list of CategoryRefreshResult).
 */
public class RefreshResult implements Serializable
{

	/**
	 * Names the request this result answers, so the client can pair the two.
	 */
	private String _requestName;
	/**
	 * Typed as Object, so a reader must know what the named handler returns.
	 */
	private Object _data;

	public String getRequestName()
	{
		return _requestName;
	}

	public void setRequestName(String requestName)
	{
		_requestName = requestName;
	}

	public Object getData()
	{
		return _data;
	}

	public void setData(Object data)
	{
		_data = data;
	}
}
