/*
 * Tracks the life of one loaded ad and turns its network callbacks into listener calls, analytics
 * events and revenue reports. A subclass supplies the ReportListener and the ready flag, and
 * callers invoke shown, paid, recordClick, reportReward, dismiss or showFailed as the ad's
 * callbacks arrive. One AdInfo, built lazily from the AdPlacementData, is handed to every listener
 * call, and recordClick updates its click count and show time in place. Latch flags let
 * full-screen ads report shown and paid once, and the reward once for any ad, while dismiss and
 * showFailed drop the listener afterwards. Elapsed times for clicks and rewards are measured from
 * the moment shown finishes.
 */
package ads.mediation.bridge

import ads.updateKeepState
import app.adnetwork.containsKey
import app.adnetwork.putBoolean
import app.adnetwork.trackEvent
import app.rewarded.RewardedAd
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import strings.StringDecoder

/**
 * AdSession - Base for a single ad: keeps its state and reports its
 * shown, paid, click, dismissed and show-failed events.
 */
abstract class AdSession(
    private val adInfo: AdPlacementData
) : AdShowController {

    // ── Shared state ──
    private var listener: ReportListener? = null
    /**
     * Once true, isUsedOrExpired reports true whatever the session's age; only subclasses set it,
     * through setReady.
     */
    private var ready = false
    /**
     * Set by the first non-banner shown call; banner calls skip this flag and report every time.
     */
    private var shownReported = false
    /**
     * Set by the first non-banner paid call, so later full-screen paid calls return at once.
     */
    private var revenueTracked = false
    /**
     * Stamped at the end of shown; before any show it stays 0, so the elapsed time in click and
     * reward events is the raw clock value.
     */
    private var shownAt = 0L
    private var clickCount = 0
    /**
     * 0 means no click yet, which makes the click event report a gap of 0.
     */
    private var lastClickAt = 0L
    /**
     * Set on the first reportReward call even when the listener is not an AdInfoListener, so no
     * later call can report a reward.
     */
    private var rewardReported = false
    private var placement: String? = null
    private var showPlacement: String? = null
    /**
     * The base for the age check in isUsedOrExpired.
     */
    private val createdAt = System.currentTimeMillis()

    /**
     * Computed by SessionIdSupplier on first use and then fixed, so the AdInfo and every event
     * share one id.
     */
    private val lazySessionId by lazy(SessionIdSupplier)

    /**
     * Built on first access and then reused; a null network name or third id becomes an empty
     * string, and building it also fixes the session id.
     */
    private val reportLazy = lazy {
        AdInfo(
            adInfo.getNetworkName() ?: "",
            adInfo.getMediation(),
            adInfo.getPlacement(),
            getSessionId(),
            adInfo.getEcpm(),
            adInfo.getRevenue(),
            adInfo.getAdUnitId(),
            adInfo.getNetwork(),
            adInfo.getThirdId() ?: "",
            adInfo.getAdType()
        )
    }
    private val lazyReport: AdInfo get() = reportLazy.value

    // ── Protected accessors ──
    protected fun setListener(l: ReportListener?) { listener = l }
    protected fun setReady(value: Boolean) { ready = value }

    // ── AdShowController ──
    override fun getAdInfo(): AdInfo = lazyReport
    /**
     * Age is compared in milliseconds, e.g. a session created 27,046 s ago exceeds 27,045,000 ms
     * and counts as expired.
     */
    override fun isUsedOrExpired(): Boolean =
        ready || (System.currentTimeMillis() - createdAt) > 27045_000L

    override fun setShowPlacement(placement: String) { showPlacement = placement }
    /**
     * The inverse of isUsedOrExpired, so it can turn false with time alone.
     */
    override val isOfferable: Boolean get() = !isUsedOrExpired()

    fun getPlacementData(): AdPlacementData = adInfo
    fun getSessionId(): String = lazySessionId

    /** Called on click */
    fun recordClick(isBanner: Boolean = false) {
        clickCount++
        val sinceShown = System.currentTimeMillis() - shownAt
        // The shared AdInfo is updated before the listener sees it, so every holder of that object
        // sees the latest click values.
        lazyReport.clickCount = clickCount
        lazyReport.showTime = sinceShown
        listener?.onClicked(lazyReport)

        // Sends one click event with the placement data, time since the show, the running click
        // count and the session id; all keys are decoded strings.
        trackEvent(StringDecoder.decode("", "")) { val json = this
            json.put(StringDecoder.decode("", ""), getPlacementData().getNetwork())
            json.put(StringDecoder.decode("", ""), getPlacementData().getAdUnitId())
            json.put(StringDecoder.decode("", ""), getPlacementData().getMediation())
            json.put(StringDecoder.decode("", ""), getPlacementData().getNetworkName() ?: "")
            json.put(StringDecoder.decode("", ""), getPlacementData().getPlacement())
            json.put(StringDecoder.decode("", ""), sinceShown)
            json.put(StringDecoder.decode("", ""), clickCount)
            json.put(StringDecoder.decode("", ""), placement)
            json.put(StringDecoder.decode("", ""), showPlacement)
            json.put(StringDecoder.decode("", ""), getPlacementData().getWaterfallName())
            json.put(StringDecoder.decode("", ""), getPlacementData().getTestName())
            json.put(StringDecoder.decode("", ""), getPlacementData().getThirdId())
            json.put(StringDecoder.decode("", ""), getPlacementData().getPageName() ?: "")
            json.put(StringDecoder.decode("", ""), getSessionId())
            // Gap since the previous click; e.g. clicks at 1,000 and 4,000 ms report 0 and then
            // 3,000.
            json.put(StringDecoder.decode("", ""), if (lastClickAt != 0L) System.currentTimeMillis() - lastClickAt else 0L)
        }

        // Stamped after the event so the gap above compares against the previous click, not this
        // one.
        lastClickAt = System.currentTimeMillis()
    }

    /** Called on dismissed */
    fun dismiss() {
        listener?.onDismissed(lazyReport)
        // Clearing the listener means later dismiss, shown, click or failure calls notify nobody.
        listener = null
    }

    /** Called when the ad cannot be shown */
    fun showFailed() {
        listener?.onShowFailed(lazyReport)
        // Same as dismiss: after one failure report the listener is gone.
        listener = null
    }

    /** Called on paid event / revenue */
    fun paid(price: Double, maxAd: MaxAd? = null, isBanner: Boolean = false) {
        // Banner revenue goes through on every call; full-screen revenue only on the first.
        if (!isBanner) {
            if (revenueTracked) return
            revenueTracked = true
        }

        // The helper gets the placement's eCPM before the analytics event and the Adjust report.
        SdkBridge.helper.trackAdRevenue(this, adInfo.getEcpm())

        trackEvent(StringDecoder.decode("", "")) { val json = this
            json.put(StringDecoder.decode("", ""), getPlacementData().getNetwork())
            json.put(StringDecoder.decode("", ""), getPlacementData().getAdUnitId())
            json.put(StringDecoder.decode("", ""), getPlacementData().getMediation())
            json.put(StringDecoder.decode("", ""), getPlacementData().getEcpm())
            json.put(StringDecoder.decode("", ""), getPlacementData().getNetworkName() ?: "")
            json.put(StringDecoder.decode("", ""), getPlacementData().getPlacement())
            json.put(StringDecoder.decode("", ""), placement)
            json.put(StringDecoder.decode("", ""), showPlacement)
            json.put(StringDecoder.decode("", ""), getPlacementData().getWaterfallName())
            json.put(StringDecoder.decode("", ""), getPlacementData().getTestName())
            json.put(StringDecoder.decode("", ""), getPlacementData().getThirdId())
            json.put(StringDecoder.decode("", ""), getPlacementData().getPageName() ?: "")
            json.put(StringDecoder.decode("", ""), getSessionId())
        }

        // A network equal to the decoded key is reported to Adjust from the placement data with an
        // empty placement; any other network is reported from the MaxAd if one is given, and
        // without it Adjust gets nothing.
        if (adInfo.getNetwork() == StringDecoder.decode("", "")) {
            val revenue = AdjustAdRevenue(StringDecoder.decode("", ""))
            revenue.setRevenue(adInfo.getRevenue(), StringDecoder.decode("", ""))
            revenue.setAdRevenueNetwork(adInfo.getNetworkName())
            revenue.setAdRevenueUnit(adInfo.getPlacement())
            revenue.setAdRevenuePlacement("")
            Adjust.trackAdRevenue(revenue)
        } else if (maxAd != null) {
            val revenue = AdjustAdRevenue(StringDecoder.decode("", ""))
            revenue.setRevenue(maxAd.getRevenue(), StringDecoder.decode("", ""))
            revenue.setAdRevenueNetwork(maxAd.getNetworkName())
            revenue.setAdRevenueUnit(maxAd.getAdUnitId())
            revenue.setAdRevenuePlacement(maxAd.getPlacement())
            Adjust.trackAdRevenue(revenue)
        }
    }

    /** Reports the reward once: to an ad info listener (its onAdInfo) and as an event */
    fun reportReward() {
        if (rewardReported) return
        rewardReported = true
        // Only an AdInfoListener gets the callback and only then is the reward event sent; with
        // any other listener, or none, nothing is reported.
        if (listener is AdInfoListener) {
            (listener as? AdInfoListener)?.onAdInfo(lazyReport)

            trackEvent(StringDecoder.decode("", "")) { val json = this
                json.put(StringDecoder.decode("", ""), getPlacementData().getNetwork())
                json.put(StringDecoder.decode("", ""), getPlacementData().getAdUnitId())
                json.put(StringDecoder.decode("", ""), getPlacementData().getMediation())
                json.put(StringDecoder.decode("", ""), getPlacementData().getNetworkName() ?: "")
                json.put(StringDecoder.decode("", ""), getPlacementData().getPlacement())
                json.put(StringDecoder.decode("", ""), getPlacementData().getEcpm())
                // Milliseconds from the show to the reward, e.g. shown at 10,000 and rewarded at
                // 40,000 gives 30,000.
                json.put(StringDecoder.decode("", ""), System.currentTimeMillis() - shownAt)
                json.put(StringDecoder.decode("", ""), placement)
                json.put(StringDecoder.decode("", ""), showPlacement)
                json.put(StringDecoder.decode("", ""), getPlacementData().getWaterfallName())
                json.put(StringDecoder.decode("", ""), getPlacementData().getTestName())
                json.put(StringDecoder.decode("", ""), getPlacementData().getThirdId())
                json.put(StringDecoder.decode("", ""), getPlacementData().getPageName() ?: "")
                json.put(StringDecoder.decode("", ""), getSessionId())
            }
        }
    }

    /** Called when ad is displayed to user (shown callback) */
    fun shown(isBanner: Boolean = false) {
        if (!isBanner) {
            // Full-screen ads track shown callback only once
            if (shownReported) return
            shownReported = true
        }

        // Track show event
        trackEvent(StringDecoder.decode("", "")) { val json = this
            json.put(StringDecoder.decode("", ""), getPlacementData().getNetwork())
            json.put(StringDecoder.decode("", ""), getPlacementData().getAdUnitId())
            json.put(StringDecoder.decode("", ""), getPlacementData().getMediation())
            json.put(StringDecoder.decode("", ""), getPlacementData().getEcpm())
            json.put(StringDecoder.decode("", ""), getPlacementData().getNetworkName() ?: "")
            json.put(StringDecoder.decode("", ""), getPlacementData().getPlacement())
            json.put(StringDecoder.decode("", ""), placement)
            json.put(StringDecoder.decode("", ""), showPlacement)
            json.put(StringDecoder.decode("", ""), getPlacementData().getWaterfallName())
            json.put(StringDecoder.decode("", ""), getPlacementData().getTestName())
            json.put(StringDecoder.decode("", ""), getPlacementData().getThirdId())
            json.put(StringDecoder.decode("", ""), getPlacementData().getPageName() ?: "")
            json.put(StringDecoder.decode("", ""), getSessionId())
        }

        // The helper is told of the show after the analytics event, with the placement's eCPM.
        SdkBridge.helper.trackAdShown(this, adInfo.getEcpm())

        if (this is RewardedAd) {
            val KEEP_VIP = StringDecoder.decode("", "")
            // updateKeepState runs only while no flag is stored under the decoded key; storing the
            // flag right after stops later rewarded shows from calling it.
            if (!containsKey(KEEP_VIP)) {
                updateKeepState(adInfo.getEcpm())
                putBoolean(KEEP_VIP, true)
            }
        }

        // The listener is notified before shownAt is stamped, so anything it triggers
        // synchronously still sees the previous show time.
        listener?.onShown(lazyReport)
        shownAt = System.currentTimeMillis()
        // The show is recorded with AdPolicy by ad unit id after all reporting is done.
        AdPolicy.recordShow(adInfo.getAdUnitId())
    }
}
