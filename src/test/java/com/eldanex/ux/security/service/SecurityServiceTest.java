/*
 * Exercises the non-admin security service: listing policies with their descriptions, and
 * summarizing for each user which policies can be applied, with and without filtering. It also
 * holds the login and canApply helpers that SecurityAdminServiceTest reuses, which is why both are
 * static and package-private.
 */
package com.eldanex.ux.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.SecurityPolicy;
import com.eldanex.ux.security.bean.SecurityPolicySummary;

public class SecurityServiceTest
{
	private final SecurityService securityService = ServiceFactory.getInstance().getSecurityService();

	/**
	 * Uses the user name as the password and returns only the session id.
	 */
	static SessionIdentifier login(String user) throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login(user, user).getId();
	}

	/** Policy name -> whether the user can apply it. */
	static Map<String, Boolean> canApply(List<SecurityPolicySummary> summaries)
	{
		// Keyed by policy name, so a later summary with the same name overwrites an earlier one. A
		// name absent from the list maps to null, which the tests use to show that a policy was
		// filtered out.
		Map<String, Boolean> canApply = new HashMap<String, Boolean>();
		for (SecurityPolicySummary summary : summaries)
		{
			canApply.put(summary.getName(), summary.isCanApply());
		}
		return canApply;
	}

	@Test
	public void listsThePolicies() throws Exception
	{
		Map<String, String> descriptions = new HashMap<String, String>();
		for (SecurityPolicy policy : securityService.getSecurityPolicyList(login("tuser")))
		{
			descriptions.put(policy.getName(), policy.getDescription());
		}
		// Descriptions are keyed by policy name. The second policy is only checked for presence,
		// since its description is not asserted.
		assertEquals("Seen by everyone, edited by users", descriptions.get("Public"));
		assertEquals(true, descriptions.containsKey("Administrators only"));
	}

	@Test
	public void summarizesWhatEachUserCanApply() throws Exception
	{
		// With false the admin-only policy is listed with FALSE. With true it is left out
		// entirely, so get returns null, while the applicable Public policy stays in both lists.
		Map<String, Boolean> user = canApply(securityService.getSecurityPolicySummaryList(false, login("tuser")));
		assertEquals(Boolean.TRUE, user.get("Public"));
		assertEquals(Boolean.FALSE, user.get("Administrators only"));

		Map<String, Boolean> userOnly = canApply(securityService.getSecurityPolicySummaryList(true, login("tuser")));
		assertEquals(Boolean.TRUE, userOnly.get("Public"));
		assertNull(userOnly.get("Administrators only"));

		// The super user's filtered list keeps the admin-only policy, marked as applicable.
		Map<String, Boolean> admin = canApply(securityService.getSecurityPolicySummaryList(true, login("tsuper")));
		assertEquals(Boolean.TRUE, admin.get("Administrators only"));
		// A null session is refused here with LoginException, not with a security exception.
		assertThrows(LoginException.class, () -> securityService.getSecurityPolicyList(null));
	}
}
