/*
 * Runs one AnyThink interstitial load for a single ad unit and reports ready, failure or timeout
 * to an AdRequestListener. load stamps the start time, arms an optional main-thread timeout and
 * logs a request event. It then creates the SDK ad, its session wrapper and a listener. The nested
 * listener logs load results with elapsed time and cancels the pending timeout, and during display
 * it forwards show, click, close, revenue and video-error events to the session.
 */
package ads.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import app.adnetwork.trackBasicEvent
import app.adnetwork.trackFullEvent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener

/**
 * Loads an interstitial via AnyThink with timeout enforcement.
 */
class AnyThinkLoader(
    private val listener: AdRequestListener,
    private val timeoutMillis: Long
) {
    /**
     * Set only by the timeout task; after that, a load failure is still logged but is no longer
     * forwarded, because the listener already got onTimeout.
     */
    private var timedOut = false
    private var startTime = 0L
    /**
     * This main-looper handler holds only the timeout task, so removeCallbacksAndMessages(null)
     * cancels just that task.
     */
    private var handler = Handler(Looper.getMainLooper())

    class AnyThinkListener(
        private val interstitial: ATInterstitial,
        private val loader: AnyThinkLoader,
        private val placementData: AdPlacementData,
        private val ad: AnyThinkInterstitial
    ) : ATInterstitialListener {

        override fun onInterstitialAdShow(info: ATAdInfo?) {
            // Impression info is copied into placement data before shown and paid, so paid reads
            // revenue from the filled data.
            info?.let { ad.getPlacementData().fillFromTopOn(it) }
            ad.shown()
            ad.paid(ad.getPlacementData().getRevenue())
        }

        override fun onInterstitialAdClicked(info: ATAdInfo?) { ad.recordClick() }
        override fun onInterstitialAdClose(info: ATAdInfo?) { ad.dismiss() }
        override fun onInterstitialAdVideoStart(info: ATAdInfo?) {}
        override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {}
        override fun onInterstitialAdVideoError(err: AdError?) { ad.showFailed() }

        override fun onInterstitialAdLoaded() {
            // Top ad info from the status check fills placement data before the success event is
            // logged, so the logged fields reflect it.
            val status = interstitial.checkAdStatus()
            status?.getATTopAdInfo()?.let { ad.getPlacementData().fillFromTopOn(it) }
            trackFullEvent(
                placementData.getAdUnitId(), placementData.getMediation(), placementData.getNetwork(),
                placementData.getPlacement(), 200, placementData.getNetworkName(),
                System.currentTimeMillis() - loader.startTime,
                placementData.getEcpm(), placementData.getWaterfallName(), placementData.getTestName(),
                placementData.getThirdId(), ad.getSessionId()
            )
            // Cancels the timeout; a success that arrives after the timeout still calls onReady,
            // and the listener decides what to do with it.
            loader.handler.removeCallbacksAndMessages(null)
            loader.listener.onReady(ad)
        }

        override fun onInterstitialAdLoadFail(err: AdError?) {
            // A missing error, or an error code that isn't numeric, falls back to the fixed code
            // 1230001.
            val code = err?.getCode()?.toIntOrNull() ?: 1230001
            trackFullEvent(
                placementData.getAdUnitId(), placementData.getMediation(), placementData.getNetwork(),
                placementData.getPlacement(), code, placementData.getNetworkName(),
                System.currentTimeMillis() - loader.startTime
            )
            loader.handler.removeCallbacksAndMessages(null)
            if (!loader.timedOut) {
                loader.listener.onFailure(AdLoadError(code, err?.getDesc()))
            }
        }
    }

    private fun scheduleTimeout(placement: String, data: AdPlacementData) {
        // A zero or negative timeout sets no deadline, so the load ends only on an SDK callback.
        if (timeoutMillis > 0) {
            handler.postDelayed({
                timedOut = true
                listener.onTimeout()
            }, timeoutMillis)
        }
    }

    fun load(activity: Activity, adUnitId: String, placementData: AdPlacementData) {
        // The start time is taken first so the elapsed times in both load events cover the whole
        // request.
        startTime = System.currentTimeMillis()
        scheduleTimeout(adUnitId, placementData)
        trackBasicEvent(
            placementData.getAdUnitId(), placementData.getMediation(),
            placementData.getNetwork(), placementData.getPlacement()
        )
        val anyThinkAd = ATInterstitial(activity, adUnitId)
        val interstitial = AnyThinkInterstitial(adUnitId, anyThinkAd, placementData)
        // The listener is attached before load starts, so it receives every load callback.
        anyThinkAd.setAdListener(AnyThinkListener(anyThinkAd, this, placementData, interstitial))
        anyThinkAd.load()
    }
}
