package com.eldanex.ux.category.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Bean representing a category.
 *
 */
public class Category implements Serializable
{
	/**
	 * Indicates the unique identifier for the category.
	 */
	protected CategoryIdentifier _id;

	/**
	 * Indicates the category name.
	 */
	protected String _name;

	/**
	 * Indicates the category description.
	 */
	protected String _description;

	/**
	 * Indicates the parent category. May be {@code null}.
	 */
	protected Category _parent;

	/**
	 * Indicates the path to the category.
	 */
	protected List<String> _pathList;

	// Children of the category. If not null, indicates that some number of children
	// are available, but not necessarily all of them.
	protected List<Category> _children;

	// Synonyms of the category
	protected List<Category> _synonymList;

	// Related categories of the category
	protected List<Category> _relatedCategoryList;

	// Count of the number of assets referencing this category
	protected Long _assetCount;

	// Count of the number of children
	protected Long _childCount;


	/**
	 * Retrieves the unique identifier for the category.
	 */
	public CategoryIdentifier getId ()
	{
		return _id;
	}

	/**
	 * Provides the unique identifier for the category.
	 */
	public void setId (CategoryIdentifier id)
	{
		_id = id;
	}

	/**
	 * Retrieves the category name.
	 */
	public String getName ()
	{
		return _name;
	}

	/**
	 * Provides the category name.
	 */
	public void setName (String name)
	{
		_name = name;
	}

	/**
	 * Retrieves the category description.
	 */
	public String getDescription ()
	{
		return _description;
	}

	/**
	 * Provides the category description.
	 */
	public void setDescription (String description)
	{
		_description = description;
	}

	/**
	 * Retrieves the parent category. May be {@code null}.
	 */
	public Category getParent ()
	{
		return _parent;
	}

	/**
	 * Provides the parent category.
	 */
	public void setParent (Category parent)
	{
		// Parent links point to full Category objects, so a serialized category carries its whole
		// ancestor chain with it.
		_parent = parent;
	}

	/**
	 * Retrieves the path to the category.
	 */
	public List<String> getPathList ()
	{
		// The list reference is stored and returned as-is, so changes made through it are seen by
		// every holder of this bean.
		return _pathList;
	}

	/**
	 * Provides the path to the category.
	 */
	public void setPathList (List<String> pathList)
	{
		_pathList = pathList;
	}

	/**
	 * Retrieves the children of the category. May be {@code null}.
	 */
	public List<Category> getChildren ()
	{
		// A non-null list may hold only some of the children; compare with getChildCount rather
		// than using its size as the total.
		return _children;
	}

	/**
	 * Provides the children of the category. May be {@code null}.
	 */
	public void setChildren (List<Category> children)
	{
		_children = children;
	}


	/**
	 * Retrieves the synonyms of the category. May be {@code null}.
	 */
	public List<Category> getSynonymList ()
	{
		return _synonymList;
	}

	/**
	 * Provides the synonyms of the category. May be {@code null}.
	 */
	public void setSynonymList (List<Category> synonymList)
	{
		_synonymList = synonymList;
	}

	/**
	 * Retrieves the Related categories of the category. May be {@code null}.
	 */
	public List<Category> getRelatedCategoryList ()
	{
		return _relatedCategoryList;
	}

	/**
	 * Provides the related categories for the category. May be {@code null}.
	 */
	public void setRelatedCategoryList (List<Category> relatedCategoryList)
	{
		_relatedCategoryList = relatedCategoryList;
	}

	/**
	 * Retrieves the count of assets referencing the category.
	 */
	public long getAssetCount ()
	{
		// _assetCount is a boxed Long that starts as null, so this auto-unboxing throws
		// NullPointerException until setAssetCount has been called. Check isLoadAssetCount on the
		// request before relying on it.
		return _assetCount;
	}

	/**
	 * Provides the count of assets referencing the category.
	 */
	public void setAssetCount (long assetCount)
	{
		// The primitive argument is boxed on assignment, so after this call the field is never
		// null.
		_assetCount = assetCount;
	}

	/**
	 * Gets the count of the children
	 *
	 * @return the child count
	 */
	public Long getChildCount()
	{
		// Returns the boxed value unchanged, so null means the child count was not set, as
		// distinct from zero.
		return _childCount;
	}

	/**
	 * Sets the count of the children
	 *
	 * @param childCount the child count to set
	 */
	public void setChildCount (Long childCount)
	{
		_childCount = childCount;
	}
}
