package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * 广告展示参数
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private CusStyleRenderFactory cusStyleRenderFactory;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /** 信息流/开屏/banner 广告的容器 */
    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public CusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    /** 自定义原生广告样式 */
    public void setCusStyleRenderFactory(CusStyleRenderFactory factory) {
        this.cusStyleRenderFactory = factory;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    /**
     * 自定义样式渲染器工厂
     */
    public interface CusStyleRenderFactory {
        INativeAdRender getNativeAdRender(int templateId, Context context, ViewGroup container, NativeAd<?> nativeAd);
    }
}
