package com.lorvaria.cleaner.launch;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;

import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2, J22: refusing the privacy agreement on the first start ends the launch: the splash closes, home never opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashRefusalTest {

    @Test
    public void refusalEndsTheLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        CleanerADStartActivity splash = Robolectric.buildActivity(CleanerADStartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        String started = ProgramStartTest.runSplash(DialogInterface.BUTTON_NEGATIVE).toString();
        assertTrue(splash.isFinishing());
        assertTrue(started, !started.contains(HomeActivity.class.getName()));
    }
}
