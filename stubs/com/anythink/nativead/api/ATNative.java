/*
 * Stand-in for AnyThink (com.anythink.nativead.api.ATNative), which is not served here. Called members only:
 * makeAdRequest answers through the listener on the main thread (or fails or stays silent as ATStandIn says).
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void makeAdRequest() {
        final String outcome = ATStandIn.takeLoadOutcome();
        if (ATStandIn.NO_ANSWER.equals(outcome)) return;
        ATStandIn.post(() -> {
            if (outcome == null) {
                loaded = new NativeAd(new ATAdInfo(placementId, "Native", ATStandIn.REVENUE));
                if (listener != null) listener.onNativeAdLoaded();
            } else if (listener != null) {
                listener.onNativeAdLoadFail(ATStandIn.error(outcome));
            }
        });
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
