/*
 * Builds the ad loader for an ad position only when the source's type equals one decoded type
 * name, ignoring case. The loader class itself is picked by UmengLoaderFactory, and the call logs
 * the request, any mismatch, and whether a loader came back. A missing source or position config
 * is replaced by an empty type or ad type -1 before logging.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;
import unnamed.UmengLoaderFactory;

@Keep
public class UmengAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logLabel) {
        // An empty string replaces a null source so the type comparison can still run.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 is only used in log messages when there is no position config.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String logTag = StringDecoder.decode("") + logLabel;
        LogUtils.logi(logTag, StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType);

        // A mismatched type is logged as an error and yields null without touching the factory.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(logTag, StringDecoder.decode("") + sourceType + StringDecoder.decode(""));
            return null;
        }

        // A null from the factory is not an error here; it is logged as a warning with the ad type
        // and returned.
        AdLoader adLoader = UmengLoaderFactory.create(context, adSource, positionConfigItem, adListener, adWorkerParams, logLabel);
        if (adLoader != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
        } else {
            LogUtils.logw(logTag, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }
        return adLoader;
    }
}
