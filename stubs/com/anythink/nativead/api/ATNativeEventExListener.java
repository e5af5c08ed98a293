/* Stand-in for AnyThink (com.anythink.nativead.api.ATNativeEventExListener), which is not served here. Called members only. */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener extends ATNativeEventListener {
    void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success);
}
