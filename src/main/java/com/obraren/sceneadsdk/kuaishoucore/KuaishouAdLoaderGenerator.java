package com.obraren.sceneadsdk.kuaishoucore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.KsFeedAdLoader;
import unnamed.RewardVideoAdLoader;

/**
 * 快手按广告类型创建加载器（编号同 Mintegral）：1 激励视频，2 信息流
 */
@Keep
public class KuaishouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new RewardVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 2:
                return new KsFeedAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            default:
                return null;
        }
    }
}
