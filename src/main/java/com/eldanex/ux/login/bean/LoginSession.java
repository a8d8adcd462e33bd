/*
 * Holds the state of one logged-in session as a serializable bean of plain get/set pairs. It
 * carries session, user and role identifiers with their display names, a domain name, a validation
 * key, a message digest and a ticket string. No setter checks or converts its argument, so any
 * field stays null until a caller sets it.
 */
package com.eldanex.ux.login.bean;

import com.eldanex.ux.common.bean.RoleIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;

import java.io.Serializable;

public class LoginSession implements Serializable
{
	/**
	 * Fields are protected rather than private, so subclasses and classes in this package can read
	 * and write them directly, bypassing the accessors.
	 */
	protected SessionIdentifier _id;
	/**
	 * Plain strings with no format enforced here; whatever the login implementation stores is
	 * returned unchanged by the getters.
	 */
	protected String _validationKey;
	protected String _messageDigest;
	protected UserIdentifier _userId;
	protected String _loginName;
	protected String _userFullName;
	protected RoleIdentifier _roleId;
	protected String _roleName;
	protected String _domainName;
	protected String _otdsTicket;
	
	public SessionIdentifier getId()
	{
		return _id;
	}
	public void setId(SessionIdentifier id)
	{
		this._id = id;
	}
	public String getValidationKey()
	{
		return _validationKey;
	}
	public void setValidationKey(String validationKey)
	{
		this._validationKey = validationKey;
	}
	public String getMessageDigest()
	{
		return _messageDigest;
	}
	public void setMessageDigest(String messageDigest)
	{
		this._messageDigest = messageDigest;
	}
	public UserIdentifier getUserId()
	{
		return _userId;
	}
	public void setUserId(UserIdentifier userId)
	{
		this._userId = userId;
	}
	public String getLoginName()
	{
		return _loginName;
	}
	public void setLoginName(String loginName)
	{
		this._loginName = loginName;
	}
	public String getUserFullName()
	{
		return _userFullName;
	}
	public void setUserFullName(String userFullName)
	{
		this._userFullName = userFullName;
	}
	public RoleIdentifier getRoleId()
	{
		return _roleId;
	}
	public void setRoleId(RoleIdentifier roleId)
	{
		this._roleId = roleId;
	}
	public String getRoleName()
	{
		return _roleName;
	}
	public void setRoleName(String roleName)
	{
		this._roleName = roleName;
	}
	public String getDomainName()
	{
		return _domainName;
	}
	public void setDomainName(String domainName)
	{
		this._domainName = domainName;
	}
	public String getOtdsTicket()
	{
		return _otdsTicket;
	}
	public void setOtdsTicket(String otdsTicket)
	{
		this._otdsTicket = otdsTicket;
	}
}
