/*
 * Stand-in for the DAM server's SDK (not the real server): the one in-memory store that every
 * stand-in service shares, seeded from the data file sdk-data.properties.
 */
package com.eldanex.stub;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    public static final String DATA_FILE = "sdk-data.properties";

    private static final Store INSTANCE = new Store();

    /** The seed data, in the order of the data file. */
    private final Map<String, String> data = new LinkedHashMap<String, String>();

    private final Map<String, Map<Object, Object>> tables = new ConcurrentHashMap<String, Map<Object, Object>>();

    private final AtomicLong ids = new AtomicLong(100000);

    private Store() {
        Properties reader = new Properties() {
            @Override
            public synchronized Object put(Object key, Object value) {
                data.put((String) key, (String) value);
                return super.put(key, value);
            }
        };
        InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException("SDK stand-in data file not found: " + DATA_FILE);
        }
        try {
            reader.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("SDK stand-in data file unreadable: " + DATA_FILE, e);
        }
    }

    public static Store get() {
        return INSTANCE;
    }

    /** A new id, unique within the store. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /**
     * The named table of stored objects, kept in insertion order; created empty on first use.
     * Callers synchronize on the returned map when they iterate it.
     */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> table(String name) {
        Map<Object, Object> table = tables.get(name);
        if (table == null) {
            synchronized (tables) {
                table = tables.get(name);
                if (table == null) {
                    table = Collections.synchronizedMap(new LinkedHashMap<Object, Object>());
                    tables.put(name, table);
                }
            }
        }
        return (Map<K, V>) (Map<?, ?>) table;
    }

    /** A snapshot of a table's values, safe to iterate. */
    public <V> List<V> values(String name) {
        Map<Object, V> table = table(name);
        synchronized (table) {
            return new ArrayList<V>(table.values());
        }
    }

    /** A seed value from the data file, or null. */
    public String data(String key) {
        return data.get(key);
    }

    public String data(String key, String defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : value;
    }

    /** A comma-separated seed value as a list (empty when the key is absent). */
    public List<String> dataList(String key) {
        List<String> list = new ArrayList<String>();
        String value = data.get(key);
        if (value != null) {
            for (String item : value.split(",")) {
                if (item.trim().length() > 0) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    /**
     * Every seed entry whose key starts with prefix + ".", keyed by the rest of the key, in file
     * order; e.g. section("user") gives "admin.password" for the line user.admin.password=...
     */
    public Map<String, String> section(String prefix) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        String start = prefix + ".";
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().startsWith(start)) {
                result.put(entry.getKey().substring(start.length()), entry.getValue());
            }
        }
        return result;
    }

    /** The distinct first segments of the keys in section(prefix), e.g. the user names. */
    public List<String> names(String prefix) {
        List<String> names = new ArrayList<String>();
        for (String key : section(prefix).keySet()) {
            String name = key.indexOf('.') < 0 ? key : key.substring(0, key.indexOf('.'));
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
