/*
 * Load failures report only a type and a code as strings; every other event carries the ad's
 * AdInfo.
 */
package callback;

import ads.mediation.bridge.AdInfo;

/** Ad events reported to the game: load, load failure, show, show failure, click, close. */
public interface AdCallback {
    void onAdLoaded(AdInfo adInfo);

    void onAdLoadFailed(String type, String code);

    void onAdShown(AdInfo adInfo);

    void onAdShowFailed(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);
}
