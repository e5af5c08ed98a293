/*
 * Wraps the default MMKV instance with typed getters that fall back to empty or zero values. It
 * also offers an encrypted string pair: putEncryptedString stores Crypto.Codec's output and
 * getDecryptedString reverses it, so both must use the same key.
 */
package app.config

import app.core.Crypto
import com.tencent.mmkv.MMKV

object KvStore {
    private var store: MMKV = MMKV.defaultMMKV()

    @JvmStatic
    fun put(key: String, value: Any?) {
        // Dispatches on runtime type, so null and unsupported types are ignored without error.
        when (value) {
            is String -> store.encode(key, value)
            is Float -> store.encode(key, value)
            is Boolean -> store.encode(key, value)
            is Int -> store.encode(key, value)
            is Long -> store.encode(key, value)
            is Double -> store.encode(key, value)
            is ByteArray -> store.encode(key, value)
            is Void -> {
            }
        }
    }


    @JvmStatic
    fun getString(key: String): String? {
        return store.decodeString(key, "")
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return store.decodeBool(key, defaultValue)
    }

    @JvmStatic
    fun getFlag(key: String): Boolean = getBoolean(key)

    /**
     * Absent keys read as 0 here and in getLong, and as false in getFlag.
     */
    @JvmStatic
    fun getInt(key: String): Int = store.decodeInt(key, 0)

    @JvmStatic
    fun getLong(key: String): Long = store.decodeLong(key, 0L)

    @JvmStatic
    fun containsKey(key: String?): Boolean = store.containsKey(key)

    @JvmStatic
    fun remove(key: String) {
        store.removeValueForKey(key)
    }

    @JvmStatic
    fun putEncryptedString(key: String, value: String) {
        val encryptedValue = Crypto.Codec.encrypt(value)
        store.encode(key, encryptedValue)
    }

    @JvmStatic
    fun getDecryptedString(key: String): String? {
        
        // Missing, empty or undecryptable entries all come back as an empty string, so callers
        // cannot tell these cases apart.
        val encryptedValue = store.decodeString(key, "") ?: return ""
        return if (encryptedValue.isNullOrEmpty()) return ""
         else {
            var result = ""
            try {
                result = Crypto.Codec.decrypt(encryptedValue)
            }catch (e:Exception){
                e.printStackTrace()
            }
            result
        }
    }
}
