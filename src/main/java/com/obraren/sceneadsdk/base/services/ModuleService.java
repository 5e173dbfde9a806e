package com.obraren.sceneadsdk.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块服务定位：模块在初始化时注册实现；未接入的模块返回该接口的 EmptyService
 */
public final class ModuleService {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ModuleService() {
    }

    public static <T> void register(Class<T> clazz, T impl) {
        if (impl != null) SERVICES.put(clazz, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            service = createEmptyService(clazz);
            if (service != null) SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    private static Object createEmptyService(Class<?> clazz) {
        for (Class<?> inner : clazz.getDeclaredClasses()) {
            if (inner.getSimpleName().equals("EmptyService") && clazz.isAssignableFrom(inner)) {
                try {
                    return inner.getDeclaredConstructor().newInstance();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
