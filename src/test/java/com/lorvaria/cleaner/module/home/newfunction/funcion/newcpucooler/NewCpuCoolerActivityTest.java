package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.FeatureTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CleanRecordStore;
import unnamed.IntentLauncher;

/** J9: the CPU cooler shows the phone's temperature and the apps running, stops them, records the time, opens the result page. */
@RunWith(RobolectricTestRunner.class)
public class NewCpuCoolerActivityTest {

    @Test
    public void coolerShowsTemperatureStopsAppsAndOpensResultPage() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        FeatureTestHost.recordRoutes();
        FeatureTestHost.install("com.example.game", 0);
        FeatureTestHost.install("com.example.chat", 0);
        FeatureTestHost.run("com.example.game", "com.example.chat");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 415));

        IntentLauncher.startCpuCoolerActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewCpuCoolerActivity screen = Robolectric.buildActivity(NewCpuCoolerActivity.class, intent).setup().get();
        Button action = screen.findViewById(R.id.btn_feature_action);
        FeatureTestHost.waitFor(action::isEnabled);

        assertEquals(screen.getString(R.string.feature_cpu_temperature, 41.5f), ((TextView) screen.findViewById(R.id.tv_feature_value)).getText().toString());
        assertEquals(screen.getString(R.string.feature_cpu_status, 2), ((TextView) screen.findViewById(R.id.tv_feature_status)).getText().toString());
        assertEquals("com.example.game", ((TextView) ((LinearLayout) screen.findViewById(R.id.ll_feature_items)).getChildAt(0)).getText().toString());

        action.performClick();
        FeatureTestHost.waitFor(screen::isFinishing);
        assertTrue(CleanRecordStore.getInstance().getLastCpuCoolerTime() >= before);
        FeatureTestHost.assertResultPage(2, "2");
    }
}
