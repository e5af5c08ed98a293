/*
 * Keeps a list of loaded native ads for each placement and starts loading when none is available.
 * loadAd stores the caller's listener, checks policy and app context, and returns a surviving
 * cached ad if there is one; otherwise it starts an AdWaterfall with this object as its callback.
 * The waterfall then calls back: cacheLoadedAd adds each ad, and onAdLoad or onError delivers the
 * outcome. Each outcome reports timing, resets the loader to null and clears the listener.
 */
package ads.nativeads

import ads.mediation.bridge.AdEventListener
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.mediation.bridge.SdkBridge
import ads.placement.AdBean
import ads.placement.PlacementCache
import android.content.Context
import app.adnetwork.trackFlagEvent
import app.adnetwork.trackNumericEvent
import java.util.concurrent.TimeUnit

object AdCache : PlacementAdListener {
  private val EMPTY = ""

  private val adsByPlacement = HashMap<String, MutableList<NativeAdRenderer>>()
  /**
   * A null or missing entry means no waterfall is tracked; both outcome callbacks set it back to
   * null.
   */
  private val loadersByPlacement = HashMap<String, AdWaterfall?>()
  private val listenersByPlacement = HashMap<String, AdEventListener?>()

  private fun startLoading(
    placement: String,
    adSources: List<AdBean>,
    context: Context,
    timeoutSeconds: Long,
  ) {
    val waterfall = loadersByPlacement[placement]
    val alreadyRunning = waterfall?.isLoading() == true

    trackFlagEvent(placement, alreadyRunning)

    // While a waterfall is loading, no new one starts and no request time is recorded; the
    // listener that loadAd just stored receives the running waterfall's result.
    if (alreadyRunning) {
      return
    }

    AdPolicy.recordRequestTime(placement)

    val newWaterfall =
      AdWaterfall(
        context = context,
        adSources = adSources,
        placementId = placement,
        timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds),
        callback = this,
      )

    loadersByPlacement[placement] = newWaterfall

    newWaterfall.start()
  }

  @Synchronized
  private fun pruneExpired(placement: String) {
    val cached = adsByPlacement[placement] ?: return
    if (cached.isEmpty()) return

    val iterator = cached.iterator()

    while (iterator.hasNext()) {
      val ad = iterator.next()
      if (ad.isUsedOrExpired()) {
        iterator.remove()
      }
    }
  }

  override fun onError(placement: String) {
    listenersByPlacement[placement]?.onLoadFailed()

    val startedAt = loadersByPlacement[placement]?.startTime ?: 0L

    // A missing loader gives startedAt 0, which is reported as duration 0 rather than the full
    // epoch time.
    val duration = if (startedAt == 0L) 0L else System.currentTimeMillis() - startedAt

    trackNumericEvent(placement, -1, duration)

    loadersByPlacement[placement] = null

    clearListener(placement)
  }

  override fun cacheLoadedAd(
    controller: AdShowController,
    placement: String,
  ) {
    if (controller is NativeAdRenderer) {
      cacheAd(placement, controller)
    }
  }

  @Synchronized
  fun cacheAd(
    placement: String,
    ad: NativeAdRenderer,
  ) {
    val cached = adsByPlacement[placement]

    if (cached == null) {
      adsByPlacement.put(
        placement,
        mutableListOf(ad),
      )
    } else {
      cached.add(ad)
    }
  }

  fun takeCachedAd(placement: String): NativeAdRenderer? {
    pruneExpired(placement)

    // Returns the oldest remaining ad without removing it; it leaves the list only once
    // isUsedOrExpired reports true on a later prune.
    return adsByPlacement[placement]?.getOrNull(0)
  }

  fun loadAd(
    placement: String,
    listener: AdEventListener?,
  ) {
    // The listener is stored first, so every early exit below clears it after reporting.
    listenersByPlacement[placement] = listener

    if (!AdPolicy.canShow(placement)) {
      listener?.onLoadFailed()
      clearListener(placement)
      return
    }

    val context =
      SdkBridge.appContext ?: run {
        listener?.onLoadFailed()
        clearListener(placement)
        return
      }

    val cached = takeCachedAd(placement)
    if (cached != null) {
      listener?.onLoaded(cached)
      clearListener(placement)
      return
    }

    val config = PlacementCache.getPlacement(placement)

    val sources = config?.adList

    if (sources.isNullOrEmpty()) {
      listener?.onLoadFailed()
      clearListener(placement)
      return
    }

    // Non-empty sources imply that config is non-null; bidTimeout is treated as seconds in
    // startLoading.
    startLoading(placement, sources, context, config!!.bidTimeout)
  }

  fun clearListener(placement: String) {
    listenersByPlacement[placement] = null
  }

  override fun onAdLoad(placement: String) {
    val adView = takeCachedAd(placement)

    // The waterfall reported success but no usable ad remains after pruning, so this is handled as
    // an error.
    if (adView == null) {
      onError(placement)
      return
    }

    listenersByPlacement[placement]?.onLoaded(adView)

    val startedAt = loadersByPlacement[placement]?.startTime ?: 0L

    val duration = if (startedAt == 0L) 0L else System.currentTimeMillis() - startedAt

    trackNumericEvent(placement, 200, duration)

    loadersByPlacement[placement] = null

    clearListener(placement)
  }
}
