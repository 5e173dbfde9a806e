package com.lorvaria.cleaner.utils.ad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The ad that PreAd30006Util loads ahead: once it was shown, a second show request lets the caller go on. */
@RunWith(RobolectricTestRunner.class)
public class PreAd30006UtilTest {

    @Test
    public void askingAgainAfterTheAdWasShownAnswersTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean done = new AtomicBoolean();
        PreAd30006Util.INSTANCE.setCallback(() -> {
            done.set(true);
            return null;
        });
        // the ad that was loaded ahead was shown (and closed) on an earlier request
        PreAd30006Util.INSTANCE.setAdState(2);

        PreAd30006Util.INSTANCE.showAd(activity);
        assertTrue(done.get());
    }
}
