/*
 * Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxRewardedAd), which is not served here. Called members only:
 * loadAd answers through the listener on the main thread (or fails or stays silent as AppLovinStandIn says);
 * showAd reports display, revenue, (click,) reward,  hide.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinStandIn;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The sdk and activity are ignored in this stub.
     */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        int outcome = AppLovinStandIn.takeLoadOutcome();
        if (outcome == AppLovinStandIn.NO_ANSWER) return;
        final MaxRewardedAdListener target = listener;
        AppLovinStandIn.post(() -> {
            if (outcome == AppLovinStandIn.LOADED) {
                loaded = AppLovinStandIn.ad(adUnitId, MaxAdFormat.REWARDED);
                if (target != null) target.onAdLoaded(loaded);
            } else if (target != null) {
                target.onAdLoadFailed(adUnitId, AppLovinStandIn.error(outcome));
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        final MaxRewardedAdListener target = listener;
        AppLovinStandIn.post(() -> {
            if (target == null) return;
            if (ad == null) {
                target.onAdDisplayFailed(null, AppLovinStandIn.error(-23));
                return;
            }
            target.onAdDisplayed(ad);
            target.onRewardedVideoStarted(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (AppLovinStandIn.clickOnShow) target.onAdClicked(ad);
            target.onRewardedVideoCompleted(ad);
            target.onUserRewarded(ad, AppLovinStandIn.reward());
            target.onAdHidden(ad);
        });
    }
}
