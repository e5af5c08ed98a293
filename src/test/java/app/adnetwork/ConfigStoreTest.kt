/*
 * Checks the order in which ConfigStore.getValue answers. A key in the stored remote JSON wins
 * over local overrides, overrides answer otherwise, and a key found in neither gives an empty
 * string. SDK extras, written by reflection into SdkBridge's static field, map the asked key to
 * another name, which is then looked up. ConfigStore state is static and carries over between
 * tests, so after each test the extras, the overrides and the stored remote config are all reset.
 */
package app.adnetwork

import ads.mediation.bridge.SdkBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigStoreTest {

    // Nothing in the program sets the SDK extras yet, so the test sets them
    private fun setExtras(extras: Map<String, String>?) =
        SdkBridge::class.java.getDeclaredField("extras").apply { isAccessible = true }.set(null, extras)

    // The remote config is stored under the config key (all hidden strings are "")
    private fun storeRemote(raw: String) {
        putString("", raw)
        // loadRemoteConfig rereads the stored text, so each call replaces what getValue sees.
        ConfigStore.loadRemoteConfig()
    }

    @After
    fun clear() {
        setExtras(null)
        ConfigStore.setOverrides(emptyMap())
        storeRemote("")
    }

    @Test
    fun remoteConfigWinsOverOverridesAndExtrasMapKeys() {
        ConfigStore.setOverrides(mapOf("a" to "local", "b" to "local-b"))
        storeRemote("{\"a\":\"remote\",\"mapped\":\"via-extras\"}")
        assertEquals("remote", ConfigStore.getValue("a"))
        assertEquals("local-b", ConfigStore.getValue("b"))
        assertEquals("", ConfigStore.getValue("c"))
        // alias maps to mapped, so it answers with mapped's remote value. a maps to an empty name,
        // yet still answers from its own remote entry, so an empty mapping is not followed.
        setExtras(mapOf("alias" to "mapped", "a" to ""))
        assertEquals("via-extras", ConfigStore.getValue("alias"))
        assertEquals("remote", ConfigStore.getValue("a"))
    }

    @Test
    fun unreadableRemoteConfigLeavesOverrides() {
        ConfigStore.setOverrides(mapOf("a" to "local"))
        // Text that does not parse as JSON yields no remote values, so the override answers.
        storeRemote("not json")
        assertEquals("local", ConfigStore.getValue("a"))
        // the hidden true/false patterns are blank: only an empty value matches, and it matches "true" first
        assertTrue(ConfigStore.isEnabled("missing"))
        assertFalse(ConfigStore.isEnabled("a"))
    }
}
