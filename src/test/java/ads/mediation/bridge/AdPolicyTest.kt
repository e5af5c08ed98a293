/*
 * Checks AdPolicy's gates for ad placements. They are fed by ConfigStore overrides and by times
 * kept in SharedPrefs and MMKV. The gates are whether a placement is known and enabled, the
 * silence after the stored SDK timestamp, the request and show intervals, the show count and the
 * daily cap. layers walks each gate in turn on the three placements set up by init.
 * dailyCapResetsOnANewDay drives isUnderDailyCap with a stored time from yesterday, one from today
 * and a cap of zero.
 */
package ads.mediation.bridge

import ads.placement.PlacementConfig
import app.adnetwork.ConfigStore
import app.adnetwork.SharedPrefs
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystem
import java.util.concurrent.TimeUnit

// All hidden store keys are "": a placement's day marker, count and last request/show time share the key
// `placement`, and the SDK timestamp is the "" key.
@RunWith(RobolectricTestRunner::class)
class AdPolicyTest {

    private fun init() {
        // Storing the current time makes a silence of 0 s count as elapsed and one of 3600 s not.
        MMKV.defaultMMKV().encode("", System.currentTimeMillis())
        ConfigStore.setOverrides(mapOf("on" to """{"":[{"":"u"}]}""", "off" to """{"":false}""", "shown" to """{"":[{"":"u"}]}"""))
        // "unknown" appears in neither the overrides nor this set, and canShow refuses it.
        SdkBridge.initialize(RuntimeEnvironment.getApplication(), hashSetOf("on", "off", "shown"))
    }

    @Test
    fun layers() {
        init()
        assertTrue(AdPolicy.canShow("on"))
        assertFalse(AdPolicy.canShow("unknown"))
        // disabled
        assertFalse(AdPolicy.canShow("off"))
        assertFalse(AdPolicy.isReadyForShow("off"))
        assertTrue(AdPolicy.isReadyForShow("on"))
        // silence after the stored SDK timestamp
        assertTrue(AdPolicy.isSilenceElapsed(0))
        assertFalse(AdPolicy.isSilenceElapsed(3600))
        // request interval
        assertTrue(AdPolicy.isRequestIntervalElapsed("on", 60))
        AdPolicy.recordRequestTime("on")
        assertFalse(AdPolicy.isRequestIntervalElapsed("on", 60))
        // Right after recording, 60 s has not passed, but an interval of 0 counts as elapsed at
        // once.
        assertTrue(AdPolicy.isRequestIntervalElapsed("on", 0))
        // show interval (recordShow then writes the day count under the same key)
        assertTrue(AdPolicy.isShowIntervalElapsed("shown", 60))
        // A show time of now puts the last show inside the 60 s interval.
        SharedPrefs.putLong("shown", System.currentTimeMillis())
        assertFalse(AdPolicy.isShowIntervalElapsed("shown", 60))
        AdPolicy.recordShow("shown")
        assertEquals(1, SharedPrefs.getInt("shown"))
    }

    @Test
    fun dailyCapResetsOnANewDay() {
        val config = PlacementConfig().apply { placement = "cap"; dailyCap = 1 }
        // DateUtils.isToday runs on Robolectric's clock
        val today = ShadowSystem.currentTimeMillis()
        // A stored time one day old counts as a new day. The check passes and the stored value is
        // reset to 0.
        SharedPrefs.putLong("cap", today - TimeUnit.DAYS.toMillis(1))
        assertTrue(AdPolicy.isUnderDailyCap(config))
        assertEquals(0L, SharedPrefs.getLong("cap"))
        // A time from today with a cap of 1 still passes and leaves the stored value as it was.
        SharedPrefs.putLong("cap", today)
        assertTrue(AdPolicy.isUnderDailyCap(config))
        assertEquals(today, SharedPrefs.getLong("cap"))
        // A cap of 0 passes without touching the store: the value 1 stays even though it is far
        // from today.
        config.dailyCap = 0
        SharedPrefs.putLong("cap", 1L)
        assertTrue(AdPolicy.isUnderDailyCap(config))
        assertEquals(1L, SharedPrefs.getLong("cap"))
    }
}
