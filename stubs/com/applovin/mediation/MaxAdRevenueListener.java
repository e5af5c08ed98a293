/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdRevenueListener), which is not served here. Called members only. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
