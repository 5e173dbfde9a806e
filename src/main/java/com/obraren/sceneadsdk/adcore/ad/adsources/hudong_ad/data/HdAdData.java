package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Collections;
import java.util.List;

import unnamed.HdAdListener;
import unnamed.HdAdLoader;

/**
 * 互动广告：展示/点击时上报，点击后按跳转协议打开
 */
public class HdAdData extends NativeAd<HdAdBean> {

    private final HdAdListener loadListener;

    public HdAdData(HdAdBean adBean, HdAdListener loadListener) {
        super(adBean, null);
        this.loadListener = loadListener;
        if (adBean.getImageUrl() != null) {
            mImageUrlList = Collections.singletonList(adBean.getImageUrl());
        }
    }

    public HdAdListener getLoadListener() {
        return loadListener;
    }

    @Override
    public void doRegister(@NonNull ViewGroup clickRoot, @NonNull List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> onClick());
        }
        HdAdLoader.getInstance(clickRoot.getContext()).sendTrackingRequest(mNativeAdObj.getShowTrackUrl());
        notifyAdShow();
    }

    private void onClick() {
        HdAdLoader.getInstance(SceneAdSdk.getApplication()).sendTrackingRequest(mNativeAdObj.getClickTrackUrl());
        SceneAdSdk.launch(SceneAdSdk.getApplication(), mNativeAdObj.getJumpProtocol());
        notifyAdClick();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return mImageUrlList;
    }
}
