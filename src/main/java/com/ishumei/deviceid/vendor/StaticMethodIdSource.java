/*
 * Loads a class by a name from StringDecoder and calls its public method of a decoded name that
 * takes one Context, returning the result's text as load's result.
 */
package com.ishumei.deviceid.vendor;

import android.content.Context;

import java.lang.reflect.Method;

import strings.StringDecoder;

/**
 * 通过反射调用系统类的静态方法读取设备ID。
 */
public final class StaticMethodIdSource extends TimedIdProvider {
    private final Context context;

    StaticMethodIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            Method method = clz.getMethod(StringDecoder.decode("", ""), Context.class);
            // Invoked with no receiver, which works only for a static method. Any failure, from a
            // missing class to an exception inside the call, gives an empty string.
            Object id = method.invoke(null, this.context);
            return id == null ? "" : id.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
