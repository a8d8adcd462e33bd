package com.eldanex.ux.search.bean;

import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;

/**
 * Subclass of {@link DAMObjectCollectionProperties} allowing the indication of invalid search conditions.
 * 
 */
public class SearchResultsCollectionProperties extends DAMObjectCollectionProperties
{
	/**
	 * Default constructor
	 */
	public SearchResultsCollectionProperties()
	{
		super();
	}

	/**
	 * Copy constructor
	 * 
	 * @param dCollectionProperty
	 */
	public SearchResultsCollectionProperties(SearchResultsCollectionProperties dCollectionProperty)
	{
		super(dCollectionProperty);
		// The superclass copy cannot see this subclass field, so the flag is copied here. A null
		// source throws, here at the latest.
		this.setHasInvalidConditions(dCollectionProperty.isHasInvalidConditions());
	}

	public boolean isHasInvalidConditions()
	{
		return _hasInvalidConditions;
	}

	public void setHasInvalidConditions(boolean hasInvalidConditions)
	{
		this._hasInvalidConditions = hasInvalidConditions;
	}

	/**
	 * False until set, so a fresh instance reports no invalid conditions.
	 */
	private boolean _hasInvalidConditions;

}
