package app.core2

import com.tencent.mmkv.MMKV

fun getLong(key: String): Long {
    return getStore().decodeLong(key)
}

fun putLong(key: String, value: Long) {
    getStore().t(key, value)
}

fun getStore(): MMKV{
    return MMKV.defaultMMKV()
}
