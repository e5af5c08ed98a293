/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer.AppsFlyerLib), which is not served here. Called members
 * only. start() reports success and then conversion data of its own (the app's package name) to the conversion
 * listener given to init().
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Collections;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    /**
     * Answers at once on the calling thread with only the package name, while AppsFlyer answers
     * later with attribution fields such as af_status.
     */
    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (listener != null) listener.onSuccess();
        if (conversionListener != null) {
            conversionListener.onConversionDataSuccess(
                    Collections.<String, Object>singletonMap("package", context.getPackageName()));
        }
    }
}
