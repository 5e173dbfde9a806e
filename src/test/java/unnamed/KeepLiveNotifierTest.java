package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.fanjun.keeplive.KeepLive;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: the SDK start shows the keep-alive foreground notification once its notification config request has failed (no
 * server here); a tap opens the app's launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveNotifierTest {

    @Test
    public void sdkStartShowsTheForegroundNotificationWhichOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification keepLive = null;
        for (int i = 0; i < 150 && keepLive == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            keepLive = shadowOf(nm).getNotification(KeepLive.NOTIFICATION_ID);
        }
        assertNotNull("no keep-alive notification", keepLive);

        shadowOf(app).clearNextStartedActivities();
        keepLive.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CleanerADStartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
