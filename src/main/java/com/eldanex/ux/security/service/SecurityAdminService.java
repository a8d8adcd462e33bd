package com.eldanex.ux.security.service;

import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPermissions;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.security.bean.SecurityPolicy;
import com.eldanex.ux.security.bean.SecurityPolicyPermissions;
import com.eldanex.ux.security.bean.UserGroup;
import com.eldanex.ux.security.bean.UserGroupIdentifier;
import com.eldanex.ux.security.exception.SecurityAdminServiceException;
import com.eldanex.ux.security.service.helper.PolicyPermissionHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The Class SecurityAdminService.
 * 
 * 
 */
public class SecurityAdminService
{

    /** The _log. */
    private static Logger _log = Logger.getLogger(SecurityAdminService.class);

    /** The Constant NULL_SESSION. */
    private static final String NULL_SESSION = "Session id is null";

    /** The Constant CLIENT_POLICY_TO_SDK_POLICY_CONVERSION_ERROR. */
    private static final String CLIENT_POLICY_TO_SDK_POLICY_CONVERSION_ERROR = "Unable to convert client object to sdk object";

    /** The Constant USER_GROUP_CREATION_ERROR. */
    private static final String USER_GROUP_CREATION_ERROR = "Unable to create UserGroup";

    /** The Constant USER_GROUP_NAME_TO_ID_MAP_RETRIEVAL_ERROR. */
    private static final String USER_GROUP_NAME_TO_ID_MAP_RETRIEVAL_ERROR = "Unable to retrieve user group name to id map";

    /** The Constant USER_GROUP_NAME_TO_ID_RETRIEVAL_ERROR. */
    private static final String USER_GROUP_NAME_TO_ID_RETRIEVAL_ERROR = "Unable to retrieve a user groupd id ";

    /** The Constant SYSETEM_USER_GROUP_RETRIEVAL_ERROR. */
    private static final String SYSETEM_USER_GROUP_RETRIEVAL_ERROR = "Unable to retrieve the system user group";

    /** The Constant POLICY_CREATION_ERROR. */
    private static final String POLICY_CREATION_ERROR = "Unable to create security policy";

    /** The Constant SECURITY_POLICY_PERMISSIONS_ERROR. */
    private static final String SECURITY_POLICY_PERMISSIONS_ERROR = "Unable to set Security Policy Permissions";

    /** The Constant SECURITY_ADMIN_ACCESS_ERROR. */
    private static final String SECURITY_ADMIN_ACCESS_ERROR = "Access denied to non administrator role";

    /**
     * The Class LazyHolder.
     */
    protected static class LazyHolder
    {

        /** The Constant INSTANCE. */
        private static final SecurityAdminService INSTANCE = new SecurityAdminService();
    }

    /**
     * Gets the single instance of SecurityAdminService.
     * 
     * @return single instance of SecurityAdminService
     */
    public static SecurityAdminService getInstance()
    {
        // The holder class is loaded on first call, so the instance is created lazily and only
        // once, through class initialization.
        return LazyHolder.INSTANCE;
    }

    /**
     * Creates the security policy.
     * 
     * @param policy the policy
     * @param sessionId the session id
     * @return the security policy identifier
     * @throws SecurityAdminServiceException the security admin service exception
     */
    public SecurityPolicyIdentifier createSecurityPolicy(SecurityPolicy policy, SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {
        SecurityPolicyIdentifier securityPolicyId = null;

        // TODO can someone who is not an administrator can create a security
        // policy - no! throw an exception -, or should we move on with a
        // warning?
        if (policy != null && canUseAdminService(sessionId))
        {
            securityPolicyId = callSDKCreateSecurityPolicy(policy, sessionId);
        }
        else
        {
            throw new SecurityAdminServiceException(POLICY_CREATION_ERROR);
        }
        return securityPolicyId;
    }

    /**
     * Creates the user group.
     * 
     * @param userGroup the user group
     * @param parentGroupId the parent group id
     * @param sessionId the session id
     * @return the user group identifier
     * @throws SecurityAdminServiceException the security admin service exception
     */
    public UserGroupIdentifier createUserGroup(UserGroup userGroup, UserGroupIdentifier parentGroupId,
            SessionIdentifier sessionId) throws SecurityAdminServiceException
    {
        UserGroupIdentifier groupId = null;

        // TODO can someone who is not an administrator can create a security
        // policy - no! throw an exception -, or should we move on with a
        // warning?
        if (userGroup != null && canUseAdminService(sessionId))
        {
            groupId = callSDKCreateUserGroup(userGroup, parentGroupId, sessionId);
        }
        else
        {
            // Reports POLICY_CREATION_ERROR even though a user group is being created.
            throw new SecurityAdminServiceException(POLICY_CREATION_ERROR);
        }
        return groupId;
    }

    /**
     * Sets the security policy permissions.
     * 
     * @param securityPolicyId the security policy id
     * @param userGroupId the user group id
     * @param permissions the permissions
     * @param sessionId the session id
     * @throws SecurityAdminServiceException the security admin service exception
     */
    public void setSecurityPolicyPermissions(SecurityPolicyIdentifier securityPolicyId,
            UserGroupIdentifier userGroupId, SecurityPolicyPermissions permissions, SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {

        // The null checks run before the admin check, so a null id or permissions object fails
        // without a login lookup.
        if (securityPolicyId != null && permissions != null && canUseAdminService(sessionId))
        {
            callSDKUpdateSecurityPolicyPermissions(securityPolicyId, userGroupId, permissions, sessionId);
        }
        else
        {
            throw new SecurityAdminServiceException(SECURITY_POLICY_PERMISSIONS_ERROR);
        }
    }

    /**
     * Gets the user group name to id map.
     * 
     * @param sessionId the session id
     * @return the user group name to id map
     * @throws SecurityAdminServiceException the security admin service exception
     */
    public Map<String, UserGroupIdentifier> getUserGroupNameToIdMap(SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {

        Map<String, UserGroupIdentifier> userGroupNameIdMap = null;
        // Throws instead of returning null for a non-administrator. A null result therefore means
        // that no groups were retrieved.
        if (canUseAdminService(sessionId))
        {
            userGroupNameIdMap = callSDKRetrieveAllUserGroups(sessionId);
        }
        else
        {
            throw new SecurityAdminServiceException(SECURITY_ADMIN_ACCESS_ERROR);
        }
        return userGroupNameIdMap;
    }

    /**
     * Gets the user group id for group name.
     * 
     * @param groupName the group name
     * @param sessionId the session id
     * @return the user group id for group name
     * @throws SecurityAdminServiceException the security admin service exception
     */
    public UserGroupIdentifier getUserGroupIdForGroupName(String groupName, SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {
        UserGroupIdentifier groupId = null;

        Map<String, UserGroupIdentifier> userGroupNameIdMap = null;
        userGroupNameIdMap = getUserGroupNameToIdMap(sessionId);
        // A null or empty map is an error, but a name that is not in a non-empty map returns null
        // without throwing.
        if (userGroupNameIdMap != null && userGroupNameIdMap.size() > 0)
        {
            groupId = userGroupNameIdMap.get(groupName);
        }
        else
        {
            throw new SecurityAdminServiceException(USER_GROUP_NAME_TO_ID_RETRIEVAL_ERROR);
        }
        return groupId;
    }

    /**
     * Can use admin service.
     * 
     * @param sessionId the session id
     * @return true, if successful
     * @throws SecurityAdminServiceException the security admin service exception
     */
    protected boolean canUseAdminService(SessionIdentifier sessionId) throws SecurityAdminServiceException
    {
        boolean canUseAdministratorService = false;

        // Only a system administrator session may use the admin service.
        if (sessionId == null)
        {
            throw new SecurityAdminServiceException(NULL_SESSION);
        }
        try
        {
            canUseAdministratorService = ServiceFactory.getInstance().getLoginService()
                    .getSecuritySession(sessionId).isSystemAdministrator();
        }
        catch (LoginException e)
        {
            _log.error("Error accessing Login Service", e);
            throw new SecurityAdminServiceException("Error accessing Login Service", e);
        }
        return canUseAdministratorService;
    }

    /**
     * Call sdk update security policy permissions.
     * 
     * @param securityPolicyId the security policy id
     * @param userGroupId the user group id
     * @param permissions the permissions
     * @param sessionId the session id
     * @throws SecurityAdminServiceException the security admin service exception
     */
    private void callSDKUpdateSecurityPolicyPermissions(SecurityPolicyIdentifier securityPolicyId,
            UserGroupIdentifier userGroupId, SecurityPolicyPermissions permissions, SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {

        // do we really need the lock check before adding new permissions, or
        // should we add new permissions without locking the policy
        SecurityPermissions policyPermissions = null;
        policyPermissions = createSDKPermissions(permissions);
        // The id strings must parse as longs. A non-numeric id throws NumberFormatException here,
        // outside the try block, so it is not wrapped in SecurityAdminServiceException.
        policyPermissions.setSecurityPolicyId(new TeamsNumberIdentifier(Long.valueOf(securityPolicyId.getIdString())));
        // A null userGroupId causes a NullPointerException here, because the public caller only
        // checks the policy id and permissions for null.
        policyPermissions.setUserGroupId(new TeamsNumberIdentifier(Long.valueOf(userGroupId.getIdString())));

        // lock the policy, update its permissions, then unlock it
        try
        {
            // Lock, update and unlock use the same policy id. Once the lock succeeds, the unlock
            // call runs even if the update throws.
            SdkServiceFactory.getInstance().getSdkSecurityPolicyServices()
                    .lockSecurityPolicy(new TeamsNumberIdentifier(Long.valueOf(securityPolicyId.getIdString())),
                            ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));

            try
            {
                SdkServiceFactory.getInstance().getSdkSecurityPolicyServices()
                        .updateSecurityPolicyPermissions(policyPermissions,
                                ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
            }
            finally
            {
                SdkServiceFactory
                        .getInstance()
                        .getSdkSecurityPolicyServices()
                        .unlockSecurityPolicy(new TeamsNumberIdentifier(Long.valueOf(securityPolicyId.getIdString())),
                                ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
            }
        }
        catch (Exception e)
        {
            _log.error(SECURITY_POLICY_PERMISSIONS_ERROR, e);
            throw new SecurityAdminServiceException(SECURITY_POLICY_PERMISSIONS_ERROR, e);
        }
    }

    /**
     * Creates the sdk permissions.
     * 
     * @param policyPermissions the policy permissions
     * @return the security permissions
     */
    protected SecurityPermissions createSDKPermissions(SecurityPolicyPermissions policyPermissions)
    {
        SecurityPermissions sdkPolicyPermissions = null;

        sdkPolicyPermissions = new SecurityPermissions();
        Set<String> clientPermKeys = policyPermissions.getPolicyPermissionKeys();
        // Only permissions whose flag is true are granted. A key whose flag is false is skipped
        // rather than set to not granted, and an empty key set yields an object with no grants.
        for (String permName : clientPermKeys)
        {
            if (policyPermissions.getPolicyPermission(permName))
            {
                sdkPolicyPermissions.setGrantedPermission(PolicyPermissionHelper.getSDKPermission(permName), true);
            }
        }
        return sdkPolicyPermissions;
    }

    /**
     * Call sdk create user group.
     * 
     * @param userGroup the user group
     * @param parentGroupId the parent group id
     * @param sessionId the session id
     * @return the user group identifier
     * @throws SecurityAdminServiceException the security admin service exception
     */
    private UserGroupIdentifier callSDKCreateUserGroup(UserGroup userGroup, UserGroupIdentifier parentGroupId,
            SessionIdentifier sessionId) throws SecurityAdminServiceException
    {
        UserGroupIdentifier nuUserGroup = null;
        TeamsNumberIdentifier teamsUserGroupId = null;
        com.eldanex.security.UserGroup sdkUserGroup = null;

        sdkUserGroup = convertToSDKUserGroup(userGroup);

        try
        {
            // if parent group is null, use the system user group id as parent
            // for creating a root user group
            if (parentGroupId == null)
            {
                teamsUserGroupId = SdkServiceFactory
                        .getInstance()
                        .getSdkUserGroupServices()
                        .createUserGroup(getSystemUserGroup(sessionId).getId(),
                                sdkUserGroup,
                                ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
            }
            else
            {
                teamsUserGroupId = SdkServiceFactory
                        .getInstance()
                        .getSdkUserGroupServices()
                        .createUserGroup(new TeamsNumberIdentifier(Long.valueOf(parentGroupId.getIdString())),
                                sdkUserGroup,
                                ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
            }

        }
        catch (Exception e)
        {
            _log.error(USER_GROUP_CREATION_ERROR, e);
            throw new SecurityAdminServiceException(USER_GROUP_CREATION_ERROR, e);
        }
        // Runs only after the create call returned normally. If the SDK returned a null id, this
        // line throws NullPointerException outside the wrapped error handling.
        nuUserGroup = new UserGroupIdentifier(teamsUserGroupId.asString());
        return nuUserGroup;

    }

    /**
     * Call sdk create security policy.
     * 
     * @param policy the policy
     * @param sessionId the session id
     * @return the security policy identifier
     * @throws SecurityAdminServiceException the security admin service exception
     */
    private SecurityPolicyIdentifier callSDKCreateSecurityPolicy(SecurityPolicy policy, SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {
        SecurityPolicyIdentifier policyId = null;
        TeamsNumberIdentifier teamsPolicyId = null;
        com.eldanex.security.SecurityPolicy sdkPolicy = null;
        sdkPolicy = convertToSDKSecurityPolicy(policy);

        // need to cahtch_all exceptions from the sdk services call and throw a
        // user friendly exceptin SecurityAdminServiceException

        try
        {
            teamsPolicyId = SdkServiceFactory
                    .getInstance()
                    .getSdkSecurityPolicyServices()
                    .createSecurityPolicy(sdkPolicy,
                            ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
        }
        catch (Exception e)
        {
            _log.error(POLICY_CREATION_ERROR, e);
            throw new SecurityAdminServiceException(POLICY_CREATION_ERROR, e);
        }
        // A null id from the SDK would throw NullPointerException here, after the try block.
        policyId = new SecurityPolicyIdentifier(teamsPolicyId.asString());
        return policyId;
    }

    /**
     * Convert to sdk security policy.
     * 
     * @param policy the policy
     * @return the com. eldanex. security. security policy
     */
    private com.eldanex.security.SecurityPolicy convertToSDKSecurityPolicy(SecurityPolicy policy)
    {
        com.eldanex.security.SecurityPolicy sdkPolicy = new com.eldanex.security.SecurityPolicy();
        // Null name or description are left unset on the SDK object rather than copied as null.
        if (policy.getName() != null)
        {
            sdkPolicy.setName(policy.getName());
        }
        if (policy.getDescription() != null)
        {
            sdkPolicy.setDescription(policy.getDescription());
        }

        return sdkPolicy;
    }

    /**
     * Convert to sdk user group.
     * 
     * @param userGroup the user group
     * @return the com. eldanex. security. user group
     */
    private com.eldanex.security.UserGroup convertToSDKUserGroup(UserGroup userGroup)
    {
        com.eldanex.security.UserGroup sdkUserGroup = new com.eldanex.security.UserGroup();
        if (userGroup.getName() != null)
        {
            sdkUserGroup.setName(userGroup.getName());
        }
        if (userGroup.getDescription() != null)
        {
            sdkUserGroup.setDescription(userGroup.getDescription());
        }

        return sdkUserGroup;
    }

    /**
     * Gets the system user group.
     * 
     * @param sessionId the session id
     * @return the system user group
     * @throws SecurityAdminServiceException the security admin service exception
     */
    private com.eldanex.security.UserGroup getSystemUserGroup(SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {
        com.eldanex.security.UserGroup systemUserGroup = null;

        try
        {
            systemUserGroup = SdkServiceFactory
                    .getInstance()
                    .getSdkUserGroupServices()
                    .retrieveSystemRootUserGroup(
                            ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
        }
        catch (Exception e)
        {
            _log.error(SYSETEM_USER_GROUP_RETRIEVAL_ERROR, e);
            throw new SecurityAdminServiceException(SYSETEM_USER_GROUP_RETRIEVAL_ERROR, e);
        }
        return systemUserGroup;
    }

    /**
     * Call sdk retrieve all user groups.
     * 
     * @param sessionId the session id
     * @return the map< string, user group identifier>
     * @throws SecurityAdminServiceException the security admin service exception
     */
    private Map<String, UserGroupIdentifier> callSDKRetrieveAllUserGroups(SessionIdentifier sessionId)
            throws SecurityAdminServiceException
    {
        com.eldanex.security.UserGroup[] sdkUserGroups = null;
        Map<String, UserGroupIdentifier> userGroupIdMap = null;

        try
        {
            sdkUserGroups = SdkServiceFactory
                    .getInstance()
                    .getSdkUserGroupServices()
                    .retrieveAllUserGroups(
                            ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));

            // A null or empty SDK result leaves the map null, not empty, and the caller treats
            // that as a retrieval failure.
            if (sdkUserGroups != null && sdkUserGroups.length > 0)
            {
                userGroupIdMap = new HashMap<String, UserGroupIdentifier>();
                for (int i = 0; i < sdkUserGroups.length; i++)
                {
                    // Keys are group names, so if two groups share a name, the later one in the
                    // array replaces the earlier one.
                    userGroupIdMap.put(sdkUserGroups[i].getName(),
                            new UserGroupIdentifier(sdkUserGroups[i].getId().asString()));
                }
            }
        }
        catch (Exception e)
        {
            _log.error(USER_GROUP_NAME_TO_ID_MAP_RETRIEVAL_ERROR, e);
            throw new SecurityAdminServiceException(USER_GROUP_NAME_TO_ID_MAP_RETRIEVAL_ERROR, e);
        }
        return userGroupIdMap;
    }
}
