/*
 * Checks AppConfig's two lookups against the encrypted remote config kept in KvStore.
 * getConfigValue prefers AppLog's A/B config, then the stored config, then an empty string.
 * getRemoteString reads only the stored config and returns null for an absent key. When the value
 * under the config key is not an object, only the defaults remain.
 */
package app.config

import com.bytedance.applog.AppLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AppConfigTest {

    // The remote config is stored, encrypted, under the config key (all hidden strings are "")
    private fun storeConfig(json: String) = KvStore.putEncryptedString("", json)

    @After
    fun clear() {
        KvStore.remove("")
        AppLog.AB_CONFIG.clear()
    }

    @Test
    fun storedConfigAnswersElseDefaults() {
        storeConfig("{\"\":{\"switch\":\"1\",\"\":\"b\"}}")
        assertEquals("1", AppConfig.getConfigValue("switch"))
        assertEquals("1", AppConfig.getRemoteString("switch"))
        assertEquals("", AppConfig.getConfigValue("absent"))
        // null here, against the empty string getConfigValue gives for the same key.
        assertEquals(null, AppConfig.getRemoteString("absent"))
    }

    @Test
    fun abConfigWinsOverStoredConfig() {
        storeConfig("{\"\":{\"switch\":\"1\",\"\":\"b\"}}")
        AppLog.AB_CONFIG["switch"] = "ab"
        assertEquals("ab", AppConfig.getConfigValue("switch"))
        // the plain remote lookup does not consult the A/B config
        assertEquals("1", AppConfig.getRemoteString("switch"))
    }

    @Test
    fun unreadableOrMissingConfigFallsToDefaults() {
        assertEquals("", AppConfig.getConfigValue("switch"))
        storeConfig("{\"\":\"not an object\"}")
        // The inner value is a string, not an object, so no key is found and the default answers.
        assertEquals("", AppConfig.getConfigValue("switch"))
    }
}
