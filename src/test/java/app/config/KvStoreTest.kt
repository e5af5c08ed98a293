/*
 * Checks that KvStore.putEncryptedString stores text in MMKV in an encoded form and that
 * getDecryptedString restores it, non-ASCII characters included. Values not in that form, and
 * absent values, read as an empty string.
 */
package app.config

import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class KvStoreTest {

    @After
    fun clear() = listOf("enc", "bad").forEach { KvStore.remove(it) }

    @Test
    fun encryptedStringsAreStoredEncodedAndReadBack() {
        val json = "{\"cfg\":{\"k\":\"värde ✓\"}}"
        KvStore.putEncryptedString("enc", json)
        // Reading MMKV directly shows that the raw stored text differs from the input.
        assertNotEquals(json, MMKV.defaultMMKV().decodeString("enc"))
        assertEquals(json, KvStore.getDecryptedString("enc"))
        // a plain value that is not in the encoded form, or no value, reads as empty
        KvStore.put("bad", "{not encoded}")
        assertEquals("", KvStore.getDecryptedString("bad"))
        assertEquals("", KvStore.getDecryptedString("missing"))
    }
}
