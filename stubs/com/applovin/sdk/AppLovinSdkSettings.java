/* Stand-in for AppLovin MAX settings (com.applovin.sdk.AppLovinSdkSettings), which is not served here. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
