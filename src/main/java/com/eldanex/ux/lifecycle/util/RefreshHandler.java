package com.eldanex.ux.lifecycle.util;

import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.lifecycle.bean.RefreshRequest;
import com.eldanex.ux.lifecycle.bean.RefreshResult;

/**
 * Implementations are registered by request name and return null when there is nothing to refresh,
 * which the service then leaves out of its results.
 */
public abstract class RefreshHandler
{
	/**
	 * Executes the request.  Returns a result if there are updates.  Returns null 
	 * if there were no updates.
	 * 
	 * @param request
	 * @param context
	 * @return result
	 */
	abstract public RefreshResult processRequest(RefreshRequest request,ServiceHelperContext context);
	
}
