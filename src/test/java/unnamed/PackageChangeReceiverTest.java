package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J23 install guide: when the app the guide is leading to gets installed, the package broadcast opens it;
 * another package's broadcast opens nothing. The broadcast's action and scheme are hidden (""), so it is
 * delivered to the receiver's onReceive as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installingTheGuidedAppOpensIt() throws Exception {
        ComponentName main = new ComponentName("com.example.guided", "com.example.guided.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        CleanEntry state = new CleanEntry();
        state.setTitle("install");
        GuideManager.getInstance(app).setGuide("com.example.guided", state);

        PackageChangeReceiver receiver = new PackageChangeReceiver();
        receiver.onReceive(app, packageBroadcast("com.example.other"));
        receiver.onReceive(app, packageBroadcast("com.example.guided"));

        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(main, started.getComponent());
        Thread.sleep(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Intent packageBroadcast(String packageName) {
        return new Intent(StringDecoder.decode(""), Uri.parse("package:" + packageName));
    }
}
