package com.eldanex.ux.security.service;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPermissions;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.security.bean.SecurityPolicy;
import com.eldanex.ux.security.bean.SecurityPolicySummary;
import com.eldanex.ux.security.exception.SecurityException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service implementation for security policies.
 *
 */
public class SecurityServiceImpl extends ServiceImpl
{
	private static Log _log = LogFactory.getLog(SecurityServiceImpl.class);

	private boolean _useCache = false;

	protected SecurityServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory)
	{
		super(implFactory, sdkServiceFactory);
		
		// The value is read from the UX/CACHE preferences, and caching stays off when it is
		// missing or equals DISABLE in any letter case.
		String cacheType = Preferences.getPreference("UX", "CACHE", "SECURITY_CACHE_TYPE");
		
    if (cacheType == null)
    {
      _log.warn("Security policy cache type not configured in TResource.");
    }
		
		// A missing preference is treated the same as an explicit DISABLE, after the warning
		// above.
		if ((cacheType == null) || "DISABLE".equalsIgnoreCase(cacheType))
    {
			_useCache = false;
      _log.info("Security policy caching disabled.");
    }
	}

	public List<SecurityPolicy> getSecurityPolicyList(SessionIdentifier loginSessionId) throws SecurityException
	{
		// A null session is rejected before the cache is consulted, because the session id string
		// is the cache key.
		if (loginSessionId == null)
		{
			throw new SecurityException("error-retrieve-securitypolicy-list-failed");
		}
		
		try
		{

			List<SecurityPolicy> securityPolicyList = null;
			
			if (isUseCache())
			{
				// Get security policy list from cache, check whether policy list
				// already exists in cache.
				securityPolicyList = (List<SecurityPolicy>) CacheManager.getInstance().get(
						loginSessionId.getIdString(), "securitypolicy-list");
			}
			
			if (securityPolicyList == null)
			{
				// Populate SecurityPolicy list if not found in cache
				// Get SDK SecuritySession.
				SecuritySession securitySession = getImplFactory().getLoginServiceImpl()
						.getSecuritySession(loginSessionId);

				// This may return null when the SDK returns no policies. Because the cache check
				// treats null as a miss, an empty result is fetched again on every call.
				securityPolicyList = convertSecurityPoliciesToSecurityPolicyList(getSdkServiceFactory()
						.getSdkSecurityPolicyServices().retrieveAllSecurityPolicies(securitySession));

				if (isUseCache())
				{
					// Populate cache.
					CacheManager.getInstance().put(loginSessionId.getIdString(), "securitypolicy-list",
							securityPolicyList);
				}
			}
			return securityPolicyList;

		}
		catch (Throwable t)
		{
			// Every failure, including a null result from the session lookup, is rethrown under
			// this one message key, with the cause attached.
			throw new SecurityException("error-retrieve-securitypolicy-list-failed", t);
		}
	}

	public List<SecurityPolicySummary> getSecurityPolicySummaryList(boolean policyPerUser, SessionIdentifier loginSessionId)
			throws SecurityException
	{
		// As in getSecurityPolicyList, the session id is needed both for the cache key and for the
		// SDK session lookup.
		if (loginSessionId == null)
		{
			_log.error("Login session is null");
			throw new SecurityException("error-retrieve-securitypolicysummary-list-failed");
		}
		
		List<SecurityPolicySummary> securityPolicySummaryList = new ArrayList<SecurityPolicySummary>();
		
		try
		{
			securityPolicySummaryList = null;
			// Only the full, non-per-user summary list is read from or written to the cache. The
			// per-user list always goes to the SDK, so one user's filtered result is never served
			// for the unfiltered key.
			if (isUseCache() && !policyPerUser)
			{
				// Get security policy list from cache, check whether policy
				// list already exists in cache.
				securityPolicySummaryList = (List<SecurityPolicySummary>) CacheManager.getInstance().get(
						loginSessionId.getIdString(), "securitypolicysummary-list");
			}
			if (securityPolicySummaryList == null)
			{
				// Get SDK SecuritySession.
				SecuritySession sdkSecuritySession = getImplFactory().getLoginServiceImpl()
						.getSecuritySession(loginSessionId);
				// Populate SecurityPolicySummary list if not found in cache
				com.eldanex.security.SecurityPolicy[] securityPolicies = null;
				// The flag chooses both the SDK query and the filter below. When it is true, only
				// member-editable policies are fetched, and only those the user can apply are
				// kept.
				if (policyPerUser)
				{
					securityPolicies = getSdkServiceFactory().getSdkSecurityPolicyServices()
							.retrieveMemberEditableSecurityPolicies(sdkSecuritySession);
				}
				else
				{
					securityPolicies = getSdkServiceFactory().getSdkSecurityPolicyServices()
							.retrieveAllSecurityPolicies(sdkSecuritySession);
				}
				// The flag is passed on as canApplyPoliciesOnly, so per-user results drop every
				// summary whose canApply is false.
				securityPolicySummaryList = getMembershipSecurityPoliciesSummaryList(securityPolicies, policyPerUser,
						sdkSecuritySession);
				if (isUseCache() && !policyPerUser)
				{
					// Populate cache.
					CacheManager.getInstance().put(loginSessionId.getIdString(), "securitypolicysummary-list",
							securityPolicySummaryList);
				}
			}
		}
		catch (Throwable t)
		{
			// The cause is logged at info level before it is wrapped, so the original stack trace
			// is kept in the log.
			_log.info(t);
			throw new SecurityException("error-retrieve-securitypolicysummary-list-failed", t);
		}

		return securityPolicySummaryList;
	}

	/**
	 * Converts the given array of SDK SecurityPolicy to an ArrayList of the
	 * UX-tier bean SecurityPolicy.
	 * 
	 * @param sdkSecurityPolicies
	 *            The SDK SecurityPolicy array.
	 * @return The List of UX-tier Security Policy, or null if the array is
	 *         null or empty.
	 */
	public List<SecurityPolicy> convertSecurityPoliciesToSecurityPolicyList(com.eldanex.security.SecurityPolicy[] sdkSecurityPolicies)
	{
		List<SecurityPolicy> securityPolicyList = null;

		// Null or empty input gives null rather than an empty list, and callers must handle that.
		if (sdkSecurityPolicies != null && sdkSecurityPolicies.length > 0)
		{
			securityPolicyList = new ArrayList<SecurityPolicy>();

			for (com.eldanex.security.SecurityPolicy sdkSecurityPolicy : Arrays.asList(sdkSecurityPolicies))
			{
				securityPolicyList.add(convertSecurityPolicy(sdkSecurityPolicy));
			}
		}

		return securityPolicyList;
	}

	/**
	 * Converts the given SDK SecurityPolicy to the UX-tier bean
	 * SecurityPolicy.
	 * 
	 * @param sdkSecurityPolicy
	 *            The SDK SecurityPolicy.
	 * @return The UX-tier Security Policy or null if invalid.
	 */
	protected SecurityPolicy convertSecurityPolicy(com.eldanex.security.SecurityPolicy sdkSecurityPolicy)
	{
		SecurityPolicy securityPolicy = null;

		// A policy with a null id converts to null, so the list built from an array can contain
		// null entries.
		if (sdkSecurityPolicy != null && sdkSecurityPolicy.getId() != null)
		{
			securityPolicy = new SecurityPolicy();
			securityPolicy.setId(new SecurityPolicyIdentifier(sdkSecurityPolicy.getId().asString()));
			securityPolicy.setName(sdkSecurityPolicy.getName());
			securityPolicy.setDescription(sdkSecurityPolicy.getDescription());
		}

		return securityPolicy;
	}

	/**
	 * Convert given list of SDK SecurityPolicies to a SecurityPolicySummary
	 * list.
	 * 
	 * @param sdkSecurityPolicies
	 *            The SDK SecurityPolicy array
	 * @param securityPolicySummaryPermissionMap
	 *            Must be none null for only SecurityPolicies with the can apply
	 *            permission.
	 * @param canApplyPoliciesOnly
	 *            Whether to keep only the policies the user can apply.
	 * @return The List of SecurityPolicySummary.
	 */
	protected List<SecurityPolicySummary> convertSecurityPoliciesToSecurityPolicySummaryList(
			com.eldanex.security.SecurityPolicy[] sdkSecurityPolicies, Map<TeamsIdentifier, SecurityPermissions[]> securityPolicySummaryPermissionMap,
			boolean canApplyPoliciesOnly) throws Exception
	{
		List<SecurityPolicySummary> securityPolicySummaryList = new ArrayList<SecurityPolicySummary>();

		// Null or empty input yields an empty list rather than null, unlike
		// convertSecurityPoliciesToSecurityPolicyList.
		if (sdkSecurityPolicies != null && sdkSecurityPolicies.length > 0)
		{
			securityPolicySummaryList = new ArrayList<SecurityPolicySummary>();

			for (com.eldanex.security.SecurityPolicy sdkSecurityPolicy : Arrays.asList(sdkSecurityPolicies))
			{
				SecurityPermissions[] sdkUsersSecurityPolicyPermissions = null;

				if (securityPolicySummaryPermissionMap != null)
				{
					// A policy whose id is absent from the map gets null permissions, which
					// convertSecurityPolicySummary turns into canApply false.
					sdkUsersSecurityPolicyPermissions = securityPolicySummaryPermissionMap.get(sdkSecurityPolicy.getId());
				}

				if (canApplyPoliciesOnly)
				{
					SecurityPolicySummary canApplyPolicySummary = null;

					canApplyPolicySummary = convertSecurityPolicySummary(sdkSecurityPolicy,
								sdkUsersSecurityPolicyPermissions);

					// The summary is null when the policy or its id is null, so such a policy must
					// not reach this point.
					if (canApplyPolicySummary.isCanApply())
					{
						securityPolicySummaryList.add(convertSecurityPolicySummary(sdkSecurityPolicy,
								sdkUsersSecurityPolicyPermissions));
					}
				}
				else
				{
					securityPolicySummaryList.add(convertSecurityPolicySummary(sdkSecurityPolicy,
							sdkUsersSecurityPolicyPermissions));
				}
			}
		}

		return securityPolicySummaryList;
	}

	/**
	 * Retrieve a map of permissions for the given policies.
	 * 
	 * @param sdkSecurityPolicies
	 *            the SDK SecurityPolicies to check on.
	 * @param sdkSession
	 *            The current session.
	 * @return A Map of policy id to the SDK SecurityPermissions array of the
	 *         current user.
	 * @throws Exception
	 */
	protected Map<TeamsIdentifier, SecurityPermissions[]> getSecurityPolicyPermissionsMap(
			com.eldanex.security.SecurityPolicy[] sdkSecurityPolicies, SecuritySession sdkSession) throws Exception
	{
		// Keys are the SDK policy ids. If the same policy appears twice in the input, the later
		// lookup replaces the earlier one.
		Map<TeamsIdentifier, SecurityPermissions[]> securityPolicySummaryPermissionMap = new HashMap<TeamsIdentifier, SecurityPermissions[]>();

		if (sdkSecurityPolicies != null && sdkSecurityPolicies.length > 0)
		{
			SecurityPermissions[] sdkUsersSecurityPolicyPermissions = null;

			for (com.eldanex.security.SecurityPolicy sdkSecurityPolicy : sdkSecurityPolicies)
			{
				sdkUsersSecurityPolicyPermissions = getSdkServiceFactory().getSdkSecurityPolicyServices()
						.retrieveSecurityPolicyPermissionsByUser(sdkSecurityPolicy.getId(),
								sdkSession.getUserId(), sdkSession);

				// In case there are no permissions for this security policy,
				// add a single permission set with nothing granted.
				if (sdkUsersSecurityPolicyPermissions == null)
				{
					// A single permission set with nothing granted stands in for a null SDK
					// result. The administrator loop below then has an element to upgrade, and the
					// map never holds null for a policy that was queried.
					sdkUsersSecurityPolicyPermissions = new SecurityPermissions[1];
					sdkUsersSecurityPolicyPermissions[0] = new SecurityPermissions();
					sdkUsersSecurityPolicyPermissions[0].setAllPermissions(false);
				}

				// System administrators get all permissions.
				if (sdkSession.isSystemAdministrator())
				{
					for (SecurityPermissions permission : sdkUsersSecurityPolicyPermissions)
					{
						permission.setAllPermissions(true);
					}
				}

				securityPolicySummaryPermissionMap.put(sdkSecurityPolicy.getId(),
						sdkUsersSecurityPolicyPermissions);
			}
		}

		return securityPolicySummaryPermissionMap;
	}

	/**
	 * Convert the giver SDK SecurityPolicy to a UX SecurityPolicySummary.
	 * 
	 * @param sdkSecurityPolicy
	 *            The SDK SecurityPolicy.
	 * @param sdkUsersSecurityPolicyPermissions
	 *            May be null or populated.
	 * @return A new UX-tier SecurityPolicySummary instance, or null if the
	 *         policy or its id is null.
	 */
	protected SecurityPolicySummary convertSecurityPolicySummary(com.eldanex.security.SecurityPolicy sdkSecurityPolicy,
			SecurityPermissions[] sdkUsersSecurityPolicyPermissions)
	{
		SecurityPolicySummary securityPolicySummary = null;

		if (sdkSecurityPolicy != null && sdkSecurityPolicy.getId() != null)
		{
			securityPolicySummary = new SecurityPolicySummary();
			securityPolicySummary.setId(new SecurityPolicyIdentifier(sdkSecurityPolicy.getId().asString()));
			securityPolicySummary.setName(sdkSecurityPolicy.getName());
			securityPolicySummary.setDescription(sdkSecurityPolicy.getDescription());

			// We abuse the following: If the user can edit the membership,
			// it can apply it.
			securityPolicySummary.setCanApply(false);

			if (sdkUsersSecurityPolicyPermissions != null)
			{
				for (SecurityPermissions sdkPermission : sdkUsersSecurityPolicyPermissions)
				{
					if (sdkPermission.getMembershipEditPermission())
					{
						securityPolicySummary.setCanApply(true);
						break;
					}
				}
			}
		}

		return securityPolicySummary;
	}

	public boolean isUseCache()
	{
		return _useCache;
	}

	/**
	 * Populate the SecurityPolicySummary list for membership
	 * 
	 * @throws Exception
	 */
	protected List<SecurityPolicySummary> getMembershipSecurityPoliciesSummaryList(
			com.eldanex.security.SecurityPolicy[] sdkSecurityPolicies, boolean canApplyPoliciesOnly, SecuritySession sdkSession)
			throws Exception
	{
		List<SecurityPolicySummary> securityPolicySummaryList = new ArrayList<SecurityPolicySummary>();
		List<TeamsNumberIdentifier> secPolicyIdList = new ArrayList<TeamsNumberIdentifier>();
		Map<TeamsNumberIdentifier, Boolean> membershipSecurityPermissionsMap = new HashMap<TeamsNumberIdentifier, Boolean>();

		// Null or empty input yields an empty list, not null.
		if (sdkSecurityPolicies != null && sdkSecurityPolicies.length != 0)
		{
			if (sdkSecurityPolicies != null && sdkSecurityPolicies.length > 0)
			{
				securityPolicySummaryList = new ArrayList<SecurityPolicySummary>();

				for (com.eldanex.security.SecurityPolicy sdkSecurityPolicy : sdkSecurityPolicies)
				{
					secPolicyIdList.add(sdkSecurityPolicy.getId());
				}
			}

			// System administrators skip the permission lookup entirely, because every policy is
			// marked applicable for them below.
			if (!sdkSession.isSystemAdministrator())
			{
				if (secPolicyIdList.size() > 0)
				{
					// A single batched call returns, for each policy id, whether the user holds
					// the membership edit permission.
					membershipSecurityPermissionsMap = getSdkServiceFactory().getSdkSecurityPolicyServices()
							.retrievePermissionStatusMapByUser(secPolicyIdList,
									"text.securityPolicy.permission.MembershipEditPermission", sdkSession);
				}
			}

			for (com.eldanex.security.SecurityPolicy sdkSecurityPolicy : sdkSecurityPolicies)
			{
				SecurityPolicySummary securityPolicySummary = new SecurityPolicySummary();
				// Unlike convertSecurityPolicySummary, this loop expects every policy to have a
				// non-null id.
				securityPolicySummary.setId(new SecurityPolicyIdentifier(sdkSecurityPolicy.getId().asString()));
				securityPolicySummary.setName(sdkSecurityPolicy.getName());
				securityPolicySummary.setDescription(sdkSecurityPolicy.getDescription());

				if (sdkSession.isSystemAdministrator())
				{
					securityPolicySummary.setCanApply(true);
				}
				else
				{
					// A policy that is missing from the map, or a map that is null, counts as not
					// applicable.
					if (membershipSecurityPermissionsMap != null
							&& membershipSecurityPermissionsMap.get(sdkSecurityPolicy.getId()) != null)
					{

						securityPolicySummary.setCanApply(membershipSecurityPermissionsMap.get(
								sdkSecurityPolicy.getId()).booleanValue());
					}
					else
					{
						securityPolicySummary.setCanApply(false);
					}
				}

				if (canApplyPoliciesOnly)
				{
					if (securityPolicySummary.isCanApply())
					{
						securityPolicySummaryList.add(securityPolicySummary);
					}
				}
				else
				{
					securityPolicySummaryList.add(securityPolicySummary);
				}
				
				// The guard avoids building the string concatenation when debug logging is off.
				if (_log.isDebugEnabled())
				{
					_log.debug(">>getMembershipSecurityPoliciesSummaryList securityPolicySummary "+securityPolicySummary.getId()+" "+securityPolicySummary.isCanApply());
				}
			}
		}

		return securityPolicySummaryList;
	}

}
