package com.obraren.sceneadsdk.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;

import unnamed.DownloadHelper;

/** J27: a page's download request reaches the system download manager with the page's file name and url. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest {

    @Test
    public void pageDownloadReachesSystemDownloadManager() throws Exception {
        CommonWebViewActivity screen = WebBridgeTest.openWebScreen();
        DownloadManager system = screen.getSystemService(DownloadManager.class);
        // DownloadHelper looks the service up by a hidden name, which reads "" on this host and finds nothing:
        // the test hands it the service that name stands for.
        Field manager = DownloadHelper.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        manager.set(DownloadHelper.getInstance(screen), system);

        screen.webInterface.downloadFile("https://example.com/files/report.apk", "report");

        ShadowDownloadManager shadow = Shadow.extract(system);
        for (int i = 0; i < 100 && shadow.getRequestCount() == 0; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0); // the shadow numbers requests from 0
        assertEquals("https://example.com/files/report.apk", shadowOf(request).getUri().toString());
        assertEquals("report", shadowOf(request).getDescription().toString());
        assertEquals("report", shadowOf(request).getDestination().getLastPathSegment());
    }
}
