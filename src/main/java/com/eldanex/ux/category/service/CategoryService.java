package com.eldanex.ux.category.service;

import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.category.bean.CategoryDataRequest;
import com.eldanex.ux.category.exception.CategoryException;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;

import java.util.List;
import java.util.Map;

/**
 * Interface definition for the {@code CategoryService} service object.
 *
 */
public interface CategoryService
{
	/**
	 * Retrieves the full list of root categories in the catalog.
	 *
	 * @param dataRequest Indicates the amount and type of category data that should be loaded.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return A list of category objects representing the root categories.
	 * @throws CategoryException in the event of a problem retrieving the root
	 * category objects.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public List<Category> getRootCategoryList (CategoryDataRequest dataRequest, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Retrieves a complete path to the category, starting with the root
	 * category and each subsequent sub-category leading up to the target
	 * category.
	 *
	 * @param categoryId Identifies the category for which the category path is desired.
	 * @param dataRequest Indicates the amount and type of category data that should be loaded.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return A list of category objects representing in order, the path to the target category.
	 * @throws CategoryException in the event of a problem retrieving the category path.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public List<Category> getPathForCategory (CategoryIdentifier categoryId, CategoryDataRequest dataRequest, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Retrieves the number of assets associated with the indicated category.
	 *
	 * @param categoryId Identifies the category for which the asset count is desired.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return The number of assets associated with the indicated category.
	 * @throws CategoryException in the event of a problem retrieving the category asset count.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public Long getAssetCountForCategory (CategoryIdentifier categoryId, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Retrieves the number of assets associated with the indicated categories.
	 *
	 * @param categoryIdList Identifies the categories for which the asset counts are desired.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return The number of assets associated with each indicated category.
	 * @throws CategoryException in the event of a problem retrieving the category asset count.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public Map<String, Long> getAssetCountForCategories (List<CategoryIdentifier> categoryIdList, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Retrieves the category having the indicated path. If there is no category
	 * having the given path, this method will return null.
	 *
	 * @param path Identifies the full path to the desired category.
	 * @param dataRequest Indicates the amount and type of category data that should be loaded.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return The category having the indicated path. If there is no category
	 * having the given path, this method will return {@code null}.
	 * @throws CategoryException in the event of a problem retrieving the category object.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public Category getCategoryByPath (String path, CategoryDataRequest dataRequest, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Retrieves the list of categories having the indicated object ids.
	 *
	 * @param categoryIdList Identifies the list of category objects desired.
	 * @param dataRequest Indicates the amount and type of category data that should be loaded.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return A list of category objects having the indicated object ids.
	 * @throws CategoryException in the event of a problem retrieving the category objects.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public List<Category> getCategoryListById (List<CategoryIdentifier> categoryIdList, CategoryDataRequest dataRequest, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Retrieves the list of categories having the provided search string
	 * present in the category name.
	 *
	 * @param searchString The search string
	 * @param dataRequest Indicates the amount and type of category data that should be loaded.
	 * @param loadStartersOnly if false, return all categories matching string.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return A list of categories having the provided search string.
	 * @throws CategoryException in the event of a problem retrieving the category objects.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public List<Category> getCategoryListBySearchString (String searchString, CategoryDataRequest dataRequest, Boolean loadStartersOnly, SessionIdentifier sessionId)
	throws CategoryException, LoginException;

	/**
	 * Loads the list of categories under the indicated parent category.
	 *
	 * @param parentId Identifies the parent of the category list to load.
	 * @param sessionId Identifies the session requesting the operation.
	 *
	 * @return The list of categories under the indicated parent category.
	 * @throws CategoryException in the event of a problem retrieving the category objects.
	 * @throws LoginException If there is a problem validating the session.
	 */
	public List<Category> getChildCategoryList (CategoryIdentifier parentId, SessionIdentifier sessionId)
	throws CategoryException, LoginException;
}
