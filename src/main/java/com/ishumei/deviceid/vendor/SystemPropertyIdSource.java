/*
 * Reads a system property, keyed by text from StringDecoder, through android.os.SystemProperties,
 * which is reached by reflection; the Context argument is not kept.
 */
package com.ishumei.deviceid.vendor;

import android.content.Context;

import java.lang.reflect.Method;

import strings.StringDecoder;

/**
 * 从系统属性读取设备ID。
 */
public final class SystemPropertyIdSource extends TimedIdProvider {
    SystemPropertyIdSource(Context context) {
    }

    @Override
    public final String load() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            // The "" default makes an unset property read as empty, and any reflection failure
            // gives an empty string too.
            return (String) get.invoke(null, StringDecoder.decode("", ""), "");
        } catch (Exception e) {
            return "";
        }
    }
}
