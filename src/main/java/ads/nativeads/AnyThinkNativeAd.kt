/*
 * Wraps a loaded AnyThink native ad as a session that can be shown inside a ViewGroup and reports
 * its lifecycle. showIn checks policy, builds an ATNativeAdView that fills the container's width,
 * attaches event listeners, then renders and prepares the ad in that view. SDK impression and
 * click events are forwarded to the AdSession methods. On an impression, placement data is
 * refreshed from the impression info before revenue is reported.
 */
package ads.nativeads

import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.NativeAd
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdSession
import ads.mediation.bridge.ReportListener

class AnyThinkNativeAd(
    private val placementId: String,
    private val nativeAd: NativeAd,
    private val atNative: ATNative,
    placementData: AdPlacementData
) : AdSession(placementData), NativeAdRenderer {

    /**
     * Only impressions and clicks are acted on; video, deeplink and close-button events are
     * received and ignored.
     */
    private fun bindEventListener(ad: NativeAd) {
        ad.setNativeEventListener(object : ATNativeEventExListener {

            override fun onAdImpressed(
                view: ATNativeAdView, info: ATAdInfo
            ) {
                // The placement data is filled from the impression info before getRevenue is read
                // for paid().
                getPlacementData().fillFromTopOn(info)
                this@AnyThinkNativeAd.shown()
                this@AnyThinkNativeAd.paid(getPlacementData().getRevenue())
            }

            override fun onAdClicked(
                view: ATNativeAdView, info: ATAdInfo
            ) {
                this@AnyThinkNativeAd.recordClick()
            }

            override fun onAdVideoStart(view: ATNativeAdView) {}

            override fun onAdVideoProgress(
                view: ATNativeAdView, progress: Int
            ) {
            }

            override fun onAdVideoEnd(view: ATNativeAdView) {}

            override fun onDeeplinkCallback(
                view: ATNativeAdView, info: ATAdInfo,
                deeplinkSuccess: Boolean
            ) {
            }
        })

        ad.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(
                view: ATNativeAdView, info: ATAdInfo
            ) {}
        })
    }

    /**
     * This only stores the listener; rendering happens in showIn.
     */
    override fun bindAd(listener: ReportListener) {
        setListener(listener)
    }

    override fun showIn(group: ViewGroup) {
        // If policy says the ad unit is not ready, a show failure is reported and the container is
        // left untouched.
        if (!AdPolicy.isReadyForShow(getPlacementData().getAdUnitId())) {
            showFailed()
            return
        }
        // The page name is recorded only when the container's context is an Activity.
        if (group.context is Activity) {
            getPlacementData().setPageName(group.context.javaClass.simpleName)
        }
        setReady(true)
        ATNative.entryAdScenario(placementId, "")
        // Existing children are removed so the new ad view is the container's only content.
        group.removeAllViews()
        val adView = ATNativeAdView(group.context)
        adView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        group.addView(adView)
        // Listeners are attached before rendering and preparing, in that order, on the new view.
        bindEventListener(nativeAd)
        nativeAd.renderAdContainer(adView, null)
        nativeAd.prepare(adView, null)
    }
}
