/*
 * Tests how the lifecycle service handles refresh request lists in the form a Flex client sends
 * them, built from untyped ASObject maps instead of RefreshRequest beans. The thread-local
 * serialization contexts are created once before any test. The category refresh handler is then
 * checked for child lists, bulk counts and echoed sequence numbers. The service must answer an
 * unknown request name with an empty list and refuse a logged-out session.
 */
package com.eldanex.ux.lifecycle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.category.bean.CategoryRefreshResult;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.lifecycle.bean.RefreshRequest;
import com.eldanex.ux.lifecycle.bean.RefreshResult;
import com.eldanex.ux.login.exception.LoginException;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.TypeMarshallingContext;
import flex.messaging.io.amf.ASObject;

public class LifeCycleServiceTest
{
	private final LifeCycleService lifeCycleService = ServiceFactory.getInstance().getLifeCycleService();

	/** The facade translates the client's objects as BlazeDS does for the calls its broker serves. */
	@BeforeClass
	public static void serializationContext()
	{
		// Both contexts keep their state per thread, so they are created before any request is
		// translated.
		SerializationContext.createThreadLocalObjects();
		TypeMarshallingContext.createThreadLocalObjects();
	}

	/** A category refresh request as the Flex client sends it: untyped objects but the ids. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List<RefreshRequest> request(String name, ASObject... refreshInfos)
	{
		ASObject parameters = new ASObject();
		// The refresh infos go in as one array under this key, which is where the handler's
		// parameters are read from.
		parameters.put("REFRESH_PARAMETER_CATEGORY_REFRESH_INFO_LIST", refreshInfos);
		ASObject request = new ASObject();
		request.put("name", name);
		request.put("parameterMap", parameters);
		// The raw list lets an ASObject stand where a RefreshRequest is declared, so the service
		// receives the request as the client's untyped map.
		return new ArrayList(Arrays.asList(request));
	}

	private static ASObject refreshInfo(String categoryId, boolean count, boolean children, long sequenceNumber)
	{
		ASObject info = new ASObject();
		// Only the category id is a typed bean; the two flags and the sequence number are plain
		// boxed values.
		info.put("categoryId", new CategoryIdentifier(categoryId));
		info.put("refreshChildCount", count);
		info.put("refreshChildList", children);
		info.put("messageSequenceNumber", sequenceNumber);
		return info;
	}

	@SuppressWarnings("unchecked")
	private static List<CategoryRefreshResult> categoryResults(List<RefreshResult> results)
	{
		// One request yields exactly one result, named after the category request, and its data is
		// cast to the list of category results.
		assertEquals(1, results.size());
		assertEquals("REFRESH_REQUEST_CATEGORY", results.get(0).getRequestName());
		return (List<CategoryRefreshResult>) results.get(0).getData();
	}

	@Test
	public void aCategoryRefreshIsAnsweredByItsHandler() throws Exception
	{
		SessionIdentifier sessionId = ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
		// Category 2 is asked for both its count and its children with sequence number 7, and that
		// number must come back on the result unchanged.
		List<CategoryRefreshResult> results = categoryResults(lifeCycleService.processRefreshRequestList(
				request("REFRESH_REQUEST_CATEGORY", refreshInfo("2", true, true, 7)), sessionId));
		assertEquals(1, results.size());
		assertEquals("2", results.get(0).getParentCategoryId().getIdString());
		assertEquals(7, results.get(0).getMessageSequenceNumber());
		List<String> children = new ArrayList<String>();
		for (Category child : results.get(0).getChildList())
		{
			children.add(child.getName());
		}
		assertEquals(Arrays.asList("tyranny", "democracy"), children);

		// counts only: one bulk count for every category asked for
		results = categoryResults(lifeCycleService.processRefreshRequestList(
				request("REFRESH_REQUEST_CATEGORY", refreshInfo("2", true, false, 8), refreshInfo("5", true, false, 9)),
				sessionId));
		// Two refresh infos give two results in request order; the second is for category 5 and
		// carries sequence 9.
		assertEquals(2, results.size());
		assertEquals("5", results.get(1).getParentCategoryId().getIdString());
		assertEquals(9, results.get(1).getMessageSequenceNumber());
	}

	@Test
	public void requestsWithoutAHandlerOrSessionAreRefused() throws Exception
	{
		SessionIdentifier sessionId = ServiceFactory.getInstance().getLoginService().login("tuser", "tuser").getId();
		// A request name with no handler yields no result at all rather than an error.
		assertTrue(lifeCycleService.processRefreshRequestList(request("REFRESH_REQUEST_NOTHING"), sessionId).isEmpty());

		// After logout, the same session id must be refused with LoginException, even for a
		// request name that has a handler.
		ServiceFactory.getInstance().getLoginService().logout(sessionId);
		try
		{
			lifeCycleService.processRefreshRequestList(request("REFRESH_REQUEST_CATEGORY"), sessionId);
			fail("a refresh was answered after logout");
		}
		catch (LoginException expected)
		{
		}
	}
}
