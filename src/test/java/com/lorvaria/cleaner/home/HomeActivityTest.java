package com.lorvaria.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J3, J6: the home screen shows its three tabs and, on a first start, the permission dialog; the back key asks before quitting. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsTabsAndAsksBeforeQuitting() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // a first start explains and asks for the permissions
        assertTrue(ShadowDialog.getLatestDialog() instanceof FirstStartHomePermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitShowDialog);
        assertTrue(dialog.isShowing());
        assertTrue(!home.isFinishing());
    }
}
