package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lorvaria.cleaner.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

/** J27: an app that AppDownloadManager downloads opens the system installer once its package file is complete. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadInstallTest {

    @Test
    public void completedDownloadOpensInstaller() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Intent service = new Intent(context, FileDownloadService.SeparateProcessService.class);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        MockWebServer server = LocalServer.answering("package");
        String url = server.url("/tool.apk").toString();

        AppDownloadManager.getInstance(context).startSilentDownload(url, "com.example.tool", "Tool");

        Intent installer = null;
        for (int i = 0; i < 150 && installer == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            installer = shadowOf(context).getNextStartedActivity();
        }
        server.shutdown();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
