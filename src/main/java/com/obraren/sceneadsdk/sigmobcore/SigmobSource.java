package com.obraren.sceneadsdk.sigmobcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

/**
 * Sigmob广告源
 */
@Keep
public class SigmobSource extends AdSource {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("YlFTVVlb");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        appId = sceneAdParams.getSigmobAppId();
        appKey = sceneAdParams.getSigmobAppKey();
        initSucceed();
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 2 || adType == 3;
    }
}
