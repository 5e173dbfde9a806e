package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 原生广告渲染器
 */
public interface INativeAdRender {

    /** 渲染并展示广告数据 */
    void setNativeDate(NativeAd<?> nativeAd);

    ViewGroup getAdContainer();

    int getAdContainerLayout();

    ImageView getAdTagIV();

    TextView getAdTitleTV();

    TextView getDesTV();

    ImageView getIconIV();

    ViewGroup getBannerContainer();

    ImageView getBannerIV();

    TextView getBtnTV();

    View getCloseBtn();

    /** 可点击的区域 */
    View getClickView();
}
