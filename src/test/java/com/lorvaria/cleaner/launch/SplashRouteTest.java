package com.lorvaria.cleaner.launch;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.modular.ModularUiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: a splash started with a route (its @Autowired extras) opens that screen on its way to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {

    @Test
    public void routeExtraOpensItsScreenThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("routeUri", Uri.parse("/clean/ModularUiActivity"));
        Robolectric.buildActivity(CleanerADStartActivity.class, launch).setup();
        String started = ProgramStartTest.runSplash(DialogInterface.BUTTON_POSITIVE).toString();
        assertTrue(started, started.contains(ModularUiActivity.class.getName()));
        assertTrue(started, started.contains(HomeActivity.class.getName()));
    }
}
