/*
 * Serves refresh requests from Flex clients. It first validates the session. It then turns the
 * incoming AMF ASObjects into RefreshRequest objects whose parameter maps become lists of
 * CategoryRefreshInfo. Each converted request goes to the lifecycle service implementation, and
 * the non-null results are collected. The list is typed as RefreshRequest but is read as raw
 * objects, which is why conversion must run before dispatch.
 */
package com.eldanex.ux.lifecycle.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.category.bean.CategoryRefreshInfo;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.lifecycle.bean.RefreshRequest;
import com.eldanex.ux.lifecycle.bean.RefreshResult;
import com.eldanex.ux.login.exception.LoginException;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.translator.ASTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LifeCycleServiceFacade extends ServiceFacade implements LifeCycleService
{
	private static final Log log = LogFactory.getLog(LifeCycleServiceFacade.class);
	/**
	 * One translator instance is reused for every conversion this facade performs.
	 */
	private ASTranslator ast;
	
	protected LifeCycleServiceFacade(ImplFactory implFactory)
	{
		super(implFactory);
		ast = new ASTranslator();
	}

	public List<RefreshResult> processRefreshRequestList(List<RefreshRequest> pollingRequestList, SessionIdentifier sessionId) throws LoginException 
	{
		log.trace(">>processRefreshRequestList");
		
		// Validation runs before conversion, so a LoginException stops the call before any request
		// is touched.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		List<RefreshResult> resultList = new ArrayList<RefreshResult>();
		List<RefreshRequest> convertedPollingRequestList = convertAS2POJO(pollingRequestList);
		
		// Results keep request order but can be fewer than the requests, because a null result (no
		// updates, or no handler for the name) is dropped.
		for (RefreshRequest pollingRequest : convertedPollingRequestList){
			RefreshResult result = getImplFactory().getLifeCycleServiceImpl().processRefreshRequest(pollingRequest, sessionId);
			if (result != null){
				resultList.add(result);
			}
		}
		
		log.trace("<<processRefreshRequestList");
		return resultList;
	}
	
	private List<RefreshRequest> convertAS2POJO(List<RefreshRequest> pollingRequestList){
		List<RefreshRequest> convertedPollingRequestList = new ArrayList<RefreshRequest>();
		for(int i=0;i<pollingRequestList.size();i++){
			//Only expecting to be working with ASObjects here.
			Object obj = pollingRequestList.get(i);
			// Null and non-ASObject elements are skipped silently, so the converted list can be
			// shorter than the input.
			if(obj!=null && obj instanceof ASObject){
				ASObject asObj=(ASObject)obj;
				// The "name" entry is read from the raw map before translation and set again as
				// the request name afterwards.
				String requestName=(String)((Map)asObj).get("name");
				// Setting the type to the bean's class name lets the translator map the object
				// onto RefreshRequest.
				asObj.setType("com.eldanex.ux.lifecycle.bean.RefreshRequest");
				RefreshRequest refreshRequest=(RefreshRequest)ast.convert(asObj, RefreshRequest.class);
				refreshRequest.setRequestName(requestName);
				
				// The outgoing request carries only the name and the rebuilt parameter map. Other
				// fields of the translated bean are not copied.
				RefreshRequest convertedRefreshRequest = new RefreshRequest();
				//Convert parameterMap ASObjects to POJOs.
				Map <String, List<CategoryRefreshInfo>> convertedParameterMap = new HashMap();
				convertedRefreshRequest.setParameterMap(convertedParameterMap);
				convertedRefreshRequest.setRequestName(refreshRequest.getRequestName());
				
				//For categories
				Map map=refreshRequest.getParameterMap();
				Set<String> keySet=map.keySet();
				Iterator<String> it=keySet.iterator();
				while(it.hasNext()){
					String key=it.next();
					// Each parameter value must be an Object[]; any other type fails the cast with
					// ClassCastException.
					Object[] value = (Object[]) ((Map)map).get(key);
					List<CategoryRefreshInfo> convertedCategoryRefreshInfoList = new ArrayList();
					for (int j=0; j < value.length; j++){
						asObj = (ASObject)value[j];
						// Null entries are skipped. For example, [a, null, b] gives a list of two
						// CategoryRefreshInfo objects.
						if(asObj!=null){
							asObj.setType("com.eldanex.ux.category.bean.CategoryRefreshInfo");
							CategoryRefreshInfo categoryRefreshInfo=(CategoryRefreshInfo)ast.convert(asObj, CategoryRefreshInfo.class);
							convertedCategoryRefreshInfoList.add(categoryRefreshInfo);
						}
					}
					// Keys are copied unchanged, so every parameter key is kept even when its list
					// ends up empty.
					convertedParameterMap.put(key, convertedCategoryRefreshInfoList);
				}
				convertedPollingRequestList.add(convertedRefreshRequest);
			}
		}
		return convertedPollingRequestList;
	}

}
