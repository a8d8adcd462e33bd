/*
 * Implements the abstract CacheManager on top of Ehcache's singleton manager. A constructor
 * creates that manager, optionally parses a configuration file and registers JMX MBeans.
 * createCache builds a named cache from a template in the parsed file, chosen by type, or from
 * Ehcache defaults. Every other operation looks the cache up by name on each call and does
 * nothing, or returns null or false, when it is missing. Failures are printed to standard error
 * instead of being thrown, so callers learn of them only through return values.
 */
package com.eldanex.ux.common.util.cache;

import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.common.prefs.Preferences;

import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.management.MBeanServer;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;
import net.sf.ehcache.Status;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;
import net.sf.ehcache.config.ConfigurationFactory;
import net.sf.ehcache.config.DiskStoreConfiguration;
import net.sf.ehcache.management.ManagementService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of CacheManager that uses EhCache cache provider.
 */
public class EhCacheManager extends CacheManager
{
    static Log log = LogFactory.getLog(EhCacheManager.class);
    
    /**
     * Stays null if create() threw; isInitializedFromStartup is the only method that checks for
     * that.
     */
    protected net.sf.ehcache.CacheManager _cacheManager;
    
    /**
     * Used only in createCache as a source of cache templates; null when no URL is set or parsing
     * fails, which sends createCache to Ehcache defaults.
     */
    protected Configuration _configuration;
    
    /**
     * Constructor.  Reads the cache configuration file URL from the preferences.
     */
    EhCacheManager(){
    	
		// Same category and key values as the CacheManager constants UX_CACHE_KEY and
		// UX_CACHE_CONFIG_URL.
		String configUrl = Preferences.getPreference("UX", "CACHE", "CACHE_CONFIG_URL");
		if(configUrl != null){
			// Resolve any variables found in the url
			configUrl = ConfigurationUtil.expandConfigVariables(configUrl); 
		}
		else
		{
			log.warn("Cache configuration file not configured in TResource.  Using default cache configuration");
		}
		
		try{
			// prematurely initialize code to register the MBeans before the cache mgr is initialized and populated
			System.setProperty("net.sf.ehcache.skipUpdateCheck", "true");
			// The property is set first because create() reads it while starting the singleton
			// manager.
			_cacheManager = net.sf.ehcache.CacheManager.create();
			
			// Now, update the cache configuration
        	if(configUrl != null){
               // A bad URL or unparsable file jumps to the outer catch and skips MBean
               // registration, but the manager already exists.
               _configuration = ConfigurationFactory.parseConfiguration(new URL(configUrl));
			}
			
			try{
	            MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
	            if(mBeanServer != null){
	            	log.info("MBeanServer available to dispaly cache statistics.");
	                // The four true flags register the manager, its caches, their configurations
	                // and their statistics.
	                ManagementService.registerMBeans(_cacheManager, mBeanServer, true, true, true, true);	
	            }else{
	            	log.info("No MBeanServer available to dispaly cache statistics.");
	            }
		    }catch(Exception ignoreEx){
			    ignoreEx.printStackTrace();
			}
		}catch(Exception ex){
		    ex.printStackTrace();
		}
    }
    
    /**
     * Constructor.  Use this constructor when borrowing other cache configuration options
     * 
     * @param configFileUrl  The configFileUrl to load Cache, default to null
     * 
     */
    EhCacheManager(String configFileUrl){
	    // Unlike the default constructor, this one reads no preference, sets no update-check
	    // property and registers only statistics MBeans. Any failure, including from JMX, lands in
	    // the single catch.
	    try{
	        
	        // Create the cach manager
	        _cacheManager = net.sf.ehcache.CacheManager.create();
	        
	        // Now, update the cache configuration
            if(configFileUrl != null){
                // A null URL leaves _configuration null, so createCache falls back to defaults.
                _configuration = ConfigurationFactory.parseConfiguration(new URL(configFileUrl));
	        }
            MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            if(mBeanServer != null){
                ManagementService.registerMBeans(_cacheManager, mBeanServer, false, false, false, true);
            }
	    }catch(Exception ex){
	        ex.printStackTrace();
	    }
    }
    
    
    @Override
    public boolean createCache(String cacheName, String type)
    {
        boolean created = false;
        try
        {
            
            // Check for configuration and explicitly create the cache if necessary
            if((_configuration != null) && (type != null))
            {
                
                // Create the cache using the cahce configuration
                CacheConfiguration cacheConfig = (CacheConfiguration)_configuration.getCacheConfigurations().get(type);
                // The type is matched against cache names in the parsed file; no match logs an
                // error and returns false without creating anything.
                if(cacheConfig != null)
                {
                    DiskStoreConfiguration diskConfig = _configuration.getDiskStoreConfiguration();
                    // Copies the template's limits, eviction, expiry and disk settings under the
                    // caller's cacheName, with the disk path taken from the file's disk store
                    // setting.
                    Cache cache = new Cache(cacheName,
                                            cacheConfig.getMaxElementsInMemory(),
                                            cacheConfig.getMemoryStoreEvictionPolicy(),
                                            cacheConfig.isOverflowToDisk(),
                                            diskConfig.getPath(),
                                            cacheConfig.isEternal(),
                                            cacheConfig.getTimeToLiveSeconds(),
                                            cacheConfig.getTimeToIdleSeconds(),
                                            cacheConfig.isDiskPersistent(),
                                            cacheConfig.getDiskExpiryThreadIntervalSeconds(),
                                            null);
                    // Adding a name that already exists throws, and the catch below then leaves
                    // created false.
                    _cacheManager.addCache(cache);
                    created = true;
                }
                else
                    log.error("Could not create cache type " + type);
            }
            else
            {
                // Create the cache using ehcache defaults
                _cacheManager.addCache(cacheName);
                // Reached when there is no parsed file or no type; the manager's own default cache
                // settings apply.
                created = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return created;

    }
    
    @Override
    public void removeCache(String cacheName)
    {
        _cacheManager.removeCache(cacheName);
    }

    
    @Override
    public void flushCache(String cacheName)
    {
        // Empties the entries but leaves the cache registered, unlike removeCache.
        Cache cache = _cacheManager.getCache(cacheName);

        if(cache != null)
        {
            try
            {
                cache.removeAll();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean put(String cacheName, String key, Object itemToCache)
    {
        Cache cache = _cacheManager.getCache(cacheName);
        boolean success = false;
        if(cache != null)
        {
            try
            {
                // An existing entry under the same key is replaced.
                cache.put(new Element(key, itemToCache));
                success = true;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        // False when no cache has that name or the put threw.
        return success;
    }

    @Override
    public Object get(String cacheName, String key)
    {
        // A missing cache, a missing or expired key, and an error all return null, so callers
        // cannot tell them apart.
        Object item = null;
        Cache cache = _cacheManager.getCache(cacheName);
        if(cache != null)
        {
            try
            {
                Element element = cache.get(key);
                if(element != null)
                {
                    item = element.getObjectValue();
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return item;
    }
    
    @Override
    public Object get(String cacheName)
    {
        Cache cache = _cacheManager.getCache(cacheName);
        // Returns the Ehcache Cache object itself, not an entry, or null if no cache has that
        // name.
        return cache;
    }
    
    @Override
    public void remove(String cacheName, String key)
    {
        Cache cache = _cacheManager.getCache(cacheName);
        if(cache != null)
        {
            try
            {
                cache.remove(key);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean isInitializedFromStartup()
    {
        // True when the manager is uninitialised or holds at most one cache. For example, zero or
        // one cache names gives true, two gives false, and a null manager gives false.
        boolean hasJustBeenInitialized = (_cacheManager != null && _cacheManager.getStatus().equals(Status.STATUS_UNINITIALISED)) ||
                                         (_cacheManager != null && _cacheManager.getCacheNames() != null && _cacheManager.getCacheNames().length <= 1);
        return hasJustBeenInitialized; 
    }
    
    @Override
    public void removeByPatternWithIntegerSuffix(String cacheName, String keyPattern, int count)
    {
        Cache cache = _cacheManager.getCache(cacheName);
        if(cache != null)
        {
            try
            {
                List cacheKeys = cache.getKeys();
                if(cacheKeys != null)
                {
                    List<Integer> keysSuffixesToRemove = new ArrayList<Integer>();
                    for(int i=0; i<cacheKeys.size(); i++)
                    {
                        // A non-String key, or a matching key with a non-integer suffix, throws
                        // here; the catch then ends the call before anything has been removed.
                        String key = (String)cacheKeys.get(i);
                        if(key.startsWith(keyPattern))
                        {
                            // For pattern "page-", key "page-12" yields 12.
                            keysSuffixesToRemove.add(new Integer(key.substring(keyPattern.length(),
                                                                               key.length())));
                        }
                    }
                    
                    // Ascending numeric order puts the suffixes to keep at the end.
                    Collections.sort(keysSuffixesToRemove);

                    // Keep the entries with the highest 'count' suffixes, remove the rest
                    int keysSuffixesToRemoveSize = keysSuffixesToRemove.size();
                    if(keysSuffixesToRemove.size()>count)
                    {
                        List<Integer> deleteSuffixesList = new ArrayList<Integer>();
                        for(int i=keysSuffixesToRemoveSize-1; i>=0; i--)
                        {
                            // Trace: suffixes [1,3,7,9,12] with count 2 give size 5, so indexes
                            // below 3 are deleted (1, 3, 7) and 9 and 12 stay. A count of 0
                            // deletes every match.
                            if(i<keysSuffixesToRemoveSize-count)
                            {
                                deleteSuffixesList.add(keysSuffixesToRemove.get(i));
                            }
                        }
                        
                        for(Integer delIndex : deleteSuffixesList)
                        {
                            if(log.isDebugEnabled())
                            {
                                log.debug(("Removing cache entry with key " +  keyPattern + delIndex + " on Cache Category " + cacheName));
                            }
                            // The key is rebuilt from the parsed number, so a suffix with leading
                            // zeros, such as "page-07", is looked up as "page-7".
                            remove(cacheName,                                
                                   keyPattern + delIndex);
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Shuts down the singleton manager from create(), which any other holder of that manager
        // shares.
        _cacheManager.shutdown();
        super.finalize();
    }
}
