package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.IBannerRender;

import java.util.List;

/**
 * 信息流渲染基类：加载 getAdContainerLayout() 布局，把广告的标题、描述、图片、按钮、标签填进子类给出的控件
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context mContext;
    protected final ViewGroup mAdContainer;
    protected NativeAd<?> mNativeAd;
    private IBannerRender mBannerRender;
    private boolean mWrapHeight = true;

    public BaseFeedRender(Context context, ViewGroup parent) {
        mContext = context;
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        initBannerRender();
        View closeBtn = getCloseBtn();
        if (closeBtn != null && !closeBtn.hasOnClickListeners()) {
            closeBtn.setOnClickListener(v -> {
                ViewParent adParent = mAdContainer.getParent();
                if (adParent instanceof ViewGroup) {
                    ((ViewGroup) adParent).removeView(mAdContainer);
                }
            });
        }
    }

    /** 子类在此设置大图渲染器 */
    public void initBannerRender() {
    }

    public void setBannerRender(IBannerRender bannerRender) {
        mBannerRender = bannerRender;
    }

    /** 大图高度是否随图片自适应 */
    public void setWrapHeight(boolean wrapHeight) {
        mWrapHeight = wrapHeight;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        mNativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        mAdContainer.setTag(nativeAd.getRenderTagKey(), this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        loadImage(getIconIV(), nativeAd.getIconUrl());
        ImageView tagIV = getAdTagIV();
        if (tagIV != null) {
            if (nativeAd.getAdTag() != 0) {
                tagIV.setImageResource(nativeAd.getAdTag());
            } else {
                loadImage(tagIV, nativeAd.getAdTagUrl());
            }
        }
        if (mBannerRender != null) {
            mBannerRender.render(nativeAd);
        } else {
            ImageView bannerIV = getBannerIV();
            List<String> images = nativeAd.getImageUrlList();
            if (bannerIV != null && images != null && !images.isEmpty()) {
                bannerIV.setAdjustViewBounds(mWrapHeight);
                loadImage(bannerIV, images.get(0));
            }
        }
    }

    private static void setText(TextView textView, String text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    private static void loadImage(ImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public View getClickView() {
        return mAdContainer;
    }
}
