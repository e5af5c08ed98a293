/* Stand-in for AnyThink (com.anythink.nativead.api.ATNativeAdView), which is not served here. Called members only. */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
