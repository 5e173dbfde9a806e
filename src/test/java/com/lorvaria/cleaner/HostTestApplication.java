package com.lorvaria.cleaner;

import com.lorvaria.cleaner.base.BaseApplication;

import unnamed.LiveWallpaperHelper;

/**
 * The manifest's application for the tests (robolectric.properties names it), with one step for this host. At its start the app
 * hands the resident notification's update to a background thread, which reads the screen size through LiveWallpaperHelper the
 * first time; a test may end before that, and here the display is gone once a test ends: the read then fails on that thread and
 * the SensorsData crash handler exits the JVM (code 10). The helper reads the size now, while the display is there, as it would
 * on a device whenever the thread runs.
 */
public class HostTestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LiveWallpaperHelper.getInstance();
    }
}
