/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdWaterfallInfo), which is not served here. Called members only. */
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
    String getName();
    String getTestName();
}
