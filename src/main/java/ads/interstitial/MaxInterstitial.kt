/*
 * Wraps a loaded AppLovin MAX interstitial as an InterstitialAd session. show checks policy,
 * records the page name, marks the session ready and shows the ad, and revenue comes back through
 * a listener attached just before showing.
 */
package ads.interstitial

import android.app.Activity
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdSession
import ads.mediation.bridge.ReportListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd

class MaxInterstitial(
    private val interstitialAd: MaxInterstitialAd,
    placementData: AdPlacementData
) : AdSession(placementData), InterstitialAd {

    companion object {
        /**
         * Fills placement data from the MaxAd before paying, and passes both the amount and the
         * ad.
         */
        private fun onRevenue(interstitial: MaxInterstitial, ad: MaxAd) {
            interstitial.getPlacementData().fillFromMax(ad)
            interstitial.paid(ad.revenue, ad)
        }
    }

    override fun show(activity: Activity) {
        if (!AdPolicy.isReadyForShow(getPlacementData().getAdUnitId())) { showFailed(); return }
        getPlacementData().setPageName(activity.javaClass.simpleName)
        setReady(true)
        // The revenue listener is attached at show time, not at load.
        interstitialAd.setRevenueListener { ad -> onRevenue(this, ad) }
        interstitialAd.showAd()
    }

    override fun bindLoader(listener: ReportListener) { setListener(listener) }
}
