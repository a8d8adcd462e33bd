package com.eldanex.ux.category.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;

import java.io.Serializable;

/**
 * The category information describing which parts of a category need to be refreshed.
 *
 */
public class CategoryRefreshInfo implements Serializable
{
	// Attributes
	// The category for the request
	private CategoryIdentifier _categoryId;

	// Indicates whether the category child count should be refreshed
	private boolean _refreshChildCount;

	// Indicates whether the category child list should be refreshed
	private boolean _refreshChildList;

	// The message sequence number
	private long _messageSequenceNumber;


	/**
	 * Gets the messages sequence number.
	 *
	 * @return the message sequence number.
	 */
	public long getMessageSequenceNumber() {
    	// The primitive long defaults to 0 when the value was never set.
    	return _messageSequenceNumber;
	}

	/**
	 * Provides the message sequence number.
	 *
	 * @param messageSequenceNumber The message sequence number.
	 */
	public void setMessageSequenceNumber(long messageSequenceNumber) {
    	// Carried with the refresh info so it can be matched against the CategoryRefreshResult
    	// that carries the same number.
    	_messageSequenceNumber = messageSequenceNumber;
	}

	/**
	 * Constructs a new instance of the object.
	 *
	 */
	public CategoryRefreshInfo ()
	{
	}

	/**
	 * Constructs a new instance of the object.
	 *
	 * @param categoryId Indicates the category that needs to be refreshed.
	 * @param isRefreshChildCount Indicates whether the category child count should be refreshed.
	 * @param isRefreshChildList Indicates whether the category child list should be refreshed.
	 */
	public CategoryRefreshInfo (CategoryIdentifier categoryId, boolean isRefreshChildCount, boolean isRefreshChildList)
	{
		// Both flags are independent, so a refresh may ask for the count, the list, both or
		// neither.
		_categoryId = categoryId;
		_refreshChildCount = isRefreshChildCount;
		_refreshChildList = isRefreshChildList;
	}

	/**
	 * Retrieves the category to be refreshed. This is the parent category that
	 * is having its child list refreshed.
	 *
	 */
	public CategoryIdentifier getCategoryId ()
	{
		// Null when the no-argument constructor was used and the setter was never called.
		return _categoryId;
	}

	/**
	 * Specifies the category to be refreshed. This is the parent category that
	 * is having its child information refreshed.
	 *
	 * @param categoryId The parent category needing a child list refresh.
	 */
	public void setCategoryId (CategoryIdentifier categoryId)
	{
		_categoryId = categoryId;
	}

	/**
	 * Indicates whether the category child count should be refreshed.
	 *
	 */
	public boolean isRefreshChildCount ()
	{
		return _refreshChildCount;
	}

	/**
	 * Indicates whether the category child count should be refreshed.
	 *
	 * @param isRefreshChildCount Indicates whether the category child count should be refreshed.
	 */
	public void setRefreshChildCount (boolean isRefreshChildCount)
	{
		_refreshChildCount = isRefreshChildCount;
	}

	/**
	 * Indicates whether the category child list should be refreshed.
	 *
	 */
	public boolean isRefreshChildList ()
	{
		return _refreshChildList;
	}

	/**
	 * Indicates whether the category child list should be refreshed.
	 *
	 * @param isRefreshChildList Indicates whether the category child list should be refreshed.
	 */
	public void setRefreshChildList (boolean isRefreshChildList)
	{
		_refreshChildList = isRefreshChildList;
	}
}
