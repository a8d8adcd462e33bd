package com.eldanex.ux.category.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Bean representing a category (summary info).
 *
 */
public class CategorySummary implements Serializable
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
	 * Indicates the path to the category.
	 */
	protected List<String> _pathList;

	// Synonyms of the category
	protected List<CategorySummary> _synonymList;

	// Related terms of the category
	protected List<CategorySummary> _relatedTermList;

	// Indicates the category id path for the category
	protected List<CategoryIdentifier> _pathIdsList;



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
	 * Retrieves the path to the category.
	 */
	public List<String> getPathList ()
	{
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
	 * Retrieves the synonyms of the category. May be {@code null}.
	 */
	public List<CategorySummary> getSynonymList ()
	{
		// Unlike Category, nested synonyms are summaries, so they carry no parent or children.
		return _synonymList;
	}

	/**
	 * Provides the synonyms of the category. May be {@code null}.
	 */
	public void setSynonymList (List<CategorySummary> synonymList)
	{
		_synonymList = synonymList;
	}

	/**
	 * Retrieves the related term of the category. May be {@code null}.
	 */
	public List<CategorySummary> getRelatedTermList ()
	{
		return _relatedTermList;
	}

	/**
	 * Provides the related categories for the category. May be {@code null}.
	 */
	public void setRelatedTermList (List<CategorySummary> relatedTermList)
	{
		_relatedTermList = relatedTermList;
	}


	/**
	 * Gets the pathIds
	 *
	 * @return the pathIds
	 */
	public List<CategoryIdentifier> getPathIdsList() {
    	// Holds the identifier of each step in the path, alongside the names in getPathList.
    	return _pathIdsList;
	}

	/**
	 * Sets the pathIds
	 *
	 * @param _pathIdsList the pathIds to set
	 */
	public void setPathIdsList(List<CategoryIdentifier> _pathIdsList) {
    	// The parameter shadows the field name, so the this qualifier is required for the
    	// assignment to reach the field.
    	this._pathIdsList = _pathIdsList;
	}
}
