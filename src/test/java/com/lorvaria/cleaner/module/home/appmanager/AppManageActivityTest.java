package com.lorvaria.cleaner.module.home.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.IntentLauncher;

/** J12: the app manager lists the user's installed apps with size and install date, newest first, and uninstalls through the system. */
@RunWith(RobolectricTestRunner.class)
public class AppManageActivityTest {

    private static final long DAY = 24L * 3600 * 1000;

    private static void install(String packageName, int flags, int apkBytes, long installTime) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        Files.write(apk.toPath(), new byte[apkBytes]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Rows once the list's thread has posted them (the summary leaves "scanning"). */
    private static RecyclerView listed(AppManageActivity screen, int count) throws InterruptedException {
        TextView summary = screen.findViewById(R.id.tv_list_status);
        String expected = screen.getString(R.string.feature_app_summary, count);
        for (int i = 0; i < 100 && !expected.contentEquals(summary.getText()); i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, summary.getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsUserAppsNewestFirstAndUninstallsThroughTheSystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        install("com.example.notes", 0, 3_000_000, now - 10 * DAY);
        install("com.example.game", 0, 5_000_000, now - DAY);
        install("com.example.settings", ApplicationInfo.FLAG_SYSTEM, 1_000_000, now);
        install("com.example.updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 1_000_000, now);

        IntentLauncher.openAppManager(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AppManageActivity> controller = Robolectric.buildActivity(AppManageActivity.class, intent).setup();
        AppManageActivity screen = controller.get();

        RecyclerView list = listed(screen, 2);
        assertEquals("com.example.game", text(list, 0, R.id.tv_item_name));
        assertEquals(screen.getString(R.string.feature_app_info, "5.0 MB",
                DateFormat.getDateFormat(screen).format(now - DAY)), text(list, 0, R.id.tv_item_info));
        assertEquals("com.example.notes", text(list, 1, R.id.tv_item_name));

        list.getChildAt(0).findViewById(R.id.btn_item).performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());

        // the system's uninstaller removes it; back on the page the list is read again
        shadowOf(app.getPackageManager()).deletePackage("com.example.game");
        controller.pause().resume();
        list = listed(screen, 1);
        assertEquals("com.example.notes", text(list, 0, R.id.tv_item_name));
    }
}
