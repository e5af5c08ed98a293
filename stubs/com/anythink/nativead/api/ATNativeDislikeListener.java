/* Stand-in for AnyThink (com.anythink.nativead.api.ATNativeDislikeListener), which is not served here. Called members only. */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
