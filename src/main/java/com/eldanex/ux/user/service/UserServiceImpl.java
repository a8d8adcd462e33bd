/*
 * Carries out user operations against the SDK user and preference services taken from the SDK
 * service factory, translating between the web-facing User bean and the SDK TeamsUser through
 * UserUtils. Create, update and delete each run inside one static lock, so those write paths never
 * overlap within this class loader, and create reuses retrieveUser so an existing login is not
 * created twice. Most behaviour is tuned by preferences read at call time, apart from the default
 * user partition, which is read once when the class initialises. Every SDK BaseTeamsException is
 * rethrown as UserException carrying its message and cause.
 */
package com.eldanex.ux.user.service;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.role.RoleIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.UserCriteria;
import com.eldanex.user.ParticipantData;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.UserProperties;
import com.eldanex.user.preference.services.UserPreferencesServices;
import com.eldanex.user.services.UserServices;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.user.exception.UserException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserServiceImpl extends ServiceImpl {

	/**
	 * Root, sub-root and key together form the three-part path passed to
	 * Preferences.getPreference.
	 */
	public static final String OTDS_ROOT = "OTDS";
	public static final String GENERAL_SUB_ROOT = "GENERAL";
	public static final String USER_PARTITION_KEY = "OTMM_USER_PARTITION";
	public static final String USER_ATTRIBUTES_FROM_OTDS_KEY = "USE_USER_ATTRIBUTES_FROM_OTDS";

	/**
	 * Keys under the SYNCHRONIZATION sub-root supply defaults for new users and decide whether the
	 * disabled flag is copied on update.
	 */
	public static final String OTDS_SUBROOT_SYNC = "SYNCHRONIZATION";
	public static final String IS_GROUP_ADMIN = "DEFAULT_USER_CANDIDATEUSERGROUPADMINISTRATOR";
	public static final String IS_SEC_POLICY_ADMIN = "DEFAULT_USER_CANDIDATESECURITYPOLICYADMINISTRATOR";
	public static final String DEFAULT_USER_PREF_TEMPLATE = "DEFAULT_USER_PREFERENCETEMPLATE";
	public static final String OVERRIDE_USER_DISABLED_ATTRIBUTE = "OVERRIDE_USER_DISABLED_ATTRIBUTE";
	/**
	 * Read once at class initialisation, so updateEldanexUser uses that value for the life of the
	 * class, while retrieveUser rereads the same preference on every call.
	 */
	public static final String OTMM_DEFAULT_USER_PARTITION = Preferences.getPreference(OTDS_ROOT,
			GENERAL_SUB_ROOT, USER_PARTITION_KEY);
	
	/**
	 * Preference values are compared against these constants ignoring case.
	 */
	public static final String BOOLEAN_TRUE_STRING_CONSTANT = "TRUE";
	public static final String BOOLEAN_FALSE_STRING_CONSTANT = "FALSE";

	/**
	 * Static, so every instance of this class shares one lock.
	 */
	private static final Object LOCK_OBJ = new Object();

	private static final Log log = LogFactory.getLog(UserServiceImpl.class);

	/**
	 * Both SDK services are set once in the constructor and used by every operation below.
	 */
	protected UserServices _sdkUserServices;
	protected UserPreferencesServices _sdkUserPrefServices;

	public UserServiceImpl(ImplFactory implFactory,
			SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);
		_sdkUserServices = sdkServiceFactory.getSdkUserServices();
		_sdkUserPrefServices = sdkServiceFactory.getSdkUserPreferencesServices();
	}
	/**
	 * Creates a new user in MM from inbound Object ( User).
	 * If a user with the same login name already exists, its id is returned.
	 * 
	 * @param user
	 * @param sessionId
	 */
	public String createEldanexUser(User user, SessionIdentifier sessionId)
			throws LoginException, UserException {
		String teamsUserId = null;
		// The lookup and the creation sit under one lock so two concurrent calls for the same
		// login name cannot both see no user and both create one within this class loader.
		synchronized (LOCK_OBJ) {
			try {
				// A user found for this login name and domain short-circuits to returning its
				// existing id.
				User existingUser = retrieveUser(user.getLoginName(), sessionId);
				if (existingUser == null) {
					TeamsUser teamsUser = UserUtils.getTeamsUserFromWSUser(user);

					// new Boolean(String) is true only for the text true in any case, so a missing
					// or other preference value gives false when the request leaves the flag null.
					Boolean isUserGroupAdmin = user.isUserGroupAdmin() != null ? user
							.isUserGroupAdmin() : new Boolean(
							Preferences.getPreference(OTDS_ROOT,
									OTDS_SUBROOT_SYNC, IS_GROUP_ADMIN));
					Boolean isSecurityPolicyAdmin = user
							.isSecurityPolicyAdmin() != null ? user
							.isSecurityPolicyAdmin() : new Boolean(
							Preferences.getPreference(OTDS_ROOT,
									OTDS_SUBROOT_SYNC, IS_SEC_POLICY_ADMIN));
					// The request's template name wins; otherwise the configured default template
					// name is passed on.
					String userPrefTemplate = user.getUserPrerenceTemplate() != null ? user
							.getUserPrerenceTemplate() : Preferences
							.getPreference(OTDS_ROOT, OTDS_SUBROOT_SYNC,
									DEFAULT_USER_PREF_TEMPLATE);
					// Group ids arrive as one comma-separated string and become an identifier
					// array for the SDK create call.
					TeamsNumberIdentifier[] groupIds = UserUtils
							.convertCSVGroupIdsToTeamsNumberIdentifierArray(user
									.getUserGroupIds());
					teamsUser = _sdkUserServices.createEldanexUser(teamsUser,
							groupIds, isUserGroupAdmin, isSecurityPolicyAdmin,
							userPrefTemplate, getSdkSecuritySession(sessionId));
					teamsUserId = teamsUser.getUserId().toString();
				} else {
					teamsUserId = existingUser.getTeamsUserId();
				}
			} catch (NumberFormatException nfe) {
				// A NumberFormatException from the conversions above is logged and wrapped in
				// UserException like SDK failures.
				log.error("Invalid User Role Identifier '"
						+ user.getUserRole() + "' for the user:"
						+ user.getLoginName());
				throw new UserException(nfe.getMessage(), nfe);
			} catch (BaseTeamsException e) {
				log.error("Unable to create the User " + user.getLoginName());
				throw new UserException(e.getMessage(), e);
			}
		}
		return teamsUserId;
	}

	/**
	 * Retrieve the user information from MM.
	 * 
	 * @param loginName
	 * @param sessionId
	 */
	public User retrieveUser(String loginName, SessionIdentifier sessionId)
			throws LoginException, UserException {
		User user = null;
		// UserUtils splits the login name into the criteria's login name and domain; both parts
		// are read back below to pick the match.
		UserCriteria uCriteria = UserUtils
				.getUserCriteriaFromLoginId(loginName);
		try {
			// Case-sensitive logins count as allowed unless the preference is N in any case; the
			// default Y keeps them allowed.
			boolean caseSensitiveLoginNamesAllowed = !Preferences
					.getPreference("SECURITY", "SERVER",
							"ALLOW_CASE_SENSITIVE_LOGIN_NAMES", "Y")
					.equalsIgnoreCase("N");
			String otmm_Default_User_Partition = Preferences.getPreference(
					OTDS_ROOT, GENERAL_SUB_ROOT, USER_PARTITION_KEY);

			TeamsUser[] teamsUsers = _sdkUserServices.retrieveUsers(uCriteria,
					getSdkSecuritySession(sessionId));

			// if allowCaseSensitiveLoginNames = N.that means system can't
			// differentiate users based on case of the login
			if (teamsUsers != null && teamsUsers.length > 1 && !caseSensitiveLoginNamesAllowed) {
				// When the system cannot tell logins apart by case, two or more hits for one name
				// are ambiguous, so the call fails instead of picking one.
				throw new UserException(
						"More than one user exists with same login name:"
								+ loginName);
			} else {
				// No hits returns null rather than throwing.
				if (teamsUsers == null || teamsUsers.length == 0) {
					return user;
				}
				for (int i = 0; i < teamsUsers.length; i++) {
					// A user with no stored domain counts as being in the default partition.
					// Example: criteria domain CORP, stored domain null and default partition corp
					// give a match, while stored domain SALES does not.
					String userDomain = teamsUsers[i].getDomainName() != null ? teamsUsers[i]
							.getDomainName() : otmm_Default_User_Partition;
					// Domain names are compared case-insensitively.
					if (uCriteria.getDomainName().equalsIgnoreCase(userDomain)) {

						// Use the login name as provided in the criteria.
						teamsUsers[i].setLoginName(uCriteria.getLoginName());
						// The stored login name was first replaced with the criteria's, so the
						// bean carries the spelling the caller asked for; the break keeps only the
						// first matching user.
						user = UserUtils.getWSUserFromTeamsUser(teamsUsers[i]);
						break;
					}
				}
			}
		} catch (BaseTeamsException e) {
			// SDK failures surface as UserException with the original as cause.
			throw new UserException(e.getMessage(), e);
		}
		return user;
	}

	/**
	 * 
	 * @param criteria
	 * @param pageNumber
	 * @param pageSize
	 * @param sessionId
	 */
	List<User> retrieveUsers(
			com.eldanex.ux.user.bean.UserCriteria criteria, int pageNumber,
			int pageSize, SessionIdentifier sessionId) throws LoginException,
			UserException {
		log.debug(">>retrieveUsers with criteria");

		// Starts empty so a null or empty SDK result yields an empty list, never null.
		List<User> users = new ArrayList<User>();

		// The bean criteria are written fully qualified because the SDK UserCriteria import holds
		// the simple name; UserUtils converts one type into the other.
		UserCriteria uCriteria = UserUtils.getUserCriteriaFromCriteria(criteria);

		try {
			// Paging is delegated to the SDK; each returned user is converted in order, so list
			// order follows the SDK result.
			TeamsUser[] teamsUsers = _sdkUserServices.retrievePagedUsers(
					uCriteria, pageNumber, pageSize, getSdkSecuritySession(sessionId));
			if (teamsUsers != null && teamsUsers.length > 0) {
				User user = null;
				for (int i = 0; i < teamsUsers.length; i++) {
					user = UserUtils.getWSUserFromTeamsUser(teamsUsers[i]);
					users.add(user);
				}
			}
		} catch (BaseTeamsException e) {
			throw new UserException(e.getMessage(), e);
		}

		log.debug("<<retrieveUsers with criteria");
		return users;
	}

	/**
	 * Updates an existing user
	 * 
	 * @param user
	 * @param sessionId
	 */
	public String updateEldanexUser(User user, SessionIdentifier sessionId)
			throws LoginException, UserException {
		String teamsUserId = null;
		TeamsUser teamsUser = null;
		synchronized (LOCK_OBJ) {
			try {
				UserCriteria uCriteria = null;
				// A non-blank user id selects search by id; otherwise the user is found by login
				// name.
				if (user.getTeamsUserId() != null
						&& !user.getTeamsUserId().trim().isEmpty()) {
					uCriteria = UserUtils.getUserCriteriaFromUserid(user
							.getTeamsUserId());
				} else {
					uCriteria = UserUtils.getUserCriteriaFromLoginId(user
							.getLoginName());
				}

				SecuritySession session = getSdkSecuritySession(sessionId);
				TeamsUser[] teamsUsers = _sdkUserServices.retrieveUsers(
						uCriteria, session);
				if (teamsUsers != null && teamsUsers.length > 0) {
					// More than one hit aborts the update; exactly one becomes the user to change.
					if (teamsUsers.length > 1) {
						throw new UserException(
								"More than one user exists with same login name:"
										+ user.getLoginName());
					} else {
						teamsUser = teamsUsers[0];
					}
					// The stored domain, or the default partition read at class initialisation
					// when the stored one is blank.
					String userDomainFromOtmm = StringUtils
							.isBlank(teamsUser.getDomainName()) ? OTMM_DEFAULT_USER_PARTITION
							: teamsUser.getDomainName();
					String userDomainFromOtds = UserUtils.getOTDSDomain(user.getLoginName());

					// A domain carried in the request's login name takes precedence. Example: a
					// request domain of SALES replaces a stored CORP, while a blank request domain
					// keeps CORP.
					String userDomain = StringUtils
							.isNotBlank(userDomainFromOtds) ? userDomainFromOtds
							: userDomainFromOtmm;
					if (log.isDebugEnabled()) {
						log.debug("Current domain name for the user with login name:"
								+ teamsUser.getLoginName()
								+ " is:"
								+ teamsUser.getDomainName());
						log.debug("Domain name for the user with login name:"
								+ teamsUser.getLoginName()
								+ " from source is:" + userDomainFromOtds);
					}

					// Changes are written only if the found user has the searched id, or the exact
					// same login name and a stored domain matching ignoring case; otherwise
					// nothing is updated and null is returned.
					if (teamsUser.getUserId().equals(uCriteria.getUserId())
							|| (uCriteria.getLoginName()
									.equals(teamsUser.getLoginName()) && uCriteria
									.getDomainName().equalsIgnoreCase(
											userDomainFromOtmm))) {

						ParticipantData pData = teamsUser.getParticipant();

						pData.setFirstName(user.getFirstName());
						pData.setLastName(user.getLastName());
						String emailAdd = user.getEmailAddress();

						// A blank address is stored as null, and email is enabled only when an
						// address remains.
						if (emailAdd != null && StringUtils.isBlank(emailAdd)) {
							emailAdd = null;
						}
						boolean isEmailEnabled = (emailAdd != null);
						pData.setEmailEnabled(isEmailEnabled);
						pData.setEmailAddress(emailAdd);
						pData.setDepartment(user.getDepartment());
						pData.setWorkPhone(user.getWorkPhone());
						teamsUser.setDescription(user.getDescription());

						String overrideUserDisabled = Preferences.getPreference(OTDS_ROOT,
								OTDS_SUBROOT_SYNC, OVERRIDE_USER_DISABLED_ATTRIBUTE, BOOLEAN_FALSE_STRING_CONSTANT);
						// The disabled flag is copied only while the override preference is FALSE,
						// its default; any other value keeps the stored flag.
						if (BOOLEAN_FALSE_STRING_CONSTANT.equalsIgnoreCase(overrideUserDisabled)) {
							teamsUser.setDisabled(user.isDisabled());
						}

						// The resolved domain from above replaces the stored one, and the login
						// name is saved without its domain part.
						teamsUser.setDomainName(userDomain);
						teamsUser.setLoginName(UserUtils.getLoginNameWithoutDomain(user.getLoginName()));

						String USE_ATTRIBUTES_FROM_OTDS = Preferences
								.getPreference(OTDS_ROOT, GENERAL_SUB_ROOT,
										USER_ATTRIBUTES_FROM_OTDS_KEY, "N");

						UserProperties userProperties = null;
						String userPrefName = null;
						TeamsNumberIdentifier[] groupIds = null;

						// With Y, role, admin flags, template and groups come from the request;
						// otherwise admin flags and template are kept as stored and groupIds stays
						// null.
						if ("Y".equalsIgnoreCase(USE_ATTRIBUTES_FROM_OTDS)) {
							String userRole = user.getUserRole();
							userRole = userRole != null ? userRole
									: teamsUser.getRoleIdAsString();

							// A role that is not a number throws NumberFormatException, which is
							// logged and wrapped below.
							Long userRoleIdentifier = new Long(userRole);
							teamsUser.setRoleId(new RoleIdentifier(
									userRoleIdentifier));

							userProperties = new UserProperties();
							userProperties.setCandidateSecurityPolicyAdmin(user
									.isSecurityPolicyAdmin());

							userProperties.setCandidateUserGroupAdmin(user
									.isUserGroupAdmin());
							if (user.getUserPrefTemplateId() != null) {
								Map<Long, String> userPreferenceTemplates = _sdkUserPrefServices
										.getAllUserPreferenceTemplateData(session);
								// The template name is looked up by id in the full id-to-name map;
								// an id with no entry yields a null name.
								userPrefName = userPreferenceTemplates.get(new Long(
										user.getUserPrefTemplateId().toString()));
							}
							groupIds = UserUtils
									.convertCSVGroupIdsToTeamsNumberIdentifierArray(user
											.getUserGroupIds());
						} else {
							userProperties = _sdkUserServices
									.retrieveUserProperties(
											teamsUser.getUserId(), session);
							Map<Long, String> userPrefTemplates = _sdkUserPrefServices
									.getAllUserPreferenceTemplateData(session);
							userPrefName = userPrefTemplates.get(new Long(teamsUser.getUserPrefTemplateId().toString()));
						}

						// Both branches above fill userProperties, so the admin flags always come
						// from one source.
						teamsUser = _sdkUserServices.updateEldanexUser(
								teamsUser, groupIds,
								userProperties.isCandidateUserGroupAdmin(),
								userProperties.isCandidateSecurityPolicyAdmin(),
								userPrefName, false, getSdkSecuritySession(sessionId));

						teamsUserId = teamsUser.getUserId().toString();
					}
				} else {
					// No user found: the failure is only logged and null is returned without an
					// exception.
					log.error("Unable to update the user "
							+ user.getLoginName());
				}

			} catch (NumberFormatException nfe) {
				log.error("Invalid User Role Identifier '"
						+ user.getUserRole() + "' for the user:"
						+ user.getLoginName());
				throw new UserException(nfe.getMessage(), nfe);
			} catch (BaseTeamsException e) {
				throw new UserException(e.getMessage(), e);
			}
		}
		return teamsUserId;
	}

	/**
	 * Deletes an existing user
	 * 
	 * @param teamsUserId
	 * @param sessionId
	 */
	public boolean deleteEldanexUser(String teamsUserId,
			SessionIdentifier sessionId) throws LoginException, UserException {
		boolean isUserDeleted = false;
		synchronized (LOCK_OBJ) {
			try {
				SecuritySession session = getSdkSecuritySession(sessionId);
				// Deletion is attempted only when the id resolves to an existing user.
				TeamsUser existingUser = _sdkUserServices
						.retrieveTeamsUser(
								new UserIdentifier(teamsUserId), session);
				if (existingUser != null) {
					_sdkUserServices.deleteEldanexUser(new UserIdentifier(
							teamsUserId), session);
				}
			} catch (BaseTeamsException e) {
				throw new UserException(e.getMessage(), e);
			}
			// Reached whenever no exception occurred, so true also covers an id that had no user.
			isUserDeleted = true;
		}
		return isUserDeleted;
	}

	/**
	 * 
	 * Determines whether a user is a part of a "Synchronized
	 * User Partition." A "Synchronized User Partition" is a partition that
	 * contains user information that will be synchronized (That is, added or
	 * deleted) according to the User Synchronization and User Replication
	 * settings specified in OTDS.
	 * 
	 * @param loginNameWithDomain
	 *            (MyUser_at_MyDomain)
	 * @param sessionIdentifier
	 *            (Optional)
	 * 
	 * @return <b><i><tt>true</tt></i></b> if this user is from a "Synchronized
	 *         User Partition";<b><i><tt>false</tt></i></b> otherwise
	 */
	public Boolean isUserFromSynchronizedUserPartition(
			String loginNameWithDomain, SessionIdentifier sessionIdentifier) throws LoginException,
			UserException {
		Boolean isSyncUserPartition = null;
		SecuritySession session = null;
		try {
			if (sessionIdentifier != null) {
				// Without an identifier the SDK is called with a null security session.
				session = getSdkSecuritySession(sessionIdentifier);
			}
			isSyncUserPartition = _sdkUserServices
					.isUserFromSynchronizedUserPartition(loginNameWithDomain,
							session);
			return isSyncUserPartition;
		} catch (BaseTeamsException e) {
			throw new UserException(e.getMessage(), e);
		}
	}
	
	/**
     * 
     * Retrieve the domain name by using the login name.
     * 
     * @param loginName
     * 			(MyUser)
     * @param sessionIdentifier
     *          (Optional)
	 */
    public String retrieveDomainNameByLoginName(String loginName,
            SessionIdentifier sessionIdentifier) throws LoginException,
            UserException {
        String userDomain = null;
        SecuritySession session = null;
        try {
            if (sessionIdentifier != null) {
                // As in the partition check, a null identifier leaves the SDK session null.
                session = getSdkSecuritySession(sessionIdentifier);
            }
            userDomain = _sdkUserServices.retrieveDomainNameByLoginName(
                    loginName, session);
            return userDomain;
        } catch (BaseTeamsException e) {
            throw new UserException(e.getMessage(), e);
        }
    }
}
