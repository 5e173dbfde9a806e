package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * 样式 28：横幅样式（左图标，标题、描述，右按钮）
 */
public class NativeAdStyle28 extends BaseFeedRender {

    public NativeAdStyle28(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.sceneadsdk_native_ad_style_28;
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
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_render_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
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
}
