/*
 * Hands each system-level request (settings, limits, URLs, version, password rules, branding,
 * locale data, external calls) to the system service implementation obtained from the factory held
 * by the base class, and returns its result. The methods that read settings or numeric limits with
 * a session validate it through the login service implementation first, so an invalid session
 * fails with a LoginException before any lookup. Most lookups catch any Throwable from the
 * implementation, log it and throw a domain exception carrying a message key, and many also turn a
 * null result into an exception. The locale, external-method, plugin and date-format calls pass
 * results and exceptions through unchanged, and no state is kept beyond the factory and a static
 * logger.
 */
package com.eldanex.ux.system.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.BrandingIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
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
import com.eldanex.ux.system.exception.SystemSettingNotFoundException;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SystemServiceFacade extends ServiceFacade implements  SystemService     {
    
	/**
	 * One logger shared by all instances; most methods write ">>name" on entry and "<<name" on
	 * exit at trace level.
	 */
	private static Log log = LogFactory.getLog (SystemServiceFacade.class);

	/**
	 * Only the factory is stored, through the superclass; every method reaches both the login and
	 * the system service implementations through getImplFactory().
	 */
	protected SystemServiceFacade(ImplFactory implFactory) {
		super(implFactory) ;
	}
	
    /**
     * The session check runs outside the try block, so a LoginException from it reaches the caller
     * as it is instead of being wrapped. The list is returned without a null or empty check,
     * unlike the single-value lookups further down.
     */
    public List <SystemSetting> getAllSystemSettings (SessionIdentifier sessionId)
	throws LoginException, SystemSettingException {
    	
    	log.trace(">>getAllSystemSettings");
    
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Get configuration setting
		List<SystemSetting> settingList = null;
		// Catching Throwable means even an Error from the implementation becomes a
		// SystemSettingException, with the original kept as its cause.
		try
		{
			settingList = getImplFactory().getSystemServiceImpl().getAllSystemSettings(sessionId);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of system settings failed.");
			throw new SystemSettingException("error-retrieve-systemsettings-failed", t);
		}
		
		log.trace("<<getAllSystemSettings");
		return settingList;
	}
    
    
    /**
     * Follows the same steps as getAllSystemSettings, but returns the implementation's map as it
     * is; a null map is passed back rather than treated as a failure.
     */
    public Map<String, SystemSetting > getSystemSettingsMap(SessionIdentifier sessionId)
    throws LoginException, SystemSettingException {
    	
    	log.trace(">>getSystemSettingsMap");
    
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Get configuration setting
		Map<String, SystemSetting> settingsMap = null;
		try
		{
			settingsMap = getImplFactory().getSystemServiceImpl().getSystemSettingsMap(sessionId);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of system settings failed.");
			throw new SystemSettingException("error-retrieve-systemsettings-failed", t);
		}
		
		log.trace("<<getSystemSettingsMap");
		return settingsMap;
	}
    
	
	/**
	 * Three separate failures are possible here: an invalid session (LoginException), a missing or
	 * id-less identifier, and a failed or empty lookup. Each one comes with its own message key.
	 */
	public SystemSetting getSystemSetting (SystemSettingIdentifier settingId, SessionIdentifier sessionId) 
	throws LoginException, SystemSettingException {
    	
    	log.trace(">>getSystemSetting");
    
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		//Must have system setting id
		if(settingId == null || settingId.getIdString() == null)
		{
			// The identifier is checked only after the session, so a call with both a bad session
			// and a null id reports the session problem.
			log.error("Retrieval of system setting failed.  System setting id was invalid.");
			throw new SystemSettingException("error-invalid-systemsetting-id");
		}
		
		// Get configuration setting
		SystemSetting value = null;
		try
		{
			value = getImplFactory().getSystemServiceImpl().getSystemSetting(settingId, sessionId);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of system setting failed.");
			throw new SystemSettingException("error-retrieve-systemsettings-failed", t);
		}
		
		// This check sits outside the try block, so a missing setting is reported as not-found
		// instead of being wrapped again as a retrieval failure, and callers can tell the two
		// apart by key.
		if(value == null)
		{
			log.error("The system setting was not found: " + settingId.getIdString());
			throw new SystemSettingNotFoundException("error-systemsettings-notfound");
		}
		
		log.trace("<<getSystemSetting");
		return value;
    }
	
	
	/**
	 * No session is needed. The implementation's Boolean is returned as it is, so null can reach
	 * the caller, while an exception becomes a not-found exception with the cause attached.
	 */
	public Boolean getAdminLogin ()
	throws SystemSettingException {
		
		log.trace(">>getAdminLogin");
		
		// Get administrator login status
		Boolean adminLoginStatus = null;
		try
		{
			adminLoginStatus = getImplFactory().getSystemServiceImpl().getAdminLogin();
		}
		catch(Throwable t)
		{
			log.error("....Retrieval of Admin UI login status failed", t);
			throw new SystemSettingNotFoundException("error-retreive-adminuiloginstatus-failed", t);
		}

		log.trace("<<getAdminLogin");
		return adminLoginStatus;
	}
	
	
	/**
	 * A thrown error and a null address give the same message key; only the thrown case carries a
	 * cause and logs a stack trace.
	 */
	public String getAdministratorEmailAddress ()
	throws SystemSettingException {
		
		log.trace(">>getAdministratorEmailAddress");
		
		// Get administrator email address
		String emailAddress = null;
		try
		{
			emailAddress = getImplFactory().getSystemServiceImpl().getAdministratorEmailAddress();
		}
		catch(Throwable t)
		{
			log.error("Retrieval of administrator email address failed.",t);
			throw new SystemSettingNotFoundException("error-adminemailaddress-failed", t);
		}
		
		if(emailAddress == null)
		{
			log.error("Retrieval of administrator email address failed.");
			throw new SystemSettingNotFoundException("error-adminemailaddress-failed");
		}
		
		log.trace("<<getAdministratorEmailAddress");
		return emailAddress;
	}
	

	/**
	 * Failures are logged with their stack trace and raised as a plain SystemException. A null
	 * list from the implementation is returned unchanged.
	 */
	public List<String> getAnnouncements()
	throws SystemException
	{
		log.trace(">>getAnnouncements");
		
		// Get administrator announcements
		List<String> announcementList = null;
		try
		{
			announcementList = getImplFactory().getSystemServiceImpl().getAnnouncements();
		}
		catch(Throwable t)
		{
			log.error("Retrieval of announcements failed.",t);
			throw new SystemException("error-announcements-failed");
		}
		
		log.trace("<<getAnnouncements");
		return announcementList;
	}
	
	
	/**
	 * Reads one fixed setting and converts its value to a Long. A stored value of "30", for
	 * example, goes through Long.valueOf and is returned as 30.
	 */
	public Long getSessionTimeout(SessionIdentifier sessionId)
	throws LoginException, SystemSettingException
	{
		log.trace(">>getSessionTimeout");
		
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Get configuration setting
		Long sessionTimeout = null;
		try
		{
			// This calls the implementation directly rather than this class's getSystemSetting, so
			// an absent setting comes back as null here instead of throwing, and the session is
			// validated only once.
			SystemSetting setting = getImplFactory().getSystemServiceImpl().getSystemSetting(new SystemSettingIdentifier("COMMON/SERVER/SESSION_TIMEOUT_IN_MINS"), sessionId);
			// When the setting is absent, sessionTimeout stays null and the check after the try
			// block reports it. A value that cannot be converted throws inside the try block and
			// is wrapped with its cause.
			if(setting != null)
				sessionTimeout = Long.valueOf(setting.getValue());
		}
		catch(Throwable t)
		{
			log.error("Retrieval of session timeout failed.",t);
			throw new SystemSettingNotFoundException("error-retrieve-sessiontimeout-failed", t);
		}
		
		// Long.valueOf never returns null, so reaching this branch means the setting itself was
		// absent.
		if(sessionTimeout == null)
		{
			log.error("Retrieval of session timeout failed.");
			throw new SystemSettingNotFoundException("error-retrieve-sessiontimeout-failed");
		}
		
		log.trace("<<getSessionTimeout");
		return sessionTimeout;
	}


	/**
	 * Works like getSessionTimeout with a different fixed setting id. A stored "5" is returned as
	 * 5, and an absent setting or a value that cannot be converted becomes a not-found exception.
	 */
	public Long getProcessPollingInterval(SessionIdentifier sessionId)
	throws LoginException, SystemSettingException
	{
		log.trace(">>getProcessPollingInterval");
		
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Get configuration setting
		Long pollingInterval = null;
		try
		{
			SystemSetting setting = getImplFactory().getSystemServiceImpl().getSystemSetting(new SystemSettingIdentifier("COMMON/SERVER/PROCESS_POLLING_INTERVAL_IN_SECS"), sessionId);
			if(setting != null)
				pollingInterval = Long.valueOf(setting.getValue());
		}
		catch(Throwable t)
		{
			log.error("Retrieval of process polling interval failed.",t);
			throw new SystemSettingNotFoundException("error-retrieve-processpollinginterval-failed", t);
		}
		
		if(pollingInterval == null)
		{
			log.error("Retrieval of process polling interval failed.");
			throw new SystemSettingNotFoundException("error-retrieve-processpollinginterval-failed");
		}
		
		log.trace("<<getProcessPollingInterval");
		return pollingInterval;
	}


	/**
	 * Unlike the neighbouring limits, the count comes from a dedicated implementation method
	 * instead of a setting id read here, so any conversion happens in the implementation.
	 */
	public Long getProcessListRecordCount(SessionIdentifier sessionId)
	throws LoginException, SystemSettingException
	{
		log.trace(">>getProcessListRecordCount");
		
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Get configuration setting
		Long processListRecordCount = null;
		try
		{
			processListRecordCount = getImplFactory().getSystemServiceImpl().getProcessListRecordCount(sessionId);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of process list record count failed.",t);
			throw new SystemSettingNotFoundException("error-retrieve-processlistrecordcount-failed", t);
		}
		
		if(processListRecordCount == null)
		{
			log.error("Retrieval of process list record count failed.");
			throw new SystemSettingNotFoundException("error-retrieve-processlistrecordcount-failed");
		}
		
		log.trace("<<getProcessListRecordCount");
		return processListRecordCount;
	}
	
	
	/**
	 * Reads a fixed setting and returns its value as a Long; a stored "1048576" is returned as
	 * 1048576. No unit is applied here, so callers must use the value as stored.
	 */
	public Long getDownloadFileSizeLimit ( SessionIdentifier sessionId )
	throws LoginException, SystemSettingException  {
		
		log.trace(">>getDownloadFileSizeLimit");
		
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Get configuration setting
		Long downloadFileSizeLimit = null;
		try
		{
			SystemSetting setting = getImplFactory().getSystemServiceImpl().getSystemSetting(new SystemSettingIdentifier("WEB/GENERAL/MAX_CONTENT_VIEW_SIZE"), sessionId);
			// An absent setting leaves the variable null for the check below; a conversion failure
			// is wrapped in the catch block.
			if(setting != null)
				downloadFileSizeLimit = Long.valueOf(setting.getValue());
		}
		catch(Throwable t)
		{
			log.error("Retrieval of download file size limit failed.",t);
			throw new SystemSettingNotFoundException("error-retrieve-downloadfilesizelimit-failed", t);
		}
		
		if(downloadFileSizeLimit == null)
		{
			log.error("Retrieval of download file size limit failed.");
			throw new SystemSettingNotFoundException("error-retrieve-downloadfilesizelimit-failed");
		}
		
		log.trace("<<getDownloadFileSizeLimit");
		return downloadFileSizeLimit;
	}


	/**
	 * Works like getDownloadFileSizeLimit but reads a different fixed setting id and uses its own
	 * message key for both failure paths.
	 */
	public Long getImportFilesSizeLimit ( SessionIdentifier sessionId )
	throws LoginException, SystemSettingException {
		
		log.trace(">>getImportFilesSizeLimit");
		
		//Validate login session.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Get configuration setting
		Long importFilesSizeLimit = null;
		try
		{
			SystemSetting setting = getImplFactory().getSystemServiceImpl().getSystemSetting(new SystemSettingIdentifier("UX/IMPORT/MAX_IMPORT_FILE_SIZE"), sessionId);
			if(setting != null)
				importFilesSizeLimit = Long.valueOf(setting.getValue());
		}
		catch(Throwable t)
		{
			log.error("Retrieval of import files size limit failed.",t);
			throw new SystemSettingNotFoundException("error-retrieve-importfilessizelimit-failed", t);
		}
		
		if(importFilesSizeLimit == null)
		{
			log.error("Retrieval of import files size limit failed.");
			throw new SystemSettingNotFoundException("error-retrieve-importfilessizelimit-failed");
		}
		
		log.trace("<<getImportFilesSizeLimit");
		return importFilesSizeLimit;
	}


	/**
	 * Takes no session, so it can be called before login. A null URL is reported with the same key
	 * as a thrown failure.
	 */
	public String getBaseServerUrl ( ) 
    throws SystemSettingException {
		
		log.trace(">>getBaseServerUrl");

		String url = null;	
		try
		{
			url = getImplFactory().getSystemServiceImpl().getBaseServerUrl();
		}
		catch(Throwable t)
		{
			log.error("Retrieval of base server URL failed.",t);
			throw new SystemSettingNotFoundException("error-baseserverurl-failed", t);
		}
		
		if(url == null)
		{
			log.error("Retrieval of base server URL failed.");
			throw new SystemSettingNotFoundException("error-baseserverurl-failed");
		}
		
		log.trace("<<getBaseServerUrl");
		return url;
	}


	/**
	 * Raises the general SystemException rather than a settings exception, for both a thrown
	 * failure and a null result.
	 */
	public VersionInfo getVersionInfo ( ) 
    throws SystemException {
		
		log.trace(">>getVersionInfo");

		// Get version information
		VersionInfo versionInfo = null;
		try
		{
			versionInfo = getImplFactory().getSystemServiceImpl().getVersionInfo();
		}
		catch(Throwable t)
		{
			log.error("Retrieval of version info failed.",t);
			throw new SystemException("error-retrieve-versioninfo-failed", t);
		}
		
		if(versionInfo == null)
		{
			log.error("Retrieval of version info failed.");
			throw new SystemException("error-retrieve-versioninfo-failed");
		}
		
		log.trace("<<getVersionInfo");
		return versionInfo;
	}


	/**
	 * A null rule set counts as a failure, so callers always receive a non-null PasswordRules or
	 * an exception.
	 */
	public PasswordRules getPasswordRules () 
    throws SystemException {
		
		log.trace(">>getPasswordRules");
        
		// Get password rules
		PasswordRules passwordRules = null;
		try
		{
			passwordRules = getImplFactory().getSystemServiceImpl().getPasswordRules();
		}
		catch(Throwable t)
		{
			log.error("Retrieval of password rules failed.",t);
			throw new SystemException("error-passwordrules-failed", t);
		}
		
		if(passwordRules == null)
		{
			log.error("Retrieval of password rules failed.");
			throw new SystemException("error-passwordrules-failed");
		}

		log.trace("<<getPasswordRules");
		return passwordRules;
	}

    /**
     * The partition name goes to the implementation unchecked. Failures use the same key as
     * getPasswordRules and are traced under that method's name, so the log lines of the two look
     * alike.
     */
    public PasswordRules retrievePasswordRulesForUserPartition (String userPartitionName)
    throws SystemException
    {
        log.trace(">>getPasswordRules");
        
		// Get password rules
		PasswordRules passwordRules = null;
		try
		{
			passwordRules = getImplFactory().getSystemServiceImpl().retrievePasswordRulesForUserPartition(userPartitionName);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of password rules failed.",t);
			throw new SystemException("error-passwordrules-failed", t);
		}
		
		if(passwordRules == null)
		{
			log.error("Retrieval of password rules failed.");
			throw new SystemException("error-passwordrules-failed");
		}

		log.trace("<<getPasswordRules");
		return passwordRules;
    }
	
	/**
	 * The session is passed to the implementation but not validated at this layer, unlike the
	 * settings methods. A failure or a null package becomes a SystemBrandingException.
	 */
	public Branding getBrandingPackage (SessionIdentifier sessionId)
	throws SystemBrandingException {
		
		log.trace(">>getBrandingPackage");
	        
		// Get Branding Package
		Branding branding = null;
		try
		{
			branding =  getImplFactory().getSystemServiceImpl().getBrandingPackage(sessionId);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of branding package failed.",t);
			throw new SystemBrandingException("error-retrieve-branding-failed", t);
		}
		
		if(branding == null)
		{
			log.error("Retrieval of branding package failed.");
			throw new SystemBrandingException("error-retrieve-branding-failed");
		}

		log.trace("<<getBrandingPackage");
		return branding;
	}
	
	
	/**
	 * No session is involved. It shares its message key with the other branding lookups, so only
	 * the log text shows which lookup failed.
	 */
	public Branding getLoginBrandingPackage ()
	throws SystemBrandingException {
		
		log.trace(">>getLoginBrandingPackage");
	        
		// Get Branding Package
		Branding branding = null;
		try
		{
			branding =  getImplFactory().getSystemServiceImpl().getLoginBrandingPackage();
		}
		catch(Throwable t)
		{
			log.error("Retrieval of login branding package failed.",t);
			throw new SystemBrandingException("error-retrieve-branding-failed", t);
		}
		
		if(branding == null)
		{
			log.error("Retrieval of login branding package failed.");
			throw new SystemBrandingException("error-retrieve-branding-failed");
		}

		log.trace("<<getLoginBrandingPackage");
		return branding;
	}

	
	/**
	 * The identifier goes to the implementation without a null check; whatever the implementation
	 * throws for it is wrapped like any other failure.
	 */
	public Branding getBrandingPackageById (BrandingIdentifier brandingId )
	throws SystemBrandingException {
		
		log.trace(">>getBrandingPackageById");
	        
		// Get Branding Package
		Branding branding = null;
		try
		{
			branding =  getImplFactory().getSystemServiceImpl().getBrandingPackageById(brandingId);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of branding package by id failed.",t);
			throw new SystemBrandingException("error-retrieve-branding-failed", t);
		}
		
		if(branding == null)
		{
			log.error("Retrieval of branding package by id failed.");
			throw new SystemBrandingException("error-retrieve-branding-failed");
		}

		log.trace("<<getBrandingPackageById");
		return branding;
	}

    /**
     * There is no try block or null check, so exceptions from the implementation propagate as they
     * are and a null bundle reaches the caller.
     */
    public LocaleBundle getLoginLocaleBundleForLocale(String localeString)
    throws SystemException
    {
    	log.trace(">>getLoginLocaleBundleForLocale");
        LocaleBundle localeBundle = null;
        localeBundle = getImplFactory().getSystemServiceImpl().getLoginLocaleBundleForLocale(localeString);        
        log.trace("<<getLoginLocaleBundleForLocale");
        return localeBundle;
    }
    
    /**
     * Returns the implementation's map unchanged. Exceptions are not wrapped, and an empty or null
     * map is not checked.
     */
    public Map<String, String> getLocaleDisplayNameToTokenMap()
    throws SystemException
    {
        log.trace(">>getLocaleDisplayNameToTokenMap()");
        
        Map<String, String> localeDisplayNameToTokeMap = null;
        
        localeDisplayNameToTokeMap = getImplFactory().getSystemServiceImpl().getLocaleDisplayNameToTokenMap();
        
        log.trace("<<getLocaleDisplayNameToTokenMap()");
        return localeDisplayNameToTokeMap;
    }
    
    /**
     * The session is handed straight to the implementation without validation here, and the bundle
     * is returned as it comes, null included.
     */
    public LocaleBundle getLocaleBundleForUser (SessionIdentifier sessionId)
    throws SystemException
    {
        log.trace(">>getLocaleBundleForUser()");
        LocaleBundle localeBundle = null;
        
        localeBundle = getImplFactory().getSystemServiceImpl().getLocaleBundleForUser(sessionId);
        
        log.trace("<<getLocaleBundleForUser()");
        return localeBundle;
    }
    
    /**
     * A plain pass-through with the same behaviour as the other locale bundle lookups: no wrapping
     * and no null check.
     */
    public LocaleBundle getEnglishLocaleBundle ()
    throws SystemException
    {
        log.trace(">>getEnglishLocaleBundle()"); 
        LocaleBundle localeBundle = null;
        
        localeBundle = getImplFactory().getSystemServiceImpl().getEnglishLocaleBundle();
        
        log.trace("<<getEnglishLocaleBundle()");
        return localeBundle;
    }
    
    
    /**
     * Both arguments are forwarded unchanged and the implementation's string result is returned as
     * it is. Any SystemException from the call propagates without extra logging at this layer.
     */
    public String invokeExternalMethod ( ExternalMethodInfo callInfo, SessionIdentifier sessionId )
    throws SystemException
    {
        log.trace(">>invokeExternalMethod()");
        
        String result = null;
        result = getImplFactory().getSystemServiceImpl().invokeExternalMethod(callInfo, sessionId);
        
        log.trace("<<invokeExternalMethod()");
        return result;
    }
    
    
    /**
     * Declares no checked exception, so only unchecked exceptions from the implementation can pass
     * through. The map is returned without a null check.
     */
    public Map<String, List<ExternalModule>> getPluginModuleMap (SessionIdentifier sessionIdentifier)
    {
        log.trace(">>getPluginModuleMap");
		Map<String, List<ExternalModule>> externalModuleMap = getImplFactory().getSystemServiceImpl().getPluginModuleMap(sessionIdentifier);
        log.trace("<<getPluginModuleMap");
		return externalModuleMap;
    }
    
    
    /**
     * Writes the given text at error level, prefixed by a marker line, and returns true on every
     * call without consulting the implementation.
     */
    public boolean logFlashRunTimeError (String errorMsg)
    throws SystemException
    {
    	log.error("FLASH RUN-TIME ERROR:\n" + errorMsg);
    	return true;
    }

	/**
	 * Returns the implementation's format string unchanged, with no session validation or null
	 * check; the trace names logged around it differ from the method name.
	 */
	public String getLocaleDateFormat (SessionIdentifier sessionId)
    throws SystemException
    {
    	log.trace(">>getLocaleShortDateFormat");
		String dateFormat = getImplFactory().getSystemServiceImpl().getLocaleDateFormat(sessionId);
    	log.trace(">>getLocaleShortDateFormat");
    	return dateFormat;
   }

	/**
	 * A pass-through like getLocaleDateFormat, delegating to the date-time variant of the
	 * implementation.
	 */
	public String getLocaleDateTimeFormat (SessionIdentifier sessionId)
    throws SystemException
    {
    	log.trace(">>getLocaleFullDateFormat");
		String dateFormat = getImplFactory().getSystemServiceImpl().getLocaleDateTimeFormat(sessionId);
    	log.trace(">>getLocaleFullDateFormat");
    	return dateFormat;
   }
	
	/**
	 * A pass-through like the other format getters, delegating to the long date variant; its trace
	 * lines use the same label as getLocaleDateTimeFormat.
	 */
	public String getLocaleDateLongFormat (SessionIdentifier sessionId)
    throws SystemException
    {
    	log.trace(">>getLocaleFullDateFormat");
		String dateFormat = getImplFactory().getSystemServiceImpl().getLocaleDateLongFormat(sessionId);
    	log.trace(">>getLocaleFullDateFormat");
    	return dateFormat;
   }

	/**
	 * Logs at debug rather than trace level, and writes the exit marker on both failure paths as
	 * well as on success, so each entry line has a matching exit line.
	 */
	public Branding getBrandingForLocale (String locale, String brandingType)
	throws SystemBrandingException{
	
		log.debug(">>getBrandingForLocale");
		
		Branding branding = null;
		// As with the other branding lookups, a thrown failure and a null result share one message
		// key, and only the thrown case carries the cause.
		try
		{
			branding = getImplFactory().getSystemServiceImpl().getBrandingForLocale(locale, brandingType);
		}
		catch(Throwable t)
		{
			log.error("Retrieval of  branding package failed.", t);
			log.debug("<<getBrandingForLocale");
			throw new SystemBrandingException("error-retrieve-branding-failed", t);
		}
		
		if(branding == null)
		{
			log.error("Retrieval of  branding package failed.");
			log.debug("<<getBrandingForLocale");
			throw new SystemBrandingException("error-retrieve-branding-failed");
		}
		
		log.debug("<<getBrandingForLocale");
		return branding;
	}
}
