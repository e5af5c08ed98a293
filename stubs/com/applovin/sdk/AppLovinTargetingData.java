/* Stand-in for AppLovin MAX targeting data (com.applovin.sdk.AppLovinTargetingData), which is not served here. */
package com.applovin.sdk;

import java.util.List;

public class AppLovinTargetingData {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
