/*
 * Uses each String as the key for long values in MMKV's default store.
 */
package app.core2

import com.tencent.mmkv.MMKV

fun String.getLong(): Long {
    return getStore().decodeLong(this)
}

fun String.putLong(value: Long) {
    getStore().encode(this, value)
}

fun getStore(): MMKV{
    return MMKV.defaultMMKV()
}
