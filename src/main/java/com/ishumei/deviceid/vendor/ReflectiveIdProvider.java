/*
 * Gets an identifier by reflection: it loads a class by name, creates it with its no-argument
 * constructor and calls a method taking a Context, returning that method's string result.
 */
package com.ishumei.deviceid.vendor;

import android.content.Context;

import java.lang.reflect.Method;

import strings.StringDecoder;

public final class ReflectiveIdProvider extends TimedIdProvider {
    private Context context;

    ReflectiveIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String load() {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode("", ""));
            Object instance = clz.newInstance();
            Method method = clz.getMethod(StringDecoder.decode("", ""), Context.class);
            return (String) (method.invoke(instance, this.context));
        } catch (Exception ex) {
            return "";
        }
    }
}
