package com.lorvaria.cleaner.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RouteHelper;
import unnamed.RouterFacade;

/** J1: the manifest's Application leaves the router, the key-value storage and the ad SDK ready. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startLeavesRouterStorageAndSdkReady() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);

        Postcard splash = RouterFacade.getInstance().build("/app/CleanerADStartActivity");
        RouteHelper.prepare(splash);
        assertEquals(CleanerADStartActivity.class, splash.getDestination());

        assertNotNull("the start did not initialise the key-value storage", MMKV.getRootDir());

        // the SDK keeps the first Application of this JVM: Robolectric makes one a test, a device one a process
        assertTrue(SceneAdSdk.getApplication() instanceof BaseApplication);
        assertTrue(SceneAdSdk.hasSdkInit());
        assertEquals(HomeActivity.class, SceneAdSdk.getParams().getMainActivityClass());
    }
}
