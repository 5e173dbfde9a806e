package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 开屏样式：铺满容器的大图（或广告源视图），标题、描述、按钮，右上角跳过
 */
public class SplashStyle extends BaseFeedRender {

    public SplashStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_splash_style;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_desc);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_banner);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_btn);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_close);
    }

    /** 移出容器并解除与广告的关联 */
    public void destroy() {
        ViewParent parent = mAdContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mAdContainer);
        }
        if (mNativeAd != null) {
            mAdContainer.setTag(mNativeAd.getRenderTagKey(), null);
            mNativeAd.unRegisterView();
            mNativeAd = null;
        }
    }
}
