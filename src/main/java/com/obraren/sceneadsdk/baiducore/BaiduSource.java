package com.obraren.sceneadsdk.baiducore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/**
 * 百度广告源
 */
@Keep
public class BaiduSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        initSucceed();
    }
}
