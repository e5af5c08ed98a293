/*
 * Serves interstitial ads per placement, keeping loaded ads in memory and starting a
 * PlacementLoader when no usable ad is cached. loadAd stores the caller's callback, rejects
 * finishing activities, policy-blocked placements and placements without ad units, and answers at
 * once with a cached ad when one is found. Otherwise it starts a loader, which reports back
 * through the PlacementAdListener methods. cacheLoadedAd adds an ad to the placement's list, then
 * onAdLoad or onError notifies the stored callback, logs the elapsed time, and drops both the
 * loader and the callback. All shared state lives in three maps keyed by placement.
 */
package ads.interstitial

import android.app.Activity
import ads.mediation.bridge.AdCallback
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.placement.AdBean
import ads.placement.PlacementCache
import app.adnetwork.trackFlagEvent
import app.adnetwork.trackNumericEvent
import java.util.concurrent.TimeUnit

/**
 * Singleton entry point for interstitial ad operations.
 *
 * Manages per-placement ad caches and active [PlacementLoader] instances.
 */
object AdManager : PlacementAdListener {

    private val empty = ""

    /**
     * Ads cached per placement in the order their loads completed; peekAd hands out the first one
     * that survives pruning.
     */
    private val adsByPlacement = HashMap<String, MutableList<InterstitialAd>>()
    /**
     * Latest loader per placement, set to null once it reports success or failure so the next
     * request can start a new one.
     */
    private val loadersByPlacement = HashMap<String, PlacementLoader?>()
    /**
     * Callback for the current request, replaced by each loadAd call and cleared right after it is
     * notified.
     */
    private val callbacksByPlacement = HashMap<String, AdCallback?>()

    @Synchronized
    private fun addAd(placement: String, ad: InterstitialAd) {
        // Creates the list when a placement gets its first ad and appends after that.
        val list = adsByPlacement[placement]
        if (list == null) adsByPlacement[placement] = mutableListOf(ad)
        else list.add(ad)
    }

    private fun startLoader(
        placement: String,
        adUnits: List<AdBean>,
        activity: Activity,
        timeoutSecs: Long
    ) {
        val existing = loadersByPlacement[placement]
        // A missing loader, or one whose state has left loading, counts as inactive.
        val isActive = existing?.isLoading ?: false

        trackFlagEvent(placement, isActive)

        // While a loader is still walking its ad units, a second request starts nothing; the
        // callback loadAd just stored is notified when that loader finishes.
        if (isActive) return

        AdPolicy.recordRequestTime(placement)
        // The config timeout is in seconds, so 5 becomes 5000 ms, and it applies to each ad unit
        // attempt separately.
        val loader = PlacementLoader(adUnits, placement, TimeUnit.SECONDS.toMillis(timeoutSecs), this)
        loadersByPlacement[placement] = loader
        loader.start(activity)
    }

    override fun cacheLoadedAd(ad: AdShowController, placement: String) {
        // Ads of other AdShowController types are ignored, so onAdLoad may then find nothing and
        // fall back to onError.
        if (ad is InterstitialAd) addAd(placement, ad)
    }

    @Synchronized
    private fun pruneExpired(placement: String) {
        val list = adsByPlacement[placement]
        if (list.isNullOrEmpty()) return
        val iter = list.iterator()
        while (iter.hasNext()) {
            // Removes entries in place through the iterator, so used or expired ads never reach
            // peekAd.
            if (iter.next().isUsedOrExpired()) iter.remove()
        }
    }

    override fun onError(placement: String) {
        callbacksByPlacement[placement]?.onLoadFailed()
        // With no loader, startTime is 0, which gives an elapsed time of 0 instead of the time
        // since the epoch.
        val startedAt = loadersByPlacement[placement]?.startTime ?: 0L
        val elapsed = if (startedAt != 0L) System.currentTimeMillis() - startedAt else 0L
        // The numeric event logs -1 for failure here and 200 for success in onAdLoad.
        trackNumericEvent(placement, -1, elapsed)
        loadersByPlacement[placement] = null
        clearCallback(placement)
    }

    override fun onAdLoad(placement: String) {
        val ad = peekAd(placement)
        // A success report with no usable cached ad is handled as a failure.
        if (ad == null) { onError(placement); return }
        callbacksByPlacement[placement]?.onLoaded(ad)
        val startedAt = loadersByPlacement[placement]?.startTime ?: 0L
        val elapsed = if (startedAt != 0L) System.currentTimeMillis() - startedAt else 0L
        trackNumericEvent(placement, 200, elapsed)
        loadersByPlacement[placement] = null
        clearCallback(placement)
    }

    /**
     * The ad is not removed, so callers get the same ad again until it reports used or expired.
     */
    fun peekAd(placement: String): InterstitialAd? {
        pruneExpired(placement)
        return adsByPlacement[placement]?.getOrNull(0)
    }

    fun clearCallback(placement: String) { callbacksByPlacement[placement] = null }

    fun loadAd(activity: Activity, placement: String, cb: AdCallback?) {
        callbacksByPlacement[placement] = cb

        // Each early exit below answers the callback synchronously and then clears it.
        if (activity.isFinishing || activity.isDestroyed) {
            cb?.onLoadFailed()
            clearCallback(placement)
            return
        }

        if (!AdPolicy.canShow(placement)) {
            cb?.onLoadFailed()
            clearCallback(placement)
            return
        }

        // A usable cached ad skips loading entirely.
        val existing = peekAd(placement)
        if (existing != null) {
            cb?.onLoaded(existing)
            clearCallback(placement)
            return
        }

        val config = PlacementCache.getPlacement(placement)
        val adBeans = config?.adList
        // A placement with no config or no ad units fails here, which also keeps
        // PlacementLoader.start from indexing an empty list.
        if (config == null || adBeans.isNullOrEmpty()) {
            cb?.onLoadFailed()
            clearCallback(placement)
            return
        }

        startLoader(placement, adBeans, activity, config.bidTimeout)
    }
}
