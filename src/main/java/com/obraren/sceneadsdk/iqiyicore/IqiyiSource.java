package com.obraren.sceneadsdk.iqiyicore;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import unnamed.StringDecoder;

/**
 * 爱奇艺广告源
 */
@Keep
public class IqiyiSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
