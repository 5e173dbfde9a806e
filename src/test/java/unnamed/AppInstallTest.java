package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J27 rule: an app whose package file is already downloaded is not downloaded again; the system installer opens on it. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallTest {

    @Test
    public void downloadedAppOpensInstaller() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Intent service = new Intent(context, FileDownloadService.SeparateProcessService.class);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        String url = "http://apps.invalid/game.apk";
        File apk = new File(DownloadManager2.getFilePath(url));
        apk.getParentFile().mkdirs();
        apk.createNewFile();

        AdDownloadManager.getInstance(context).handleDownloadRequest(url, "Game", "com.example.game", false);
        shadowOf(Looper.getMainLooper()).idle();

        Intent installer = shadowOf(context).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getName(), installer.getData().getLastPathSegment());
    }
}
