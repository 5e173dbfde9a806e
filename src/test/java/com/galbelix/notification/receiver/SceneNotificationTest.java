package com.galbelix.notification.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galbelix.notification.activity.NotificationCheckActivity;
import com.galbelix.notification.activity.SendNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.StringDecoder;

/**
 * J17: the charge receiver's broadcast opens the check popup (the charge scene posts no notification) under the shipped
 * default config, only while the app is in the background and once per interval.
 * The other receivers' scenes cannot finish on this host: their notification taps are built from a hidden ARouter path
 * (build("") throws), and the battery receiver asks for a system service by a hidden name (null).
 */
@RunWith(RobolectricTestRunner.class)
public class SceneNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chargeBroadcastOpensTheCheckPopupInTheBackgroundOncePerInterval() {
        // every receiver's action is hidden (""): keep only the one under test registered
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(StringDecoder.decode("")) && !(w.getBroadcastReceiver() instanceof ChargeReceiver)) {
                app.unregisterReceiver(w.getBroadcastReceiver());
            }
        }
        // in the foreground: nothing
        ActivityController<SendNotificationActivity> screen = Robolectric.buildActivity(SendNotificationActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        charge();
        assertNull(shadowOf(app).getNextStartedActivity());

        // the user leaves the app: the popup comes, and not again within the interval
        screen.pause().stop();
        shadowOf(app).clearNextStartedActivities();
        charge();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCheckActivity.class.getName(), popup.getComponent().getClassName());
        charge();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void charge() {
        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
