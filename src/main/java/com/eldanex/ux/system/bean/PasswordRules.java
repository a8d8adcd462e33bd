package com.eldanex.ux.system.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so changing the fields alters the default stream
 * identity.
 */
public class PasswordRules implements Serializable
{
	
	public static final String ANY = "any";
	protected Integer _minLength;
	protected Integer _maxLength;
	protected List<String> _disallowList;
	protected String _numericPosition;
	
	/**
	 * Only primitive field, so it defaults to false. The Integer fields default to null, not zero.
	 */
	protected boolean _isComplexPasswordEnabled; 
	protected Integer _passwordhistoryMaxCount; 
	protected Integer _daysBeforeNewPasswordCanBeChanged; 
	protected Integer _daysBeforeOldPasswordCanBeReused;
	protected Integer _passwordMaxDuration;
	
	/**
	 * The minimum length.
	 */
	public Integer getMinLength()
	{
		return _minLength;
	}
	
	public void setMinLength(Integer minLength)
	{
		this._minLength = minLength;
	}
	
	/**
	 * The maximum length.
	 */
	public Integer getMaxLength()
	{
		return _maxLength;
	}
	
	public void setMaxLength(Integer maxLength)
	{
		this._maxLength = maxLength;
	}
	
	/**
	 * The list of disallowed characters. This list can be null.
	 */
	public List<String> getDisallowList()
	{
		return _disallowList;
	}
	
	public void setDisallowList(List<String> disallowList)
	{
		this._disallowList = disallowList;
	}
	
	/**
	 * The position that the numeric character (if it exists) must be. Always
	 * "any"; the value given to the setter is not returned.
	 */
	public String getNumericPosition()
	{
		// Always returns ANY whatever the setter stored, so _numericPosition is written but never
		// read here.
		return ANY;
	}
	
	/**
	 * The stored value has no effect on getNumericPosition.
	 */
	public void setNumericPosition(String numericPosition)
	{
		this._numericPosition = numericPosition;
	}
	
	/**
	 * True if the complex password feature is enabled.
	 */
	public boolean isComplexPasswordEnabled()
	{
		return _isComplexPasswordEnabled;
	}
	
	public void setComplexPasswordEnabled(boolean isComplexPasswordEnabled)
	{
		this._isComplexPasswordEnabled = isComplexPasswordEnabled;
	}
	
	/**
	 * The number of previous passwords the system remembers for each user.
	 * This number can be zero.
	 */
	public Integer getPasswordhistoryMaxCount()
	{
		// Zero is an allowed value; null means it was never set.
		return _passwordhistoryMaxCount;
	}
	
	public void setPasswordhistoryMaxCount(Integer passwordhistoryMaxCount)
	{
		this._passwordhistoryMaxCount = passwordhistoryMaxCount;
	}
	
	/**
	 * The number of days before the password can be changed again (used when
	 * the user has forgotten their password and needs to reset it using the
	 * login screen) after changing the password. If this number is zero, the
	 * default value (one day) will be used.
	 */
	public Integer getDaysBeforeNewPasswordCanBeChanged()
	{
		// Zero stands for the one-day default described above; null is distinct from zero.
		return _daysBeforeNewPasswordCanBeChanged;
	}
	
	public void setDaysBeforeNewPasswordCanBeChanged(Integer daysBeforeNewPasswordCanBeChanged)
	{
		this._daysBeforeNewPasswordCanBeChanged = daysBeforeNewPasswordCanBeChanged;
	}
	
	/**
	 * The number of days before an old password can be reused after changing
	 * the password. This is used in combination with the
	 * passwordHistoryMaxCount. Think of it as maintaining a list of passwords
	 * (of maximum size x) with associated dates of when they expire the use of
	 * the password. This can be used in combination with
	 * PasswordHistoryMaxCount, which is the maximum size of the history.
	 */
	public Integer getDaysBeforeOldPasswordCanBeReused()
	{
		// Read together with the history count, which limits how many past passwords carry these
		// dates.
		return _daysBeforeOldPasswordCanBeReused;
	}
	
	public void setDaysBeforeOldPasswordCanBeReused(Integer daysBeforeOldPasswordCanBeReused)
	{
		this._daysBeforeOldPasswordCanBeReused = daysBeforeOldPasswordCanBeReused;
	}
	
	/**
	 * The number of days that a system administrator keeps password until they
	 * expire and require the end user to change them.
	 */
	public Integer getPasswordMaxDuration()
	{
		return _passwordMaxDuration;
	}
	
	public void setPasswordMaxDuration(Integer passwordMaxDuration)
	{
		this._passwordMaxDuration = passwordMaxDuration;
	}
	
}
