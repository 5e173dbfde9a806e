package com.obraren.sceneadsdk.mobvistacore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/**
 * Mintegral（Mobvista）广告源
 */
@Keep
public class mobvistaSource extends AdSource {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        appId = sceneAdParams.getMobvistaAppId();
        appKey = sceneAdParams.getMobvistaAppKey();
        initSucceed();
    }
}
