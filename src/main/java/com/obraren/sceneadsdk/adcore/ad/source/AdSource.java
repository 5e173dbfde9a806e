package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 广告平台（广告源）：负责平台 SDK 的初始化
 */
public abstract class AdSource {

    private volatile boolean ready;

    /** 平台名称 */
    public abstract String getSourceType();

    /** 初始化平台 SDK，成功后调用 {@link #initSucceed()}；无需初始化的平台直接就绪 */
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }

    public void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** 该广告类型是否可缓存 */
    public boolean canCache(int adType) {
        return true;
    }

    /** 该广告类型是否视频广告 */
    public boolean isVideoAd(int adType) {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }

    /** 个性化推荐开关 */
    public void personalEnable(boolean enable) {
    }

    @Override
    public String toString() {
        return getSourceType();
    }
}
