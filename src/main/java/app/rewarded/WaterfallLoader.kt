/*
 * Walks a placement's ad list in order, starting one network loader at a time and acting as its
 * AdRequestListener. An ad is skipped when its silence period has not passed, AdPolicy rejects it,
 * its type does not match, or its network matches neither decoded name. While pending, a timeout
 * or failure moves on to the next index. The first ready ad is cached with the PlacementAdListener
 * and ends the run as loaded; running off the end of the list or losing the activity ends it as
 * failed.
 */
package app.rewarded

import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.placement.AdBean
import android.app.Activity
import strings.StringDecoder
import java.lang.ref.WeakReference

/**
 * Tries each eligible ad of `ads` in order until one is ready or all fail.
 */
class WaterfallLoader(
    private val ads: List<AdBean>,
    private val placement: String,
    private val timeoutMillis: Long,
    private val listener: PlacementAdListener,
) : AdRequestListener {

    private var state = 0 // 0=idle, 1=pending, 2=failed, 3=loaded
    private var adIndex = 0
    private var startTimeMillis: Long = 0
    /**
     * Held weakly so the waterfall does not keep an activity alive; tryNextAd ends in failure once
     * it is gone, finishing or destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun getStartTime(): Long = startTimeMillis

    fun isPending(): Boolean = state == 1

    fun start(activity: Activity) {
        activityRef = WeakReference(activity)
        startTimeMillis = System.currentTimeMillis()
        adIndex = 0
        state = 1
        // ads must be non-empty; RewardedAdManager returns before starting on an empty list.
        loadAd(activity, ads[0])
    }

    private fun loadAd(activity: Activity, adBean: AdBean) {
        if (!AdPolicy.hasSilenceExpired(adBean.silenceSeconds)) {
            tryNextAd()
            return
        }
        if (!AdPolicy.isEligibleBean(adBean)) {
            tryNextAd()
            return
        }
        if (adBean.adType != StringDecoder.decode("", "")) {
            tryNextAd()
            return
        }
        val networkName = adBean.networkName
        // The first matching branch builds an AppLovinLoader and the second a TopOnLoader, each
        // with the same timeout and new placement data for this placement and unit.
        when {
            networkName == StringDecoder.decode("", "") -> {
                AppLovinLoader(this, timeoutMillis).load(
                    activity,
                    adBean.unitId,
                    AdPlacementData(placement, adBean.networkName, adBean.adType, adBean.unitId),
                )
            }

            networkName == StringDecoder.decode("", "") -> {
                TopOnLoader(this, timeoutMillis).load(
                    activity,
                    adBean.unitId,
                    AdPlacementData(placement, adBean.networkName, adBean.adType, adBean.unitId),
                )
            }

            else -> tryNextAd()
        }
    }

    override fun onTimeout() {
        if (state == 1) tryNextAd()
    }

    override fun onFailure(error: AdLoadError) {
        if (state == 1) tryNextAd()
    }

    /**
     * The ad is cached whatever the state; notifyLoaded reports it to the listener only while the
     * waterfall is still pending.
     */
    override fun onReady(controller: AdShowController) {
        listener.cacheLoadedAd(controller, placement)
        notifyLoaded()
    }

    private fun tryNextAd() {
        // With three ads, failures at indexes 0 and 1 try index 2; a failure there finds no index
        // 3 and reports onError once.
        if (state == 3) return
        val nextIndex = adIndex + 1
        adIndex = nextIndex
        val next = ads.getOrNull(nextIndex)
        if (next == null) {
            notifyFailure()
            return
        }
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            notifyFailure()
            return
        }
        loadAd(activity, next)
    }

    private fun notifyFailure() {
        // Both notify methods act only while pending, so each run reports at most one outcome.
        if (state == 1) {
            state = 2
            listener.onError(placement)
        }
    }

    private fun notifyLoaded() {
        if (state == 1) {
            state = 3
            listener.onAdLoad(placement)
        }
    }
}
