package com.lorvaria.cleaner.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CleanRecordStore;

/** J19: the 1x1 and 3x1 home-screen widgets update from APPWIDGET_UPDATE; their taps broadcast to the resident notification's receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanWidgetsTest.ProviderUpdates.class)
public class CleanWidgetsTest {

    /** Robolectric's AppWidgetManager drops updates addressed to a provider; a launcher shows them on the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /** The parcel size of each view sent, as the launcher receives it. */
        static final List<Integer> SENT_SIZES = new CopyOnWriteArrayList<>();

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            Parcel parcel = Parcel.obtain();
            views.writeToParcel(parcel, 0);
            SENT_SIZES.add(parcel.dataSize());
            parcel.recycle();
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * Puts a widget of the provider on the home screen and hands APPWIDGET_UPDATE to the manifest's receiver of that class, as the
     * system does (Robolectric would hand the explicit broadcast to every receiver of the action). Returns the widget's view.
     */
    private static View update(Class<?> provider, int widgetId) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, provider);
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
        launcher.bindAppWidgetId(widgetId, component);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        int delivered = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver.getClass() == provider) {
                receiver.broadcastReceiver.onReceive(receiver.context, update);
                delivered++;
            }
        }
        assertEquals(1, delivered);
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.getViewFor(widgetId);
    }

    /**
     * Taps the view and returns the broadcast it sends. The broadcast is left undelivered: its action is hidden, and on this host
     * the scene receivers registered for other hidden actions ("" as well) would take it.
     */
    private static Intent tap(View widget, int viewId) {
        Application app = RuntimeEnvironment.getApplication();
        int sent = shadowOf(app).getBroadcastIntents().size();
        widget.findViewById(viewId).performClick();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(sent + 1, broadcasts.size());
        Intent tap = broadcasts.get(sent);
        assertEquals(NotificationViewNew.Constants.ACTION_NAME, tap.getAction());
        return tap;
    }

    /** The button the tap names (its extra; the "from widget" extra has the same hidden name, "", and is overwritten on this host). */
    private static int button(Intent tap) {
        return tap.getIntExtra(NotificationViewNew.Constants.EXTRA_TYPE, -1);
    }

    private static int icon(View widget, int viewId) {
        return shadowOf(((ImageView) widget.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        // a device starts each run in a process of its own; utilcodex would keep the first test's application (AppContextHolder),
        // and the providers the view of an earlier test, whose refresh loop Robolectric emptied when that test ended
        Utils.init(RuntimeEnvironment.getApplication());
        for (Class<?> provider : new Class<?>[]{CleanWidget1x1Widget.class, CleanWidget3x1Widget.class}) {
            Field widgetView = provider.getDeclaredField("widgetView");
            widgetView.setAccessible(true);
            widgetView.set(null, null);
        }
    }

    @Test
    public void cleanWidget1x1UpdateBindsItsTapToJunkClean() {
        View widget = update(CleanWidget1x1Widget.class, 1);
        assertEquals(R.id.root, widget.getId());
        assertEquals(CleanWidget3x1View.JUNK_CLEAN_FLAG, button(tap(widget, R.id.root)));
    }

    @Test
    public void cleanWidget3x1UpdateBindsItsTapsToTheirFeatures() {
        View widget = update(CleanWidget3x1Widget.class, 2);
        assertEquals(CleanWidget3x1View.PHONE_BOOST_FLAG, button(tap(widget, R.id.phone_boost)));
        assertEquals(CleanWidget3x1View.JUNK_CLEAN_FLAG, button(tap(widget, R.id.junk_clean)));
        assertEquals(CleanWidget3x1View.POWER_SAVING_FLAG, button(tap(widget, R.id.power_saving)));
    }

    /** Advances the clock by a second, lets the widget's loop run and the main thread take its refresh. */
    private static void tick() {
        SystemClock.sleep(1000);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cleanWidget3x1KeepsOneViewAndItsSizeAcrossUpdatesAndRefreshes() {
        update(CleanWidget3x1Widget.class, 4);
        update(CleanWidget3x1Widget.class, 4);
        int sent = ProviderUpdates.SENT_SIZES.size();
        for (int i = 0; i < 35; i++) {
            tick();
        }
        List<Integer> refreshes = ProviderUpdates.SENT_SIZES.subList(sent, ProviderUpdates.SENT_SIZES.size());
        // one loop refreshes the widget every 10 s, each time with a view no bigger than the last
        assertEquals(3, refreshes.size());
        assertEquals(refreshes.get(1), refreshes.get(2));
    }

    @Test
    public void cleanWidget3x1TurnsRedWithin30MinutesOfACleanOnItsOwnRefresh() {
        View widget = update(CleanWidget3x1Widget.class, 3);
        assertEquals(R.drawable.ic_91widget_junk_clean_purple, icon(widget, R.id.junk_clean_icon));
        assertEquals(R.drawable.ic_91widget_power_saving_purple, icon(widget, R.id.power_saving_icon));
        assertEquals(View.GONE, widget.findViewById(R.id.junk_clean_bubble).getVisibility());

        CleanRecordStore.getInstance().setLastCleanTime();
        // no broadcast now: the widget's own loop refreshes it every 10 s
        for (int i = 0; i < 30 && widget.findViewById(R.id.junk_clean_bubble).getVisibility() != View.VISIBLE; i++) {
            tick();
        }
        assertEquals(View.VISIBLE, widget.findViewById(R.id.junk_clean_bubble).getVisibility());
        assertEquals(R.drawable.ic_91widget_junk_clean_red, icon(widget, R.id.junk_clean_icon));
        assertEquals(R.drawable.ic_91widget_speed_up_red, icon(widget, R.id.speed_up_icon));
        assertEquals(R.drawable.ic_91widget_power_saving_red, icon(widget, R.id.power_saving_icon));
    }
}
