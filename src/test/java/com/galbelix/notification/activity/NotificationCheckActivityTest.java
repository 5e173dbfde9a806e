package com.galbelix.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galbelix.notification.view.UnderUpSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.StringDecoder;

/**
 * J17: the scene popup. On this host its extras (notification id, style, value) share one hidden key, so the popup is
 * started with a style alone and its notification id reads the same number.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCheckActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void popupAtTheTopIsSwipedAwayWithItsNotification() {
        nm.notify(200, new Notification.Builder(app, "").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        NotificationCheckActivity popup = popup(200);
        assertEquals(Gravity.TOP, popup.getWindow().getAttributes().gravity);
        UnderUpSlideView slide = (UnderUpSlideView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);

        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(popup.isFinishing());
        assertNull(shadowOf(nm).getNotification(200));
    }

    @Test
    public void popupClosesItselfAfterFifteenSeconds() {
        NotificationCheckActivity popup = popup(201);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(popup.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void unknownStyleClosesAtOnce() {
        assertTrue(popup(-1).isFinishing());
    }

    private NotificationCheckActivity popup(int style) {
        Intent intent = new Intent(app, NotificationCheckActivity.class).putExtra(StringDecoder.decode(""), style);
        return Robolectric.buildActivity(NotificationCheckActivity.class, intent).setup().get();
    }
}
