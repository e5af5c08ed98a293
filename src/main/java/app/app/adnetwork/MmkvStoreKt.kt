package app.adnetwork

import com.tencent.mmkv.MMKV

fun containsKey(key: String): Boolean = MMKV.m().c(key)

fun getInt(key: String): Int = MMKV.m().e(key)

fun getLong(key: String): Long = MMKV.m().g(key)

fun getString(key: String): String? = MMKV.m().i(key)

fun putBoolean(key: String, value: Boolean) {
    MMKV.m().w(key, value)
}

fun putInt(key: String, value: Int) {
    MMKV.m().s(key, value)
}

fun putLong(key: String, value: Long) {
    MMKV.m().t(key, value)
}

fun putString(key: String, value: String) {
    MMKV.m().u(key, value)
}
