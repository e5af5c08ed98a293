package ads.mediation.bridge

import com.anythink.core.api.ATAdInfo
import com.applovin.mediation.MaxAd
import app.adnetwork.AdNetworkUtil
import strings.StringDecoder

// =====================================================================
// AdPlacementData -- data-only
// Carries ad metadata.
// =====================================================================

/**
 * Ad placement data carrier — data-only model.
 *
 * **Two-step lifecycle:**
 * 1. Construct with placement, mediation, ad type and ad ID
 * 2. Fill from SDK data: `fillFromTopOn(ATAdInfo)` or `fillFromMax(MaxAd)`
 */
class AdPlacementData(
        private val placement: String, // Ad placement ID
        private val mediation: String, // Mediation platform identifier
        private val adType: String,
        private var adId: String,
        private var network: String? = "", // Ad network name
        private var ecpm : Double = 0.0, // Estimated ECPM (revenue per mille)
        private var displayName: String? = "",
        private var revenue: Double = 0.0,
        private val currency: String = StringDecoder.decode("", ""),
        private var waterfallName : String? = "",
        private var testName: String? = "",
        private var thirdId: String? = "",
        private var pageName: String? = "",
) {

    /** Ad placement ID */
    fun getPlacement(): String = placement

    /** Mediation platform identifier */
    fun getMediation(): String = mediation

    /** Ad type */
    fun getAdType(): String = adType

    /** ECPM (Effective Cost Per Mille) · revenue per 1000 impressions */
    fun getEcpm(): Double = ecpm

    /** Currency */
    fun getCurrency(): String = currency

    /** Ad network name */
    fun getNetwork(): String = network ?: ""

    /** Ad unit ID */
    fun getAdUnitId(): String = adId

    /** Revenue per impression */
    fun getRevenue(): Double = revenue

    /** AB test name */
    fun getTestName(): String? = testName

    /** Third-party placement ID */
    fun getThirdId(): String? =  thirdId

    /** Waterfall name */
    fun getWaterfallName(): String? = waterfallName

    /** Network (display) name */
    fun getNetworkName(): String? = displayName

    /** Page name */
    fun getPageName(): String? = pageName

    /**
     * Fills from TopOn ad info.
     */
    fun fillFromTopOn(info: ATAdInfo) {
        adId = info.getTopOnPlacementId()
        network = AdNetworkUtil.firmIdToName(info.getNetworkFirmId())
        ecpm = info.getEcpm()
        revenue = info.getPublisherRevenue()?.toDouble() ?: 0.0
        displayName = info.getTopOnAdFormat()
        waterfallName = "${info.getSegmentId()}"
        testName=info.getABTestId().toString()
        thirdId = info.getNetworkPlacementId()
    }

    /**
     * Fills from a MAX ad; ECPM is derived from the per-impression revenue.
     */
    fun fillFromMax(ad: MaxAd) {
        adId = ad.getAdUnitId()
        network = ad.getNetworkName()
        ecpm = ad.getRevenue() * 1000
        revenue = ad.getRevenue()
        displayName = ad.getFormat().label
        waterfallName = ad.getWaterfall().name
        testName= ad.getWaterfall().testName
        thirdId = ad.getNetworkPlacement()
    }

    fun setPageName(pageName: String?) {
        this.pageName=pageName
    }
    override fun toString(): String = super.toString()
}
