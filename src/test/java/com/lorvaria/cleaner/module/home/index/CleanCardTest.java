package com.lorvaria.cleaner.module.home.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AdSwitches;

/** J4: the home tab's clean card scans the device's junk and opens the junk clean. A class of its own: the scanner keeps its results for five minutes. */
@RunWith(RobolectricTestRunner.class)
public class CleanCardTest {

    private static final String JUNK_CLEAN = "com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity";

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return home;
    }

    private static void write(File file, int bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[bytes]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void cleanCardShowsJunkFoundAndOpensJunkClean() {
        // the two storage permissions the card asks for (hidden names) are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        write(new File(Environment.getExternalStorageDirectory(), "Download/old.apk"), 3 << 20);
        write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.tmp"), 1 << 20);
        HomeActivity home = startHome();
        TextView size = home.findViewById(R.id.tv_clean_title);
        TextView unit = home.findViewById(R.id.tv_clean_title_tip);
        // the card counts up to the junk found (3 MB of APK files, 1 MB of cache) on a timer of its own, app by app
        for (int i = 0; i < 50 && !(size.getText() + " " + unit.getText()).equals("4.0 MB"); i++) {
            SystemClock.sleep(100);
            sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("4.0 MB", size.getText() + " " + unit.getText());

        home.findViewById(R.id.tv_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(JUNK_CLEAN, next.getComponent().getClassName());
        assertEquals(1, AdSwitches.getPermissionRequestCount());
    }
}
