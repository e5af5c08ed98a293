/*
 * Sends ad impression and ad revenue events to Adjust and pushes stored age and level targeting to
 * the mediation SDKs. Callers install the token sets and the one-time event token through the
 * setters before tracking; a null token set means that ad type sends nothing. trackAdShown also
 * fires the one-time event once, guarded by a stored flag. applyTargeting builds one parameter map
 * and hands it to ATSDK, AppLovin or both, depending on which entries enabledNetworks holds.
 */
package app.ads.tracking

import app.adnetwork.containsKey
import app.adnetwork.getString
import app.adnetwork.putBoolean
import app.rewarded.RewardedAd
import ads.interstitial.InterstitialAd
import ads.mediation.bridge.AdSession
import ads.mediation.bridge.SdkBridge
import ads.nativeads.NativeAdRenderer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.anythink.core.api.ATSDK
import strings.StringDecoder

class AdRevenueTracker {

    /**
     * getEnabledNetworks returns this same mutable instance, so changes made through it decide
     * what applyTargeting does; while it is empty, targeting is skipped.
     */
    private val enabledNetworks = HashSet<String>(2)
    private var rewardedTokens: ShowTokens? = null
    private var bannerTokens: ShowTokens? = null
    private var interstitialTokens: ShowTokens? = null
    private var eventToken: String? = null
    /**
     * Parallel to targetingValues: the key at index i maps to the value at index i, so both arrays
     * must keep the same length and order.
     */
    private val targetingKeys = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    private val targetingValues = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    private var keywords: List<String>? = null

    /**
     * isNullOrBlank already covers the empty case, so any blank or null token sends nothing.
     */
    private fun trackEvent() {
        if (!eventToken.isNullOrEmpty() && !eventToken.isNullOrBlank()) {
            Adjust.trackEvent(AdjustEvent(eventToken))
        }
    }

    fun getEnabledNetworks() = enabledNetworks

    fun getKeywords() = keywords

    /**
     * The stored flag is written after trackEvent regardless of whether eventToken was blank, so
     * the one-time event is not retried on later calls.
     */
    fun trackAdShown(ad: AdSession, ecpm: Double) {
        val hasTracked = containsKey(StringDecoder.decode("", ""))
        if (!hasTracked) {
            trackEvent()
            putBoolean(StringDecoder.decode("", ""), true)
        }
        // A session matching none of the three types yields an empty token, and no event is sent.
        val event = when(ad) {
            is InterstitialAd -> {
                interstitialTokens?.getShowToken()
            }
            is NativeAdRenderer -> {
                bannerTokens?.getShowToken()
            }
            is RewardedAd -> {
                rewardedTokens?.getShowToken()
            }
            else -> ""
        }
        if (!event.isNullOrEmpty() && !event.isBlank()) {
            Adjust.trackEvent(AdjustEvent(event))
        }
    }

    /**
     * Same type dispatch as trackAdShown but with the eCPM token; ecpm is attached as the event
     * revenue, and the second setRevenue argument is the currency code.
     */
    fun trackAdRevenue(ad: AdSession, ecpm: Double) {
        val event = when(ad) {
            is InterstitialAd -> {
                interstitialTokens?.getShowEcpmToken()
            }
            is NativeAdRenderer -> {
                bannerTokens?.getShowEcpmToken()
            }
            is RewardedAd -> {
                rewardedTokens?.getShowEcpmToken()
            }
            else -> ""
        }
        if (!event.isNullOrEmpty() && !event.isBlank()) {
            Adjust.trackEvent(AdjustEvent(event).apply {
                setRevenue(ecpm, StringDecoder.decode("", ""))
            })
        }
    }

    fun setEventToken(eventToken: String?) {
        this.eventToken = eventToken
    }

    fun setRewardedTokens(rewardedTokens: ShowTokens?) {
        this.rewardedTokens = rewardedTokens
    }

    fun setBannerTokens(bannerTokens: ShowTokens?) {
        this.bannerTokens = bannerTokens
    }

    fun setInterstitialTokens(interstitialTokens: ShowTokens?) {
        this.interstitialTokens = interstitialTokens
    }

    /**
     * Returns early when no network is enabled or when both stored strings are missing or empty.
     */
    fun applyTargeting() {
        if (enabledNetworks.isEmpty()) return
        val age = getString(StringDecoder.decode("", "")) ?: ""
        val level = getString(StringDecoder.decode("", "")) ?: ""
        if (age.isEmpty() && level.isEmpty()) return

        // Spaces in the stored age are replaced before it is used as a keyword value.
        val keywordAge = age.replace(" ", StringDecoder.decode("", ""))

        // Stored level is matched case-insensitively against the known keys and mapped to its targeting value
        val keywordLevel = if (level.isEmpty() || level.isBlank()) null
        else
            targetingKeys.indexOfFirst { level.equals(it, true) }
                .takeIf { it >= 0 }?.let { targetingValues[it] }

        // A parameter is added only when its value is non-empty. For example, an empty age with a
        // level matching key index 2 gives a single entry holding targetingValues[2]. An unmatched
        // level gives null, so only the age is sent.
        val params: MutableMap<String, Any> = HashMap()
        if (keywordAge.isNullOrEmpty().not()) {
            params[StringDecoder.decode("", "")] = keywordAge.toString()
        }
        if (keywordLevel.isNullOrEmpty().not()) {
            params[StringDecoder.decode("", "")] = keywordLevel.toString()
        }

        // The two membership checks are independent, so both SDKs can receive the same parameters.
        if (enabledNetworks.contains(StringDecoder.decode("", ""))) {
            ATSDK.initCustomMap(params)
        }
        if (enabledNetworks.contains(StringDecoder.decode("", ""))) {
            // Each entry becomes "key:value". An empty params map still replaces the cached
            // keywords with an empty list.
            keywords = params.entries.map { "${it.key}:${it.value}" }
            SdkBridge.appLovinSdk?.targetingData?.keywords = keywords
        }
    }
}
