/*
 * Decides whether to load and show a home-screen ad, then records when one was shown. The
 * constructor reads the last show time from preferences. showAd applies the switch checks, a
 * remote config array and two time gates before calling loadAd. The load callback shows the ad
 * only while the screen is not paused. pause and resume toggle that flag, destroy releases the
 * worker, and onActivityResult reports events for REQUEST_CODE.
 */
package com.lorvaria.cleaner.module.home.index.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.Presenter;
import unnamed.Prefs;
import unnamed.SkipChecker;
import unnamed.StatsReporter;
import unnamed.StringDecoder;
import unnamed.LiveWallpaperHelper;

public class HomePresenter implements Presenter {

    public static final int REQUEST_CODE = 1001;

    private Activity activity;
    private AdWorker adWorker;
    private boolean paused;
    private long lastAdTime;


    public HomePresenter(Activity activity) {
        this.activity = activity;
        // With the default of 0, the interval gate in showAd passes on the first run.
        this.lastAdTime = Prefs.getLong(activity, StringDecoder.decode(""), 0l);
    }

    private boolean shouldSkip() {
        // If any one of the three checks fails, showAd does nothing.
        return !SkipChecker.isAdSwitchOn() || !SkipChecker.isAdAllowed() || !SkipChecker.isAdReady();
    }

    private void loadAd(int adPosition) {
        // The worker is created once and reused. A later call with a different adPosition still
        // loads the request built from the first position.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest sceneAdRequest = new SceneAdRequest(String.valueOf(adPosition));
            adWorker = new AdWorker(activity, sceneAdRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // If the screen is paused when loading finishes, the ad is not shown and
                    // lastAdTime is not updated, so a later showAd can load again.
                    if (!paused) {
                        adWorker.show(activity);
                        lastAdTime = System.currentTimeMillis();
                        Prefs.putLong(activity, StringDecoder.decode(""), lastAdTime);
                    }
                }
            });
        }
        adWorker.load();
    }

    public void showAd() {
        if (shouldSkip()) {
            return;
        }

        // The config array is read by position. Index 0 is the ad position, index 1 is the minimum
        // seconds between ads, and index 2 is the minimum seconds after start. A null array skips
        // the ad.
        int[] codes = CommonSettingConfig.getInstance().getHomeAdConfig();
        if (codes == null) {
            return;
        }

        // Example: with codes[2] = 30, if the app started 20,000 ms ago, then 30,000 > 20,000 and
        // the method returns.
        if ((codes[2] * 1000) > (System.currentTimeMillis() - SkipChecker.getStartTime())) {
            // 距离启动时间未超过配置时长，不展示
            return;
        }

        if ((codes[1] * 1000) > (System.currentTimeMillis() - lastAdTime)) {
            // 距离上次广告显示未超过间隔时间，不展示
            return;
        }

        loadAd(codes[0]);

    }

    @Override
    public void destroy() {
        // The activity reference is cleared and the worker is destroyed and nulled, so a later
        // loadAd would build a new worker.
        this.activity = null;
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    public void clear() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for other request codes are ignored. The second event is reported only if a live
        // wallpaper is currently set.
        if (requestCode == REQUEST_CODE) {
            StatsReporter.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            if (LiveWallpaperHelper.getInstance().isLiveWallpaperSet(activity)) {
                StatsReporter.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }
}
