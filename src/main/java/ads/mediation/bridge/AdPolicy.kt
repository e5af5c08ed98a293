package ads.mediation.bridge

import android.text.format.DateUtils
import ads.placement.AdBean
import ads.placement.PlacementCache
import ads.placement.PlacementConfig
import app.adnetwork.AdEnvironment
import app.adnetwork.SharedPrefs
import strings.StringDecoder
import java.util.concurrent.TimeUnit

/**
 * Centralizes pre-show eligibility checks.
 *
 * Gating layers (evaluated in order by [canShow]):
 *
 * | # | Check Method | Guards Against |
 * |---|-------------|----------------|
 * | 1 | [canShowAd] | SDK or environment not ready |
 * | 2 | placement exists + has ad list | Missing or empty placement config |
 * | 3 | [PlacementConfig.enabled] | Placement switched off |
 * | 4 | [isSilenceElapsed] | Silence window after the stored timestamp |
 * | 5 | [isRequestIntervalElapsed] | Too frequent load requests |
 * | 6 | [isShowIntervalElapsed] | Too frequent impressions |
 * | 7 | [isUnderDailyCap] | Daily impression cap |
 *
 * Timestamps are stored as epoch-millisecond `Long` values; day-reset
 * detection uses [DateUtils.isToday].
 */
object AdPolicy {

    // =====================================================================
    // Storage keys for the daily counter.
    // =====================================================================

    private val K_DAY   : String = StringDecoder.decode("", "")
    private val K_FREQ  : String = StringDecoder.decode("", "")

    private val tag: String = ""

    // =====================================================================
    // Public API — each method maps to a gating layer above.
    // =====================================================================

    /**
     * Global precondition: the SDK state and the environment must both
     * allow ads.
     */
    fun canShowAd(): Boolean {
        if (!SdkBridge.isInitialized) return false
        if (!SdkBridge.isDataProcessingAllowed) return false
        return AdEnvironment.isReady()
    }

    /**
     * Same check as [isSilenceElapsed]: true once the given number of seconds
     * has passed since the stored timestamp (or no silence is configured).
     */
    fun hasSilenceExpired(seconds: Long): Boolean {
        val ms = TimeUnit.SECONDS.toMillis(seconds)
        if (ms <= 0) return true
        val initTime = SdkBridge.storedTimestamp
        return System.currentTimeMillis() - initTime - ms > 0
    }

    /**
     * Composite eligibility check. Evaluates all gating layers and bails
     * on the first failure.
     */
    fun canShow(placement: String): Boolean {
        // Layer 1 — SDK or environment not ready
        if (!canShowAd()) return false
        // Layer 2 — placement config missing or has no ad bindings
        val config = PlacementCache.getPlacement(placement) ?: return false
        val ads = config.primaryAdList
        if (ads.isNullOrEmpty()) return false
        // Layer 3 — per-placement enabled flag
        if (!config.enabled) return false
        // Layer 4 — silence window not yet expired
        if (!isSilenceElapsed(config.silenceSeconds)) return false
        // Layer 5 — too soon since last load request
        if (!isRequestIntervalElapsed(placement, config.requestInterval)) return false
        // Layer 6 — too soon since last impression
        if (!isShowIntervalElapsed(placement, config.showInterval)) return false
        // Layer 7 — daily impression cap not yet reached
        if (!isUnderDailyCap(config)) return false
        return true
    }

    /**
     * Daily impression cap. Compares the config's daily maximum against
     * the current-day counter stored in [SharedPrefs], after resetting the
     * counter if the stored day is not today.
     *
     * @return true if the daily cap has not yet been reached.
     */
    fun isUnderDailyCap(config: PlacementConfig): Boolean {
        val maxShows = config.dailyCap
        if (maxShows <= 0) return true            // unlimited
        resetDailyCountIfNeeded(config)

        val countKey = config.placement + K_FREQ
        val currentCount = SharedPrefs.getInt(countKey)

        return config.dailyCap > currentCount
    }

    /**
     * Minimum interval between consecutive load requests.
     *
     * @param intervalSec the interval in seconds.
     * @return true if enough time has elapsed (or no throttle is configured).
     */
    fun isRequestIntervalElapsed(placement: String, intervalSec: Long): Boolean {
        val intervalMs = TimeUnit.SECONDS.toMillis(intervalSec)
        if (intervalMs <= 0) return true
        val last = getLastRequestTime(placement)
        return System.currentTimeMillis() - last - intervalMs > 0
    }

    /**
     * Minimum interval between consecutive impressions.
     *
     * @param intervalSec the interval in seconds.
     * @return true if enough time has elapsed (or no throttle is configured).
     */
    fun isShowIntervalElapsed(placement: String, intervalSec: Long): Boolean {
        val intervalMs = TimeUnit.SECONDS.toMillis(intervalSec)
        if (intervalMs <= 0) return true
        val last = getLastShowTime(placement)
        return System.currentTimeMillis() - last - intervalMs > 0
    }

    /**
     * Lighter readiness check: init, config, enabled flag, show interval
     * and daily cap, without the ad-list, silence or request-interval checks.
     */
    fun isReadyForShow(placement: String): Boolean {
        if (!canShowAd()) return false
        val config = PlacementCache.getPlacement(placement) ?: return false
        if (!config.enabled) return false
        if (!isShowIntervalElapsed(placement, config.showInterval)) return false
        if (!isUnderDailyCap(config)) return false
        return true
    }

    // =====================================================================
    // Private helpers
    // =====================================================================

    /**
     * Time elapsed since the stored SDK timestamp must exceed the given
     * silence window.
     *
     * @param seconds the silence window in seconds.
     * @return true if the silence period has been fully exceeded.
     */
    fun isSilenceElapsed(seconds: Long): Boolean {
        val ms = TimeUnit.SECONDS.toMillis(seconds)
        if (ms <= 0) return true
        val initTime = SdkBridge.storedTimestamp
        return System.currentTimeMillis() - initTime - ms > 0
    }

    /**
     * True if the bean's network name is one of two known names and the
     * bean reports itself complete.
     */
    fun isEligibleBean(bean: AdBean): Boolean =
        (bean.networkName == StringDecoder.decode("", "")
                || bean.networkName == StringDecoder.decode("", ""))
                && bean.isComplete()

    /**
     * Resets **both** the day marker and the daily count to zero when no
     * day marker is stored or the stored marker is not from today.
     *
     * Called by [isUnderDailyCap] and [recordShow].
     */
    private fun resetDailyCountIfNeeded(config: PlacementConfig) {
        val dayKey = config.placement + K_DAY
        val freqKey = config.placement + K_FREQ
        val mark = SharedPrefs.getLong(dayKey)
        when {
            mark <= 0L -> {
                // No day marker yet — clear both the marker and the count.
                SharedPrefs.putLong(dayKey, 0L)
                SharedPrefs.putInt(freqKey, 0)
            }
            !DateUtils.isToday(mark) -> {
                SharedPrefs.putLong(dayKey, 0L)
                SharedPrefs.putInt(freqKey, 0)
            }
            else -> { /* same day — nothing to reset */ }
        }
    }

    /**
     * Retrieves the last load-request epoch-millisecond value.
     */
    private fun getLastRequestTime(placement: String): Long =
        SharedPrefs.getLong(placement + StringDecoder.decode("", ""))

    /**
     * Retrieves the last impression epoch-millisecond value.
     */
    private fun getLastShowTime(placement: String): Long =
        SharedPrefs.getLong(placement + StringDecoder.decode("", ""))

    /**
     * Sets the last load-request time to [System.currentTimeMillis].
     */
    fun recordRequestTime(placement: String) {
        SharedPrefs.putLong(placement + StringDecoder.decode("", ""), System.currentTimeMillis())
    }

    /**
     * Sets the last impression time to [System.currentTimeMillis]
     * and increments the daily count. Unknown placements are skipped.
     *
     * The count is updated under the same day-reset rules as
     * [isUnderDailyCap]; the day marker is set to now when it is empty.
     */
    fun recordShow(place: String) {
        val config = PlacementCache.getPlacement(place) ?: return
        val now = System.currentTimeMillis()
        SharedPrefs.putLong(place + StringDecoder.decode("", ""), now)
        resetDailyCountIfNeeded(config)
        val dayKey = config.placement + K_DAY
        val freqKey = config.placement + K_FREQ
        val mark = SharedPrefs.getLong(dayKey)
        var count = SharedPrefs.getInt(freqKey)
        if (mark <= 0L) SharedPrefs.putLong(dayKey, now)
        count++
        SharedPrefs.putInt(freqKey, count)
    }
}
