/*
 * Loads one native ad for a placement by walking an ordered list of ad sources until one reports
 * ready or the list runs out. start() resets the index, enters the loading state and tries the
 * first source. startAd skips sources that fail policy checks, have a different ad type or an
 * unmatched network, and hands the rest to a network-specific loader with this object as its
 * listener. Loader callbacks either end the run or move to the next source, and the state guards
 * mean the callback gets onAdLoad or onError at most once per start().
 */
package ads.nativeads

import android.content.Context
import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.placement.AdBean
import strings.StringDecoder

class AdWaterfall(
    private val context: Context,
    private val adSources: List<AdBean>,
    private val placementId: String,
    private val timeoutMillis: Long,
    private val callback: PlacementAdListener
) : AdRequestListener {

    /**
     * Holds one of the companion constants; results reach the callback only while it is
     * STATE_LOADING.
     */
    private var state = STATE_IDLE
    /**
     * Index into adSources of the source currently being tried.
     */
    private var adIndex = 0

    /**
     * Wall-clock time of the latest start(); it can be read from outside but is set only here.
     */
    var startTime = 0L
        private set

    private fun notifyFailure() {
        if (state != STATE_LOADING) return
        state = STATE_FAILED
        callback.onError(placementId)
    }

    private fun notifySuccess() {
        if (state != STATE_LOADING) return
        state = STATE_DONE
        callback.onAdLoad(placementId)
    }

    /**
     * Moves to the next source. Running past the end ends the run with onError: with 3 sources,
     * the index goes from 2 to 3 and getOrNull returns null.
     */
    private fun tryNextAd() {
        if (state == STATE_DONE) return
        adIndex++
        val next = adSources.getOrNull(adIndex)
        if (next == null) {
            notifyFailure()
            return
        }
        startAd(next)
    }

    /**
     * Each skip calls tryNextAd directly, so a run of skipped sources recurses once per source.
     */
    private fun startAd(ad: AdBean) {
        if (!AdPolicy.hasSilenceExpired(ad.silenceSeconds)) {
            tryNextAd()
            return
        }
        if (!AdPolicy.isEligibleBean(ad)) {
            tryNextAd()
            return
        }
        // Only sources whose adType equals the decoded value go on to a loader.
        if (ad.adType != StringDecoder.decode("", "")) {
            tryNextAd()
            return
        }
        // The network name picks the loader, and any other name is skipped.
        when (ad.networkName) {
            StringDecoder.decode("", "") -> {
                val loader = AnyThinkNativeLoader(
                    this@AdWaterfall, timeoutMillis
                )
                loader.loadAd(
                    context, ad.unitId,
                    AdPlacementData(
                        placement = placementId,
                        mediation = ad.networkName,
                        adType = ad.adType,
                        adId = ad.unitId
                    )
                )
            }

            StringDecoder.decode("", "") -> {
                val loader = AppLovinNativeLoader(
                    this@AdWaterfall, timeoutMillis
                )
                loader.loadAd(
                    context, ad.unitId,
                    AdPlacementData(
                        placement = placementId,
                        mediation = ad.networkName,
                        adType = ad.adType,
                        adId = ad.unitId
                    )
                )
            }
            else -> tryNextAd()
        }
    }

    /**
     * The ad is cached with the callback before success is signalled, so it is stored by the time
     * onAdLoad fires.
     */
    override fun onReady(ad: AdShowController) {
        callback.cacheLoadedAd(ad, placementId)
        notifySuccess()
    }

    /**
     * Late failures after the run has finished are ignored.
     */
    override fun onFailure(error: AdLoadError) {
        if (state != STATE_LOADING) return
        tryNextAd()
    }

    fun isLoading(): Boolean {
        return state == STATE_LOADING
    }

    /**
     * A timeout advances the waterfall the same way a failure does.
     */
    override fun onTimeout() {
        if (state != STATE_LOADING) return
        tryNextAd()
    }

    /**
     * adSources must not be empty, because index 0 is read directly and throws before the state
     * changes.
     */
    fun start() {
        startTime = System.currentTimeMillis()
        adIndex = 0
        val first = adSources[adIndex]
        // The state is set before startAd so that skips and results during startAd pass the
        // loading guards.
        state = STATE_LOADING
        startAd(first)
    }

    private companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_FAILED = 2
        const val STATE_DONE = 3
    }
}
