package app.core

import strings.StringDecoder
import com.tencent.mmkv.MMKV

object CacheStore {
    val cachedValue: String
        get() = MMKV.defaultMMKV().j(StringDecoder.decode("", ""), "")

    fun setCachedValue(value: String) {
        MMKV.defaultMMKV().u(StringDecoder.decode("", ""), value)
    }
}
