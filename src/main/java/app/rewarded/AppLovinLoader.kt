/*
 * Requests one AppLovin MAX rewarded ad for a single waterfall step and reports the result to an
 * AdRequestListener. load records the start time, arms an optional main-thread timeout, logs a
 * request event, wraps the MAX ad in an AppLovinRewardedAd and registers a listener before
 * loading. Load outcomes go to the listener: onReady on success, and onFailure on error unless the
 * timeout fired first. Display, click, hide and reward events go to the wrapper.
 */
package app.rewarded

import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.SdkBridge
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.adnetwork.trackBasicEvent
import app.adnetwork.trackFullEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * Loads an AppLovin MAX rewarded ad and forwards its events to an [AppLovinRewardedAd].
 */
class AppLovinLoader(
    private val listener: AdRequestListener,
    private val timeoutMillis: Long,
) {

    /**
     * Set at the start of load; every tracked result subtracts it to log the load duration in
     * milliseconds.
     */
    private var startTime: Long = 0
    /**
     * Set only by the timeout; once true, a later load failure is still logged but is not passed
     * to the listener, which was already told of the timeout.
     */
    private var timedOut = false
    /**
     * The handler belongs to this instance, so clearing all its messages on a result removes only
     * this loader's pending timeout.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private fun onTimeoutFired(
            loader: AppLovinLoader,
            unitId: String,
            data: AdPlacementData,
        ) {
            loader.timedOut = true
            loader.listener.onTimeout()
        }
    }

    private fun scheduleTimeout(unitId: String, data: AdPlacementData) {
        // A timeout of zero or less arms no timer, so only the network's own callbacks end the
        // request.
        if (timeoutMillis > 0) {
            handler.postDelayed({ onTimeoutFired(this, unitId, data) }, timeoutMillis)
        }
    }

    fun load(activity: Activity, unitId: String, data: AdPlacementData) {
        startTime = System.currentTimeMillis()
        scheduleTimeout(unitId, data)
        trackBasicEvent(
            data.getAdUnitId(),
            data.getMediation(),
            data.getNetwork(),
            data.getPlacement(),
        )
        val maxAd = MaxRewardedAd.getInstance(unitId, SdkBridge.appLovinSdk, activity)
        val wrapper = AppLovinRewardedAd(maxAd, data)
        // The listener is attached before loadAd is called below, so every load callback reaches
        // this object.
        maxAd.setListener(object : MaxRewardedAdListener {

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                wrapper.reportReward()
            }

            override fun onRewardedVideoCompleted(ad: MaxAd) = Unit
            override fun onRewardedVideoStarted(ad: MaxAd) = Unit
            override fun onAdClicked(ad: MaxAd) = wrapper.recordClick()
            override fun onAdDisplayed(ad: MaxAd?) {
                // If display brings a null ad, the placement data keeps what was filled at load
                // time.
                if (ad != null) wrapper.getPlacementData().fillFromMax(ad)
                wrapper.shown()
            }

            override fun onAdHidden(ad: MaxAd) = wrapper.dismiss()
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) = wrapper.showFailed()

            override fun onAdLoaded(ad: MaxAd) {
                wrapper.getPlacementData().fillFromMax(ad)
                trackFullEvent(
                    data.getAdUnitId(),
                    data.getMediation(),
                    data.getNetwork(),
                    data.getPlacement(),
                    200,
                    data.getNetworkName(),
                    System.currentTimeMillis() - startTime,
                    data.getEcpm(),
                    data.getWaterfallName(),
                    data.getTestName(),
                    data.getThirdId(),
                    wrapper.getSessionId(),
                )
                // Cancels the pending timeout so it cannot also report onTimeout after the ad was
                // handed over.
                handler.removeCallbacksAndMessages(null)
                listener.onReady(wrapper)
            }

            // A null error falls back to code 1230001, both in the tracked event and in the
            // AdLoadError passed on.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                trackFullEvent(
                    data.getAdUnitId(),
                    data.getMediation(),
                    data.getNetwork(),
                    data.getPlacement(),
                    error?.code ?: 1230001,
                    data.getNetworkName(),
                    System.currentTimeMillis() - startTime,
                )
                handler.removeCallbacksAndMessages(null)
                if (!timedOut) {
                    listener.onFailure(
                        AdLoadError(
                            error?.code ?: 1230001,
                            error?.message,
                        ),
                    )
                }
            }
        })
        maxAd.loadAd()
    }
}
