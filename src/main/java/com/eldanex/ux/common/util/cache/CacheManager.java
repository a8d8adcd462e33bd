package com.eldanex.ux.common.util.cache;

import com.eldanex.common.prefs.Preferences;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract cache API; the concrete class is chosen by preference and created by reflection, so it
 * needs a public or reachable no-argument constructor.
 */
public abstract class CacheManager
{

    // Used to configure/retrieve cache configuration settings
    public static final String UX_CACHE_KEY = "CACHE";
    
    // TResource key that specifies the cache manager implementation class (as it relates to the cache category 'CACHE')
    public static final String UX_CACHE_PROVIDER_NAME = "CACHEMANAGER_PROVIDER";
    
    // TResource key to retrieve the cache configuration file URL (as it relates to the cache category 'CACHE')
    public static final String UX_CACHE_CONFIG_URL = "CACHE_CONFIG_URL";
    
    // TResource key to retrieve whether or not to perform request caching (as it relates to the cache category 'CACHE')
    public static final String UX_CACHE_REQUEST_CACHE_ENABLE_KEY = "REQUEST_CACHE_ENABLED";
    
    // Token values which represent cache category values in the cache configuration.
    // Used to retrieve the name of the cache category to find a configured cache to put an object in

    // The cache used to store session data
    public static final String UX_CACHE_SESSION_TYPE = "SESSION_CACHE_TYPE";

    // The cache used to store category data
    public static final String UX_CACHE_CATEGORY_TYPE = "CATEGORY_CACHE_TYPE";

    public static final String UX_CACHE_METADATA_TYPE = "METADATA_CACHE_TYPE";
    
    public static final String UX_CACHE_SECURITY_TYPE = "SECURITY_CACHE_TYPE";
    
    public static final String UX_CACHE_SYSTEM_TYPE = "SYSTEM_CACHE_TYPE";
    
    // Token that will be used to disable a particular cache category (SESSION_CACHE_TYPE, etc)
    public static final String UX_CACHE_DISABLED_TOKEN = "DISABLE";

    // Log object
    private static Log log = LogFactory.getLog(CacheManager.class);

    /**
     * The holder idiom defers reading the preference and creating the instance until first use,
     * and the JVM makes that one-time initialization thread-safe.
     */
    public static CacheManager getInstance()
    {
        return LazyHolder.INSTANCE;
    }

    protected static class LazyHolder
    {
        private static CacheManager INSTANCE;
        static
        {
            String cacheProviderName = Preferences.getPreference("UX", UX_CACHE_KEY, UX_CACHE_PROVIDER_NAME);
            try
            {
                // If the class cannot be loaded or instantiated, the error is only logged and
                // INSTANCE stays null, so getInstance returns null.
                INSTANCE = (CacheManager) Class.forName(cacheProviderName).newInstance();
            }
            catch(Exception ex)
            {
                log.error("Unable to initialize cache manager. " + UX_CACHE_PROVIDER_NAME + " = " + cacheProviderName);
            }
        }
    }
    
    public abstract boolean createCache(String cacheName, String type);
    
    public abstract void removeCache(String cacheName);
    
    public abstract void flushCache(String cacheName);
    
    public abstract boolean put(String cacheName, String key, Object itemToCache);
    
    public abstract Object get(String cacheName, String key);
    
    public abstract Object get(String cacheName);
    
    public abstract void remove(String cacheName, String key);
    
    public abstract boolean isInitializedFromStartup();
 
    /**
     * Keeps only the count entries whose keys are keyPattern followed by the highest integer
     * suffixes.
     */
    public abstract void removeByPatternWithIntegerSuffix(String cacheName, String keyPattern, int count);

}
