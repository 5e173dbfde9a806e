/*
 * Builds a session id by hashing the device Android ID with a random UUID, the wall-clock
 * milliseconds and the elapsed-realtime nanoseconds. If the Android ID lookup throws, an empty
 * string takes its place, and the random and time parts still make each id differ.
 */
package com.obraren.sceneadsdk.base.utils;

import android.os.SystemClock;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.UUID;

import unnamed.HashUtils;

public final class SceneUtil {

    /**
     * 创建新的会话id
     */
    public static String newSessionId() {
        String androidId;
        try {
            androidId = Machine.getDeviceAndroidId(ModuleService.getService(IModuleSceneAdService.class).getApplication());
        } catch (Exception ignore) {
            androidId = "";
        }
        String tosha256 = HashUtils.hash(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        return tosha256;
    }
}
