package com.obraren.sceneadsdk.baiducore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdConfigStore;
import unnamed.AdSourceManager;

/**
 * A Baidu feed tier, made by the Baidu loader factory from the server's source key, is answered no fill by the network
 * and the position goes on to its next tier (the test network "AD" of AdWorkerChainTest, which fills).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class BaiduNoFillTest {

    private static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBaiduFeedWithoutFillPassesToTheNextTier() {
        LogUtils.setLogEnable(true);
        GlobalConfigBean global = new GlobalConfigBean();
        // the store keeps a global config only with its per-type configs
        global.configs = Collections.singletonList(new GlobalConfigBean.OooO0O0());
        global.appSourceConfig = "[{\"platform\":\"Baidu\",\"appId\":\"test\"},{\"platform\":\"AD\",\"appId\":\"test\"}]";
        AdConfigStore.saveGlobalConfig(global);
        SceneAdSdk.refreshOutAdConfig();
        await(() -> AdSourceManager.getInstance().getAdSource("BAIDU") != null && AdSourceManager.getInstance().getAdSource("AD") != null);
        String item = "{\"adPlatform\":\"%s\",\"adId\":\"%s\",\"adType\":%d,\"adPositionType\":5,\"priorityS\":%d,\"ecpm\":0,\"bidType\":0}";
        AdConfigStore.savePositionConfig("32001", JSON.parseObject("{\"positionId\":\"32001\",\"adPositionType\":5,\"adConfig\":["
                + String.format(item, "BAIDU", "baidu-feed", 12, 1) + "," + String.format(item, "AD", "fill:next-tier", 2, 2)
                + "],\"bidConfigs\":[]}", PositionConfigBean.class));

        List<String> calls = new CopyOnWriteArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdWorker(activity, new SceneAdRequest("32001"), new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                calls.add("failed");
            }
        }).load();
        await(() -> !calls.isEmpty());

        assertEquals(asList("loaded"), calls);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains("baidu-feed load failed: -1")));
    }
}
