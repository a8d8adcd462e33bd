/*
 * Answers a refresh request by reading a list of category refresh infos from the request's
 * parameter map and building one result per category, holding its asset count and, when asked, its
 * child categories. When every info asks only for a count, a single bulk count query covers all of
 * them. Otherwise each info goes through processCategoryRefresh, which makes its own service
 * calls. The result data is null when the map is missing or the list parameter is not a List, and
 * an empty list when the bulk query fails or returns no map.
 */
package com.eldanex.ux.category.util;

import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.category.bean.CategoryDataRequest;
import com.eldanex.ux.category.bean.CategoryRefreshInfo;
import com.eldanex.ux.category.bean.CategoryRefreshResult;
import com.eldanex.ux.category.exception.CategoryException;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.lifecycle.bean.RefreshRequest;
import com.eldanex.ux.lifecycle.bean.RefreshResult;
import com.eldanex.ux.lifecycle.util.RefreshHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler for category refresh requests.
 */
public class CategoryRefreshHandler extends RefreshHandler
{
    private static Log log = LogFactory.getLog(CategoryRefreshHandler.class);


    @Override
    public RefreshResult processRequest(RefreshRequest request, ServiceHelperContext helperContext)
    {
        Map<String, Long> categoryCountMap = null;
        // Stays null unless the list parameter is present, so callers of the RefreshResult may
        // receive null data rather than an empty list.
        List<CategoryRefreshResult> categoryRefreshResultList = null;
        
        if (request.getParameterMap() != null && !request.getParameterMap().isEmpty())
        {
            Object o = request.getParameterMap().get("REFRESH_PARAMETER_CATEGORY_REFRESH_INFO_LIST");
            // A missing or non-List value skips all work, and the data stays null.
            if (o instanceof List)
            {
                categoryRefreshResultList = new ArrayList<CategoryRefreshResult>();
                @SuppressWarnings("unchecked")
                List<CategoryRefreshInfo> categoryRefreshInfoList = (List<CategoryRefreshInfo>)o;
                // Starts true, so an empty info list takes the bulk-count branch.
                boolean loadOnlyCounts = true;

                // Determine if all requests to retrieve do not load the child lists.  
                // If none of the requests load the child lists then do a single bulk load 
                // of the counts of all children for all categories.
                List<CategoryIdentifier> categoryIds = new ArrayList<CategoryIdentifier>();
                for (CategoryRefreshInfo refreshInfo : categoryRefreshInfoList)
                {
                    categoryIds.add(refreshInfo.getCategoryId());
                    // An info that needs no count, or that needs the child list, forces
                    // per-category processing. For example, with three infos where the second sets
                    // refreshChildList, the loop stops at the second and all three are then
                    // handled one by one, and the partly filled categoryIds goes unused.
                    if (!refreshInfo.isRefreshChildCount() || refreshInfo.isRefreshChildList())
                    {
                        loadOnlyCounts = false;
                        break;
                    }
                }

                if (log.isDebugEnabled())
                    log.debug("Load Only Counts " + loadOnlyCounts);

                if (!loadOnlyCounts)
                {
                    // Results keep the order of the info list, one set of service calls per info.
                    for (CategoryRefreshInfo refreshInfo : categoryRefreshInfoList)
                    {
                        CategoryRefreshResult refreshResult = processCategoryRefresh(refreshInfo, helperContext);
                        if (refreshResult != null)
                            categoryRefreshResultList.add(refreshResult);
                    }
                }
                else
                {
                    try
                    {
                        // One call returns counts keyed by category id string for every id
                        // collected above.
                        categoryCountMap = helperContext.getImplFactory().getCategoryServiceImpl().getAssetCountForCategories(categoryIds, helperContext.getSessionId());

                        if (categoryCountMap != null)
                        {
                            for (CategoryRefreshInfo refreshInfo : categoryRefreshInfoList)
                            {
                                CategoryRefreshResult refreshResult = new CategoryRefreshResult();
                                Long assetCount = 0L;
                                // A category missing from the map gets a count of 0. For example,
                                // ids A and B with a map holding only A=5 give counts 5 and 0.
                                if(categoryCountMap.get(refreshInfo.getCategoryId().getIdString()) != null)
                                {
                                	assetCount  = categoryCountMap.get(refreshInfo.getCategoryId().getIdString());
                                }
                                refreshResult.setChildCount(assetCount);
                                // Each result carries back the info's category id and message
                                // sequence number.
                                refreshResult.setParentCategoryId(refreshInfo.getCategoryId());
                                refreshResult.setMessageSequenceNumber(refreshInfo.getMessageSequenceNumber());
                                categoryRefreshResultList.add(refreshResult);
                            }
                        }
                    }
                    catch (CategoryException e)
                    {
                        // On failure the list stays empty rather than null, and no category gets a
                        // result.
                        log.error("Unable to retrieve category info for refresh.", e);
                    }
                }
            }
        }
        else
        {
            log.error("No parameter map provided for request " + request);
        }
        
        RefreshResult result = new RefreshResult();
        result.setRequestName(request.getRequestName());
        result.setData(categoryRefreshResultList);

        return result;
    }


    /**
     * Fills one result from up to two service calls chosen by the info's flags. The parent id and
     * sequence number are set only after both calls succeed, so on CategoryException it still
     * returns a non-null result that lacks them and may hold a count.
     */
    protected CategoryRefreshResult processCategoryRefresh(CategoryRefreshInfo refreshInfo, ServiceHelperContext helperContext)
    {
        CategoryRefreshResult result = new CategoryRefreshResult();
        
        try
        {
            if (refreshInfo.isRefreshChildCount())
            {
                result.setChildCount(helperContext.getImplFactory().getCategoryServiceImpl().getAssetCountForCategory(refreshInfo.getCategoryId(), helperContext.getSessionId()));
            }
            if (refreshInfo.isRefreshChildList())
            {
                List<Category> categories = helperContext.getImplFactory().getCategoryServiceImpl().getChildCategoryList(refreshInfo.getCategoryId(), helperContext.getSessionId());
                // Only the children's ids are kept, and the children are then reloaded by id with
                // the settings below.
                List<CategoryIdentifier> categoryIdList = new ArrayList<CategoryIdentifier>(categories.size());
                for (Category category : categories)
                    categoryIdList.add(category.getId());

                CategoryDataRequest dataRequest = new CategoryDataRequest();
                // The reload fetches synonyms and related terms but neither asset counts nor the
                // children's own children.
                dataRequest.setLoadAssetCount(false);
                dataRequest.setLoadChildren(false);
                dataRequest.setLoadSynonyms(true);
                dataRequest.setLoadRelatedTerms(true);
                result.setChildList(helperContext.getImplFactory().getCategoryServiceImpl().getCategoryListById(categoryIdList, 
                                                                                                                dataRequest, 
                                                                                                                helperContext.getSessionId()));
            }

            result.setParentCategoryId(refreshInfo.getCategoryId());
            result.setMessageSequenceNumber(refreshInfo.getMessageSequenceNumber());
        }
        catch (CategoryException ex)
        {
            log.error("Unable to retrieve category info for refresh.  Category ID = " + refreshInfo.getCategoryId());
        }
        
        return result;
    }
}
