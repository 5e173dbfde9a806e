package com.obraren.sceneadsdk.csjcore;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

import unnamed.StringDecoder;

/**
 * 穿山甲广告源
 */
@Keep
public class CsjSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
