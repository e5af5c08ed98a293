/*
 * Stand-in for Adjust's start settings (com.adjust.sdk.AdjustConfig): keeps the attribution listener for Adjust.onCreate.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private OnAttributionChangedListener onAttributionChangedListener;

    /**
     * The app token and environment are ignored here, while the real config keeps them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) { }

    public void setSendInBackground(boolean sendInBackground) { }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public OnAttributionChangedListener getOnAttributionChangedListener() { return onAttributionChangedListener; }
}
