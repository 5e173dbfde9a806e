package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

/** J11: the antivirus scans the user's installed apps, flags those that may install other apps, records the scan, opens the result page. */
@RunWith(RobolectricTestRunner.class)
public class NewAntivirusActivityTest {

    @Test
    public void scanFlagsUserAppsThatInstallAppsAndOpensResultPage() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        FeatureTestHost.recordRoutes();
        FeatureTestHost.install("com.example.market", 0, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        FeatureTestHost.install("com.example.notes", 0, Manifest.permission.INTERNET);
        FeatureTestHost.install("com.example.store", ApplicationInfo.FLAG_SYSTEM, Manifest.permission.REQUEST_INSTALL_PACKAGES);

        IntentLauncher.openAntivirus(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewAntivirusActivity screen = Robolectric.buildActivity(NewAntivirusActivity.class, intent).setup().get();
        Button action = screen.findViewById(R.id.btn_feature_action);
        FeatureTestHost.waitFor(action::isEnabled);

        String status = screen.getString(R.string.feature_virus_status, 2, 1);
        assertEquals(status, ((TextView) screen.findViewById(R.id.tv_feature_status)).getText().toString());
        LinearLayout risks = screen.findViewById(R.id.ll_feature_items);
        assertEquals(1, risks.getChildCount());
        assertEquals(screen.getString(R.string.feature_virus_risk, "com.example.market"), ((TextView) risks.getChildAt(0)).getText().toString());
        assertTrue(CleanRecordStore.getInstance().getVirusScanTime() >= before);

        action.performClick();
        assertTrue(screen.isFinishing());
        FeatureTestHost.assertResultPage(5, status);
    }
}
