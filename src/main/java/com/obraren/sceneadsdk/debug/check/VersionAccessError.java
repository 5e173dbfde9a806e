package com.obraren.sceneadsdk.debug.check;

/**
 * 广告模块版本低于最低要求时抛出
 */
public class VersionAccessError extends Error {
    public VersionAccessError(String message) {
        super(message);
    }
}
