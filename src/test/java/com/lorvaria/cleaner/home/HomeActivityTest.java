package com.lorvaria.cleaner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J3, J6, J19: a cold start from a widget shows the tab that the jump names and, on a first start, the permission dialog;
 * the back key asks before quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void coldStartJumpShowsItsTabAndAsksBeforeQuitting() {
        // the jump's extras as the splash hands them on (their keys are hidden: to-tab and from read one value)
        Intent jump = new Intent().putExtra(CleanerADStartActivity.JUMP_TO, CleanerADStartActivity.JUMP_FROM_TYPE_WIDGET)
                .putExtra(CleanerADStartActivity.JUMP_FROM, CleanerADStartActivity.JUMP_FROM_TYPE_WIDGET);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, jump).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(CleanerADStartActivity.JUMP_FROM_TYPE_WIDGET, tabs.getSelectedTabPosition());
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
