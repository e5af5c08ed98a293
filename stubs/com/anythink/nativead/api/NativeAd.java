/*
 * Stand-in for AnyThink's loaded native ad (com.anythink.nativead.api.NativeAd), which is not served here. Called
 * members only: prepare() reports the impression on the main thread; a click on the ad view reports a click.
 */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;

    public NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    /**
     * The listener is dropped here, so a close-button click is never reported.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null) view.addView(selfRenderView);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        view.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onAdClicked(view, adInfo);
        });
        ATStandIn.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
        });
    }
}
