package com.eldanex.ux.system.service;

import com.eldanex.ux.common.bean.BrandingIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.system.bean.Branding;
import com.eldanex.ux.system.bean.ExternalMethodInfo;
import com.eldanex.ux.system.bean.ExternalModule;
import com.eldanex.ux.system.bean.LocaleBundle;
import com.eldanex.ux.system.bean.PasswordRules;
import com.eldanex.ux.system.bean.SystemSetting;
import com.eldanex.ux.system.bean.VersionInfo;
import com.eldanex.ux.system.exception.SystemBrandingException;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.system.exception.SystemSettingException;

import java.util.List;
import java.util.Map;

/**
 * The SystemService interface provides methods to retrieve data most
 * related to the server. The data provided by this service is
 * collected from the API, the current user, or various user preferences.
 */
public interface SystemService 
{
	/**
	 * Joins the key parts. For example, the admin email key becomes
	 * "COMMON/SERVER/ADMIN_EMAIL_ADDRESS", with no leading divider, while the map doc example
	 * shows a leading slash.
	 */
	public final static String SYSTEMSETTINGS_KEY_DIVIDER = "/";

	/** Administrator email address for system setting  */
	public final static String SYSTEMSETTING_KEY_ADMINEMAILADDRESS = "COMMON" + SYSTEMSETTINGS_KEY_DIVIDER + 
		  															"SERVER" + SYSTEMSETTINGS_KEY_DIVIDER + 
		  															"ADMIN_EMAIL_ADDRESS";
	

	/** Session timeout for system setting  */
	public final static String SYSTEMSETTING_KEY_SESSIONTIMEOUT = "COMMON" + SYSTEMSETTINGS_KEY_DIVIDER + 
		  														  "SERVER" + SYSTEMSETTINGS_KEY_DIVIDER +
		  														  "SESSION_TIMEOUT_IN_MINS";
		
	/** Process poll interval for system setting  */
	public final static String SYSTEMSETTING_KEY_PROCESSPOLLINGINTERVAL = "COMMON" + SYSTEMSETTINGS_KEY_DIVIDER + 
																		  "SERVER" + SYSTEMSETTINGS_KEY_DIVIDER +
																		  "PROCESS_POLLING_INTERVAL_IN_SECS";
	
	/** Process Center record count for system setting  */
	public final static String SYSTEMSETTING_KEY_PROCESSLISTRECORDCOUNT = "COMMON" + SYSTEMSETTINGS_KEY_DIVIDER + 
																		  "SERVER" + SYSTEMSETTINGS_KEY_DIVIDER +
																		  "PROCESS_LIST_RECORD_COUNT";
	
	/** Inbox record count for system setting  */
	public final static String SYSTEMSETTING_KEY_INBOXRECORDCOUNT = "COMMON" + SYSTEMSETTINGS_KEY_DIVIDER + 
																	"SERVER" + SYSTEMSETTINGS_KEY_DIVIDER +
																	"INBOX_RECORD_COUNT";
	
	/** Download File Size Limit  */
	public final static String SYSTEMSETTING_KEY_DOWNLOADFILESIZELIMIT = "WEB/GENERAL" + SYSTEMSETTINGS_KEY_DIVIDER + 
																	"MAX_CONTENT_VIEW_SIZE";
	
	/** Base Server URL  */
	public final static String SYSTEMSETTING_KEY_BASESERVERURL = "WEB_APPLICATIONS/CONFIG" + SYSTEMSETTINGS_KEY_DIVIDER + 
																"WEB_APPS_BASE_URL";
	
	/** Import file size limit  */
	public final static String SYSTEMSETTING_KEY_IMPORTFILESSIZELIMIT = "UX/IMPORT" + SYSTEMSETTINGS_KEY_DIVIDER + 
			"MAX_IMPORT_FILE_SIZE";
	
	/** Maximum number of assets prefetched by the client  */
	public final static String SYSTEMSETTING_KEY_FETCHFORWARDASSETCOUNT = "UX/GENERAL" + SYSTEMSETTINGS_KEY_DIVIDER + 
																"FETCH_FORWARD_ASSET_COUNT";
	
	/** Maximum number of assets a bulk operation requests for  */
	public final static String SYSTEMSETTING_KEY_BULKOPERATIONSSASSETLIMIT = "COMMON/CLIENT" + SYSTEMSETTINGS_KEY_DIVIDER + 
																"BULK_OPERATIONS_ASSET_LIMIT";
	
	/** Maximum minutes that downloaded file can stays in  */
	public final static String SYSTEMSETTING_KEY_ADOBEDRIVE_CLEANUP_MINS = "ADOBE_DRIVE/CSAPPS" + SYSTEMSETTINGS_KEY_DIVIDER + 
																"DOWNLOAD_FILE_CLEANUP_TIME";
	
	/** Show Admin Login URL option on Login screen  */
	public final static String SYSTEMSETTING_KEY_ADMIN_LOGIN = "UX/GENERAL" + SYSTEMSETTINGS_KEY_DIVIDER + 
			"SHOW_ADMIN_LOGIN";
	

	/**String value for admin login parameter **/
	public final static String SHOW_ADMIN_LOGIN = "SHOW_ADMIN_LOGIN";
	
	/**
	 * Retrieves a list of all system settings in the database.
	 * 
	 * @param sessionId           Id of session
	 * @return A list of all system settings in the database
	 * 
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public List<SystemSetting> getAllSystemSettings(SessionIdentifier sessionId)throws LoginException,SystemSettingException;
	
	  /**
     * Retrieves a Map of system settings in the database. The map's key is
     * the unique key of a SystemSetting e.g. "/COMMON/SERVER/KEEP_DELETED_GROUPS_
     * IN_SYSTEM_IN_DAYS".
     * 
     * @param sessionId
     *            Id of session
     * 
     * @return The Map of system settings
     * 
     * @throws SystemSettingException
     *             An exception occurred while retrieving the system setting.
     */
    public Map<String, SystemSetting> getSystemSettingsMap(SessionIdentifier sessionId)
        throws LoginException, SystemSettingException;
	
	/**
	 * Retrieves a specific system setting in the database.
	 * 
	 * @param settingId Id of system setting
	 * @return A specific system setting in the database
	 * 
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public SystemSetting getSystemSetting(SystemSettingIdentifier settingId, SessionIdentifier sessionId) 
		throws LoginException,SystemSettingException;
	
	/**
	 * Retrieves Is Admin login 
	 * 
	 * @return Is Admin login
	 * 
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public Boolean getAdminLogin() throws SystemSettingException;
	
	
	/**
	 * Gets the administrator's e-mail address.
	 * 
	 * @return The administrator's e-mail address.
	 * 
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public String getAdministratorEmailAddress() throws SystemSettingException;
	
	/**
	 * Gets a list of the server's announcements.
	 * 
	 * @return the announcements from the server
	 * 
	 * @throws SystemException an error occurred while retrieving the announcements
	 */
	public List<String> getAnnouncements() throws SystemException;
		 
	/**
	 * Retrieves the Eldanex session timeout defined in the Eldanex Config Util. 
	 * 
	 * @return The Eldanex session timeout time (in minutes).
	 *
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public Long getSessionTimeout(SessionIdentifier sessionId) throws LoginException, SystemSettingException;
	
	/**
	 * Retrieves the Eldanex process polling interval defined in the Eldanex Config Util. 
	 * 
	 * @return The Eldanex process polling interval time (in seconds).
	 *
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public Long getProcessPollingInterval(SessionIdentifier sessionId) throws LoginException, SystemSettingException;
	
	/**
	 * Retrieves the Eldanex maximum process list record count defined in the  
	 * Eldanex Config Util. 
	 * 
	 * @return The Eldanex maximum process list record count.
	 *
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public Long getProcessListRecordCount(SessionIdentifier sessionId) throws LoginException, SystemSettingException;
	
	/**
	 * Retrieves the Eldanex maximum content view size defined in the  
	 * Eldanex Config Util. 
	 * 
	 * @return The Eldanex maximum content view size.
	 *
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public Long getDownloadFileSizeLimit(SessionIdentifier sessionId) throws LoginException, SystemSettingException;
	
	/**
	 * Retrieves the maximum file size for a file to be imported into system.
	 * 
	 * @return The import file size limit.
	 * 
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public Long getImportFilesSizeLimit(SessionIdentifier sessionId) throws LoginException, SystemSettingException;
	
	/**
	 * Retrieves the base server URL defined in the  
	 * Eldanex Config Util. 
	 * 
	 * @return The base server URL.
	 *
	 * @throws SystemSettingException
	 *             An exception occurred while retrieving the system setting.
	 */
	public String getBaseServerUrl() throws SystemSettingException;
	
	/**
	 * Retrieves server version info.
	 * 
	 * @return Return server version info
	 * @throws SystemException 
	 */
	public VersionInfo getVersionInfo() throws SystemException;
	
	/**
	 * Retrieves rules for password of system user of type internal.
	 * 
	 * @return Return PasswordRules object
	 * @throws SystemException 
	 */
	public PasswordRules getPasswordRules() throws SystemException;
	
	/**
	 * Retrieves rules for password for each user partition. 
	 * All the users belongs to a user partition thus this will return the password rules for the same.
	 * If no user partition exist then default passwords rules will be returned.
	 * 
	 * @param partitionName Name of the partition
	 * @return PasswordRules object
	 * @throws SystemException 
	 */
	public PasswordRules retrievePasswordRulesForUserPartition(String partitionName) throws SystemException;
	
	/**
	 * Retrieves the currently set branding package for the current user. If no
	 * current branding package, the default branding is returned by getting
	 * first child of Node(GeneralBrandingNode)
	 * 
	 * @return the branding package
	 * 
	 * @throws SystemBrandingException
	 *             An exception occurred while retrieving the branding for the
	 *             current user.
	 */
	public Branding getBrandingPackage(SessionIdentifier sessionId) throws SystemBrandingException;
	
	/**
	 * Retrieves branding configured for login screen. 
	 * @return the login branding package
	 * @throws SystemBrandingException
	 */
	public Branding getLoginBrandingPackage() throws SystemBrandingException;
	
	/**
	 * Retrieves the branding package for the given ID.
	 * 
	 * @param brandingPackageId
	 *            the ID of the branding to retrieve
	 * @return a filled out branding object
	 * 
	 * @throws SystemBrandingException
	 *             An exception occurred while retrieving the specified
	 *             branding.
	 */
	public Branding getBrandingPackageById(BrandingIdentifier brandingPackageId) throws SystemBrandingException;
	
	/**
	 * Retrieves the locale bundle for the given locale, used on the login screen.
	 * 
	 * @param localeName
	 *            the name of the locale to retrieve, if null then English
	 * 
	 * @return the locale bundle for the given locale
	 * @throws SystemException 
	 * 
	 */
	public LocaleBundle getLoginLocaleBundleForLocale(String localeName) throws SystemException;
	
	/**
	 * Retrieves a property that maps the translatable text for the token when the
	 * tokens are used (e.g. the localized display text) to an internal token. 
	 * 
	 * This data is returned as a map - the key being the 
	 * localized display property, and the value being the token for use server-side.
	 * 
	 * @return a map containing tokens and matching key values
	 * @throws SystemException if there is a problem occurred getting the properties
	 * 						   matching tokens in English bundle to tokens in a user's bundle
	 * 
	 */
	public Map<String, String> getLocaleDisplayNameToTokenMap()throws SystemException;
	
	/**
	 * Retrieves the user locale bundle for the current user.
	 * 
	 * @return the locale bundle to use for this user
	 * @throws SystemException 
	 * 
	 */
	public LocaleBundle getLocaleBundleForUser(SessionIdentifier sessionId) throws SystemException;
	
	/**
	 * Retrieves and returns the English locale bundle object.
	 * 
	 * @return the English locale bundle object
	 * 
	 * @throws SystemException
	 */
	public LocaleBundle getEnglishLocaleBundle() throws SystemException;
	
	/**
	 * Invokes an external method.
	 * 
	 * @param methodInfo
	 * @return The external method results.
	 * @throws SystemException
	 */
	public String invokeExternalMethod(ExternalMethodInfo methodInfo, SessionIdentifier sessionId) throws SystemException;
		
	/**
	 * Retrieves the plugins for the modules
	 * 
	 * @return Map of module lists that have plugins
	 */
	public Map<String, List<ExternalModule>> getPluginModuleMap(SessionIdentifier sessionId);
	
	/**
	 * Replicates the error message in the Eldanex DAM Log with error message returned
	 * by the flashRuntimeError call.
	 * 
	 * @param errorMessage
	 * @return whether the write to the log was successful or not
	 * @throws SystemException
	 */
	public boolean logFlashRunTimeError(String errorMessage)throws SystemException;

	/**
	 * Gets the locale date format.
	 * 
	 * @return The locale date format
	 * 
	 * @throws SystemException
	 *             An exception occurred while retrieving the format.
	 */
	public String getLocaleDateFormat(SessionIdentifier sessionId) throws SystemException;
	
	/**
	 * Gets the locale date time format.
	 * 
	 * @return The locale date time format
	 * 
	 * @throws SystemException
	 *             An exception occurred while retrieving the format.
	 */
	public String getLocaleDateTimeFormat(SessionIdentifier sessionId) throws SystemException;
	
	/**
	 * Gets the locale date long format.
	 * 
	 * @return The locale date long format
	 * 
	 * @throws SystemException
	 *             An exception occurred while retrieving the format.
	 */	
	public String getLocaleDateLongFormat(SessionIdentifier sessionId) throws SystemException;
	
	/**
	 * Gets the branding for locale.
	 * 
	 * @param locale the locale
	 * @param brandingType the branding type
	 * 
	 * @return The branding for locale.
	 * 
	 * @throws SystemBrandingException
	 *             An exception occurred while retrieving the branding for
	 *             locale.
	 */	
	public Branding getBrandingForLocale(String locale, String brandingType) throws SystemBrandingException;
	
}
