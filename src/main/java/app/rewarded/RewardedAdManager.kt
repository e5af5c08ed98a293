/*
 * Keeps, per placement name, a list of ready rewarded ads, the running WaterfallLoader and the
 * caller's AdRevenueListener. loadAd either answers at once from the cache or starts a waterfall.
 * The waterfall puts its ready ad into the cache through cacheLoadedAd and then calls onAdLoad or
 * onError. Those callbacks answer the stored callback, log the elapsed time, and drop both the
 * loader and the callback for that placement.
 */
package app.rewarded

import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdRevenueListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.placement.AdBean
import ads.placement.PlacementCache
import app.adnetwork.trackFlagEvent
import app.adnetwork.trackNumericEvent
import android.app.Activity
import java.util.concurrent.TimeUnit

/** Loads rewarded video (waterfall) and hands back a [RewardedAd] to show. */
object RewardedAdManager : PlacementAdListener {

    /**
     * Ads are not removed when handed out; they stay listed until isUsedOrExpired reports true
     * during removeExpired.
     */
    private val loadedAds: MutableMap<String, MutableList<RewardedAd>> = HashMap()
    /**
     * A null value marks a placement with no running waterfall.
     */
    private val loaders: MutableMap<String, WaterfallLoader?> = HashMap()
    private val callbacks: MutableMap<String, AdRevenueListener?> = HashMap()

    @Synchronized
    private fun addLoadedAd(placement: String, ad: RewardedAd) {
        val list = loadedAds[placement]
        if (list == null) {
            loadedAds[placement] = ArrayList<RewardedAd>().apply { add(ad) }
        } else {
            list.add(ad)
        }
    }

    /**
     * loadAd has already stored the new callback, so when a waterfall is still pending no second
     * one starts and the running one answers that newest callback.
     */
    private fun startLoad(placement: String, ads: List<AdBean>, activity: Activity, timeoutSeconds: Long){
        val loader = loaders[placement]
        val pending = loader?.isPending() ?: false
        trackFlagEvent(placement, pending)
        if (pending) return
        AdPolicy.recordRequestTime(placement)
        val waterfall = WaterfallLoader(ads, placement, TimeUnit.SECONDS.toMillis(timeoutSeconds), this)
        loaders[placement] = waterfall
        waterfall.start(activity)
    }

    @Synchronized
    private fun removeExpired(placement: String) {
        val list = loadedAds[placement]
        if (list.isNullOrEmpty()) return
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val ad = iterator.next()
            if (ad.isUsedOrExpired()) {
                iterator.remove()
            }
        }
    }

    fun getLoadedAd(placement: String): RewardedAd? {
        removeExpired(placement)
        val adList = loadedAds[placement]
        // Returns the oldest ad still listed, without taking it out of the list.
        return if (adList == null) null else adList.getOrNull(0)
    }

    fun clearCallback(placement: String) {
        callbacks[placement] = null
    }

    override fun onError(placement: String) {
        val cb = callbacks[placement]
        cb?.onLoadFailed()
        val loader = loaders[placement]
        // A missing loader or a start time of 0 logs 0 ms rather than a duration measured from the
        // epoch.
        val startTime = if (loader == null) 0L else loader.getStartTime()
        trackNumericEvent(placement, -1, if (startTime == 0L) 0L else System.currentTimeMillis() - startTime)
        loaders[placement] = null
        clearCallback(placement)
    }

    override fun onAdLoad(placement: String) {
        val ad = getLoadedAd(placement)
        // The waterfall reported success but no listed ad remains after removeExpired, so this is
        // handled as a failure.
        if (ad == null) {
            onError(placement)
            return
        }
        callbacks[placement]?.onLoaded(ad)
        val loader = loaders[placement]
        val startTime = if (loader == null) 0L else loader.getStartTime()
        trackNumericEvent(placement, 200, if (startTime == 0L) 0L else System.currentTimeMillis() - startTime)
        loaders[placement] = null
        clearCallback(placement)
    }

    /**
     * Controllers that are not a RewardedAd are ignored.
     */
    override fun cacheLoadedAd(ad: AdShowController, placement: String) {
        if (ad is RewardedAd) {
            addLoadedAd(placement, ad)
        }
    }

    fun hasLoadedAd(placement: String): Boolean {
        removeExpired(placement)
        return (loadedAds[placement]?.size ?: 0) > 0
    }

    /** Hands a cached ad to [callback], or starts loading one for [placement]. */
    fun loadAd(activity: Activity, placement: String, callback: AdRevenueListener?) {
        // Stored first so a running waterfall answers this callback; each early return below
        // clears it again.
        callbacks[placement] = callback
        if (activity.isFinishing || activity.isDestroyed) {
            callback?.onLoadFailed()
            clearCallback(placement)
            return
        }
        if (!AdPolicy.canShow(placement)) {
            callback?.onLoadFailed()
            clearCallback(placement)
            return
        }
        val loaded = getLoadedAd(placement)
        if (loaded != null) {
            callback?.onLoaded(loaded)
            clearCallback(placement)
            return
        }
        val data = PlacementCache.getPlacement(placement)
        val ads = data?.adList
        if (ads.isNullOrEmpty()) {
            callback?.onLoadFailed()
            clearCallback(placement)
            return
        }
        // data cannot be null here, because a null data gives a null ads list, which returned
        // above; bidTimeout is given in seconds and converted to milliseconds in startLoad.
        startLoad(placement, ads, activity, data!!.bidTimeout)
    }
}
