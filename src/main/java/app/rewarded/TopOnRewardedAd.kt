/*
 * Wraps a loaded TopOn rewarded video as an AdSession; show checks AdPolicy and records the page
 * name before showing, while revenue is reported by TopOnLoader when playback starts.
 */
package app.rewarded

import ads.mediation.bridge.AdInfoListener
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdSession
import android.app.Activity
import com.anythink.rewardvideo.api.ATRewardVideoAd

class TopOnRewardedAd(
    private val ad: ATRewardVideoAd,
    placementData: AdPlacementData,
) : AdSession(placementData), RewardedAd {

    override fun show(activity: Activity) {
        // A refused ad unit ends in showFailed, and TopOn's show is never called.
        if (!AdPolicy.isReadyForShow(getPlacementData().getAdUnitId())) {
            showFailed()
            return
        }
        getPlacementData().setPageName(activity.javaClass.getSimpleName())
        setReady(true)
        ad.show(activity)
    }

    override fun setCallback(listener: AdInfoListener) {
        setListener(listener)
    }
}
