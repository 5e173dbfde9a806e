package com.obraren.sceneadsdk.mobvistacore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.BannerAdWorker;
import unnamed.InteractionAdLoader;
import unnamed.MbNativeFeedAd;
import unnamed.MintegralInterstitialAd;
import unnamed.RewardVideoAdLoader3;
import unnamed.SplashAdWorker;

/**
 * Mintegral按广告类型创建加载器：1 激励视频，2 信息流，3 插屏，4 banner，6 开屏，7 插屏（旧）
 */
@Keep
public class mobvistaAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new RewardVideoAdLoader3(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 2:
                return new MbNativeFeedAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 3:
                return new MintegralInterstitialAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 4:
                return new BannerAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 6:
                return new SplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 7:
                return new InteractionAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            default:
                return null;
        }
    }
}
