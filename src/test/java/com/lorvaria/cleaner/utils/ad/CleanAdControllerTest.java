package com.lorvaria.cleaner.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A reward or splash video asked for before it loaded is loaded then; its failure reaches the caller's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class CleanAdControllerTest {

    @Test
    public void rewardVideoLoadsOnDemandAndItsFailureReachesTheCaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CleanAdController controller = new CleanAdController();
        controller.initAds(activity, new FrameLayout(activity));
        List<String> calls = new CopyOnWriteArrayList<>();
        controller.showRewardVideo(activity, new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                calls.add("failed");
            }
        });
        awaitFailure(calls);
    }

    /** The splash worker that a closed splash ad destroyed is made anew, and a later splash request reaches the caller. */
    @Test
    public void splashAdIsAskedForAgainAfterItsWorkerWasDestroyed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CleanAdController controller = new CleanAdController();
        controller.initAds(activity, new FrameLayout(activity));
        controller.destroySplashWorker();
        controller.initAds(activity, new FrameLayout(activity));
        List<String> calls = new CopyOnWriteArrayList<>();
        controller.showSplashAd(activity, new SimpleAdListener() {
            @Override
            public void onAdFailed(String msg) {
                calls.add("failed");
            }
        });
        awaitFailure(calls);
    }

    private static void awaitFailure(List<String> calls) throws InterruptedException {
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), calls);
    }
}
