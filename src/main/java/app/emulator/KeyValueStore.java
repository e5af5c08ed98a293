/*
 * Writes boolean flags into an MMKV instance chosen by a decoded id; every write reopens that
 * instance by id through getStore.
 */
package app.emulator;

import com.tencent.mmkv.MMKV;

import strings.StringDecoder;

/**
 * KV存储引擎代理
 */
public class KeyValueStore {

    /**
     * 返回键值对存储引擎
     */
    static MMKV getStore() {
        return MMKV.mmkvWithID(StringDecoder.decode("", ""));
    }


    /**
     * 存储布尔值到KV引擎中
     */
    public static void putBoolean(String key, boolean value) {
        getStore().encode(key, value);
    }
}
