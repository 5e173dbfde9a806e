package com.obraren.sceneadsdk.iqiyicore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.IqiyiSplashAd;
import unnamed.QyRollAdLoader;

/**
 * 爱奇艺按广告类型创建加载器（编号同 Mintegral）：2 信息流（贴片），6 开屏
 */
@Keep
public class IqiyiAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 2:
                return new QyRollAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 6:
                return new IqiyiSplashAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            default:
                return null;
        }
    }
}
