package com.obraren.sceneadsdk.csjcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.CsjFullScreenVideoAdLoader;
import unnamed.CsjNativeExpressAdWorker;
import unnamed.FeedAdWorker;
import unnamed.FullScreenRewardAdWorker;
import unnamed.NativeInteractionAdWorker;
import unnamed.PangleSplashAd;
import unnamed.RewardVideoAdLoader2;
import unnamed.SplashAdWorker2;

/**
 * 穿山甲按广告类型创建加载器（编号同 Mintegral）：1 激励视频，2 信息流，3 插屏，4 模板信息流，5 全屏视频，6 开屏，
 * 7 全屏激励视频，8 自渲染开屏
 */
@Keep
public class CsjAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 1:
                return new RewardVideoAdLoader2(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 2:
                return new FeedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 3:
                return new NativeInteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 4:
                return new CsjNativeExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 5:
                return new CsjFullScreenVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 6:
                return new PangleSplashAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 7:
                return new FullScreenRewardAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            case 8:
                return new SplashAdWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
            default:
                return null;
        }
    }
}
