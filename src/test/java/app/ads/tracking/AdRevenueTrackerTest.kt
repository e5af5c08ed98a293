/*
 * Checks that AdRevenueTracker picks its Adjust event tokens by ad kind: interstitial, native and
 * rewarded. For each ad, trackAdShown sends a show event with no revenue and trackAdRevenue sends
 * the ecpm event carrying the revenue, 2.5 here. The rewarded ecpm token is a single space and no
 * event appears for it, so a blank token sends nothing. Six calls therefore give five events.
 */
package app.ads.tracking

import ads.interstitial.MaxInterstitial
import ads.mediation.bridge.AdPlacementData
import ads.nativeads.NativeAdSlot
import android.app.Activity
import app.rewarded.TopOnRewardedAd
import com.adjust.sdk.Adjust
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.applovin.mediation.ads.MaxInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRevenueTrackerTest {

    @Test
    fun eventTokensPerAdKind() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // A lambda builds a fresh AdPlacementData for each ad instead of sharing one instance.
        val data = { AdPlacementData("p", "m", "t", "u") }
        val ads = listOf(
            MaxInterstitial(MaxInterstitialAd("u", null, activity), data()),
            NativeAdSlot(data()),
            TopOnRewardedAd(ATRewardVideoAd(activity, "u"), data()),
        )
        // each ad kind is reported with its own tokens (native with the banner ones)
        val tracker = AdRevenueTracker().apply {
            setInterstitialTokens(ShowTokens("inter-show", "inter-ecpm"))
            setBannerTokens(ShowTokens("native-show", "native-ecpm"))
            setRewardedTokens(ShowTokens("reward-show", " "))
        }
        // Adjust.EVENTS is static, so it is cleared just before the calls being counted.
        Adjust.EVENTS.clear()
        ads.forEach { tracker.trackAdShown(it, 2.5); tracker.trackAdRevenue(it, 2.5) }
        assertEquals(
            listOf("inter-show", "inter-ecpm", "native-show", "native-ecpm", "reward-show"),
            Adjust.EVENTS.map { it.eventToken }
        )
        assertEquals(listOf(null, 2.5, null, 2.5, null), Adjust.EVENTS.map { it.revenue })
    }
}
