/*
 * Holds only string constants that name cache keys, plus one cache category name, grouped by the
 * area that uses them. No behaviour lives here, so the values matter only in that writers and
 * readers of a cache entry must use the same constant.
 */
package com.eldanex.ux.common.util.cache;

public class CacheConstants
{
    
    //----------------------------------------------------------------------------------
    //------------------------------ Session Constants ----------------------------------
    //----------------------------------------------------------------------------------
    public static final String CACHE_KEY_SDK_SESSION = "security-session";
 
    /**
     * Kept separate from the session key above, so permissions and the security session can share
     * a cache without colliding.
     */
    public static final String CACHE_KEY_FEATURE_PERMISSIONS = "feature-permissions";
    
    
    //----------------------------------------------------------------------------------
    //------------------------------ System Settings ----------------------------------
    //----------------------------------------------------------------------------------
    public static final String CACHE_CATEGORY_SYSTEMSETTINGS = "client-systemsettings";
    
    /**
     * Differs from the list key below, so the map and list forms of the system settings can sit in
     * one category without overwriting each other.
     */
    public static final String CACHE_KEY_SYSTEMSETTINGS_MAP = "systemsettings-map";
    
    public static final String CACHE_KEY_SYSTEMSETTINGS_LIST = "systemsettings-list";
    

    //----------------------------------------------------------------------------------
    //------------------------------ Locale Settings ------------------------------------
    //----------------------------------------------------------------------------------
    public static final String CACHE_KEY_ENGLISH_LOCALE_BUNDLE = "english-locale-bundle";
    

    //----------------------------------------------------------------------------------
    //------------------------------ Locked Objects -------------------------------------
    //----------------------------------------------------------------------------------
    public static final String CACHE_KEY_LOCKED_OBJECTS_SESSION = "locked-objects-session";
}
