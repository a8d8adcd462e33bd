/*
 * Keeps a registry of RefreshHandler objects keyed by request name. Each incoming request is sent
 * to the handler registered under its name, along with a service helper context built for the
 * caller's session. Registering a name again replaces the earlier handler.
 */
package com.eldanex.ux.lifecycle.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.lifecycle.bean.RefreshRequest;
import com.eldanex.ux.lifecycle.bean.RefreshResult;
import com.eldanex.ux.lifecycle.util.RefreshHandler;
import com.eldanex.ux.login.exception.LoginException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LifeCycleServiceImpl extends ServiceImpl
{
	private static final Log log = LogFactory.getLog(LifeCycleServiceFacade.class);
	private Map<String, RefreshHandler> _handlerMap = new HashMap<String, RefreshHandler>();

	protected LifeCycleServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) 
	{
		super(implFactory, sdkServiceFactory);
	}
	
	public void registerPollingRequestHandler(String requestType, RefreshHandler handler){
		_handlerMap.put(requestType, handler);	
	}
	
	public void deregisterPollingRequestHandler(String requestType, RefreshHandler handler){
		// Removes by name only. The handler argument is ignored, so whatever handler is registered
		// under that name is removed.
		_handlerMap.remove(requestType);
	}
	
	public RefreshResult processRefreshRequest(RefreshRequest request, SessionIdentifier sessionId) throws LoginException{
		RefreshResult result = null;
		RefreshHandler handler = _handlerMap.get(request.getRequestName());
		if (handler != null){
			// The handler's result is returned as is and may be null when there are no updates.
			result = handler.processRequest(request, createServiceHelperContext(sessionId));
		}else{
			// Unknown names give null, which the facade leaves out of its result list.
			log.warn("No handler for PollingRequest of type " + request.getRequestName());
		}
		return result;
	}
	
}
