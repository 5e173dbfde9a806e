package com.lorvaria.cleaner.widget.widgetprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.CleanRecordStore;
import unnamed.WidgetInstaller;

/**
 * J19, the 4x1 widget: what its update rests on. The update itself cannot run on this host: it asks for the battery and activity
 * services by hidden names (getSystemService("") is null) and scales the RAM share by a hidden number (new BigDecimal("") throws).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetClearBoostBatteryTest {

    private static final WidgetClearBoostBatteryUpdateUtil UTIL = WidgetClearBoostBatteryUpdateUtil.INSTANCE;

    @Test
    public void splashAsksToPinThe4x1UntilItIsOnTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
        launcher.setRequestPinAppWidgetSupported(true);
        assertFalse(UTIL.isWidgetAdded(app, WidgetClearBoostBattery4X1.class));
        assertTrue(WidgetInstaller.addWidget(app, WidgetClearBoostBattery4X1.class));
        launcher.bindAppWidgetId(7, new ComponentName(app, WidgetClearBoostBattery4X1.class));
        assertTrue(UTIL.isWidgetAdded(app, WidgetClearBoostBattery4X1.class));

        launcher.setRequestPinAppWidgetSupported(false);
        assertFalse(WidgetInstaller.addWidget(app, WidgetClearBoostBattery4X1.class));
    }

    @Test
    public void warningsShowTenMinutesAfterTheFeatureLastRan() {
        long stale = UTIL.getStaleThresholdMillis();
        assertEquals(10 * 60 * 1000L, stale);
        // never ran: warn
        assertTrue(UTIL.isExpired(0L, stale));
        CleanRecordStore.getInstance().setLastBoostTime();
        assertFalse(UTIL.isExpired(CleanRecordStore.getInstance().getLastBoostTime(), stale));
        assertTrue(UTIL.isExpired(System.currentTimeMillis() - stale - 1000L, stale));
    }
}
