package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** J27: an ad's app download goes through DownloadManager2 to FileDownloader; offline, the failure reaches the download listeners. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    @Test
    public void offlineAppDownloadFailsThroughListeners() throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        // The host binds FileDownloader's service for the program: hand bindService the service's own binder.
        Intent service = new Intent(context, FileDownloadService.SeparateProcessService.class);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        String url = "http://apps.invalid/game.apk";
        AtomicReference<String> failed = new AtomicReference<>();
        DownloadManager2.getInstance(context).addListener(new DownloadListener4() {
            @Override
            public void onDownloadFailed(String failedUrl) {
                failed.set(failedUrl);
            }
        });

        AdDownloadManager.getInstance(context).handleDownloadRequest(url, "Game", "com.example.game", false);

        for (int i = 0; i < 150 && failed.get() == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, failed.get());
        assertEquals(FileDownloadStatus.error, DownloadManager2.getDownloadStatus(url));
    }
}
