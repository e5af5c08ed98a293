/*
 * Holds one shared map of unsent bodies keyed by tag, guarded by the instance's lock. Putting a
 * tag again replaces its body but keeps its place in insertion order.
 */
package com.ishumei.devicecache.store;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request bodies that could not be sent, by tag, kept for a later send. */
public final class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();
    private final Map<String, String> pending = new LinkedHashMap<>();

    private DeviceCache() {
    }

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String body, String tag) {
        pending.put(tag, body);
    }
}
