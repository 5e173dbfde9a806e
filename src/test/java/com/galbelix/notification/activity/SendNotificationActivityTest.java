package com.galbelix.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.galbelix.notification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.DebugFlags;
import unnamed.StringDecoder;

/** J17: the scene screen's hot-CPU button posts the CPU scene notification with its popup; the notification's exit cancels it. */
@RunWith(RobolectricTestRunner.class)
public class SendNotificationActivityTest {

    @Test
    public void hotCpuPostsTheSceneAndItsExitCancelsIt() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the exit's broadcast carries the hidden action "" that every scene receiver listens to here: keep them out
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(StringDecoder.decode(""))) app.unregisterReceiver(w.getBroadcastReceiver());
        }
        // a debug screen: debug builds show scenes while the app is in the foreground
        DebugFlags.setEnabled(true);
        SendNotificationActivity screen = Robolectric.buildActivity(SendNotificationActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        screen.findViewById(R.id.scene_hot_cpu).performClick();
        Notification cpu = shadowOf(nm).getNotification(6605);
        assertNotNull(cpu);
        assertEquals(NotificationCheckActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        cpu.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(6605));
    }
}
