/*
 * Stand-in for Volcengine onekit's component container (com.volcengine.onekit.component.ComponentContainer):
 * keeps one component per service type.
 */
package com.volcengine.onekit.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentContainer {
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public <T> void set(T component, Class<T> type) {
        components.put(type, component);
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
