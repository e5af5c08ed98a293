/*
 * Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog), the analytics SDK, which is not served here.
 * Called members only. init() hands out a device id, install id and ssid made at run time and, like the real SDK,
 * tells the data observers afterwards (posted to the main thread); before that the ids are empty; events and profile values it is given are kept in EVENTS and PROFILE where a test can read them.
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    /** One event given to onEventV3. */
    public static final class Event {
        public final String name;
        public final JSONObject params;

        Event(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }

    /** Events given to onEventV3, in order. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    /** Profile values given to profileSet, merged. */
    public static final JSONObject PROFILE = new JSONObject();

    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static volatile String did = "";
    private static volatile String iid = "";
    private static volatile String ssid = "";
    private static volatile String userUniqueId = "";

    private AppLog() {
    }

    /**
     * The context and config are never read here, and the ids are made locally once and reused by
     * later calls, while AppLog gets them from its servers.
     */
    public static void init(Context context, InitConfig initConfig) {
        if (did.isEmpty()) {
            did = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            iid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            ssid = UUID.randomUUID().toString();
        }
        final String loadedDid = did, loadedIid = iid, loadedSsid = ssid;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IDataObserver observer : observers) {
                observer.onIdLoaded(loadedDid, loadedIid, loadedSsid);
            }
        });
    }

    public static void addDataObserver(IDataObserver observer) {
        if (observer != null) observers.add(observer);
    }

    public static void removeDataObserver(IDataObserver observer) {
        observers.remove(observer);
    }

    public static String getDid() {
        return did;
    }

    public static String getSsid() {
        return ssid;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }

    /** A/B configuration values; none is fetched here, a test may set some. Other keys answer their default. */
    public static final Map<String, Object> AB_CONFIG = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getAbConfig(String key, T defaultValue) {
        Object value = key == null ? null : AB_CONFIG.get(key);
        return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? (T) value : defaultValue;
    }

    public static void onEventV3(String event, JSONObject params) {
        EVENTS.add(new Event(event, params == null ? new JSONObject() : params));
    }

    public static void onEventV3(String event, Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, params.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
        onEventV3(event, json);
    }

    /**
     * Values are only merged into PROFILE here, while AppLog sends them to its servers.
     */
    public static void profileSet(JSONObject profile) {
        if (profile == null) return;
        synchronized (PROFILE) {
            for (Iterator<String> it = profile.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    PROFILE.put(key, profile.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }
}
