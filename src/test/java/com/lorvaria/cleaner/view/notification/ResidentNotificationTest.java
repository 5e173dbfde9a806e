package com.lorvaria.cleaner.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.FlashlightUtils;
import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AccountManager;
import unnamed.StringDecoder;

/** J16: the program's start posts the resident notification; its body opens the app, its flashlight button switches the torch. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void startPostsItAndItsButtonsOpenTheAppOrSwitchTheTorch() throws InterruptedException {
        // the start creates it (natural channel on this host: posted by the view's 10 s refresh)
        StatusBarNotification resident = null;
        for (int i = 0; i < 150 && resident == null; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            resident = resident();
        }
        assertNotNull("no resident notification", resident);
        assertTrue((resident.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // the buttons' action and the scene receivers' are all hidden (""): keep only the buttons' receiver
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(StringDecoder.decode("")) && !(w.getBroadcastReceiver() instanceof NotificationActionReceiver)) {
                app.unregisterReceiver(w.getBroadcastReceiver());
            }
        }
        shadowOf(app).clearNextStartedActivities();
        click(resident.getNotification().contentView, R.id.notify_layout);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountManager.getInstance().getMainActivityClass().getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the flashlight button goes through the transit screen, which switches the torch over and closes
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        click(resident.getNotification().contentView, R.id.flashlight);
        Intent transit = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTaskAffinityTransitionActivity.class.getName(), transit.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class, transit).setup().get().isFinishing());
        assertTrue(FlashlightUtils.isFlashlightOn());
        Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class, transit).setup();
        assertFalse(FlashlightUtils.isFlashlightOn());
    }

    private StatusBarNotification resident() {
        for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
            if (n.getNotification().contentView instanceof NotificationViewNew) return n;
        }
        return null;
    }

    private void click(RemoteViews views, int id) {
        View shown = views.apply(app, new FrameLayout(app));
        shown.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
