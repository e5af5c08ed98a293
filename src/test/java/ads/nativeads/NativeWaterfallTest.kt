/*
 * Runs the native loaders against the AppLovinStandIn and ATStandIn objects on a paused main
 * looper. Across the runs, one unit times out, one fails and two load. Each loaded ad is shown in
 * a fresh FrameLayout content view and clicked through its first child. The Adjust events then
 * show when each network reports revenue. A second test expects AdCache.loadAd and an AdWaterfall
 * of incomplete beans to report one failure each, with no analytics events.
 */
package ads.nativeads

import ads.mediation.bridge.AdLoadError
import ads.mediation.bridge.AdEventListener
import ads.mediation.bridge.AdInfo
import ads.mediation.bridge.AdPlacementData
import ads.mediation.bridge.AdRequestListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.PlacementAdListener
import ads.mediation.bridge.ReportListener
import ads.mediation.bridge.SdkBridge
import ads.placement.AdBean
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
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
class NativeWaterfallTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * Kept in load order: loaded[0] is the AnyThink ad and loaded[1] the MAX ad, as the casts
     * below expect.
     */
    private val loaded = mutableListOf<AdShowController>()
    private val units = object : AdRequestListener {
        override fun onReady(ads: AdShowController) { events += "ready"; loaded += ads }
        override fun onFailure(error: AdLoadError) { events += "failure" }
        override fun onTimeout() { events += "timeout" }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun data() = AdPlacementData("native", "mediation", "native", "native")

    @Before
    fun setUp() {
        AppLovinStandIn.reset()
        ATStandIn.reset()
        ConfigStore.setOverrides(mapOf("native" to """{"":[{"":"a"}]}"""))
        SdkBridge.initialize(RuntimeEnvironment.getApplication(), hashSetOf("native"))
        // Native ads report with the banner tokens, and these are the tokens the final Adjust
        // check expects.
        SdkBridge.setBannerTokens(ShowTokens("native-show", "native-ecpm"))
        AppLog.EVENTS.clear()
        Adjust.EVENTS.clear()
    }

    /**
     * Binds the recorder, shows the ad in a new content view, then clicks the first child the ad
     * added. It returns the callbacks seen.
     */
    private fun showIn(ad: NativeAdRenderer): List<String> {
        val shown = mutableListOf<String>()
        ad.bindAd(object : ReportListener {
            override fun onDismissed(info: AdInfo) { shown += "dismissed" }
            override fun onShown(info: AdInfo) { shown += "shown" }
            override fun onShowFailed(info: AdInfo) { shown += "finished" }
            override fun onClicked(info: AdInfo) { shown += "clicked" }
        })
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // The ad must put a ViewGroup at index 0 of the container, or the cast below throws.
        ad.showIn(container)
        idle()
        (container.getChildAt(0) as ViewGroup).performClick()
        return shown
    }

    @Test
    fun timedOutAndFailedUnitsFallThroughToOneThatLoadsAndShows() {
        AppLovinStandIn.noAnswerToNextLoad()
        // The MAX load gets no answer, and the 600 ms idle passes its 500 ms timeout.
        AppLovinNativeLoader(units, 500).loadAd(activity, "native", data())
        idle(600)
        ATStandIn.failNextLoad("4001")
        AnyThinkNativeLoader(units, 500).loadAd(activity, "native", data())
        idle(600)
        // Both remaining loaders start before a single idle, so both answer within the same 600
        // ms.
        AnyThinkNativeLoader(units, 500).loadAd(activity, "native", data())
        AppLovinNativeLoader(units, 500).loadAd(activity, "native", data())
        idle(600)
        assertEquals(listOf("timeout", "failure", "ready", "ready"), events)
        // This works out as four requests plus results from the three units that answered: 4 + 3 =
        // 7.
        assertEquals(7, AppLog.EVENTS.size)

        assertEquals(listOf("shown", "clicked"), showIn(loaded[0] as AnyThinkNativeAd))
        assertEquals(listOf("shown", "clicked"), showIn(loaded[1] as NativeAdSlot))
        // the AnyThink ad reports its revenue with the impression, the MAX ad once its view is on screen
        assertEquals(listOf("native-show", "native-ecpm", "native-show", "native-ecpm"), Adjust.EVENTS.map { it.eventToken })
    }

    @Test
    fun allUnitsFail() {
        // The expected order puts this failure before the waterfall's error.
        AdCache.loadAd("native", object : AdEventListener {
            override fun onLoadFailed() { events += "no ad" }
            override fun onLoaded(ad: NativeAdRenderer) { events += "loaded" }
        })
        val listener = object : PlacementAdListener {
            override fun onError(error: String) { events += "error $error" }
            override fun onAdLoad(placement: String) { events += "load" }
            override fun cacheLoadedAd(ads: AdShowController, error: String) { events += "cached" }
        }
        // Each bean lacks fields the other has, so the waterfall completes with no unit requested.
        val beans = listOf(AdBean().apply { unitId = "a"; adType = "a" }, AdBean().apply { unitId = "b"; networkName = "b" })
        AdWaterfall(activity, beans, "native", 500, listener).start()
        idle(1000)
        assertEquals(listOf("no ad", "error native"), events)
        // Zero events, because no unit was ever requested.
        assertEquals(0, AppLog.EVENTS.size)
    }
}
