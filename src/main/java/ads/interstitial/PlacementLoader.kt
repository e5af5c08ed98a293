/*
 * Walks a placement's ad units in order, loading one at a time through the AnyThink or MAX loader
 * and moving on after a failure, a timeout or an ineligible unit. A small state machine (idle,
 * loading, failed, loaded) makes the PlacementAdListener hear onAdLoad or onError at most once per
 * start. Loaded ads go to cacheLoadedAd before onAdLoad, so the listener can find them.
 */
package ads.interstitial

import android.app.Activity
import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdPolicy
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.placement.AdBean
import strings.StringDecoder
import java.lang.ref.WeakReference

class PlacementLoader(
    private val adUnits: List<AdBean>,
    private val placement: String,
    private val timeoutMillis: Long,
    private val callback: PlacementAdListener
) : AdRequestListener {

    private var state = ST_IDLE
    private var adIndex = 0
    /**
     * Held weakly so a pending load doesn't keep the activity alive; a cleared or finishing
     * activity ends the walk as failed.
     */
    private var activityRef: WeakReference<Activity?>? = null

    var startTime = 0L
        private set

    val isLoading: Boolean get() = state == ST_LOADING

    fun start(activity: Activity) {
        activityRef = WeakReference(activity)
        startTime = System.currentTimeMillis()
        adIndex = 0
        // Needs a non-empty list, which AdManager checks before starting.
        val first = adUnits[0]
        state = ST_LOADING
        loadAdUnit(activity, first)
    }

    override fun onReady(session: AdShowController) {
        // Caches the ad even when state has left loading, such as a unit that succeeds after its
        // timeout already moved on; only the first success triggers onAdLoad.
        callback.cacheLoadedAd(session, placement)
        markLoaded()
    }

    override fun onFailure(err: AdLoadError) {
        if (state == ST_LOADING) tryNextAdUnit()
    }

    override fun onTimeout() { if (state == ST_LOADING) tryNextAdUnit() }

    private fun markFailed() {
        if (state == ST_LOADING) { state = ST_FAILED; callback.onError(placement) }
    }

    private fun markLoaded() {
        if (state == ST_LOADING) { state = ST_LOADED; callback.onAdLoad(placement) }
    }

    private fun tryNextAdUnit() {
        // With three units, a timeout on unit 0 loads unit 1, a failure there loads unit 2, and a
        // failure of unit 2 finds no index 3 and marks failed.
        if (state == ST_LOADED) return
        val next = ++adIndex
        val adUnit = adUnits.getOrNull(next)
        if (adUnit != null) {
            val act = activityRef?.get()
            if (act == null || act.isFinishing || act.isDestroyed) { markFailed(); return }
            loadAdUnit(act, adUnit)
        } else {
            markFailed()
        }
    }

    private fun loadAdUnit(activity: Activity, adUnit: AdBean) {
        // Skipped units recurse straight into tryNextAdUnit, so a list where every unit is
        // ineligible ends in markFailed within this call.
        if (!AdPolicy.hasSilenceExpired(adUnit.silenceSeconds)) { tryNextAdUnit(); return }
        if (!AdPolicy.isEligibleBean(adUnit)) { tryNextAdUnit(); return }

        // Units whose type differs from the decoded type constant are skipped.
        if (adUnit.adType != StringDecoder.decode("", "")) { tryNextAdUnit(); return }

        val netName = adUnit.networkName
        // The network name picks the loader, and unknown networks are skipped; each attempt gets a
        // fresh loader with the same per-unit timeout.
        when {
            netName == StringDecoder.decode("", "") -> {
                val unitId = adUnit.unitId
                val meta = AdPlacementData(placement, adUnit.networkName, adUnit.adType, adUnit.unitId)
                AnyThinkLoader(this, timeoutMillis).load(activity, unitId, meta)
            }
            netName == StringDecoder.decode("", "") -> {
                val unitId = adUnit.unitId
                val meta = AdPlacementData(placement, adUnit.networkName, adUnit.adType, adUnit.unitId)
                MaxLoader(this, timeoutMillis).load(activity, unitId, meta)
            }
            else -> tryNextAdUnit()
        }
    }

    companion object {
        private const val ST_IDLE = 0
        private const val ST_LOADING = 1
        private const val ST_FAILED = 2
        private const val ST_LOADED = 3
    }
}
