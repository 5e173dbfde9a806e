package com.obraren.sceneadsdk.csjmediationcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.AdSourceMapper;

/**
 * 穿山甲聚合（GroMore）广告加载器的基类
 */
public abstract class BaseCsjMediationLoader extends AdLoader {

    /** 实际出广告的平台（聚合内的广告源名） */
    protected String OooO0O0;
    /** 聚合内实际出广告的代码位 */
    protected String mediationRitId;
    protected Activity activity;

    public BaseCsjMediationLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /** 聚合配置就绪后执行加载 */
    protected void OooOo0O(Runnable load) {
        load.run();
    }

    /** 记录聚合内实际出广告的平台与代码位 */
    protected void OooOo00(int platformId, String ritId) {
        OooO0O0 = AdSourceMapper.getSourceName(platformId);
        mediationRitId = ritId;
        mStatisticsAdBean.setPlacementRequestId(ritId);
    }

    /** 默认视频选项：静音 */
    protected TTVideoOption OooOOoo() {
        return new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0f).build();
    }

    protected AdSlot OooOOo(TTVideoOption videoOption) {
        return new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
    }

    /** 自渲染：把 nativeAdData 渲染到广告容器 */
    protected void OooOo(boolean isVideo) {
        renderNativeView();
    }
}
