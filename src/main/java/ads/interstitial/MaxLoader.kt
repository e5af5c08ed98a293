package ads.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads.mediation.bridge.AdError2
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import adnetwork.trackBasicEvent
import adnetwork.trackFullEvent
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
    private var timedOut = false
    private var startTime = 0L
    private var handler = Handler(Looper.getMainLooper())

    class MaxAdListener2(
        private val interstitial: MaxInterstitial,
        private val loader: MaxLoader,
        private val placementData: AdPlacementData
    ) : MaxAdListener {

        override fun onAdDisplayed(ad: MaxAd?) {
            ad?.let { interstitial.adInfo2.fillFromMax(it) }
            interstitial.recordShown()
        }

        override fun onAdHidden(ad: MaxAd?) { interstitial.dismiss() }
        override fun onAdDisplayFailed(ad: MaxAd?, e: MaxError?) { interstitial.finish() }
        override fun onAdClicked(ad: MaxAd?) { interstitial.recordClick() }

        override fun onAdLoaded(ad: MaxAd) {
            interstitial.adInfo2.fillFromMax(ad)
            trackFullEvent(
                placementData.adUnitId, placementData.mediation, placementData.network,
                placementData.placement, 200, placementData.networkName,
                System.currentTimeMillis() - loader.startTime,
                placementData.ecpm, placementData.waterfallName, placementData.testName2,
                placementData.thirdId, interstitial.sdkVersion
            )
            loader.handler.removeCallbacksAndMessages(null)
            loader.listener.onReady(interstitial)
        }

        override fun onAdLoadFailed(adUnitId: String?, err: MaxError?) {
            val code = err?.code ?: 1230001
            trackFullEvent(
                placementData.adUnitId, placementData.mediation, placementData.network,
                placementData.placement, code, placementData.networkName,
                System.currentTimeMillis() - loader.startTime
            )
            loader.handler.removeCallbacksAndMessages(null)
            if (!loader.timedOut) {
                loader.listener.onFailure(AdError2(code, err?.message))
            }
        }
    }

    private fun scheduleTimeout(placement: String, data: AdPlacementData) {
        if (timeoutMillis > 0) {
            handler.postDelayed({
                timedOut = true
                listener.onTimeout()
            }, timeoutMillis)
        }
    }

    fun load(activity: Activity, adUnitId: String, placementData: AdPlacementData) {
        startTime = System.currentTimeMillis()
        scheduleTimeout(adUnitId, placementData)
        trackBasicEvent(
            placementData.adUnitId, placementData.mediation,
            placementData.network, placementData.placement
        )
        val maxAd = MaxInterstitialAd(adUnitId, SdkBridge.appLovinSdk, activity)
        val interstitial = MaxInterstitial(maxAd, placementData)
        maxAd.setListener(MaxAdListener2(interstitial, this, placementData))
        maxAd.loadAd()
    }
}
