package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Locale;

/**
 * 按类名找广告源组件：源 {@code X} 的组件是包 {@code com.obraren.sceneadsdk.<x>core} 里的 {@code XSource}
 * 与 {@code XAdLoaderGenerator}（与 MustangSource / MustangAdLoaderGenerator 同样的命名）。
 */
public final class AdComponentLoaderFactory {

    private static final String PACKAGE_PREFIX = "com.obraren.sceneadsdk.";
    private static final String SOURCE_SUFFIX = "Source";
    private static final String GENERATOR_SUFFIX = "AdLoaderGenerator";

    private AdComponentLoaderFactory() {
    }

    /**
     * 由广告源所在的组件包里的生成器创建加载器；组件不存在或不支持该广告类型时返回 null
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        if (adSource == null) {
            return null;
        }
        String sourceClass = adSource.getClass().getName();
        if (!sourceClass.endsWith(SOURCE_SUFFIX)) {
            return null;
        }
        String generatorClass = sourceClass.substring(0, sourceClass.length() - SOURCE_SUFFIX.length()) + GENERATOR_SUFFIX;
        try {
            IAdComponentLoaderGenerator generator = (IAdComponentLoaderGenerator) Class.forName(generatorClass).newInstance();
            return generator.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            LogUtils.loge(null, generatorClass + " " + e);
            return null;
        }
    }

    /**
     * 创建广告源组件 {@code com.obraren.sceneadsdk.<name小写>core.<name>Source}；不存在时返回 null
     */
    public static AdSource tryCreateAdSource(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        // 服务端合作源的 key 是大写的（AdConfigStore），类名写法不一：GDTSource、MustangSource、mobvistaSource
        for (String simple : new String[]{name, Character.toUpperCase(lower.charAt(0)) + lower.substring(1), lower}) {
            String sourceClass = PACKAGE_PREFIX + lower + "core." + simple + SOURCE_SUFFIX;
            try {
                return (AdSource) Class.forName(sourceClass).newInstance();
            } catch (ClassNotFoundException e) {
                // 换一种写法
            } catch (Exception e) {
                LogUtils.loge(null, sourceClass + " " + e);
                return null;
            }
        }
        return null;
    }
}
