/*
 * Adds only onRewarded, so implementers handle the six ad events as well.
 */
package callback;

import ads.mediation.bridge.AdInfo;

/** Rewarded ad events: those of every ad plus the reward. */
public interface RewardCallback extends AdCallback {
    void onRewarded(AdInfo adInfo);
}
