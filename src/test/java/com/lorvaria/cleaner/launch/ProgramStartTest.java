package com.lorvaria.cleaner.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J1 + J2: the manifest's launcher goes through the splash to the home screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void launcherReachesHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(CleanerADStartActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<CleanerADStartActivity> splash = Robolectric.buildActivity(CleanerADStartActivity.class, launch).setup();
        print("splash", splash.get());
        Intent home = null;
        for (Intent next : runSplash(DialogInterface.BUTTON_POSITIVE)) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(HomeActivity.class.getName())) home = next;
        }
        assertNotNull("HomeActivity was not started", home);
        print("home", Robolectric.buildActivity(HomeActivity.class, home).setup().get());
    }

    /**
     * Lets the started splash run for up to 30 s, answers the first start's privacy dialog with the given button as a user
     * would, and returns the screens that were started, until the home screen.
     */
    static List<Intent> runSplash(int privacyButton) {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        for (int second = 0; second < 30 && !started.toString().contains(HomeActivity.class.getName()); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), texts);
                System.out.println("dialog: " + texts);
                ((AlertDialog) dialog).getButton(privacyButton).performClick();
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ComponentName c = next.getComponent();
                System.out.println("started: " + (c == null ? next : c.getClassName()));
                started.add(next);
            }
        }
        return started;
    }

    private static void print(String name, Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
