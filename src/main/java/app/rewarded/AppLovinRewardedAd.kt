/*
 * Wraps a loaded MAX rewarded ad as an AdSession so callers can show it and receive its events;
 * show checks AdPolicy, records the page name and attaches a revenue listener before showing.
 */
package app.rewarded

import ads.mediation.bridge.AdInfoListener
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdSession
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd

class AppLovinRewardedAd(
    private val ad: MaxRewardedAd,
    placementData: AdPlacementData,
) : AdSession(placementData), RewardedAd {

    override fun show(activity: Activity) {
        // When policy refuses this ad unit, the failure is reported through showFailed and the MAX
        // ad is never shown.
        if (!AdPolicy.isReadyForShow(getPlacementData().getAdUnitId())) {
            showFailed()
            return
        }
        getPlacementData().setPageName(activity.javaClass.getSimpleName())
        setReady(true)
        // Each paid event first refreshes placement data from the MAX ad, then reports that ad's
        // revenue.
        ad.setRevenueListener { onRevenue(this, it) }
        ad.showAd()
    }

    override fun setCallback(listener: AdInfoListener) {
        setListener(listener)
    }

    companion object {
        private fun onRevenue(session: AppLovinRewardedAd, maxAd: MaxAd) {
            session.getPlacementData().fillFromMax(maxAd)
            session.paid(maxAd.revenue, maxAd)
        }
    }
}
