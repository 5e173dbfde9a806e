package com.lorvaria.cleaner.module.home.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.cleanbox.view.ToolboxView;
import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AdSwitches;

/** J4-J6, J16: the clean card's request counter and scan without junk, the tool list, the tool page's device figures, the quit dialog's timing. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static final String JUNK_CLEAN = "com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity";

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return home;
    }

    @Test
    public void cleanCardStopsAskingAfterThreeRequests() {
        AdSwitches.setPermissionRequestCount(3);
        HomeActivity home = startHome();
        home.findViewById(R.id.tv_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JUNK_CLEAN, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, AdSwitches.getPermissionRequestCount());
    }

    @Test
    public void cleanCardFinishesAScanThatFindsNoJunk() {
        // the two storage permissions the card asks for (hidden names) are granted; the device holds no junk
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        HomeActivity home = startHome();
        TextView size = home.findViewById(R.id.tv_clean_title);
        TextView unit = home.findViewById(R.id.tv_clean_title_tip);
        for (int i = 0; i < 50 && !(size.getText() + " " + unit.getText()).equals("0 B"); i++) {
            SystemClock.sleep(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0 B", size.getText() + " " + unit.getText());
    }

    @Test
    public void toolListShowsEveryTool() {
        HomeActivity home = startHome();
        RecyclerView tools = home.findViewById(R.id.rv_bottom_feature);
        assertEquals(4, tools.getAdapter().getItemCount());
    }

    /** The device's figures: 4 GB of memory with 3 free, 64 GB of storage with 20 free. */
    private static void deviceFigures() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 64 * 262144, 20 * 262144, 20 * 262144);
    }

    @Test
    public void toolPageShowsMemoryAndStorageOfTheDevice() {
        deviceFigures();
        HomeActivity home = startHome();
        ToolboxView ram = home.findViewById(R.id.toolbox_view1);
        ToolboxView storage = home.findViewById(R.id.toolbox_view2);
        assertTrue(ram.getValueText().toString().startsWith("3.00"));
        assertTrue(storage.getValueText().toString().startsWith("20.00"));
    }

    /** Where decimals take a comma (German), the tool page's figures are still worked out and shown. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void toolPageBuildsWhereDecimalsTakeAComma() {
        deviceFigures();
        HomeActivity home = startHome();
        ToolboxView ram = home.findViewById(R.id.toolbox_view1);
        assertTrue(ram.getValueText().length() > 0);
    }

    @Test
    public void quitDialogWarnsOnceWithinFiveSeconds() {
        HomeActivity home = startHome();
        home.onBackPressed();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        int toasts = ShadowToast.shownToastCount();

        ShadowDialog.getLatestDialog().dispatchKeyEvent(back);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // a second back within 5 s asks for the quit ad instead of warning again
        ShadowDialog.getLatestDialog().dispatchKeyEvent(back);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

    }
}
