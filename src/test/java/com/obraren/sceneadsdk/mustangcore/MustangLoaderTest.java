package com.obraren.sceneadsdk.mustangcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.InteractionAdLoader2;

/**
 * An own-server (Mustang) interaction ad made by the SDK's component factory: its plan request finds no server on this
 * host, so the loader fails through its error branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MustangLoaderTest {

    @Test
    public void planRequestFailsOfflineAndTheLoaderReportsFailure() throws Exception {
        LogUtils.setLogEnable(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("mustang-plan");
        item.setAdType(1);
        AdLoader loader = AdComponentLoaderFactory.createLoader(activity, AdComponentLoaderFactory.tryCreateAdSource("MUSTANG"),
                item, null, new AdWorkerParams(), "32001");
        assertTrue(loader instanceof InteractionAdLoader2);
        loader.load();
        for (int i = 0; i < 100 && !loader.mHasLoadResult; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loader.loadFailed);
        assertFalse(loader.loadSucceed);
        // the plan request itself failed (not the source init)
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).matches(".*mustang-plan load failed: .*Exception.*")));
    }
}
