/*
 * Stand-in for AppLovin MAX's native ad view (com.applovin.mediation.nativeAds.MaxNativeAdView), which is not
 * served here: a FrameLayout that reports its impression (revenue) when it is attached to a window and a click when
 * it is clicked.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    Runnable onImpression;
    private boolean impressed;

    public MaxNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!impressed && onImpression != null) {
            impressed = true;
            onImpression.run();
        }
    }
}
