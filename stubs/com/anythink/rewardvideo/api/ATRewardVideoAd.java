/*
 * Stand-in for AnyThink (com.anythink.rewardvideo.api.ATRewardVideoAd), which is not served here. Called members
 * only: load answers through the listener on the main thread (or fails or stays silent as ATStandIn says); show
 * reports play start, (click,) play end, reward, close.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStandIn;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void load() {
        final String outcome = ATStandIn.takeLoadOutcome();
        if (ATStandIn.NO_ANSWER.equals(outcome)) return;
        ATStandIn.post(() -> {
            if (outcome == null) {
                loaded = new ATAdInfo(placementId, "RewardedVideo", ATStandIn.REVENUE);
                if (listener != null) listener.onRewardedVideoAdLoaded();
            } else if (listener != null) {
                listener.onRewardedVideoAdFailed(ATStandIn.error(outcome));
            }
        });
    }

    /**
     * Nothing is played here: start, the optional click, end, reward and close all run at once in
     * one main-thread task, while the real SDK first plays a full-screen video.
     */
    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        loaded = null;
        ATStandIn.post(() -> {
            if (listener == null) return;
            if (info == null) {
                listener.onRewardedVideoAdPlayFailed(ATStandIn.error("4006"), null);
                return;
            }
            listener.onRewardedVideoAdPlayStart(info);
            if (ATStandIn.clickOnShow) listener.onRewardedVideoAdPlayClicked(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
