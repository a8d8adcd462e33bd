package com.eldanex.ux.category.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Contains the information needed to update the child list category
 * information, eg the child list and the child count for the category.
 *
 */
public class CategoryRefreshResult implements Serializable
{
	// Attributes
	// The parent category of the child list.
	private CategoryIdentifier _parentCategoryId;

	// The child category list.
	private List<Category> _childList;

	// Number of children.
	private long _childCount;

	// The message sequence number
	private long _messageSequenceNumber;


	/**
	 * Gets the messages sequence number.
	 */
	public long getMessageSequenceNumber() {
    	// Copied from the matching CategoryRefreshInfo so the result can be paired with its
    	// request.
    	return _messageSequenceNumber;
	}

	/**
	 * Provides the message sequence number.
	 */
	public void setMessageSequenceNumber(long messageSequenceNumber) {
    	_messageSequenceNumber = messageSequenceNumber;
	}

	/**
	 * Retrieves the parent category of the child list.
	 */
	public CategoryIdentifier getParentCategoryId ()
	{
		return _parentCategoryId;
	}

	/**
	 * Provides the parent category of the child list.
	 *
	 * @param parentCategoryId The parent category of the child list.
	 */
	public void setParentCategoryId (CategoryIdentifier parentCategoryId)
	{
		_parentCategoryId = parentCategoryId;
	}

	/**
	 * Retrieves the number of children for the category.
	 */
	public long getChildCount ()
	{
		// Primitive, so a result that was never filled in reports zero children rather than null.
		return _childCount;
	}

	/**
	 * Provides the number of children for the category.
	 *
	 * @param childCount The number of children for the category.
	 */
	public void setChildCount (long childCount)
	{
		_childCount = childCount;
	}

	/**
	 * Retrieves the children queried. May only contain some, or all of
	 * the actual children existing.
	 */
	public List<Category> getChildList ()
	{
		// May be smaller than getChildCount, because it can hold only part of the existing
		// children.
		return _childList;
	}

	/**
	 * Provides the children queried.
	 *
	 * @param childList The children queried.
	 */
	public void setChildList (List<Category> childList)
	{
		_childList = childList;
	}
}
