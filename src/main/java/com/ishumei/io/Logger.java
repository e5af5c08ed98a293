/*
 * Wraps android.util.Log with a global on/off switch and a minimum priority, so each public level
 * method writes only when both checks pass. Every written message goes through formatMessage,
 * which flattens String[] arguments, applies String.format and puts the current thread id in
 * front; logException prints a stack trace under the same switch.
 */
package com.ishumei.io;

import android.util.Log;

import strings.StringDecoder;

public final class Logger {

    /**
     * Master switch checked by every level method except errorAlways; it starts false, so those
     * methods write nothing until it is set.
     */
    private static boolean enabled = false;

    /**
     * Minimum priority; Log orders VERBOSE < DEBUG < INFO < WARN < ERROR, so with the default WARN
     * only warn and error can write.
     */
    private static int level = Log.WARN;

    /**
     * Overwrites each String[] entry of the caller's args array in place with its joined text, so
     * a %s shows the elements rather than the array's identity string.
     */
    private static String formatMessage(String format, Object... args) {
        for (int i=0; i<args.length; i++) {
            Object object = args[i];
            if ((object instanceof String[])) {
                args[i] = join((String[]) object);
            }
        }
        String message = String.format(format, args);
        return new StringBuilder(StringDecoder.decode("", "")).append(Thread.currentThread().getId()).append(StringDecoder.decode("", "")).append(message).toString();
    }

    public static void warn(String tag, String format, Object... args) {
        if ((enabled) && (Log.WARN >= level)) {
            Log.w(tag, formatMessage(format, args));
        }
    }

    public static void error(String tag, String format, Object... args) {
        if ((enabled) && (Log.ERROR >= level)) {
            Log.e(tag, formatMessage(format, args));
        }
    }

    public static void info(String tag, String format, Object... args) {
        if ((enabled) && (Log.INFO >= level)) {
            Log.i(tag, formatMessage(format, args));
        }
    }

    private static void verbose(String tag, String format, Object... args) {
        if ((enabled) && (Log.VERBOSE >= level)) {
            Log.v(tag, formatMessage(format, args));
        }
    }

    /**
     * Ignores the enabled switch, so it writes whenever ERROR meets the level.
     */
    private static void errorAlways(String tag, String format, Object... args) {
        if (Log.ERROR >= level) {
            Log.e(tag, formatMessage(format, args));
        }
    }

    private static String join(String[] array) {
        if (array.length == 0) {
            return StringDecoder.decode("", "");
        }
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
        int lastIndex = array.length - 1;
        // The last element is appended after the loop so no separator follows it.
        for (int j=0; j<lastIndex; j++) {
            stringBuilder.append(array[j]);
            stringBuilder.append(StringDecoder.decode("", ""));
        }
        return stringBuilder.append(array[lastIndex]).append(StringDecoder.decode("", "")).toString();
    }

    private static void setLevel(int value) {
        level = value;
    }

    public static void debug(String tag, String format, Object... args) {
        if ((enabled) && (Log.DEBUG >= level)) {
            Log.d(tag, formatMessage(format, args));
        }
    }

    public static void logException(Throwable throwable) {
        if (enabled) {
            throwable.printStackTrace();
        }
    }

    private static void setEnabled(boolean value) {
        enabled = value;
    }
}
