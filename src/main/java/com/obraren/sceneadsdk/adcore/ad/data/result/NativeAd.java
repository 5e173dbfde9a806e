package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/**
 * 原生（自渲染）广告数据，包装平台的原生广告对象
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;
    protected List<String> mImageUrlList;
    protected IAdListener mAdListener;
    private boolean showNotified;

    public NativeAd(T nativeAdObj, @Nullable IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    public T getNativeAdObj() {
        return mNativeAdObj;
    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public IAdListener getAdListener() {
        return mAdListener;
    }

    /** 注册点击区域 */
    public void doRegister(@NonNull ViewGroup clickRoot, @NonNull View clickView) {
        doRegister(clickRoot, Collections.singletonList(clickView));
    }

    public void doRegister(@NonNull ViewGroup clickRoot, @NonNull List<View> clickViews) {
    }

    public void unRegisterView() {
    }

    public void notifyAdClick() {
        if (mAdListener != null) mAdListener.onAdClicked();
    }

    public void notifyAdShow() {
        if (!showNotified && mAdListener != null) {
            showNotified = true;
            mAdListener.onAdShowed();
        }
    }

    /** 渲染器以此 key 作为 tag 保存在广告容器上 */
    public int getRenderTagKey() {
        return R.id.sceneadsdk_native_ad_render_tag;
    }

    /** 广告标签所在的容器 */
    public ViewGroup getAdTagVG(ViewGroup adContainer) {
        return adContainer;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    public String getBtnText() {
        return null;
    }

    public int getAdTag() {
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }

    public View getAdvancedView() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getSourceType() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public boolean isIsApp() {
        return false;
    }
}
