/*
 * Runs one AppLovin MAX interstitial load for a single ad unit and reports ready, failure or
 * timeout to an AdRequestListener. load stamps the start time, arms an optional main-thread
 * timeout, logs a request event, and then builds the MAX ad, its session wrapper and a listener.
 * The nested listener logs load results with elapsed time, cancels the timeout, and forwards
 * display, hide, display-failure and click events to the session.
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
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.mediation.bridge.SdkBridge

/**
 * Loads an interstitial via AppLovin MAX with timeout enforcement.
 */
class MaxLoader(
    private val listener: AdRequestListener,
    private val timeoutMillis: Long
) {
    /**
     * Set only by the timeout task; after that, load failures are logged but not forwarded,
     * because the listener already got onTimeout.
     */
    private var timedOut = false
    private var startTime = 0L
    /**
     * This main-looper handler holds only the timeout task, so clearing it cancels the deadline.
     */
    private var handler = Handler(Looper.getMainLooper())

    class MaxListener(
        private val interstitial: MaxInterstitial,
        private val loader: MaxLoader,
        private val placementData: AdPlacementData
    ) : MaxAdListener {

        override fun onAdDisplayed(ad: MaxAd?) {
            // Display info refreshes placement data before the session reports that it was shown.
            ad?.let { interstitial.getPlacementData().fillFromMax(it) }
            interstitial.shown()
        }

        override fun onAdHidden(ad: MaxAd?) { interstitial.dismiss() }
        override fun onAdDisplayFailed(ad: MaxAd?, e: MaxError?) { interstitial.showFailed() }
        override fun onAdClicked(ad: MaxAd?) { interstitial.recordClick() }

        override fun onAdLoaded(ad: MaxAd) {
            // Placement data is filled from the loaded ad before logging, so the success event
            // carries its values.
            interstitial.getPlacementData().fillFromMax(ad)
            trackFullEvent(
                placementData.getAdUnitId(), placementData.getMediation(), placementData.getNetwork(),
                placementData.getPlacement(), 200, placementData.getNetworkName(),
                System.currentTimeMillis() - loader.startTime,
                placementData.getEcpm(), placementData.getWaterfallName(), placementData.getTestName(),
                placementData.getThirdId(), interstitial.getSessionId()
            )
            // Cancels the timeout; a success after the timeout still reaches onReady.
            loader.handler.removeCallbacksAndMessages(null)
            loader.listener.onReady(interstitial)
        }

        override fun onAdLoadFailed(adUnitId: String?, err: MaxError?) {
            // The MAX error code is used as is, and 1230001 only when the error is null.
            val code = err?.code ?: 1230001
            trackFullEvent(
                placementData.getAdUnitId(), placementData.getMediation(), placementData.getNetwork(),
                placementData.getPlacement(), code, placementData.getNetworkName(),
                System.currentTimeMillis() - loader.startTime
            )
            loader.handler.removeCallbacksAndMessages(null)
            if (!loader.timedOut) {
                loader.listener.onFailure(AdLoadError(code, err?.message))
            }
        }
    }

    private fun scheduleTimeout(placement: String, data: AdPlacementData) {
        // Without a positive timeout, no deadline is set.
        if (timeoutMillis > 0) {
            handler.postDelayed({
                timedOut = true
                listener.onTimeout()
            }, timeoutMillis)
        }
    }

    fun load(activity: Activity, adUnitId: String, placementData: AdPlacementData) {
        // The start time is taken first so both load events measure the full request.
        startTime = System.currentTimeMillis()
        scheduleTimeout(adUnitId, placementData)
        trackBasicEvent(
            placementData.getAdUnitId(), placementData.getMediation(),
            placementData.getNetwork(), placementData.getPlacement()
        )
        // Built with the shared AppLovin SDK instance from SdkBridge and the given activity.
        val maxAd = MaxInterstitialAd(adUnitId, SdkBridge.appLovinSdk, activity)
        val interstitial = MaxInterstitial(maxAd, placementData)
        maxAd.setListener(MaxListener(interstitial, this, placementData))
        maxAd.loadAd()
    }
}
