package com.obraren.sceneadsdk.base.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvaria.cleaner.LocalServer;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;
import unnamed.AdConfigStore;

/**
 * The SDK's requests go to the server its params name (SceneAdParams.setServerHost): an ad position's config comes from a
 * server on this machine and is kept for the position.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkServerHostTest {

    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.shutdown();
    }

    @Test
    public void positionConfigComesFromTheServerTheParamsName() throws Exception {
        // the answer's keys are hidden and read "": code and data share one key, and a text that is no number reads as code 0
        server = LocalServer.answering("{\"\":\"{\\\"positionId\\\":\\\"32001\\\",\\\"stgId\\\":\\\"from-server\\\"}\"}");
        SceneAdSdk.getParams().setServerHost(server.url("/").toString());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdWorker(activity, new SceneAdRequest("32001")).load();
        for (int i = 0; i < 100 && AdConfigStore.loadPositionConfig("32001") == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("from-server", AdConfigStore.loadPositionConfig("32001").getStgId());
    }
}
