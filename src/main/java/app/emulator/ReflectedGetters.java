/*
 * Looks up four static getter methods of a class named by a decoded string once, when this class
 * is first loaded, and exposes typed wrappers that call them. A failed lookup is swallowed and
 * leaves that field and every later one null. The wrappers catch the resulting failure and return
 * the caller's default. Only boolean and string wrappers exist; intGetter and longGetter are set
 * here but not read.
 */
package app.emulator;

import java.lang.reflect.Method;

import strings.StringDecoder;

/**
 * 通过反射取得的静态取值方法
 */
public class ReflectedGetters {
    public static Method stringGetter;
    public static Method booleanGetter;
    public static Method intGetter;
    public static Method longGetter;

    static {
        try {
            Class clazz = Class.forName(StringDecoder.decode("", ""));
            stringGetter = clazz.getDeclaredMethod(StringDecoder.decode("", ""), new Class[]{String.class, String.class});
            stringGetter.setAccessible(true);
            intGetter = clazz.getDeclaredMethod(StringDecoder.decode("", ""), new Class[]{String.class, Integer.TYPE});
            intGetter.setAccessible(true);
            longGetter = clazz.getDeclaredMethod(StringDecoder.decode("", ""), new Class[]{String.class, Long.TYPE});
            longGetter.setAccessible(true);
            booleanGetter = clazz.getDeclaredMethod(StringDecoder.decode("", ""), new Class[]{String.class, Boolean.TYPE});
            booleanGetter.setAccessible(true);
        } catch (Throwable th) {

        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            // invoke with a null receiver works only for static methods; any failure, including a
            // null getter, returns defValue.
            return (boolean) booleanGetter.invoke(null, key, defValue);
        } catch (Throwable e) {
            return defValue;
        }
    }

    public static String getString(String key, String defValue) {
        try {

            return (String) stringGetter.invoke(null, key, defValue);

        } catch (Throwable e) {
            return defValue;
        }
    }
}
