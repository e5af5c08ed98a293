/*
 * Wraps a loaded AnyThink interstitial as an InterstitialAd session. show checks policy for the ad
 * unit, records the showing activity's name, and shows only when the SDK reports the ad ready;
 * otherwise it reports a failed show.
 */
package ads.interstitial

import android.app.Activity
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdSession
import ads.mediation.bridge.ReportListener
import com.anythink.interstitial.api.ATInterstitial

class AnyThinkInterstitial(
    private val placementId: String,
    private val interstitial: ATInterstitial,
    placementData: AdPlacementData
) : AdSession(placementData), InterstitialAd {

    override fun show(activity: Activity) {
        if (!AdPolicy.isReadyForShow(getPlacementData().getAdUnitId())) { showFailed(); return }
        getPlacementData().setPageName(activity.javaClass.simpleName)
        ATInterstitial.entryAdScenario(placementId, "")
        if (interstitial.isAdReady) {
            // The session is marked ready only on the path that actually calls show.
            setReady(true)
            interstitial.show(activity)
        } else {
            showFailed()
        }
    }

    override fun bindLoader(listener: ReportListener) { setListener(listener) }
}
