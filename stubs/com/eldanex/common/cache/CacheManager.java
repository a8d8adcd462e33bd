/*
 * Stand-in for the DAM server's SDK (not the real server): the server's named object caches,
 * kept in the store.
 */
package com.eldanex.common.cache;

import java.util.Map;

import com.eldanex.stub.Store;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private Map<String, Object> category(String category) {
        return Store.get().table("common.cache." + category);
    }

    public Object getCachedObject(String category, String key) {
        return category(category).get(key);
    }

    public void setCachedObject(String category, String key, Object object) {
        category(category).put(key, object);
    }
}
