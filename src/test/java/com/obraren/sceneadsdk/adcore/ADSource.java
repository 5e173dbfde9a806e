package com.obraren.sceneadsdk.adcore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A test ad network, found by class name as the SDK finds its network components (AdComponentLoaderFactory): the server's
 * source key "AD" -> ADSource and ADAdLoaderGenerator. A loader answers by its ad id: "fill:" fills at the configured ecpm,
 * "once:" fills its first request only, "nofill:" answers no fill, "silent:" never answers.
 */
public class ADSource extends AdSource {

    static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static final Set<String> ANSWERED = ConcurrentHashMap.newKeySet();

    @Override
    public String getSourceType() {
        return "AD";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }

    static class Loader extends AdLoader {

        Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
               AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
        }

        @Override
        protected void loadAfterInit() {
            EVENTS.add("load " + positionId);
            if (positionId.startsWith("silent:") || positionId.startsWith("once:") && !ANSWERED.add(positionId)) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (positionId.startsWith("nofill:")) {
                    adListener.onAdFailed("no fill");
                } else {
                    setCurADSourceEcpmPrice(positionConfigItem.getEcpm());
                    adListener.onAdLoaded();
                }
            });
        }

        @Override
        protected void doShow(Activity activity) {
            EVENTS.add("show " + positionId);
            adListener.onAdShowed();
        }

        @Override
        public boolean isSupportCache() {
            return true;
        }
    }
}
