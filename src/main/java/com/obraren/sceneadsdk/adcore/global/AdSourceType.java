package com.obraren.sceneadsdk.adcore.global;

/**
 * 广告形式
 */
public enum AdSourceType {
    FEED,
    REWARD_VIDEO,
    SPLASH,
    INTERACTION,
    BANNER,
    FULL_VIDEO,
    OTHER
}
