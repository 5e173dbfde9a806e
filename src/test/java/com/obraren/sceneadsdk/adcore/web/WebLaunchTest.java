package com.obraren.sceneadsdk.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorvaria.cleaner.module.mine.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J25: a page's launch call routes through ARouter to the screen its path names. A class of its own: ARouter keeps the
 * first test's application, as a process keeps its one application.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLaunchTest {

    @Test
    public void pageLaunchOpensTheRoutedScreen() throws Exception {
        CommonWebViewActivity screen = WebBridgeTest.openWebScreen();
        Application app = RuntimeEnvironment.getApplication();
        WebBridgeTest.pageCalls(screen.webView, "launch", "{\"\":\"/account/login\"}");
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen was started", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
