/*
 * Groups the SDK's small helpers: Base64 in three forms, whole-file reads, quiet closing, a
 * permission check against the context FetchTask keeps, and a reflective converter that turns
 * maps, collections and plain objects into org.json values. toJson and toJsonValue call each
 * other, so nested maps and collections are converted at any depth.
 */
package com.ishumei.io;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Base64OutputStream;

import com.ishumei.device.FetchTask;
import com.ishumei.device.ParamName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/** Base64, JSON and file helpers of the SDK. */
public final class Base64Codec {

    private Base64Codec() {
    }

    // Base64 (no line breaks) of the bytes, written through a Base64 stream.
    public static String encode(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Base64OutputStream b64 = new Base64OutputStream(out, Base64.NO_WRAP);
        try {
            b64.write(data);
        } finally {
            // Closing the Base64 stream writes the final group and its padding, so out is read
            // only after the close.
            b64.close();
        }
        return out.toString("UTF-8");
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    // URL-safe Base64 without padding: usable as a file or preferences name.
    public static String encodeString(String text) {
        // getBytes uses the default charset, which is UTF-8 on Android.
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    // Whether the SDK's context holds the permission.
    public static boolean hasPermission(String permission) {
        Context context = FetchTask.appContext;
        // Until FetchTask.appContext is set, every check answers false.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The whole file is held in memory and read as UTF-8.
            return out.toString("UTF-8");
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Null is ignored and a failing close is swallowed, so the call can sit in a finally block
     * without replacing an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    // A map as is; any other object by its non-static fields, named by @ParamName where given. Nulls are left out.
    public static JSONObject toJson(Object object) throws Exception {
        // Map keys become text through String.valueOf, and null map values become JSONObject.NULL,
        // unlike null fields, which are skipped.
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            }
            return json;
        }
        JSONObject json = new JSONObject();
        // Walks from the object's class up to Object. Because put replaces, a superclass field
        // with the same JSON name overwrites the subclass field: B extends A, both with a field
        // id, ends with A's value.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // left out.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // Private fields are read as well.
                field.setAccessible(true);
                Object value = field.get(object);
                if (value == null) {
                    continue;
                }
                ParamName name = field.getAnnotation(ParamName.class);
                json.put(name != null ? name.value() : field.getName(), toJsonValue(value));
            }
        }
        return json;
    }

    private static Object toJsonValue(Object value) throws Exception {
        if (value instanceof Map) {
            return toJson(value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        // Arrays and all other objects are returned unchanged; only maps and collections are
        // converted.
        return value == null ? JSONObject.NULL : value;
    }
}
