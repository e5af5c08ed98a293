/* Stand-in for AnyThink (com.anythink.nativead.api.ATNativeNetworkListener), which is not served here. Called members only. */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
    void onNativeAdLoadFail(AdError error);
}
