/*
 * Stores the login token in the default MMKV instance under one fixed key; reading returns an
 * empty string when nothing has been saved.
 */
package app.core

import strings.StringDecoder
import com.tencent.mmkv.MMKV

object CacheStore {
    @JvmField
    val instance: CacheStore = this

    val loginToken: String
        get() = MMKV.defaultMMKV().decodeString(StringDecoder.decode("", ""), "")

    fun setLoginToken(value: String) {
        MMKV.defaultMMKV().encode(StringDecoder.decode("", ""), value)
    }
}
