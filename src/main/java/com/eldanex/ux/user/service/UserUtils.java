/*
 * Converts users between the web-service User bean and the TeamsUser model in both directions, and
 * builds UserCriteria searches from a user id, a login id or a connector criteria bean. On the
 * bean side a login travels as one "name@domain" string; on the model side it is held as separate
 * login and domain fields. getLoginNameWithoutDomain and getOTDSDomain split the string at its
 * last '@', and getWSUserFromTeamsUser joins the two fields again. Values missing from the input
 * are filled from OTDS preferences, which are read on each call.
 */
package com.eldanex.ux.user.service;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.role.RoleIdentifier;
import com.eldanex.security.UserCriteria;
import com.eldanex.user.ParticipantData;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.UserIdentifier;
import com.eldanex.ux.user.bean.User;

import org.apache.commons.lang.StringUtils;

public class UserUtils {

	public static final String OTDS_ROOT = "OTDS";
	public static final String OTDS_SUBROOT_GENERAL = "GENERAL";
	public static final String OTDS_SUBROOT_SYNC = "SYNCHRONIZATION";
	public static final String OTMM_USER_PARTITION = "OTMM_USER_PARTITION";
	public static final String DEFAULT_USER_ROLE = "DEFAULT_USER_ROLE";
	public static final String DEFAULT_USER_EMAIL = "DEFAULT_USER_EMAILADDRESS";
	public static final String DEFAULT_USER_ENABLED = "DEFAULT_USER_ENABLED";
	public static final String OVERRIDE_USER_DISABLED_ATTRIBUTE = "OVERRIDE_USER_DISABLED_ATTRIBUTE";
	public static final String BOOLEAN_TRUE_STRING_CONSTANT = "TRUE";
	public static final String BOOLEAN_FALSE_STRING_CONSTANT = "FALSE";

	private static final String DEFAULT_OTDS_USER_DOMAIN = 
		Preferences.getPreference(OTDS_ROOT,OTDS_SUBROOT_GENERAL,OTMM_USER_PARTITION);
	
	public static User getWSUserFromTeamsUser(TeamsUser user){
		com.eldanex.ux.user.bean.User otUser = null;
		if (user!=null){
			otUser = new com.eldanex.ux.user.bean.User();
			ParticipantData pData = user.getParticipant();
			otUser.setDescription(user.getDescription());
			otUser.setDisabled(user.isDisabled());
			otUser.setEmailAddress(pData.getEmailAddress());
			otUser.setFirstName(pData.getFirstName());
			otUser.setLastName(pData.getLastName());
			otUser.setUserRole(user.getRoleIdAsString());
			otUser.setUserPrerenceTemplate(user.getUserPrefTemplateId().asString());
			String loginName = user.getLoginName();
			String domainName = user.getDomainName();
			String loginNameWithDomain = null;
			// A user with no domain takes the GENERAL partition preference as its domain. For
			// example, login "user1" with partition "P" becomes "user1@P", and when both are null
			// the bare login is kept.
			String defaultOtdsUserDomain = Preferences.getPreference(OTDS_ROOT,OTDS_SUBROOT_GENERAL,OTMM_USER_PARTITION);
			if (domainName==null&&defaultOtdsUserDomain!=null) {
				domainName = defaultOtdsUserDomain;
			}
			loginNameWithDomain = (domainName!=null?loginName+"@"+domainName:loginName);
			otUser.setLoginName(loginNameWithDomain);
			otUser.setTeamsUserId(user.getUserId().toString());
		}
		return otUser;
	}

	/**
	 * Returns null for a null bean; otherwise builds a new TeamsUser and fills gaps from
	 * SYNCHRONIZATION preferences.
	 */
	public static TeamsUser getTeamsUserFromWSUser(User otUser){
		TeamsUser user = null;
		if (otUser!=null){
			user = new TeamsUser();
			ParticipantData pData = new ParticipantData();
			pData.setFirstName(otUser.getFirstName());
			pData.setLastName(otUser.getLastName());
			pData.setDepartment(otUser.getDepartment());
			pData.setWorkPhone(otUser.getWorkPhone());
			// A null address falls back to the DEFAULT_USER_EMAIL preference. A blank result such
			// as "  " is then set to null, and email is enabled only when an address remains.
			String emailAdd = (otUser.getEmailAddress()!=null?otUser.getEmailAddress():Preferences.getPreference(OTDS_ROOT,OTDS_SUBROOT_SYNC,DEFAULT_USER_EMAIL));
			if (emailAdd!=null&&StringUtils.isBlank(emailAdd)) {
				emailAdd = null;
			}
			boolean isEmailEnabled = (emailAdd!=null);
			pData.setEmailEnabled(isEmailEnabled);
			pData.setEmailAddress(emailAdd);
			user.setDescription(otUser.getDescription());
			
			//teams accepted user status: disabled=true, enabled=false
			// OTDS sends two attributes:
			// enabled: status = 'enabled' or 'disabled'
			// disabled: disabled = TRUE or FALSE
			
			boolean isUserDisabled = false; //Default to false, user by default is active			
			// When the override preference is absent it defaults to FALSE, and the bean's own
			// disabled flag is used. Any other value ignores that flag and disables the user only
			// when DEFAULT_USER_ENABLED (default TRUE) equals FALSE, ignoring case.
			String overrideUserDisabled = Preferences.getPreference(OTDS_ROOT,OTDS_SUBROOT_SYNC,OVERRIDE_USER_DISABLED_ATTRIBUTE, BOOLEAN_FALSE_STRING_CONSTANT);
			if (!BOOLEAN_FALSE_STRING_CONSTANT.equalsIgnoreCase(overrideUserDisabled)) {
				// We need to get the default user enabled value from the Synchronization preferences
				String userEnabled = Preferences.getPreference(OTDS_ROOT,OTDS_SUBROOT_SYNC,DEFAULT_USER_ENABLED, BOOLEAN_TRUE_STRING_CONSTANT);
				if (BOOLEAN_FALSE_STRING_CONSTANT.equalsIgnoreCase(userEnabled)) {
					isUserDisabled = true;
				}
			}
			else {
				isUserDisabled = otUser.isDisabled();
			}
			
			user.setDisabled(isUserDisabled);
			String userRole = otUser.getUserRole();
			// A null role takes the DEFAULT_USER_ROLE preference; the result must be a decimal
			// number, or new Long throws NumberFormatException.
			userRole = (userRole!=null?userRole:Preferences.getPreference(OTDS_ROOT,OTDS_SUBROOT_SYNC,DEFAULT_USER_ROLE));
			Long userRoleIdentifier = new Long(userRole);
			user.setRoleId(new RoleIdentifier(userRoleIdentifier));
			
			String userPrefTemplateId = otUser.getUserPrefTemplateId();
			// A null or empty template id leaves the template unset.
			if (userPrefTemplateId!=null&&userPrefTemplateId.length()>0) {
				Long userPreferenceTemplateId = new Long(userPrefTemplateId);
				user.setUserPrefTemplateId(new TeamsNumberIdentifier(userPreferenceTemplateId));
			}
			// The login is split at its last '@', so "user1@a@b" gives login "user1@a" and domain
			// "b", while "user1" gives a null domain.
			user.setLoginName(getLoginNameWithoutDomain(otUser.getLoginName()));
			user.setDomainName(getOTDSDomain(otUser.getLoginName()));
			user.setParticipant(pData);
		}
		return user;
	}
	
	/**
	 * Matches on the user id alone, with the or-operator flag cleared.
	 */
	public static UserCriteria getUserCriteriaFromUserid(String userId) {
		UserCriteria uCriteria = new UserCriteria();
		uCriteria.setUserId(new UserIdentifier(userId));
		uCriteria.setOrOperator(false);
		return uCriteria;
	}
	
	/**
	 * Splits the login id the same way as the bean conversion, so an id without '@' searches with
	 * a null domain.
	 */
	public static UserCriteria getUserCriteriaFromLoginId(String loginId) {
		UserCriteria uCriteria = new UserCriteria();
		String loginName = getLoginNameWithoutDomain(loginId);
		String domainName = getOTDSDomain(loginId);
		uCriteria.setLoginName(loginName);
		uCriteria.setDomainName(domainName);
		uCriteria.setOrOperator(false);
		return uCriteria;
	}

	/**
	 * Everything before the last '@', or the whole string when there is none; null input gives
	 * null.
	 */
	public static String getLoginNameWithoutDomain(String otdsLoginName) {
		String userIdWithoutDomain = null;
		if (otdsLoginName!=null) {
			int domainIndex = otdsLoginName.lastIndexOf('@');
			userIdWithoutDomain = (domainIndex > -1? otdsLoginName.substring(0,domainIndex):otdsLoginName);
		}
		return userIdWithoutDomain;
	}
	
	/**
	 * Everything after the last '@'. The result is null when there is no '@' or the input is null,
	 * and empty for "user1@".
	 */
	public static String getOTDSDomain(String otdsLoginName) {
		String otdsDomain = null;
		if (otdsLoginName!=null) {
			int domainIndex = otdsLoginName.lastIndexOf('@');
			otdsDomain = (domainIndex > -1? otdsLoginName.substring(domainIndex+1,otdsLoginName.length()):otdsDomain);
		}
		return otdsDomain;
	}
	
	/**
	 * Return the group ID's as a TeamsNumberIdentifier array
	 * @param userGroupIds
	 */
	public static TeamsNumberIdentifier[] convertCSVGroupIdsToTeamsNumberIdentifierArray(String userGroupIds) { 
		// Null or empty input returns null, not an empty array.
		TeamsNumberIdentifier[] groupIds = null;
		if (userGroupIds!=null&&userGroupIds.length()>0) {
			// Pieces are parsed without trimming, so "1,2" gives two identifiers but "1, 2" throws
			// NumberFormatException. Because split drops trailing empty pieces, "1,2," also gives
			// two.
			String[] teamsGroupIds = userGroupIds.split(",");
			groupIds = new TeamsNumberIdentifier[teamsGroupIds.length];
			for (int i=0; i<teamsGroupIds.length; i++) {
				groupIds[i] = new TeamsNumberIdentifier(Long.parseLong(teamsGroupIds[i]));
			}
		}
		return groupIds;
	}

	/**
	 * Translate connector criteria to Teams criteria
	 * @param connectorCriteria
	 */
	public static UserCriteria getUserCriteriaFromCriteria(com.eldanex.ux.user.bean.UserCriteria connectorCriteria) {
		// Copies only names, the or-operator, sorting and users-to-show. The connector criteria
		// must not be null, and its login is passed on without splitting off a domain.
		UserCriteria criteria = new UserCriteria();
		criteria.setLoginName(connectorCriteria.getLoginName());
		criteria.setLastName(connectorCriteria.getLastName());
		criteria.setFirstName(connectorCriteria.getFirstName());
		criteria.setOrOperator(connectorCriteria.getOrOperator());
		criteria.setSortByName(connectorCriteria.getSortByName());
		criteria.setUsersToShow(connectorCriteria.getUsersToShow());
		return criteria;
	}
}
