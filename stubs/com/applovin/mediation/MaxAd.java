/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd), which is not served here. Called members only. */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
    MaxAdFormat getFormat();
    String getNetworkName();
    String getNetworkPlacement();
    String getPlacement();
    double getRevenue();
    MaxAdWaterfallInfo getWaterfall();
}
