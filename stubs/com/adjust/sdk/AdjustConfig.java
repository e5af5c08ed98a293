/*
 * Stand-in for Adjust's start settings (com.adjust.sdk.AdjustConfig): keeps what it is given.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context context;
    private final String appToken;
    private final String environment;
    private LogLevel logLevel = LogLevel.INFO;
    private boolean sendInBackground;
    private OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public String getAppToken() { return appToken; }

    public String getEnvironment() { return environment; }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public void setSendInBackground(boolean sendInBackground) { this.sendInBackground = sendInBackground; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public OnAttributionChangedListener getOnAttributionChangedListener() { return onAttributionChangedListener; }
}
