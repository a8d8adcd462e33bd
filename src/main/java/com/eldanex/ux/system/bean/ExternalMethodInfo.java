package com.eldanex.ux.system.bean;

import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;

/**
 * The Class ExternalMethodInfo contains the necessary attributes for a partner
 * module to invoke an external method.
 */
public class ExternalMethodInfo
{

	// Properties
	String baseUrl;
	/**
	 * Every field is package-private with no default, so an unset Boolean or String stays null.
	 */
	ObjectSelectionIdentifier selectionId;
	/**
	 * A Boolean, not a boolean, so a null value is possible and callers must handle it before
	 * unboxing.
	 */
	Boolean applyCredentials;
	/**
	 * Held as one string; no parsing or encoding happens here.
	 */
	String requestParams;
	String method;


	/**
	 * The base URL of the external service.
	 */
	public String getBaseUrl()
	{
		return baseUrl;
	}

	/**
	 * Stored as given; nothing checks or normalises the URL.
	 */
	public void setBaseUrl(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	/**
	 * The information to identify the object selection.
	 */
	public ObjectSelectionIdentifier getSelectionId()
	{
		return selectionId;
	}

	public void setSelectionId(ObjectSelectionIdentifier selectionId)
	{
		this.selectionId = selectionId;
	}

	/**
	 * The flag whether or not to apply the credentials.
	 */
	public Boolean getApplyCredentials()
	{
		return applyCredentials;
	}

	public void setApplyCredentials(Boolean applyCredentials)
	{
		this.applyCredentials = applyCredentials;
	}

	/**
	 * Get Request Params
	 * 
	 * @return the request params
	 */
	public String getRequestParams()
	{
		return requestParams;
	}

	/**
	 * Set Request Params
	 * 
	 * @param params
	 */
	public void setRequestParams(String params)
	{
		this.requestParams = params;
	}
	/**
	 * Gets the method.
	 * 
	 * @return the method
	 */
	public String getMethod()
	{
		return method;
	}

	/**
	 * Sets the method.
	 * 
	 * @param method
	 *            the new method
	 */
	public void setMethod(String method)
	{
		this.method = method;
	}
}
