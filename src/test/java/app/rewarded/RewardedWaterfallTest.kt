/*
 * Drives the TopOn and AppLovin rewarded loaders against ATStandIn and AppLovinStandIn on
 * Robolectric's paused main looper. Every load outcome is appended to the shared events list, and
 * every ready controller is appended to loaded. setUp resets both network objects and stores a
 * config override for the "reward" placement. It then initializes SdkBridge for that placement,
 * sets the rewarded show tokens, and clears the AppLog and Adjust event lists so that each test's
 * counts start at zero. The first test shows the ads it loaded through show; the second runs
 * RewardedAdManager and WaterfallLoader with units that never load.
 */
package app.rewarded

import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdInfo
import ads.mediation.bridge.AdInfoListener
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.AdRevenueListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.mediation.bridge.SdkBridge
import ads.placement.AdBean
import android.app.Activity
import android.os.Looper
import app.adnetwork.ConfigStore
import app.ads.tracking.ShowTokens
import com.adjust.sdk.Adjust
import com.anythink.core.api.ATStandIn
import com.applovin.sdk.AppLovinStandIn
import com.bytedance.applog.AppLog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedWaterfallTest {

    /**
     * setup() takes the Activity through create, start and resume, so the show calls below get a
     * resumed Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val loaded = mutableListOf<AdShowController>()
    /**
     * Callbacks append in the order they fire, so events records that order, and loaded[0] and
     * loaded[1] follow the order of the "ready" answers.
     */
    private val units = object : AdRequestListener {
        override fun onReady(ads: AdShowController) { events += "ready"; loaded += ads }
        override fun onFailure(error: AdLoadError) { events += "failure" }
        override fun onTimeout() { events += "timeout" }
    }

    /**
     * Moves the main looper clock forward by ms and runs everything that falls due. With the
     * default 0 it only runs tasks that are already due, so a 500 ms loader timeout fires only
     * when a step such as idle(600) passes it.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun data() = AdPlacementData("reward", "mediation", "reward", "reward")

    @Before
    fun setUp() {
        AppLovinStandIn.reset()
        ATStandIn.reset()
        ConfigStore.setOverrides(mapOf("reward" to """{"":[{"":"a"}]}"""))
        SdkBridge.initialize(RuntimeEnvironment.getApplication(), hashSetOf("reward"))
        SdkBridge.setRewardedTokens(ShowTokens("reward-show", "reward-ecpm"))
        AppLog.EVENTS.clear()
        Adjust.EVENTS.clear()
    }

    /**
     * Each ad callback appends its own word, and the words land in call order. The idle() after
     * show lets posted callbacks run before the list is returned.
     */
    private fun show(ad: RewardedAd): List<String> {
        val shown = mutableListOf<String>()
        ad.setCallback(object : AdInfoListener {
            override fun onAdInfo(info: AdInfo) { shown += "rewarded" }
            override fun onDismissed(info: AdInfo) { shown += "closed" }
            override fun onShown(info: AdInfo) { shown += "shown" }
            override fun onShowFailed(info: AdInfo) { shown += "finished" }
            override fun onClicked(info: AdInfo) { shown += "clicked" }
        })
        ad.show(activity)
        idle()
        return shown
    }

    @Test
    fun fallsThroughToASecondUnitThenShowsRewardsAndCloses() {
        // The next TopOn load gets no answer, so the 600 ms step passes the loader's 500 ms limit
        // and the listener gets onTimeout.
        ATStandIn.noAnswerToNextLoad()
        TopOnLoader(units, 500).load(activity, "reward", data())
        idle(600)
        // The next AppLovin load fails with code 204, which reaches the listener as onFailure.
        AppLovinStandIn.failNextLoad(204)
        AppLovinLoader(units, 500).load(activity, "reward", data())
        idle(600)
        // Both loads answer within the same 600 ms step, AppLovin first. That is why the casts
        // below expect loaded[0] to be AppLovin and loaded[1] to be TopOn.
        AppLovinLoader(units, 500).load(activity, "reward", data())
        TopOnLoader(units, 500).load(activity, "reward", data())
        idle(600)
        assertEquals(listOf("timeout", "failure", "ready", "ready"), events)
        // setUp cleared the list, so the count covers all four loads.
        assertEquals(7, AppLog.EVENTS.size)

        assertEquals(listOf("shown", "rewarded", "closed"), show(loaded[0] as AppLovinRewardedAd))
        // From here on TopOn's show also reports a click, which lands between "shown" and
        // "rewarded".
        ATStandIn.clickOnShow = true
        assertEquals(listOf("shown", "clicked", "rewarded", "closed"), show(loaded[1] as TopOnRewardedAd))
        // Each of the two shows sends both tokens set in setUp to Adjust, the show token before
        // the ecpm token.
        assertEquals(listOf("reward-show", "reward-ecpm", "reward-show", "reward-ecpm"), Adjust.EVENTS.map { it.eventToken })
    }

    @Test
    fun allUnitsFail() {
        RewardedAdManager.loadAd(activity, "reward", object : AdRevenueListener {
            override fun onLoadFailed() { events += "no ad" }
            override fun onLoaded(ad: RewardedAd) { events += "loaded" }
        })
        val listener = object : PlacementAdListener {
            override fun onError(error: String) { events += "error $error" }
            override fun onAdLoad(placement: String) { events += "load" }
            override fun cacheLoadedAd(ads: AdShowController, error: String) { events += "cached" }
        }
        // Two units that never load: one with only adType set, one with only networkName set.
        val beans = listOf(AdBean().apply { unitId = "a"; adType = "a" }, AdBean().apply { unitId = "b"; networkName = "b" })
        WaterfallLoader(beans, "reward", 500, listener).start(activity)
        idle(1000)
        // The manager's failure is expected before the waterfall's error for the placement, and
        // only after both units have had their 500 ms.
        assertEquals(listOf("no ad", "error reward"), events)
        // A waterfall in which nothing loads tracks no AppLog event at all.
        assertEquals(0, AppLog.EVENTS.size)
    }
}
