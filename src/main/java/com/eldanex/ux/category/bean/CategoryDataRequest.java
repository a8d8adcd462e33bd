package com.eldanex.ux.category.bean;

/**
 * Controls the amount and type of data retrieved with a
 * {@link com.eldanex.ux.category.service.CategoryService} method call.
 *
 * By default, only the category summary data is loaded. Additional data can be included
 * by changing the values of this instance.
 *
 */
public class CategoryDataRequest
{
	/**
	 * Indicates whether the category child list should be loaded. Defaults
	 * to {@code false}.
	 */
	private boolean loadChildren = false;

	/**
	 * Indicates whether the asset count per category should be loaded. Defaults
	 * to {@code false}.
	 */
	private boolean loadAssetCount = false;

	/**
	 * Indicates whether the category synonyms should be loaded. Defaults
	 * to {@code false}.
	 */
	private boolean loadSynonyms = false;

	/**
	 * Indicates whether the category related terms should be loaded. Defaults
	 * to {@code false}.
	 */
	private boolean loadRelatedTerms = false;

	/**
	 * Indicates the maximum number of results that should be returned from
	 * requests that could return list data.
	 */
	private Integer maxResults = null;

	/**
	 * Indicates whether the category child list should be loaded.
	 * @return {@code True} if the category child list should be loaded. {@code false} if not.
	 */
	public boolean isLoadChildren ()
	{
		// False unless set, so callers that need children must ask for them explicitly.
		return loadChildren;
	}

	/**
	 * Controls whether the category child list should be loaded.
	 * @param loadChildren {@code True} will include the category child list. {@code false} will not.
	 */
	public void setLoadChildren (boolean loadChildren)
	{
		this.loadChildren = loadChildren;
	}

	/**
	 * Indicates whether the asset count per category should be loaded. Defaults
	 * to {@code false}.
	 * @return {@code True} if the asset count per category should be loaded. {@code false} if not.
	 */
	public boolean isLoadAssetCount ()
	{
		// When false, a Category built for this request may leave its asset count unset, and
		// Category.getAssetCount then throws.
		return loadAssetCount;
	}

	/**
	 * Controls whether the asset count per category should be loaded.
	 * @param loadAssetCount {@code True} will include the asset count. {@code false} will not.
	 */
	public void setLoadAssetCount (boolean loadAssetCount)
	{
		this.loadAssetCount = loadAssetCount;
	}

	/**
	 * Indicates whether the category synonyms should be loaded.
	 * @return {@code True} if the category synonyms should be loaded. {@code false} if not.
	 */
	public boolean isLoadSynonyms ()
	{
		return loadSynonyms;
	}

	/**
	 * Controls whether the category synonyms should be loaded.
	 * @param loadSynonyms {@code True} will include the category synonyms. {@code false} will not.
	 */
	public void setLoadSynonyms (boolean loadSynonyms)
	{
		this.loadSynonyms = loadSynonyms;
	}

	/**
	 * Indicates whether the related terms of the category should be loaded.
	 * @return {@code True} if the related terms of the category should be loaded. {@code false} if not.
	 */
	public boolean isLoadRelatedTerms() {
		return loadRelatedTerms;
	}

	/**
	 * Controls whether the related terms of the category should be loaded.
	 * @param loadRelatedTerms {@code True} will include the related terms of the category. {@code false} will not.
	 */
	public void setLoadRelatedTerms(boolean loadRelatedTerms) {
		this.loadRelatedTerms = loadRelatedTerms;
	}

	/**
	 * Retrieves the value indicating the maximum number of results that should
	 * be returned from requests that could return list data.
	 *
	 * @return The maximum number of results that should be returned from
	 * requests that could return list data.
	 */
	public Integer getMaxResults ()
	{
		// Null means no limit was given on this request; what that means for list size is left to
		// the service.
		return maxResults;
	}

	/**
	 * Specifies the value indicating the maximum number of results that should
	 * be returned from requests that could return list data.
	 *
	 * @param maxResults The maximum number of results that should be returned
	 * from requests that could return list data.
	 */
	public void setMaxResults (Integer maxResults)
	{
		// Null is accepted and clears any earlier limit. No range check is made here, so zero or
		// negative values pass through unchanged.
		this.maxResults = maxResults;
	}
}
