package com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.FeatureTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CleanRecordStore;

/** J10: power saving shows the battery state and the apps draining it, stops them, records the time, opens the result page. */
@RunWith(RobolectricTestRunner.class)
public class NewPowerSavingActivityTest {

    @Test
    public void powerSavingShowsBatteryStopsAppsAndOpensResultPage() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        FeatureTestHost.recordRoutes();
        FeatureTestHost.install("com.example.game", 0);
        FeatureTestHost.run("com.example.game");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 74)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));

        // as the 4x1 widget starts it
        NewPowerSavingActivity screen = Robolectric.buildActivity(NewPowerSavingActivity.class, new Intent(app, NewPowerSavingActivity.class)).setup().get();
        Button action = screen.findViewById(R.id.btn_feature_action);
        FeatureTestHost.waitFor(action::isEnabled);

        assertEquals("37%", ((TextView) screen.findViewById(R.id.tv_feature_value)).getText().toString());
        assertEquals(screen.getString(R.string.feature_power_status, 37, screen.getString(R.string.feature_power_charging), 1),
                ((TextView) screen.findViewById(R.id.tv_feature_status)).getText().toString());

        action.performClick();
        FeatureTestHost.waitFor(screen::isFinishing);
        assertTrue(CleanRecordStore.getInstance().getPowerSavingTime() >= before);
        FeatureTestHost.assertResultPage(4, "1");
    }
}
