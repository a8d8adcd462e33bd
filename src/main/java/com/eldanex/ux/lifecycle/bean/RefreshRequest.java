package com.eldanex.ux.lifecycle.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A polling request from the client: the name of the RefreshHandler that serves it and that
 * handler's parameters by name (for categories, lists of CategoryRefreshInfo).
 */
public class RefreshRequest implements Serializable
{

	/**
	 * Selects the RefreshHandler. A name no handler knows leaves the request unserved by any
	 * handler.
	 */
	private String _requestName;
	/**
	 * The value type is left open, so the handler named by requestName has to know what each entry
	 * holds.
	 */
	private Map<String, ?> _parameterMap;

	public String getRequestName()
	{
		return _requestName;
	}

	public void setRequestName(String requestName)
	{
		_requestName = requestName;
	}

	public Map<String, ?> getParameterMap()
	{
		return _parameterMap;
	}

	public void setParameterMap(Map<String, ?> parameterMap)
	{
		// Keeps the given map without copying it.
		_parameterMap = parameterMap;
	}
}
