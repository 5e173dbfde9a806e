package com.lorvaria.cleaner.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSettings2;

/** J16 rules: the resident notification is held back for natural-channel users online, and re-posted at most every 10 minutes. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void heldBackForNaturalUsersOnlineAndRepostedOnceInTenMinutes() {
        NewNotificationManager manager = NewNotificationManager.getInstance();
        nm.cancelAll();
        AdSettings2.setFlagCached(true);
        manager.refreshIfAllowed();
        assertNull("posted for a natural-channel user online", resident());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        manager.refreshIfAllowed();
        StatusBarNotification first = resident();
        assertNotNull(first);

        // the periodic refresh re-posts it on top under the next id and drops the old one, once in ten minutes
        manager.refreshPeriodically();
        StatusBarNotification second = resident();
        assertEquals(1, shadowOf(nm).getActiveNotifications().length);
        assertEquals(first.getId() + 1, second.getId());
        manager.refreshPeriodically();
        assertEquals(second.getId(), resident().getId());
    }

    private StatusBarNotification resident() {
        for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
            if (n.getNotification().contentView instanceof NotificationViewNew) return n;
        }
        return null;
    }
}
