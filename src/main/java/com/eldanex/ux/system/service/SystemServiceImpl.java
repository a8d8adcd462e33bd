package com.eldanex.ux.system.service;

import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PrefData;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.system.Announcement;
import com.eldanex.user.UserIdentifier;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.BrandingIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.common.util.localization.DateConversionUtils;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.util.SelectionHelper;
import com.eldanex.ux.system.bean.Branding;
import com.eldanex.ux.system.bean.ExternalMethodInfo;
import com.eldanex.ux.system.bean.ExternalModule;
import com.eldanex.ux.system.bean.LocaleBundle;
import com.eldanex.ux.system.bean.PasswordRules;
import com.eldanex.ux.system.bean.SystemSetting;
import com.eldanex.ux.system.bean.VersionInfo;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.system.service.helper.generated.CustomModules;
import com.eldanex.ux.system.service.helper.generated.Property;
import com.eldanex.ux.system.service.helper.generated.SwfModule;
import com.eldanex.ux.system.transformer.SystemTransformer;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ttsg_teams.common.common.Build;

/**
 * Service implementation for system settings, branding, locales and external modules.
 */
public class SystemServiceImpl extends ServiceImpl {
  
  private static Log log = LogFactory.getLog(SystemServiceImpl.class);
  private static final String SYSTEMSETTINGS_BRANDING_LOGIN_ID = "2";
  
  /**
   * Constructor
   * 
   * @param implFactory
   * @param sdkServiceFactory
   */
  protected SystemServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
    super(implFactory, sdkServiceFactory);
    
    // Init the system settings cache
    String cacheType = Preferences.getPreference("UX", "CACHE", "SYSTEM_CACHE_TYPE");
    if (cacheType == null) {
      log.warn("System cache type not configured in Tresource.");
    }
    // The cache is created even when no type is configured; the getters below use this same cache
    // name.
    CacheManager.getInstance().createCache("client-systemsettings", cacheType);
  }

  /**
   * Retrieves the list of system preferences available to all users
   * 
   * @param sessionId id of the session that requested the system preferences.  This is necessary to be able to map user-level archive XPATH
   *        fields to system settings.
   * 
   * @return a map of the system settings, where each system setting is mapped by the partition/subPartition/key ID
   * 
   * @throws Exception
   */
  public Map<String, SystemSetting> getSystemSettingsMap(SessionIdentifier sessionId) throws Exception {
    Map<String, SystemSetting> settingsMap = (Map<String, SystemSetting>) CacheManager.getInstance().get("client-systemsettings", "systemsettings-map");
    
    // An empty map is treated like a missing one, so an empty result from the SDK is reloaded on
    // every call.
    if (settingsMap == null || settingsMap.isEmpty()) {
      if (log.isDebugEnabled()) {
        log.debug("The system settings have not yet been cached.  Need to load them.");
      }
      // The returned session is discarded; only the call's own effects or exceptions matter here,
      // and they occur before any SDK lookup.
      getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
      
      // Get the public system preferences
      Map<PrefDataId, PrefData> systemPreferenceMap = getSdkServiceFactory().getSdkSystemServices().retrievePublicSystemConfiguration();
      // Keys are "partition/subPartition/key" strings, such as "UX/GENERAL/SHOW_ADMIN_LOGIN",
      // which the direct cache lookups below rely on.
      settingsMap = SystemTransformer.transformSdkSettingsMapToUxSettingsMap(systemPreferenceMap);
      
      // Dump the system settings when in DEBUG
      if (log.isDebugEnabled()) {
        log.debug("System settings loaded:");
        for (SystemSetting setting : settingsMap.values()) {
          log.debug(setting.getId().getIdString() + " = " + setting.getValue());
        }
      }
      
      // Cache the system preferences map
      CacheManager.getInstance().put("client-systemsettings", "systemsettings-map", settingsMap);
    }
    
    return settingsMap;
  }
  
  
  /**
   * Retrieves the list of system preferences available to all users
   * 
   * @param sessionId id of the session that requested the system preferences.  This is necessary to be able to map user-level archive XPATH
   *        fields to system settings.
   *        
   * @return a list of system settings 
   * 
   * @throws Exception
   */
  public List<SystemSetting> getAllSystemSettings(SessionIdentifier sessionId) throws Exception  {
    // The list is cached as its own entry, built once from the map's values. After that it is
    // served from the cache without consulting the map entry again.
    List<SystemSetting> settingsList = (List<SystemSetting>) CacheManager.getInstance().get("client-systemsettings", "systemsettings-list");
    
    if (settingsList == null || settingsList.isEmpty()) {
      Map<String, SystemSetting> settingsMap = getSystemSettingsMap(sessionId);
      
      // If the map is null and the cached list was empty, that empty list is returned; if it was
      // null, null is returned.
      if (settingsMap != null) {
        settingsList = new ArrayList<SystemSetting>(settingsMap.values());
        CacheManager.getInstance().put("client-systemsettings", "systemsettings-list", settingsList);
      }
    }
    
    return settingsList;
  }
  
  
  /**
   * Retrieves the specified system setting.
   * 
   * @param settingId ID of the system setting to retrieve
   * @param sessionId id of the session that requested the system preferences.  This is necessary to be able to map user-level archive XPATH
   *        fields to system settings.
   * 
   * @return the system setting with the specified ID
   * 
   * @throws Exception
   */
  public SystemSetting getSystemSetting(SystemSettingIdentifier settingId, SessionIdentifier sessionId) throws Exception {
    // Get the system settings map
    Map<String, SystemSetting> settingsMap = getSystemSettingsMap(sessionId);
    
    // Get the setting with the specified key
    return settingsMap.get(settingId.getIdString());
  }

  
  /**
   * @return true to enable admin logins
   * @throws Exception
   */
  public Boolean getAdminLogin() throws Exception {
    // Reads only what is already cached and never fills the cache. Defaults to true; only "Y" or
    // "N", in any case, change the result, and any other value keeps true.
    String adminLoginStatus = null;
    Boolean adminLoginStatusValue = true;

    // Try to get the system setting from the cache
    Map<String, SystemSetting> settingsMap = (Map<String, SystemSetting>) CacheManager.getInstance().get("client-systemsettings", "systemsettings-map");
  
    if (settingsMap != null) {
      SystemSetting value = settingsMap.get("UX/GENERAL/SHOW_ADMIN_LOGIN");
      
      if (value != null && value.getValue() != null) {
        adminLoginStatus = value.getValue();
      }
    }
    
    if (adminLoginStatus == null) {
      // The setting is not cached, so retrieve from the system.
      PrefDataId prefDataId = new PrefDataId("UX", "GENERAL", "SHOW_ADMIN_LOGIN");
      // Fallback when the map is not cached or has no value; a null result from the SDK keeps the
      // default.
      PrefData adminLogin =  getSdkServiceFactory().getSdkSystemServices().retrievePublicSystemSetting(null, prefDataId);
      
      if (adminLogin != null) {
        adminLoginStatus = adminLogin.getValue();
      }
    }
    
    if (adminLoginStatus != null) {
      if (adminLoginStatus.equalsIgnoreCase("Y")) {
        adminLoginStatusValue = true;
      } else if (adminLoginStatus.equalsIgnoreCase("N")) {
        adminLoginStatusValue = false;
      }
    }
    
    return adminLoginStatusValue;
  }
  
  /**
   * Cache-first lookup of "COMMON/SERVER/ADMIN_EMAIL_ADDRESS". The SDK fallback result is not
   * written to the cache.
   */
  public String getAdministratorEmailAddress() throws Exception {
    String emailAddress = null;
    
    // Get the server email address from the cache
    Map<String, SystemSetting> settingsMap =
        (Map<String, SystemSetting>) CacheManager.getInstance().get("client-systemsettings", "systemsettings-map");
    if (settingsMap != null) {
      SystemSetting value = settingsMap.get("COMMON/SERVER/ADMIN_EMAIL_ADDRESS");
      if (value != null && value.getValue() != null) {
        emailAddress = value.getValue();
      }
    }
    if (emailAddress == null) {
      emailAddress = getSdkServiceFactory().getSdkSystemServices().retrieveAdministratorEmailAddress();
    }
    return emailAddress;
  }
  
  public List<String> getAnnouncements() throws Exception {
    List<Announcement> sdkAnnouncementList = getSdkServiceFactory().getSdkSystemServices().retrieveAnnouncements();
    return SystemTransformer.transformSdkAnnouncementListToStringList(sdkAnnouncementList);
  }
  
  /**
   * Same cache-first pattern for "WEB_APPLICATIONS/CONFIG/WEB_APPS_BASE_URL"; this method never
   * populates the cache.
   */
  public String getBaseServerUrl() throws Exception {
    String url = null;
    
    // Try the cached system settings first
    Map<String, SystemSetting> settingsMap =
        (Map<String, SystemSetting>) CacheManager.getInstance().get("client-systemsettings", "systemsettings-map");
    
    if (settingsMap != null) {
      SystemSetting value = settingsMap.get("WEB_APPLICATIONS/CONFIG/WEB_APPS_BASE_URL");
      
      if (value != null && value.getValue() != null) {
        url = value.getValue();
      }
    }
    
    if (url == null) {
      url = getSdkServiceFactory().getSdkSystemServices().retrieveBaseServerUrl();
    }
    return url;
  }
  
  public Long getProcessListRecordCount(SessionIdentifier sessionId) throws Exception {
    Long processListRecordCount = null;
 
    SystemSetting setting = getSystemSetting(new SystemSettingIdentifier("COMMON/SERVER/PROCESS_LIST_RECORD_COUNT"), sessionId);
    if (setting != null) {
      // Returns null when the setting is absent. A present but non-numeric or null value makes
      // Long.valueOf throw NumberFormatException.
      processListRecordCount = Long.valueOf(setting.getValue());
    }
    return processListRecordCount;
  }

  /**
   * Reads "COMMON/SERVER/INBOX_RECORD_COUNT", with the same null and NumberFormatException rules
   * as above.
   */
  public Long getProcessStepRecordCount(SessionIdentifier sessionId) throws Exception {
    Long processListRecordCount = null;
    
    SystemSetting setting = getSystemSetting(new SystemSettingIdentifier("COMMON/SERVER/INBOX_RECORD_COUNT"), sessionId);
    
    if (setting != null) {
      processListRecordCount = Long.valueOf(setting.getValue());
    }
    
    return processListRecordCount;
  }

  public VersionInfo getVersionInfo() {
    VersionInfo versionInfo = new VersionInfo();
    
    versionInfo.setBuildDate(Build.getBuildDate());
    versionInfo.setVersion(Build.getVersion());
    versionInfo.setBuildNumber(Build.getBuildNumber());
    versionInfo.setPatchVersion(Build.getPatchVersion());
    return versionInfo;
  }

  public PasswordRules getPasswordRules() throws Exception {
    com.eldanex.system.PasswordRules sdkRules = getSdkServiceFactory().getSdkSystemServices().retrievePasswordRules();
    return SystemTransformer.transformSdkPasswordRulesToUxPasswordRules(sdkRules);
  }
  
  public PasswordRules retrievePasswordRulesForUserPartition(String userPartitionName) throws Exception {
    com.eldanex.system.PasswordRules sdkRules = getSdkServiceFactory().getSdkSystemServices().retrievePasswordRulesForUserPartition(userPartitionName);
    return SystemTransformer.transformSdkPasswordRulesToUxPasswordRules(sdkRules);
  }
  
  public Branding getBrandingPackage(SessionIdentifier sessionId) throws Exception {
    SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
    UserIdentifier userId = session.getUserId();
    return SystemTransformer.transformSdkBrandingToUxBranding(getSdkServiceFactory().getSdkBrandingServices().retrieveBranding(userId, session));
  }
  
  public Branding getLoginBrandingPackage() throws Exception {
    // The login branding is fetched by a fixed identifier and needs no session.
    return SystemTransformer.transformSdkBrandingToUxBranding(getSdkServiceFactory().getSdkBrandingServices().retrieveBrandingById(new TeamsIdentifier(SYSTEMSETTINGS_BRANDING_LOGIN_ID)));
  }
  
  public Branding getBrandingPackageById(BrandingIdentifier brandingId) throws Exception {
    return SystemTransformer.transformSdkBrandingToUxBranding(getSdkServiceFactory().getSdkBrandingServices().retrieveBrandingById(new TeamsIdentifier(brandingId.getIdString())));
  }

  public LocaleBundle getLoginLocaleBundleForLocale(String localeString) throws SystemException {
    LocaleBundle localeBundle = null;
    try {
      // Get the SDK locale bundle
      localeBundle = SystemTransformer.transformSdkLocaleBundleToUXLocaleBundle(getSdkServiceFactory().getSdkSystemServices().getLoginLocaleBundleForLocale(localeString));
    }  catch (Exception ex) {
      // Any failure, checked or not, is wrapped under the same message key.
      throw new SystemException("error-retrieve-locale-failed", ex);
    }
    return localeBundle;
  }

  public Map<String, String> getLocaleDisplayNameToTokenMap() throws SystemException {
    log.trace(">>getLocaleDisplayNameToTokenMap()");
    
    // This initial map is always replaced by the SDK result. Only BaseTeamsException is wrapped;
    // unchecked exceptions propagate as they are.
    Map<String, String> localeDisplayNameToTokeMap = new HashMap<String, String>();
    try {
      localeDisplayNameToTokeMap = getSdkServiceFactory().getSdkSystemServices().getLocaleDisplayNameToTokenMap();
    } catch (BaseTeamsException ex) {
      throw new SystemException("error-retrieve-locale-failed", ex);
    }
    
    log.trace("<<getLocaleDisplayNameToTokenMap()");
    return localeDisplayNameToTokeMap;
  }
  

  public LocaleBundle getLocaleBundleForUser(SessionIdentifier sessionId) throws SystemException {
    log.trace(">>getLocaleBundleForUser()");
    
    LocaleBundle localeBundle = null;
    
    // First see if the locale is cached for the user
    localeBundle = (LocaleBundle) CacheManager.getInstance().get(sessionId.getIdString(), "user-locale-bundle");
    
    if (localeBundle == null) {
      try {
        SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
        com.eldanex.system.LocaleBundle sdkLocaleBundle = getSdkServiceFactory().getSdkSystemServices().getLocaleBundleForUser(session);
        localeBundle = SystemTransformer.transformSdkLocaleBundleToUXLocaleBundle(sdkLocaleBundle);
        // Cache this user's locale bundle
        CacheManager.getInstance().put(sessionId.getIdString(), "user-locale-bundle", localeBundle);
      } catch (LoginException ex) {
        throw new SystemException("error-retrieve-locale-failed", ex);
      }  catch (Exception ex) {
        throw new SystemException("error-retrieve-locale-failed", ex);
      }
    }
    log.trace("<<getLocaleBundleForUser()");
    return localeBundle;
  }
  
  public LocaleBundle getEnglishLocaleBundle() throws SystemException {
    log.trace(">>getEnglishLocaleBundle()");
    
    LocaleBundle localeBundle = null;
    
    // First see if the English locale bundle is cached
    localeBundle = (LocaleBundle) CacheManager.getInstance().get("client-systemsettings", "english-locale-bundle");
    
    if (localeBundle == null) {
      try {
        com.eldanex.system.LocaleBundle sdkLocaleBundle = getSdkServiceFactory().getSdkSystemServices().getEnglishLocaleBundle();
        localeBundle = SystemTransformer.transformSdkLocaleBundleToUXLocaleBundle(sdkLocaleBundle);
        // Cache the English locale bundle
        CacheManager.getInstance().put("client-systemsettings", "english-locale-bundle", localeBundle);
      } catch (LoginException ex) {
        throw new SystemException("error-retrieve-locale-failed", ex);
      }  catch (Exception ex) {
        throw new SystemException("error-retrieve-locale-failed", ex);
      }
    }
    log.trace("<<getEnglishLocaleBundle()");
    return localeBundle;

  }

  /**
   * Builds a request to an external URL from callInfo and reports only whether it answered with
   * status 200. Returns "SUCCESS" or "FAILED". Base URL and method must be non-null, and
   * getApplyCredentials is unboxed, so it must be non-null too.
   */
  public String invokeExternalMethod(ExternalMethodInfo callInfo, SessionIdentifier sessionId) throws SystemException {
    log.trace(">>invokeExternalMethod()");

    String baseUrl = callInfo.getBaseUrl();
    Boolean includeCredentials = callInfo.getApplyCredentials();
    String result = "FAILED";
    String requestParams = callInfo.getRequestParams();
    StringBuilder url = new StringBuilder(baseUrl);
    StringBuilder urlParameters = new StringBuilder();
    String method = callInfo.getMethod();

    try {
      boolean hasRequestParams = false;
      if (requestParams !=null && requestParams.length() > 0) {
        urlParameters.append(requestParams);
        hasRequestParams = true; 
      }
      if (callInfo.getSelectionId() != null) {
        List<TeamsIdentifier> sdkIdList = SelectionHelper.getSdkIdentifierListForSelection(callInfo.getSelectionId(), createServiceHelperContext(sessionId));
        if (hasRequestParams) {
          urlParameters.append("&");
        }
        urlParameters.append("object_ids=");
        // Every id is followed by ";", including the last, so ids 11 and 12 give
        // "object_ids=11;12;".
        for(TeamsIdentifier sdkId: sdkIdList) {
          urlParameters.append(sdkId.asString());
          urlParameters.append(";");
        }
      }
      if ( includeCredentials) {
        SecuritySession skdSession = getSdkSecuritySession(sessionId);
        // A "&" goes before session_id only if some parameter came before it. With request params
        // "a=1", selection ids 5 and 6 and credentials, the result is
        // "a=1&object_ids=5;6;&session_id=...&message_digest=...&user_id=...".
        if (hasRequestParams  || callInfo.getSelectionId() !=null) {
          urlParameters.append("&");
        }
        urlParameters.append("session_id=");
        urlParameters.append(skdSession.getId());
        urlParameters.append("&");
        urlParameters.append("message_digest=");
        urlParameters.append(skdSession.getMessageDigest());
        urlParameters.append("&");
        urlParameters.append("user_id=");
        urlParameters.append(skdSession.getUserId().asString());            
      }
      URL httpurl = null;
      // For POST the parameters go in the body and the URL stays as given. For GET they are
      // appended to the URL. Any other method, in any case, is rejected.
      if (method.equalsIgnoreCase("POST") ) {
        httpurl = new URL(url.toString());
      } else if (method.equalsIgnoreCase("GET")) {
        // "?" is added only when the base URL has none and there is something to append, so a GET
        // with no parameters uses the base URL unchanged.
        if ( url.indexOf("?") == -1 && urlParameters.toString().length() > 0 ) {
          url.append("?");
        }
        httpurl = new URL(url.toString() + urlParameters.toString());
      } else {
        throw new SystemException("error-invalid-selection", new Exception("Invalid Method passed") );
      }
      HttpURLConnection conn = (HttpURLConnection) httpurl.openConnection();
      if (method.equalsIgnoreCase("POST") ) {
        conn.setDoOutput( true );
        conn.setDoInput(true);
        // Redirects are not followed, so a 3xx answer leaves the result as "FAILED".
        conn.setInstanceFollowRedirects( false );
        conn.setRequestMethod( "POST" );
        conn.setRequestProperty( "Content-type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("charset", "UTF-8");
        conn.setRequestProperty( "Content-Length", String.valueOf(urlParameters.toString().getBytes().length));
        conn.setUseCaches( false );         
        DataOutputStream wr = new DataOutputStream( conn.getOutputStream());
        wr.writeBytes(urlParameters.toString());
        wr.flush();
        wr.close();
      }
      conn.connect();
      int response = conn.getResponseCode();
      // Only exactly 200 counts as success; 201, 204 and other 2xx codes give "FAILED".
      if (response == 200) {
        result = "SUCCESS";
      }
      conn.disconnect();
    } catch (SelectionException e) {
      e.printStackTrace();
      throw new SystemException("error-invalid-selection", e);
    } catch (LoginException e) {
      e.printStackTrace();
    } catch (MalformedURLException e) {
      e.printStackTrace();
      throw new SystemException("error-invalid-selection", e);
    } catch (IOException e) {
      e.printStackTrace();
      throw new SystemException("error-invalid-selection", e);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public Map<String, List<ExternalModule>> getPluginModuleMap(SessionIdentifier sessionIdentifier) {
    String externalModuleString = getExternalModuleXmlString();
    Map<String, List<ExternalModule>> externalModuleMap = new HashMap<String, List<ExternalModule>>();
    if (externalModuleString != null) {
      try {
        CustomModules customModules = (CustomModules) JaxbSerializationUtil.deserializeObjectFromReader(new StringReader(externalModuleString), CustomModules.class);
        if (customModules.getSwfModule() != null) {
          List<SwfModule> externalModuleList = customModules.getSwfModule();
          for (SwfModule module : externalModuleList) {
            ExternalModule externalModule = new ExternalModule();
            externalModule.setResourceFileLocation(module.getPath());
            externalModule.setName(module.getName());
            externalModule.setOrder(module.getOrder());
            externalModule.setType(module.getType());
            for (Property prop : module.getProperty()) {
              externalModule.getPropertyMap().put(prop.getName(), prop.getValue());
            }
            List<ExternalModule> externalModuleForTypeList;
            if (externalModuleMap.containsKey(module.getType())) {
              externalModuleForTypeList = externalModuleMap.get(module.getType());
            } else {
              externalModuleForTypeList = new ArrayList<ExternalModule>();
            }
            externalModuleForTypeList.add(externalModule);
            // The put is needed for newly created lists; for existing ones it stores the same list
            // again.
            externalModuleMap.put(module.getType(), externalModuleForTypeList);
          }
        }
      } catch (Exception ex) {
        log.error("Unable to parse custom module xml:\n" + externalModuleString);
      }
    }
    return externalModuleMap;
  }
  
  /**
   * Returns null when the preference is unset or the file cannot be read. The file is read with
   * the platform default charset.
   */
  protected String getExternalModuleXmlString() {
    String xmlString = null;
    String configFileName = Preferences.getPreference("UX", "CUSTOM", "EXTERNAL_MODULE");
    configFileName = ConfigurationUtil.expandConfigVariables(configFileName);
    try {
      if (configFileName != null) {
      xmlString = FileUtils.readFileToString(new File(configFileName));
      }
    } catch (Exception ex) {
      log.error("Unable to load Extenal Module file: " + configFileName);
    }
    return xmlString;
  }
  
  /**
   * Determines the date format pattern to be used for the given locale of the current logged in user. 
   * @param sessionId the current logged in user's session id
   * @return A java.text.SimpleDateFormat pattern String.
   * @throws SystemException when unable to retrieve the user's locale
   * @throws SystemException when unable to find the correct date format pattern  to use
   */
  public String getLocaleDateFormat(SessionIdentifier sessionId) throws SystemException {
    // Get the current user's locale
    LocaleBundle localeBundle = getLocaleBundleForUser(sessionId);
    // A bundle without a locale string cannot form the property key, so it is treated as a
    // retrieval failure.
    if (localeBundle == null || localeBundle.getLocaleString() == null) {
      throw new SystemException("error-retrieve-locale-failed");
    }
    // Determine the property key to be used to retrieve the date format string for a locale
    // The key is of the format DATE_FORMAT_<locale_string>. For e.g DATE_FORMAT_en_US
    
    String defaultDateFormatPropKey = "DATE_FORMAT_" + localeBundle.getLocaleString();
    String dateFormat = getDateFormatHelper(defaultDateFormatPropKey, localeBundle.getLocaleString(), sessionId);
    
    return dateFormat;
  }
  
  /**
   * Determines the date-time format pattern for the current user's locale, using the key
   * DATE_TIME_FORMAT_<locale>. Throws SystemException if the locale or the pattern cannot be
   * found.
   */
  public String getLocaleDateTimeFormat(SessionIdentifier sessionId) throws SystemException {
    // Get the current user's locale
    LocaleBundle localeBundle = getLocaleBundleForUser(sessionId);
    if (localeBundle == null || localeBundle.getLocaleString() == null) {
      throw new SystemException("error-retrieve-locale-failed");
    }
    // Determine the property key to be used to retrieve the date time format string for a locale
    // The key is of the format DATE_TIME_FORMAT_<locale_string>. For e.g DATE_TIME_FORMAT_en_US
    
    String defaultDateFormatPropKey = "DATE_TIME_FORMAT_" + localeBundle.getLocaleString();
    String dateTimeFormat = getDateFormatHelper(defaultDateFormatPropKey, localeBundle.getLocaleString(), sessionId);
    
    return dateTimeFormat;
  }
  
  /**
   * Determines the long date format pattern to be used for the given locale of the current logged in user. 
   * @param sessionId the current logged in user's session id
   * @return A java.text.SimpleDateFormat pattern String.
   * @throws SystemException when unable to retrieve the user's locale
   * @throws SystemException when unable to find the correct date format pattern  to use
   */
  public String getLocaleDateLongFormat(SessionIdentifier sessionId) throws SystemException {
    // Get the current user's locale
    LocaleBundle localeBundle = getLocaleBundleForUser(sessionId);
    if (localeBundle == null || localeBundle.getLocaleString() == null) {
      throw new SystemException("error-retrieve-locale-failed");
    }
    // Determine the property key to be used to retrieve the date format string for a locale
    // The key is of the format DATE_LONG_FORMAT_<locale_string>. For e.g DATE_LONG_FORMAT_en_US
    
    String defaultDateFormatPropKey = "DATE_LONG_FORMAT_" + localeBundle.getLocaleString();
    String dateLongFormat = getDateFormatHelper(defaultDateFormatPropKey, localeBundle.getLocaleString(), sessionId);
    
    return dateLongFormat;
  }
  
  /**
   * Helper method to determine the date format string for the specified locale and key.  If the format is not configured in
   * Tresource, then a default value from the date formats property file is used.
   * 
   * @param dateFormatKey The key to determine which date format string to return for.
   * @param locale users current locale string
   * @param sessionId session id of the currently logged in user.
   * @return date format string
   * @throws SystemException if the date format string is not found either in Tresource or in the default properties file.
   */
  private String getDateFormatHelper(String dateFormatKey, String locale, SessionIdentifier sessionId) throws SystemException {
    // Retrieve the date format from the system based on the given partition, subpartition, and locale
    String uxLocaleDateFormat = Preferences.getPreference("UX", "LOCALE", dateFormatKey.trim());
    String dateFormat;
    // A blank or whitespace-only Tresource value counts as unset. A non-blank value is returned
    // untrimmed.
    if (uxLocaleDateFormat != null && uxLocaleDateFormat.trim().length() != 0) {
      // Tresource property exists
      dateFormat = uxLocaleDateFormat;
    } else {
      // Tresource property does not exist, so try to get default value
      log.debug("Date format string is not configured in Tresource for locale '"+locale+"'. Looking for default...");
      // Throws SystemException when the key is missing from both Tresource and the defaults file.
      dateFormat = getDefaultDateFormatFromProperties(dateFormatKey);
    }
    log.debug("Date format string ["+dateFormat+"] being used for locale ["+locale+"].");
    
    return dateFormat;
  }
  
  /**
   * Helper method to retrieve a default date format string for a key value from the date formats property file.
   * @param key The locale date format key 
   * @return date format String such as "yyyy/MM/dd HH:mm:ss"
   * @throws SystemException if the key is not found in the property file
   */
  private String getDefaultDateFormatFromProperties(String key) throws SystemException {
    Properties props = DateConversionUtils.loadDefaultDateFormatProperties();
    // Get the date format for the requested key
    String defaultFormat = props.getProperty(key);
    // An empty string found in the file is returned as is; only a missing key is an error.
    if (defaultFormat == null) {
      // Throw an error if date format not found
      log.error("Unable to find the date format for locale date format key :"+key);
      throw new SystemException("error-retrieve-locale-failed");
    } else {
        log.debug("Default date format for "+key+" is "+defaultFormat);
    }
    return defaultFormat;
  }
  
  public Branding getBrandingForLocale(String locale, String brandingType) throws Exception {
    return SystemTransformer.transformSdkBrandingToUxBranding(getSdkServiceFactory().getSdkBrandingServices().retrieveBrandingForLocale(locale,brandingType));
  }
}
