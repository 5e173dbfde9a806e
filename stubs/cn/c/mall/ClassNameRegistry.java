/**
 * Stand-in for the scene SDK's proxy registry cn.c.mall.ClassNameRegistry (not served by any registry).
 * Maps a proxy key to the class name of an {@link IActivityLifecycle}; getProxy makes a new one, or null when none is registered.
 */
package cn.c.mall;

import androidx.lifecycle.component.IActivityLifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassNameRegistry {
    private static final Map<String, String> PROXIES = new ConcurrentHashMap<>();

    private ClassNameRegistry() {
    }

    public static void register(String key, String className) {
        PROXIES.put(key, className);
    }

    public static IActivityLifecycle getProxy(String key) {
        String className = key == null ? null : PROXIES.get(key);
        if (className == null) {
            return null;
        }
        try {
            return (IActivityLifecycle) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
