/*
 * Tests ads2.AdManager over the rewarded, interstitial and native ad managers. It puts fake ads
 * straight into their caches and fires the fakes' stored listeners by hand. Each test routes one
 * ad type to the RewardCallback recorder and checks the order of events it sees. The checks cover
 * loads skipped while an ad is cached or showing, the show placement handed to the ad, and the
 * reward, click, close and failure callbacks. FreshAds.reset runs before and after every test
 * because the manager and caches are singletons.
 */
package ads2

import ads.interstitial.InterstitialAd
import ads.mediation.bridge.AdInfo
import ads.mediation.bridge.AdInfoListener
import ads.mediation.bridge.AdShowController
import ads.mediation.bridge.ReportListener
import ads.nativeads.AdCache
import ads.nativeads.NativeAdRenderer
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.rewarded.RewardedAd
import app.rewarded.RewardedAdManager
import callback.RewardCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// All hidden strings are "": every ads2 placement is "", which the placement policy refuses (no config is cached
// for a blank id), so each load reports a failure; loaded ads are put in the caches the way a waterfall leaves them.
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val events = mutableListOf<String>()
    private val recorder = object : RewardCallback {
        override fun onAdLoaded(adInfo: AdInfo) { events += "loaded" }
        override fun onAdLoadFailed(type: String, code: String) { events += "loadFailed:$code" }
        override fun onAdShown(adInfo: AdInfo) { events += "shown" }
        override fun onAdShowFailed(adInfo: AdInfo) { events += "showFailed" }
        override fun onAdClicked(adInfo: AdInfo) { events += "clicked" }
        override fun onAdClosed(adInfo: AdInfo) { events += "closed" }
        override fun onRewarded(adInfo: AdInfo) { events += "rewarded" }
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The shared singleton; FreshAds resets its fields around each test.
     */
    private val manager = AdManager.getInstance()
    /**
     * One AdInfo is shared by every callback fired in these tests.
     */
    private val info = AdInfo("net", "type", "id", "s", 1.0, 0.001, "unit", "max", "", "USD")

    /** Usable until shown, then spent (as AdSession). */
    private abstract inner class FakeAd : AdShowController {
        var used = false
        var placement: String? = null
        var listener: ReportListener? = null
        override fun setShowPlacement(placement: String) { this.placement = placement }
        override fun isUsedOrExpired() = used
        // The ad stays offerable exactly until show marks it used.
        override val isOfferable get() = !used
        override fun getAdInfo() = info
    }

    private inner class FakeRewarded : FakeAd(), RewardedAd {
        override fun show(activity: Activity) { used = true }
        override fun setCallback(listener: AdInfoListener) { this.listener = listener }
    }

    private inner class FakeInterstitial : FakeAd(), InterstitialAd {
        override fun show(activity: Activity) { used = true }
        override fun bindLoader(listener: ReportListener) { this.listener = listener }
    }

    private inner class FakeNative : FakeAd(), NativeAdRenderer {
        var container: ViewGroup? = null
        override fun bindAd(callBack: ReportListener) { listener = callBack }
        override fun showIn(container: ViewGroup) { used = true; this.container = container }
    }

    // no ad left showing or cached by another test, nor by these
    @Before @After
    fun freshAds() = FreshAds.reset()

    @Test
    fun rewardedLoadSkipsWhileAnAdIsLoadedOrShowing() {
        manager.setSecondaryListener(recorder)
        manager.showAd(activity, "p") // nothing loaded: nothing shows, and the load still runs
        manager.load(activity, "p")
        assertEquals(listOf("loadFailed:p"), events)

        val ad = FakeRewarded()
        // Caching the fake the way a finished waterfall would makes hasAd true without any load.
        RewardedAdManager.cacheLoadedAd(ad, "")
        assertTrue(manager.hasAd())
        manager.load(activity, "p") // loaded: skipped
        manager.showAd(activity, "p")
        // showAd hands the placement to the ad before showing it.
        assertEquals("p", ad.placement)
        ad.listener!!.onShown(info)
        (ad.listener as AdInfoListener).onAdInfo(info)
        manager.load(activity, "p") // showing: skipped
        ad.listener!!.onDismissed(info)
        manager.load(activity, "p")
        // The second loadFailed:p comes only after the dismiss. The loads made while the ad was
        // cached and while it was showing add nothing.
        assertEquals(listOf("loadFailed:p", "shown", "rewarded", "closed", "loadFailed:p"), events)

        // a show that fails ends the showing state too
        val failing = FakeRewarded()
        RewardedAdManager.cacheLoadedAd(failing, "")
        manager.showAd(activity, "p")
        failing.listener!!.onShowFailed(info)
        manager.load(activity, "p")
        // takeLast(2) is used because the earlier events remain in the list.
        assertEquals(listOf("showFailed", "loadFailed:p"), events.takeLast(2))
    }

    @Test
    fun interstitialPreloadAndRequestAdReachTheCallbacks() {
        manager.setPrimaryListener(recorder)
        manager.preload(activity)
        assertFalse(manager.isLoaded())

        val ad = FakeInterstitial()
        ads.interstitial.AdManager.cacheLoadedAd(ad, "")
        assertTrue(manager.isLoaded())
        manager.requestAd(activity, "p")
        // requestAd shows the cached ad at once: the fake is now used and carries the placement.
        assertTrue(ad.used)
        assertEquals("p", ad.placement)
        ad.listener!!.onShown(info)
        ad.listener!!.onClicked(info)
        manager.preload(activity) // showing: skipped
        ad.listener!!.onDismissed(info)
        manager.preload(activity)
        // The two load failures frame the show. The preload made while the ad was showing adds
        // nothing.
        assertEquals(listOf("loadFailed:", "shown", "clicked", "closed", "loadFailed:"), events)
    }

    @Test
    fun nativeReportClickAndShowReachTheCallbacks() {
        manager.setTertiaryListener(recorder)
        manager.loadNative("p")
        assertEquals(listOf("loadFailed:"), events)

        val ad = FakeNative()
        AdCache.cacheAd("", ad)
        assertTrue(manager.isReady())
        // showNative attaches a container to the Activity's content view and passes it to the ad's
        // showIn.
        manager.showNative(activity, "p", 0f, 0f, 0f, 0f)
        assertEquals("p", ad.placement)
        val container = ad.container!!
        // An identity check: the parent must be the content root itself.
        assertTrue(container.parent === activity.findViewById<ViewGroup>(android.R.id.content))
        ad.listener!!.onShown(info)
        ad.listener!!.onClicked(info)
        ad.listener!!.onShowFailed(info)
        ad.listener!!.onDismissed(info)
        manager.hideNative()
        // After hideNative the container remains but is GONE.
        assertEquals(View.GONE, container.visibility)
        // showFailed still reaches the recorder after shown, and the dismiss arrives as closed.
        assertEquals(listOf("loadFailed:", "shown", "clicked", "showFailed", "closed"), events)
    }
}
