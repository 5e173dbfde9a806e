/*
 * Application that sets up storage, routing and the ad SDK in every process, and adds activity
 * tracking only in the main process. In the main process, lifecycle callbacks keep a count of
 * started activities. When the count goes from zero to one, the app is treated as coming to the
 * foreground: activities are checked by class name to decide whether ForegroundSwitchManager
 * handles the return or its pending flag is cleared. When the count falls back to zero, the stop
 * time is recorded and the background event is sent. mLastStopTime stays -1 until the first trip
 * to the background, which tells a cold start apart from a real return.
 */
package com.lorvaria.cleaner.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.permission.activity.GuideOpenActivity;
import com.lorvaria.cleaner.module.home.permission.activity.PermissionListActivity;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import com.tencent.mmkv.MMKV;

import app.activity.ActivityMonitor;

import unnamed.ActivityStateManager;
import unnamed.AdBootstrap;
import unnamed.AdSdkController;
import unnamed.AdSettings2;
import unnamed.AppConfigHolder;
import unnamed.AppConfigManager;
import unnamed.AppStateMonitor;
import unnamed.ExcludedActivity;
import unnamed.ForegroundSwitchManager;
import unnamed.RouterFacade;
import unnamed.StringDecoder;

public class BaseApplication extends MultiDexApplication {

    /**
     * Filled in onCreate and compared with the package name, so the main-process-only setup runs
     * in one process.
     */
    public String mCurProcessName = "";

    /**
     * Number of activities started and not yet stopped; 1 after an increment means the first
     * visible activity, and 0 after a decrement means the app left the foreground.
     */
    private int mCount;

    /**
     * Initialised when the application object is created and overwritten each time the third name
     * check in onActivityStarted matches on a foreground transition.
     */
    private long mStartTime = System.currentTimeMillis();

    /**
     * -1 is the sentinel for never backgrounded; after that it holds the time of the last
     * transition from one started activity to zero.
     */
    private long mLastStopTime = -1;

    private void initActivityMonitor() {
        // The monitor is registered once here and enabled at the end of onActivityStarted on the
        // paths that do not return early.
        AppStateMonitor appStateMonitor = AppStateMonitor.getInstance(this);
        appStateMonitor.register();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String localClassName = activity.getLocalClassName();
                // Only activities whose local class name contains one of the three decoded strings
                // reach the state manager; all others are ignored on create.
                if ((localClassName.contains(StringDecoder.decode(""))
                        || localClassName.contains(StringDecoder.decode(""))) || localClassName.contains(StringDecoder.decode(""))) {

                    // Exact comparison of the local class name with the canonical name of
                    // ExcludedActivity; on a match that activity is skipped even though it passed
                    // the filter above.
                    if (TextUtils.equals(ExcludedActivity.class.getCanonicalName(), localClassName)) {
                        // ExcludedActivity is not passed to the state manager
                        return;
                    }

                    ActivityStateManager.getInstance().onCreated(activity);
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Started and stopped callbacks come in pairs, so the count goes back to zero only
                // when every started activity has stopped.
                mCount++;
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());
                if (mCount == 1) {
                    // The pending flag is set before the name checks. The three matching branches
                    // that return clear it again, while the back-to-foreground path and a name
                    // that matches no branch leave it set.
                    ForegroundSwitchManager.getInstance().setHandlingPending(true);
                    ActivityStateManager.getInstance().setForeground(true);
                    // The listed activities clear the pending flag and skip the rest
                    if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(StringDecoder.decode(""))
                            || activity.getLocalClassName().contains(PermissionListActivity.class.getCanonicalName())
                            || activity.getLocalClassName().contains(GuideOpenActivity.class.getCanonicalName())
                    ) {
                        // Returning here also skips appStateMonitor.enable below for this start.
                        ForegroundSwitchManager.getInstance().setHandlingPending(false);
                        return;
                    } else if ((activity.getLocalClassName().contains(StringDecoder.decode("")))
                            && CleanerADStartActivity.isPullUpStarScreenAd) {
                        ForegroundSwitchManager.getInstance().setHandlingPending(false);
                        return;
                    } else if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
                        mStartTime = System.currentTimeMillis();

                        // The skip flag is consumed once: it is reset together with the pending
                        // flag, so only one return to the foreground is ignored.
                        if (ForegroundSwitchManager.getInstance().isSkipNextResume()) {
                            ForegroundSwitchManager.getInstance().setSkipNextResume(false);
                            ForegroundSwitchManager.getInstance().setHandlingPending(false);
                            return;
                        }
                        // Only after the app has been in the background once
                        if (mLastStopTime != -1) {
                            ForegroundSwitchManager.getInstance().onBackToForeground(activity);
                        }
                    }

                } else {
                    // Any start while another activity is already started (count above one) is not
                    // a foreground switch, so the pending flag is cleared.
                    ForegroundSwitchManager.getInstance().setHandlingPending(false);
                }
                appStateMonitor.enable();

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
                if (mCount == 0) {
                    mLastStopTime = System.currentTimeMillis();
                    // The stop time is stored before the background event is sent, so the next
                    // start can tell that the app really was backgrounded.
                    ForegroundSwitchManager.getInstance().onEnterBackground(activity);

                    ActivityStateManager.getInstance().setForeground(false);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStateManager.getInstance().onResumed(activity);
            }

            // These callbacks are part of the interface but do no work on pause, destroy or state
            // save.
            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Application.onCreate runs in each process of the app, so the process name decides which
        // setup runs below.
        mCurProcessName = AppUtils.getCurProcessName(Utils.getApp());
        // MMKV must be initialised before any MMKV instance is used, so it runs near the start,
        // ahead of the other setup.
        MMKV.initialize(this);
        RouterFacade.init(this);
        // HomeActivity is set as the main activity class on the ad config before AdBootstrap.init
        // receives the controller.
        AppConfigHolder.getInstance().getAdConfig().getSceneAdParams().setMainActivityClass(HomeActivity.class);
        AdBootstrap.init(this, new AdSdkController());
        // Lifecycle tracking, the activity monitor and the notification service start only when
        // the current process name equals the package name.
        if (getPackageName().equals(mCurProcessName)) {
            initActivityMonitor();
            ActivityMonitor.init(this);
            AppConfigManager.getInstance().getNotificationProvider().startService(this);
        }
        // Runs in every process, after the main-process setup, and passes the cached settings
        // string to the ad SDK initialisation.
        AdBootstrap.initAdSdk(AdSettings2.getCachedString());

    }


}
