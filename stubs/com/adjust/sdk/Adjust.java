/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust), which is not served here. Called members only.
 * onCreate() hands out an adid made at run time and reports it to the attribution listener on the main thread;
 * events, ad revenues and session callback parameters it is given are kept where a test can read them.
 */
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Adjust {
    /** Events given to trackEvent, in order. */
    public static final List<AdjustEvent> EVENTS = Collections.synchronizedList(new ArrayList<>());
    /** Ad revenues given to trackAdRevenue, in order. */
    public static final List<AdjustAdRevenue> AD_REVENUES = Collections.synchronizedList(new ArrayList<>());
    /** Session callback parameters given to addSessionCallbackParameter. */
    public static final Map<String, String> SESSION_CALLBACK_PARAMETERS = new ConcurrentHashMap<>();

    private static volatile String adid;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        if (adid == null) {
            // The adid is made locally from a random UUID here, while the real SDK gets it from
            // Adjust's servers.
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        final OnAttributionChangedListener listener = adjustConfig.getOnAttributionChangedListener();
        if (listener != null) {
            final AdjustAttribution attribution = new AdjustAttribution();
            attribution.adid = adid;
            new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(attribution));
        }
    }

    /**
     * Empty here, while the real SDK tracks the session start on resume and its end on pause.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static String getAdid() {
        return adid;
    }

    public static void addSessionCallbackParameter(String key, String value) {
        if (key == null || value == null) return;
        SESSION_CALLBACK_PARAMETERS.put(key, value);
    }

    public static void trackEvent(AdjustEvent event) {
        if (event != null) EVENTS.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (adRevenue != null) AD_REVENUES.add(adRevenue);
    }
}
