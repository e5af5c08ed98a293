/*
 * Checks ConfigParser's two entry points: parsePlacementList on raw JSON, and parsePlacementConfig
 * on placements looked up through ConfigStore overrides. Since every field reads the same member,
 * one value fills several fields at once, and the cross-field asserts rely on that. Broken, empty,
 * Base64-shaped and absent input must all come back as null.
 */
package ads.placement

import app.adnetwork.ConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Every hidden JSON key is "", so each field of an entry reads the one "" member.
@RunWith(RobolectricTestRunner::class)
class ConfigParserTest {

    @Test
    fun placementList() {
        // Two entries give two placements in order. The first one's id also fills its appKey, and
        // enabled comes out true.
        val list = ConfigParser.parsePlacementList("""{"":[{"":"pid"},{"":"other"}]}""")!!
        assertEquals(listOf("pid", "other"), list.map { it.placementId })
        assertEquals("pid", list[0].appKey)
        assertTrue(list[0].enabled)
        // An empty list, truncated JSON and an empty string each give null rather than an empty
        // list or an exception.
        assertNull(ConfigParser.parsePlacementList("""{"":[]}"""))
        assertNull(ConfigParser.parsePlacementList("""{"":[{"""))
        assertNull(ConfigParser.parsePlacementList(""))
    }

    @Test
    fun placementConfig() {
        ConfigStore.setOverrides(
            mapOf("units" to """{"":[{"":"u1"},{"":"u2"}]}""", "num" to """{"":30}""", "bad" to """{"":[""", "enc" to "QUJDRA==")
        )
        val units = ConfigParser.parsePlacementConfig("units")!!
        assertEquals("units", units.placement)
        assertTrue(units.enabled)
        assertEquals(listOf("u1", "u2"), units.primaryAdList!!.map { it.unitId })
        // The same unit values show up as adType in the tertiary list.
        assertEquals(listOf("u1", "u2"), units.tertiaryAdList!!.map { it.adType })
        val num = ConfigParser.parsePlacementConfig("num")!!
        // One number fills both silenceSeconds as a Long and dailyCap as an Int.
        assertEquals(30L, num.silenceSeconds)
        assertEquals(30, num.dailyCap)
        assertNull(num.primaryAdList)
        assertNull(ConfigParser.parsePlacementConfig("bad"))
        // A Base64-shaped value that is not JSON gives null as well.
        assertNull(ConfigParser.parsePlacementConfig("enc"))
        // A placement with no stored config gives null.
        assertNull(ConfigParser.parsePlacementConfig("missing"))
    }
}
