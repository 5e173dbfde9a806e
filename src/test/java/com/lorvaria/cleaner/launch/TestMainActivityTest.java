package com.lorvaria.cleaner.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J31: the debug menu's buttons open their screens (the two router buttons name hidden paths and are left out). */
@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    private static final String SCREENS = "com.lorvaria.cleaner.module.home.";

    @Test
    public void buttonsOpenTheirScreens() {
        TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        Object[][] buttons = {
                {R.id.tvPhotoAlbum, SCREENS + "duplicate.activity.DuplicatePhotoActivity"},
                {R.id.tvVirus, SCREENS + "newfunction.funcion.newantivirus.NewAntivirusActivity"},
                {R.id.tvWeChat, SCREENS + "weixin.WechatCleanActivity"},
                {R.id.tvShortVideo, SCREENS + "shortvideo.ShortVideoCleanActivity"},
                {R.id.tvPowerSaving, SCREENS + "newfunction.funcion.newpowersaving.NewPowerSavingActivity"},
                {R.id.tvCoolDown, SCREENS + "newfunction.funcion.newcpucooler.NewCpuCoolerActivity"},
        };
        for (Object[] button : buttons) {
            menu.findViewById((Integer) button[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(button[1], started.getComponent().getClassName());
        }
    }
}
