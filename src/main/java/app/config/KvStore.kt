package app.config

import app.core.Crypto
import com.tencent.mmkv.MMKV

object KvStore {
    private var store: MMKV = MMKV.defaultMMKV()

    @JvmStatic
    fun put(key: String, obj: Any?) {
        when (obj) {
            is String -> store.encode(key, obj)
            is Float -> store.encode(key, obj)
            is Boolean -> store.encode(key, obj)
            is Int -> store.encode(key, obj)
            is Long -> store.encode(key, obj)
            is Double -> store.encode(key, obj)
            is ByteArray -> store.encode(key, obj)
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
        
        val encryptedValue = store.decodeString(key, "") ?: return ""
        return if (encryptedValue.isNullOrEmpty()) return ""
         else {
            var result = ""
            try {
                val decryptedValue = Crypto.Codec.decrypt(encryptedValue)
                result = decryptedValue
            }catch (e:Exception){
                e.printStackTrace()
            }
            result
        }
    }
}
