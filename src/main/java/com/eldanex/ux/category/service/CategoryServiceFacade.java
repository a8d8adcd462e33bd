package com.eldanex.ux.category.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.category.bean.CategoryDataRequest;
import com.eldanex.ux.category.exception.CategoryException;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade implementation of the {@code CategoryService}
 * service object. Uses the server impl class {@code CategoryServiceImpl} internally.
 *
 */
public class CategoryServiceFacade extends ServiceFacade implements CategoryService
{
	/**
	 * Static, so all facade instances share this logger.
	 */
	private static Log log = LogFactory.getLog(CategoryServiceFacade.class);

	protected CategoryServiceFacade(ImplFactory implFactory)
	{
		super(implFactory);
	}

	/**
	 * @see CategoryService#getRootCategoryList(CategoryDataRequest, SessionIdentifier)
	 *
	 * @param dataRequest Indicates the amount and type of category data that should be loaded.
	 */
	@Override
	public List<Category> getRootCategoryList (CategoryDataRequest dataRequest, SessionIdentifier sessionId)
	throws CategoryException, LoginException
	{
		// Trace activity
		log.trace(">>getRootCategoryList");
		
		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Call server processing
		List<Category> rootCategoryList = getImplFactory().getCategoryServiceImpl().getRootCategoryList(dataRequest, sessionId);

		// Trace activity
		log.trace("<<getRootCategoryList");
		return rootCategoryList;
	}

	/**
	 * @see CategoryService#getPathForCategory(CategoryIdentifier, CategoryDataRequest, SessionIdentifier)
	 */
	@Override
	public List<Category> getPathForCategory (CategoryIdentifier categoryId, CategoryDataRequest dataRequest, SessionIdentifier sessionId )
	throws CategoryException, LoginException
	{
		// Initialize locals
		List<Category> pathList = null;
		
		// Validate arguments
		if (categoryId == null)
			throw new CategoryException ("error-retrieve-category-path-failed");
	
		// Trace activity
		log.trace(">>getPathForCategory");
		
		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Call server processing
		pathList = getImplFactory().getCategoryServiceImpl().getPathForCategory(categoryId, dataRequest, sessionId);

		// Trace activity
		log.trace("<<getPathForCategory");
		return pathList;
	}

	/**
	 * @see CategoryService#getAssetCountForCategory(CategoryIdentifier, SessionIdentifier)
	 */
	@Override
	public Long getAssetCountForCategory (CategoryIdentifier categoryId, SessionIdentifier sessionId ) 
	throws CategoryException, LoginException
	{
		// Verify arguments
		if (categoryId == null)
		{
			// The message is a key rather than display text; the same key is used for both the
			// single and the bulk count.
			throw new CategoryException ("error-retrieve-category-assetcount-failed");
		}

		// Trace activity
		log.trace(">>getAssetCountForCategory");

		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Get the asset count
		Long numAssets = getImplFactory().getCategoryServiceImpl().getAssetCountForCategory(categoryId, sessionId);

		// Trace activity
		log.trace("<<getAssetCountForCategory");
		return numAssets;
	}

	/**
	 * @see CategoryService#getAssetCountForCategories(List, SessionIdentifier)
	 */
	@Override
	public Map<String, Long> getAssetCountForCategories (List<CategoryIdentifier> categoryIdList, SessionIdentifier sessionId ) 
	throws CategoryException, LoginException 
	{
		// Verify arguments
		if (categoryIdList == null)
		{
			// Only null is rejected; an empty list is passed on to the impl unchanged.
			throw new CategoryException ("error-retrieve-category-assetcount-failed");
		}

		// Trace activity
		log.trace(">>getAssetCountForCategories");

		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Get the asset counts
		Map<String, Long> categoryIdToAssetCountMap = getImplFactory().getCategoryServiceImpl().getAssetCountForCategories(categoryIdList, sessionId);

		// Trace activity
		log.trace("<<getAssetCountForCategories");
		return categoryIdToAssetCountMap;
	}

	/**
	 * @see CategoryService#getCategoryByPath(String, CategoryDataRequest, SessionIdentifier)
	 */
	@Override
	public Category getCategoryByPath (String path, CategoryDataRequest dataRequest, SessionIdentifier sessionId)
	throws CategoryException, LoginException
	{
		// Verify arguments
		if (path == null  ||  path.length() == 0)
		{
			// An empty path is rejected here, but an unknown path reaches the impl and comes back
			// as null instead of throwing.
			throw new CategoryException ("error-retrieve-category-by-path-failed");
		}

		// Trace activity
		log.trace(">>getCategoryByPath");

		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Get the category
		Category category = getImplFactory().getCategoryServiceImpl().getCategoryByPath(path, dataRequest, sessionId);

		// Trace activity
		log.trace("<<getCategoryByPath");
		return category;
	}

	/**
	 * @see CategoryService#getCategoryListById(List, CategoryDataRequest, SessionIdentifier)
	 */
	@Override
	public List<Category> getCategoryListById (List<CategoryIdentifier> categoryIdList,  CategoryDataRequest dataRequest,  SessionIdentifier sessionId)
	throws CategoryException, LoginException
	{
		// Verify arguments
		if (categoryIdList == null  ||  categoryIdList.isEmpty() == true)
		{
			// Unlike the asset-count call, an empty list is rejected here as well as null.
			throw new CategoryException ("error-retrieve-categories-by-id-failed");
		}


		// Trace activity
		log.trace(">>getCategoryListById");

		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Get the categories
		List<Category> categoryList = getImplFactory().getCategoryServiceImpl().getCategoryListById(categoryIdList, dataRequest, sessionId);

		// Trace activity
		log.trace("<<getCategoryListById");
		return categoryList;
	}

	/**
	 * @see CategoryService#getCategoryListBySearchString(String, CategoryDataRequest, Boolean, SessionIdentifier)
	 */
	@Override
	public List<Category> getCategoryListBySearchString (String searchString, CategoryDataRequest dataRequest,  Boolean loadStartersOnly, SessionIdentifier sessionId)
	throws CategoryException, LoginException
	{
		// Verify arguments
		if (searchString == null  ||  searchString.length() == 0)
		{
			// A search string of only spaces passes this check; only null and length zero are
			// rejected.
			throw new CategoryException ("error-retrieve-categories-by-searchstring-failed");
		}

		// Trace activity
		log.trace(">>getCategoryListBySearchString");

		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Get the categories
		List<Category> categoryList =
			getImplFactory().getCategoryServiceImpl().getCategoryListBySearchString(searchString, dataRequest, loadStartersOnly, sessionId);

		// Trace activity
		log.trace("<<getCategoryListBySearchString");
		return categoryList;
	}

	/**
	 * @see CategoryService#getChildCategoryList(CategoryIdentifier, SessionIdentifier)
	 */
	@Override
	public List<Category> getChildCategoryList (CategoryIdentifier parentId, SessionIdentifier sessionId )
	throws CategoryException, LoginException
	{
		// Verify arguments
		if (parentId == null)
		{
			// Only the parent id is checked; this call takes no dataRequest, so what gets loaded
			// is decided entirely by the impl.
			throw new CategoryException ("error-retrieve-child-categories-failed");
		}

		// Trace activity
		log.trace(">>getChildCategoryList");
		
		// Validate session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Call server processing
		List<Category> childList =
				getImplFactory().getCategoryServiceImpl().getChildCategoryList(parentId, sessionId);

		// Trace activity
		log.trace("<<getChildCategoryList");
		return childList;
	}
}
