/* Stand-in for AppLovin MAX's configuration (com.applovin.sdk.AppLovinSdkConfiguration), which is not served here. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
