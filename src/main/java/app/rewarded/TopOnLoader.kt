/*
 * Requests one TopOn rewarded video for a single waterfall step and reports the result to an
 * AdRequestListener. load records the start time, arms an optional main-thread timeout, logs a
 * request event, wraps the TopOn ad in a TopOnRewardedAd and sets the listener before loading.
 * Load outcomes go to the listener, with a failure suppressed once the timeout has fired.
 * Playback, click, close and reward events go to the wrapper, and revenue is reported from here
 * when playback starts.
 */
package app.rewarded

import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.adnetwork.trackBasicEvent
import app.adnetwork.trackFullEvent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

/**
 * Loads a TopOn rewarded video ad and forwards its events to a [TopOnRewardedAd].
 */
class TopOnLoader(
    private val listener: AdRequestListener,
    private val timeoutMillis: Long,
) {

    /**
     * Set at the start of load; every tracked result subtracts it to log the load duration in
     * milliseconds.
     */
    private var startTime: Long = 0
    /**
     * Set only by the timeout; a later load failure is then logged but not passed on, since the
     * listener already received onTimeout.
     */
    private var timedOut = false
    /**
     * The handler belongs to this instance, so clearing all its messages removes only this
     * loader's timeout.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private fun onTimeoutFired(
            loader: TopOnLoader,
            unitId: String,
            data: AdPlacementData,
        ) {
            loader.timedOut = true
            loader.listener.onTimeout()
        }
    }

    private fun scheduleTimeout(unitId: String, data: AdPlacementData) {
        // A timeout of zero or less arms no timer, so only TopOn's callbacks end the request.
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
        val rewardedAd = ATRewardVideoAd(activity, unitId)
        val wrapper = TopOnRewardedAd(rewardedAd, data)
        rewardedAd.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                // This callback carries no ad info, so it is read from checkAdStatus; if the
                // status or its top ad info is null, placement data keeps only its constructor
                // values.
                val info = rewardedAd.checkAdStatus()
                val top = info?.getATTopAdInfo()
                if (top != null) wrapper.getPlacementData().fillFromTopOn(top)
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

            override fun onRewardedVideoAdFailed(error: AdError?) {
                // TopOn codes are strings: a null error or a non-numeric code such as "abc" both
                // become 1230001, while "2001" becomes 2001.
                val code = error?.code?.toIntOrNull() ?: 1230001
                trackFullEvent(
                    data.getAdUnitId(),
                    data.getMediation(),
                    data.getNetwork(),
                    data.getPlacement(),
                    code,
                    data.getNetworkName(),
                    System.currentTimeMillis() - startTime,
                )
                handler.removeCallbacksAndMessages(null)
                if (!timedOut) listener.onFailure(AdLoadError(code, error?.desc))
            }

            // Revenue is reported once playback starts, using the revenue held in placement data
            // after it is refreshed from info.
            override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
                if (info != null) wrapper.getPlacementData().fillFromTopOn(info)
                wrapper.shown()
                wrapper.paid(wrapper.getPlacementData().getRevenue())
            }

            override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
                // no-op
            }

            override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
                wrapper.showFailed()
            }

            override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                wrapper.dismiss()
            }

            override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
                wrapper.recordClick()
            }

            // Placement data is refreshed first, so the reward is reported with the latest ad info
            // when TopOn supplies it.
            override fun onReward(info: ATAdInfo?) {
                if (info != null) wrapper.getPlacementData().fillFromTopOn(info)
                wrapper.reportReward()
            }
        })
        rewardedAd.load()
    }
}
