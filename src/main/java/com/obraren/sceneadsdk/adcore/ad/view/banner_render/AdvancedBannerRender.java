package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import java.util.List;

import unnamed.AbstractBannerRender;

/**
 * 大图区域：有广告源自带的视图（视频等）就放它，否则放第一张广告图
 */
public class AdvancedBannerRender extends AbstractBannerRender {

    protected final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            return;
        }
        bannerContainer.removeAllViews();
        View advancedView = ad.getAdvancedView();
        if (advancedView != null) {
            ViewParent parent = advancedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(advancedView);
            }
            bannerContainer.addView(advancedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        List<String> images = ad.getImageUrlList();
        if (images == null || images.isEmpty()) {
            return;
        }
        ImageView imageView = new ImageView(bannerContainer.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        bannerContainer.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(imageView).load(images.get(0)).into(imageView);
    }
}
