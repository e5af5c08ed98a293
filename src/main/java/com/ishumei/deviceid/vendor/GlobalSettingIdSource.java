/*
 * Reads one entry of Settings.Global through the context's ContentResolver, with the entry name
 * produced by StringDecoder, as load's result. An unset entry comes back as null and becomes an
 * empty string.
 */
package com.ishumei.deviceid.vendor;

import android.content.Context;
import android.provider.Settings;

import strings.StringDecoder;

/**
 * 从全局系统设置读取设备ID。
 */
public final class GlobalSettingIdSource extends TimedIdProvider {
    private final Context context;

    GlobalSettingIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        String id = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode("", ""));
        return id == null ? "" : id;
    }
}
