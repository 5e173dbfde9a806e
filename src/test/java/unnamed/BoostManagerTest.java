package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.module.home.newfunction.funcion.FeatureTestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8: the boost engine lists the running user apps (not system apps, not itself) and stops them, but never itself. */
@RunWith(RobolectricTestRunner.class)
public class BoostManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A process keeps one engine; Robolectric gives each test an Application of its own. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(BoostManager.class, "instance", null);
        FeatureTestHost.install("com.example.game", 0);
        FeatureTestHost.install("com.example.chat", 0);
        FeatureTestHost.install("com.example.dialer", ApplicationInfo.FLAG_SYSTEM);
        FeatureTestHost.install("com.example.maps", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (AppInfo info : BoostManager.getInstance(app).scanRunningApps()) {
            names.add(info.getPackageName());
        }
        return names;
    }

    @Test
    public void listsRunningUserAppsOnly() {
        FeatureTestHost.run(app.getPackageName(), "com.example.chat", "com.example.dialer", "com.example.maps", "com.example.gone", "com.example.game");
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), listed());
    }

    /** Android 8 shows an app its own processes only: then the user apps that are not stopped stand for the running ones. */
    @Test
    public void withoutOtherProcessesListsUserAppsNotStopped() {
        FeatureTestHost.install("com.example.chat", ApplicationInfo.FLAG_STOPPED);
        FeatureTestHost.run(app.getPackageName());
        assertEquals(Arrays.asList("com.example.game"), listed());
    }

    @Test
    public void killStopsTheAppsButNotItself() {
        List<Message> results = new ArrayList<>();
        BoostManager.getInstance(app).addCallback(30600, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        });
        BoostManager.getInstance(app).killProcesses(Arrays.asList("com.example.game", app.getPackageName()), 30600);
        FeatureTestHost.waitFor(() -> !results.isEmpty());

        assertEquals(1, results.get(0).arg1);
        assertEquals(Arrays.asList("com.example.game"), results.get(0).obj);
        assertEquals("com.example.game", shadowOf(FeatureTestHost.activityManager()).getBackgroundPackage());
    }
}
