/*
 * Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdLoader), which is not served here.
 * Called members only: loadAd answers through the listener on the main thread with a MaxNativeAdView (or fails or
 * stays silent as AppLovinStandIn says); the view reports revenue once shown and a click when clicked.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        int outcome = AppLovinStandIn.takeLoadOutcome();
        if (outcome == AppLovinStandIn.NO_ANSWER) return;
        AppLovinStandIn.post(() -> {
            if (listener == null) return;
            if (outcome != AppLovinStandIn.LOADED) {
                listener.onNativeAdLoadFailed(adUnitId, AppLovinStandIn.error(outcome));
                return;
            }
            final MaxAd ad = AppLovinStandIn.ad(adUnitId, MaxAdFormat.NATIVE);
            MaxNativeAdView view = new MaxNativeAdView(context);
            view.onImpression = () -> {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            };
            view.setOnClickListener(v -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(view, ad);
        });
    }
}
