/*
 * Drives SdkManager's banner path through SdkBridge under Robolectric. initBanner adds a hidden
 * view to the activity's content, and loadBanner fills it once the main looper runs. showBanner
 * and hideBanner toggle its visibility, and destroyBanner detaches it and clears readiness. A
 * recorder AdCallback lists the callbacks in order, so the test can check that a load and a show
 * report, that a failed load reports the network's code, and that an unknown placement reports a
 * failure with an empty code. SdkBridge's enabled network set is shared static state, so it is
 * captured at construction and trimmed back after the test.
 */
package app.adservice

import ads.mediation.bridge.AdInfo
import ads.mediation.bridge.SdkBridge
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.adnetwork.ConfigStore
import callback.AdCallback
import com.applovin.sdk.AppLovinStandIn
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkManagerTest {
    private val events = mutableListOf<String>()
    /**
     * Copied into a new set, so additions the test makes to the live set do not change this
     * snapshot.
     */
    private val networks = HashSet(SdkBridge.helper.getEnabledNetworks())

    @After
    fun restore() {
        // retainAll drops every network added during the test.
        SdkBridge.helper.getEnabledNetworks().retainAll(networks)
    }
    private val recorder = object : AdCallback {
        override fun onAdLoaded(adInfo: AdInfo) { events += "loaded" }
        override fun onAdLoadFailed(type: String, code: String) { events += "loadFailed:$code" }
        override fun onAdShown(adInfo: AdInfo) { events += "shown" }
        override fun onAdShowFailed(adInfo: AdInfo) { events += "showFailed" }
        override fun onAdClicked(adInfo: AdInfo) { events += "clicked" }
        override fun onAdClosed(adInfo: AdInfo) { events += "closed" }
    }

    // called in the bridge's order: listener, init, load; then readiness, show, hide, destroy
    @Test
    fun bannerLoadsShowsHidesAndIsDestroyed() {
        MMKV.defaultMMKV().encode("", System.currentTimeMillis())
        // hidden keys: the placement's one ad unit has network "" and unit id "", and "" is the network AnyThink's start enables
        ConfigStore.setOverrides(mapOf("b" to """{"":[{"":""}]}"""))
        SdkBridge.initialize(RuntimeEnvironment.getApplication(), hashSetOf("b"))
        SdkBridge.initAtSdk(RuntimeEnvironment.getApplication(), "app", "key")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val manager = SdkManager.getInstance()

        manager.setBannerListener(recorder)
        manager.initBanner(activity, "b", 30)
        // initBanner appends the banner view as the content's last child, hidden until it is
        // shown.
        val banner = content.getChildAt(content.childCount - 1)
        assertEquals(View.GONE, banner.visibility)
        assertFalse(manager.isBannerReady(activity, "b"))
        manager.loadBanner(activity, 320, "b", "30")
        // The load result is delivered on the main looper, so readiness changes only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isBannerReady(activity, "b"))
        manager.showBanner(activity, "b")
        assertEquals(View.VISIBLE, banner.visibility)
        manager.hideBanner(activity)
        assertEquals(View.GONE, banner.visibility)
        manager.destroyBanner()
        // After destroy, the view has no parent and the placement is no longer ready.
        assertNull(banner.parent)
        assertFalse(manager.isBannerReady(activity, "b"))
        assertEquals(listOf("loaded", "shown"), events)

        // a failed load, and a placement the policy refuses
        manager.initBanner(activity, "b", 30)
        // AppLovinStandIn fails the next load with 204, which reaches onAdLoadFailed as the code.
        AppLovinStandIn.failNextLoad(204)
        manager.loadBanner(activity, 320, "b", "30")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isBannerReady(activity, "b"))
        // An unknown placement fails at once, without any looper idling, and its failure carries
        // an empty code.
        manager.loadBanner(activity, 320, "unknown", "30")
        manager.destroyBanner()
        assertEquals(listOf("loaded", "shown", "loadFailed:204", "loadFailed:"), events)
    }
}
