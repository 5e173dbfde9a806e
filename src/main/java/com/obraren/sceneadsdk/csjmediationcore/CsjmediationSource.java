package com.obraren.sceneadsdk.csjmediationcore;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import unnamed.StringDecoder;

/**
 * 穿山甲聚合（GroMore）广告源
 */
@Keep
public class CsjmediationSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
