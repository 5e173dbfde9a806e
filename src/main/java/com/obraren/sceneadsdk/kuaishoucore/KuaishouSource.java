package com.obraren.sceneadsdk.kuaishoucore;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import unnamed.StringDecoder;

/**
 * 快手广告源
 */
@Keep
public class KuaishouSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
