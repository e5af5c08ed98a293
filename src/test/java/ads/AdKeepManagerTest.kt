/*
 * Checks the ad keep logic through SdkBridge. The test expects an eCPM passed to updateKeepState
 * to raise SdkBridge.adLevel and switch the placement's adList between its primary, secondary and
 * tertiary lists. It expects refreshState to recompute the level. The test replaces SdkBridge's ad
 * source with one that returns a fixed EcpmConfig, and it mutates the enabled network set. For
 * that reason the original source and a copy of the set are captured at construction and put back
 * after each test.
 */
package ads

import ads.mediation.bridge.BaseAdSource
import ads.mediation.bridge.SdkBridge
import ads.placement.AdBean
import ads.placement.PlacementConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdKeepManagerTest {
    private val source = SdkBridge.adSource
    /**
     * The set is copied into a new HashSet because the test changes the live one, and restore
     * needs the earlier contents.
     */
    private val networks = HashSet(SdkBridge.helper.getEnabledNetworks())

    @After
    fun restore() {
        // The private adSource field is written back by reflection, which restores the exact
        // instance held before the test.
        SdkBridge::class.java.getDeclaredField("adSource").apply { isAccessible = true }.set(SdkBridge, source)
        // The live set is cleared and refilled rather than replaced, so every holder of that set
        // sees the restored contents.
        SdkBridge.helper.getEnabledNetworks().run { clear(); addAll(networks) }
    }

    private fun keepConfig(config: EcpmConfig) = SdkBridge.setAdSource(object : BaseAdSource() {
        override fun getEcpmConfig() = config
        override fun isAvailable() = true
    })

    private fun bean(id: String) = AdBean().apply { unitId = id }

    @Test
    fun levelFollowsEcpmAndPicksTheAdList() {
        // With this config the test expects these levels: eCPM 1.0 stays NORMAL, 6.0 gives HIGH
        // and 12.0 gives SUPER_HIGH. Each level selects the matching list's first unit.
        keepConfig(EcpmConfig(10.0, 30, 10, 5.0, 20))
        // This adds an entry to the live enabled-network set; restore() takes it out again.
        SdkBridge.helper.getEnabledNetworks().add("")
        val placement = PlacementConfig().apply {
            primaryAdList = listOf(bean("normal")); secondaryAdList = listOf(bean("high")); tertiaryAdList = listOf(bean("super"))
        }
        refreshState()
        assertEquals(AdLevel.NORMAL, SdkBridge.adLevel)
        updateKeepState(1.0)
        assertEquals("normal", placement.adList!![0].unitId)
        updateKeepState(6.0)
        assertEquals(AdLevel.HIGH, SdkBridge.adLevel)
        assertEquals("high", placement.adList!![0].unitId)
        updateKeepState(12.0)
        assertEquals(AdLevel.SUPER_HIGH, SdkBridge.adLevel)
        assertEquals("super", placement.adList!![0].unitId)
        // all hidden keys are "": the kept level id is overwritten by the keep time, so a refresh keeps nothing
        refreshState()
        assertEquals(AdLevel.NORMAL, SdkBridge.adLevel)
        // a level without a keep time is never kept
        keepConfig(EcpmConfig(10.0, 0, 10, 5.0, 0))
        updateKeepState(100.0)
        assertEquals(AdLevel.NORMAL, SdkBridge.adLevel)
    }
}
