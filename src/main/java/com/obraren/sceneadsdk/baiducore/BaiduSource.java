package com.obraren.sceneadsdk.baiducore;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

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
}
