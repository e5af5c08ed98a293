/*
 * Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxInterstitialAd), which is not served here. Called members only:
 * loadAd answers through the listener on the main thread (or fails or stays silent as AppLovinStandIn says);
 * showAd reports display, revenue, (click,)  hide.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinStandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    /**
     * The sdk and activity are ignored in this stub, while MAX shows the ad in the given activity.
     */
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        int outcome = AppLovinStandIn.takeLoadOutcome();
        if (outcome == AppLovinStandIn.NO_ANSWER) return;
        AppLovinStandIn.post(() -> {
            if (outcome == AppLovinStandIn.LOADED) {
                loaded = AppLovinStandIn.ad(adUnitId, MaxAdFormat.INTERSTITIAL);
                if (listener != null) listener.onAdLoaded(loaded);
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, AppLovinStandIn.error(outcome));
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        AppLovinStandIn.post(() -> {
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(null, AppLovinStandIn.error(-23));
                return;
            }
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (AppLovinStandIn.clickOnShow) listener.onAdClicked(ad);
            listener.onAdHidden(ad);
        });
    }
}
