package com.lorvaria.cleaner.launch;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: a cold start from a notification's jump, with no home screen open yet, goes on to home and closes the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashNotificationJumpTest {

    @Test
    public void coldStartFromNotificationReachesHome() {
        Application app = RuntimeEnvironment.getApplication();
        // the notification's extras (their keys are hidden: to-tab and from read one value)
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(CleanerADStartActivity.JUMP_FROM, CleanerADStartActivity.JUMP_FROM_TYPE_NOTIFICATION);
        CleanerADStartActivity splash = Robolectric.buildActivity(CleanerADStartActivity.class, launch).setup().get();
        String started = ProgramStartTest.runSplash(DialogInterface.BUTTON_POSITIVE).toString();
        assertTrue(started, started.contains(HomeActivity.class.getName()));
        assertTrue(splash.isFinishing());
    }
}
