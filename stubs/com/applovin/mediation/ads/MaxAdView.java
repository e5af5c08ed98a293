/*
 * Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAdView, the banner view), which is not served here.
 * Called members only: loadAd answers through the listener on the main thread (or fails or stays silent as
 * AppLovinStandIn says); destroy drops the listener.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinStandIn;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        int outcome = AppLovinStandIn.takeLoadOutcome();
        if (outcome == AppLovinStandIn.NO_ANSWER) return;
        AppLovinStandIn.post(() -> {
            if (listener == null) return;
            if (outcome == AppLovinStandIn.LOADED) {
                listener.onAdLoaded(AppLovinStandIn.ad(adUnitId, MaxAdFormat.BANNER));
            } else {
                listener.onAdLoadFailed(adUnitId, AppLovinStandIn.error(outcome));
            }
        });
    }

    /**
     * This stub only drops the listener, while MAX's destroy also releases the banner's ad.
     */
    public void destroy() {
        listener = null;
    }
}
