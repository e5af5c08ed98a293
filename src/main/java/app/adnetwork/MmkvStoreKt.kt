/*
 * Wraps the process-wide default MMKV store in top-level get and put functions for keyed values.
 * SharedPrefs forwards its Int and Long calls to those same functions, so both routes read and
 * write one shared store.
 */
package app.adnetwork

import com.tencent.mmkv.MMKV

fun containsKey(key: String): Boolean = MMKV.defaultMMKV().containsKey(key)

/**
 * A missing key decodes to MMKV's default of 0, so containsKey is what tells a stored 0 from an
 * absent key.
 */
fun getInt(key: String): Int = MMKV.defaultMMKV().decodeInt(key)

fun getLong(key: String): Long = MMKV.defaultMMKV().decodeLong(key)

fun getString(key: String): String? = MMKV.defaultMMKV().decodeString(key)

fun putBoolean(key: String, value: Boolean) {
    MMKV.defaultMMKV().encode(key, value)
}

fun putInt(key: String, value: Int) {
    MMKV.defaultMMKV().encode(key, value)
}

fun putLong(key: String, value: Long) {
    MMKV.defaultMMKV().encode(key, value)
}

fun putString(key: String, value: String) {
    MMKV.defaultMMKV().encode(key, value)
}

object SharedPrefs {
    /**
     * The package-qualified name is needed here because an unqualified getInt would resolve to
     * this member and call itself forever.
     */
    fun getInt(key: String): Int = app.adnetwork.getInt(key)

    fun getLong(key: String): Long = app.adnetwork.getLong(key)

    fun putInt(key: String, value: Int) = app.adnetwork.putInt(key, value)

    fun putLong(key: String, value: Long) = app.adnetwork.putLong(key, value)
}
