package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.FeatureTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.CleanRecordStore;

/** J8: the boost finds the running apps, stops them behind its animations, records the time and opens the result page. */
@RunWith(RobolectricTestRunner.class)
public class NewQuickenActivityTest {

    @Test
    public void boostStopsRunningAppsAndOpensResultPage() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        FeatureTestHost.recordRoutes();
        FeatureTestHost.install("com.example.game", 0);
        FeatureTestHost.install("com.example.chat", 0);
        FeatureTestHost.run("com.example.game", "com.example.chat");

        // as the 4x1 widget and the resident notification start it
        NewQuickenActivity screen = Robolectric.buildActivity(NewQuickenActivity.class, new Intent(app, NewQuickenActivity.class)).setup().get();
        FeatureTestHost.waitFor(screen::isFinishing);

        String stopped = screen.getString(R.string.feature_boost_done_sub, 2);
        assertEquals(stopped, ((TextView) screen.findViewById(R.id.tv_sub_title)).getText().toString());
        assertTrue(Arrays.asList("com.example.game", "com.example.chat").contains(shadowOf(FeatureTestHost.activityManager()).getBackgroundPackage()));
        assertTrue(CleanRecordStore.getInstance().getBoostTime() >= before);
        FeatureTestHost.assertResultPage(NewQuickenActivity.RESULT_TYPE, stopped);
    }
}
