package com.obraren.sceneadsdk.gdtcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/**
 * 广点通广告源
 */
@Keep
public class GDTSource extends AdSource {
    private String appId;

    public String getAppId() {
        return appId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("dnxg");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        appId = sceneAdParams.getGdtAppId();
        initSucceed();
    }
}
