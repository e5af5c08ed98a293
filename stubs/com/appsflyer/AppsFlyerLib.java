/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer.AppsFlyerLib), which is not served here. Called members
 * only. start() reports success and then the conversion data of an organic install, made at run time from the
 * app's own install time, to the conversion listener given to init().
 */
package com.appsflyer;

import android.content.Context;
import android.content.pm.PackageManager;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private boolean launched;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (devKey == null || devKey.isEmpty()) {
            if (listener != null) listener.onError(41, "No dev key");
            return;
        }
        if (listener != null) listener.onSuccess();
        if (conversionListener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", !launched);
            data.put("install_time", installTime(context));
            launched = true;
            conversionListener.onConversionDataSuccess(data);
        }
    }

    private static String installTime(Context context) {
        long time = System.currentTimeMillis();
        try {
            time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}
