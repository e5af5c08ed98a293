/*
 * Resolves members by exact name and parameter types, makes private ones accessible, and then
 * calls or reads them. Lookup failures reach the caller, and so do exceptions thrown inside an
 * invoked method, wrapped in InvocationTargetException.
 */
package com.ishumei.io;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Calls methods and reads fields by name, searching the class and its superclasses. */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static Object invokeMethod(Object target, String name) throws Exception {
        return invokeMethod(target, name, new Class<?>[0], new Object[0]);
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        Method method = findMethod(target.getClass(), name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStatic(String className, String name, Class<?>[] types, Object[] args) throws Exception {
        // The class is loaded by name; ClassNotFoundException reaches the caller.
        Method method = findMethod(Class.forName(className), name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object getFieldValue(Object target, String name) throws Exception {
        // The nearest class that declares the name wins, so a subclass field shadows a superclass
        // field of the same name.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * getDeclaredMethod is tried from the given class upward, so a private or protected superclass
     * method is found and the nearest declaration wins. getMethod then also covers public
     * interface methods and throws NoSuchMethodException when nothing matches. Types must match
     * exactly: int.class does not match Integer.class.
     */
    private static Method findMethod(Class<?> type, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                return current.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return type.getMethod(name, types);
    }
}
