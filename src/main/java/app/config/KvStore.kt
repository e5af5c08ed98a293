package app.config

import app.core.Crypto
import com.tencent.mmkv.MMKV

object KvStore {
    private var store: MMKV = MMKV.m()

    @JvmStatic
    fun put(key: String, obj: Any?) {
        when (obj) {
            is String -> store.u(key, obj)
            is Float -> store.r(key, obj)
            is Boolean -> store.w(key, obj)
            is Int -> store.s(key, obj)
            is Long -> store.t(key, obj)
            is Double -> store.q(key, obj)
            is ByteArray -> store.x(key, obj)
            is Void -> {
            }
        }
    }


    @JvmStatic
    fun getString(key: String): String? {
        return store.j(key, "")
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return store.d(key, defaultValue)
    }

    @JvmStatic
    fun getInt(key: String): Int = store.f(key, 0)

    @JvmStatic
    fun getLong(key: String): Long = store.h(key, 0L)

    @JvmStatic
    fun containsKey(key: String?): Boolean = store.b(key)

    @JvmStatic
    fun remove(key: String) {
        store.C(key)
    }

    @JvmStatic
    fun putEncryptedString(key: String, value: String) {
        val encryptedValue = Crypto.Codec.encrypt(value)
        store.u(key, encryptedValue)
    }

    @JvmStatic
    fun getDecryptedString(key: String): String? {
        
        val encryptedValue = store.j(key, "") ?: return ""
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
