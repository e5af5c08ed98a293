/*
 * Stand-in for AnyThink (com.anythink.interstitial.api.ATInterstitial), which is not served here. Called members
 * only: load answers through the listener on the main thread (or fails or stays silent as ATStandIn says); show
 * reports show, video start and end, (click,) close.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStandIn;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void load() {
        final String outcome = ATStandIn.takeLoadOutcome();
        if (ATStandIn.NO_ANSWER.equals(outcome)) return;
        ATStandIn.post(() -> {
            if (outcome == null) {
                loaded = new ATAdInfo(placementId, "Interstitial", ATStandIn.REVENUE);
                if (listener != null) listener.onInterstitialAdLoaded();
            } else if (listener != null) {
                listener.onInterstitialAdLoadFail(ATStandIn.error(outcome));
            }
        });
    }

    /**
     * Nothing is displayed here: show, video start and end, the optional click and close all run
     * at once in one main-thread task, while the real SDK opens a full-screen ad and reports close
     * when the user dismisses it.
     */
    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        loaded = null;
        if (info == null) return;
        ATStandIn.post(() -> {
            if (listener == null) return;
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            if (ATStandIn.clickOnShow) listener.onInterstitialAdClicked(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
