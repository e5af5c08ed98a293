/*
 * Runs the interstitial loaders against the AppLovinStandIn and ATStandIn objects on Robolectric's
 * paused main looper. The first test steps through three unit attempts: one never answers and
 * times out, one fails and one loads. It checks the analytics events they produced, then shows the
 * loaded ad and checks its report callbacks, Adjust events and ad revenue. The second test expects
 * one failure report each from AdManager.loadAd and from a PlacementLoader given incomplete beans,
 * and no analytics events.
 */
package ads.interstitial

import ads.mediation.bridge.AdCallback
import ads.mediation.bridge.AdLoadError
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
class InterstitialWaterfallTest {

    /**
     * setup() takes the Activity through create, start and resume, so it can host the ad shown
     * later.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * Set by onReady. The show half of the first test casts it to InterstitialAd.
     */
    private var loaded: AdShowController? = null
    private val units = object : AdRequestListener {
        override fun onReady(ads: AdShowController) { events += "ready"; loaded = ads }
        override fun onFailure(error: AdLoadError) { events += "failure" }
        override fun onTimeout() { events += "timeout" }
    }

    /**
     * The main looper does not advance by itself here. idleFor moves the clock by ms and runs
     * everything due, which is how loader timeouts fire.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // the ad unit id is also the placement AdPolicy checks before a show
    private fun data(unit: String) = AdPlacementData("inter", "mediation", "interstitial", unit)

    @Before
    fun setUp() {
        // Resetting both objects keeps queued no-answer and failure flags, and clickOnShow, from
        // carrying over from an earlier test.
        AppLovinStandIn.reset()
        ATStandIn.reset()
        // Gives the inter placement a config of two units, read the way ConfigParserTest reads
        // such JSON.
        ConfigStore.setOverrides(mapOf("inter" to """{"":[{"":"a"},{"":"b"}]}"""))
        SdkBridge.initialize(RuntimeEnvironment.getApplication(), hashSetOf("inter"))
        // These are the tokens the show half expects in Adjust.EVENTS: the show token first, then
        // the eCPM token.
        SdkBridge.setInterstitialTokens(ShowTokens("inter-show", "inter-ecpm"))
        // The analytics objects keep events in static lists, so each list is cleared before every
        // test.
        AppLog.EVENTS.clear()
        Adjust.EVENTS.clear()
        Adjust.AD_REVENUES.clear()
    }

    @Test
    fun timedOutAndFailedUnitsFallThroughToOneThatLoadsAndShows() {
        // The timeout is 500 ms and the idle is 600 ms. The deadline falls inside the idle window,
        // so the silent AnyThink unit reports a timeout.
        ATStandIn.noAnswerToNextLoad()
        AnyThinkLoader(units, 500).load(activity, "inter", data("inter"))
        idle(600)
        // Only the next MAX load fails with this code, which gives the failure entry; the MAX load
        // after it is left to succeed.
        AppLovinStandIn.failNextLoad(204)
        MaxLoader(units, 500).load(activity, "inter", data("inter"))
        idle(600)
        MaxLoader(units, 500).load(activity, "inter", data("inter"))
        idle(600)
        assertEquals(listOf("timeout", "failure", "ready"), events)
        // a request and a result event per unit, but none for the unit that never answered
        assertEquals(5, AppLog.EVENTS.size)

        val shown = mutableListOf<String>()
        val ad = loaded as InterstitialAd
        // The report listener is bound before show, so the shown, clicked and dismissed callbacks
        // reach this test.
        ad.bindLoader(object : ReportListener {
            override fun onDismissed(info: AdInfo) { shown += "dismissed" }
            override fun onShown(info: AdInfo) { shown += "shown" }
            override fun onShowFailed(info: AdInfo) { shown += "finished" }
            override fun onClicked(info: AdInfo) { shown += "clicked" }
        })
        // With clickOnShow set, the test expects one idle after show to yield shown, clicked and
        // dismissed in that order.
        AppLovinStandIn.clickOnShow = true
        ad.show(activity)
        idle()
        assertEquals(listOf("shown", "clicked", "dismissed"), shown)
        // Exactly one ad revenue record is expected, and its unit is the ad unit id passed in
        // data("inter").
        assertEquals(listOf("inter-show", "inter-ecpm"), Adjust.EVENTS.map { it.eventToken })
        assertEquals("inter", Adjust.AD_REVENUES.single().adRevenueUnit)
        assertEquals(false, ad.isOfferable)
    }

    @Test
    fun allUnitsFail() {
        val cb = object : AdCallback {
            override fun onLoadFailed() { events += "no ad" }
            override fun onLoaded(ad: InterstitialAd) { events += "loaded" }
        }
        // no unit of the config is of a started mediation network
        AdManager.loadAd(activity, "inter", cb)
        // No idle ran between loadAd and this check, so the failure is reported synchronously.
        assertEquals(listOf("no ad"), events)
        // every unit's (hidden) network name is "", which AdBean.isComplete refuses: each is skipped
        val listener = object : PlacementAdListener {
            override fun onError(error: String) { events += "error $error" }
            override fun onAdLoad(placement: String) { events += "load" }
            override fun cacheLoadedAd(ads: AdShowController, error: String) { events += "cached" }
        }
        // Each bean lacks fields the other has, so neither is complete and neither is requested.
        val beans = listOf(AdBean().apply { unitId = "a"; adType = "a" }, AdBean().apply { unitId = "b"; networkName = "b" })
        // Two units at 500 ms each fit within the 1000 ms idle. The listener should get one error
        // naming the placement, and no load or cache call.
        PlacementLoader(beans, "inter", 500, listener).start(activity)
        idle(1000)
        assertEquals(listOf("no ad", "error inter"), events)
        // Zero events, because a skipped unit never sends a request.
        assertEquals(0, AppLog.EVENTS.size)
    }
}
