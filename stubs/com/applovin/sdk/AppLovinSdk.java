/*
 * Stand-in for the AppLovin MAX SDK entry point (com.applovin.sdk.AppLovinSdk), which is not served here.
 * Called members only: one instance per key, initializeSdk answers on the main thread, targeting data is kept.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();

    private final AppLovinTargetingData targetingData = new AppLovinTargetingData();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        return getInstance("", null, context);
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            INSTANCES.put(sdkKey, sdk);
        }
        return sdk;
    }

    /**
     * The provider is dropped in this stub, unlike MAX, which records it.
     */
    public void setMediationProvider(String provider) {
    }

    /**
     * Calls back with an empty configuration and makes no network request, unlike MAX, which
     * fetches its configuration first.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }

    public AppLovinTargetingData getTargetingData() {
        return targetingData;
    }
}
