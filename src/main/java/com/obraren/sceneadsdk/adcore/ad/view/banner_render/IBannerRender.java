package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 原生广告大图区域的渲染器
 */
public interface IBannerRender {

    /** 广告图宽高比 */
    void setRatio(float ratio);

    void render(NativeAd<?> ad);
}
