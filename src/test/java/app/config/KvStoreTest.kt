package app.config

import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import util.isEncrypt

class KvStoreTest {

    @After
    fun clear() = listOf("s", "b", "i", "l", "enc", "bad").forEach { KvStore.remove(it) }

    @Test
    fun valuesRoundTripThroughTheStore() {
        KvStore.put("s", "text")
        KvStore.put("b", true)
        KvStore.put("i", 7)
        KvStore.put("l", 1L shl 40)
        assertEquals("text", KvStore.getString("s"))
        assertTrue(KvStore.getBoolean("b"))
        assertEquals(7, KvStore.getInt("i"))
        assertEquals(1L shl 40, KvStore.getLong("l"))
        // a value of another type or a missing key answers the default
        assertEquals(0, KvStore.getInt("s"))
        assertTrue(KvStore.getBoolean("missing", true))
        KvStore.remove("s")
        assertFalse(KvStore.containsKey("s"))
        assertEquals("", KvStore.getString("s"))
    }

    @Test
    fun encryptedStringsAreStoredEncodedAndReadBack() {
        val json = "{\"cfg\":{\"k\":\"värde ✓\"}}"
        KvStore.putEncryptedString("enc", json)
        val raw = MMKV.defaultMMKV().decodeString("enc")
        assertNotEquals(json, raw)
        assertTrue(raw.isEncrypt())
        assertFalse(json.isEncrypt())
        assertEquals(json, KvStore.getDecryptedString("enc"))
        // a plain value that is not in the encoded form, or no value, reads as empty
        KvStore.put("bad", "{not encoded}")
        assertEquals("", KvStore.getDecryptedString("bad"))
        assertEquals("", KvStore.getDecryptedString("missing"))
    }
}
