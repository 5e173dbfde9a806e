package unnamed;

/** The app's ad and start-up switches, counters and times, kept in the app's key-value store. */
public final class AdSwitches {

    private static final String KEY_SPLASH_AD = "switch_splash_ad";
    private static final String KEY_ALTERNATE_POSITION = "switch_alternate_ad_position";
    private static final String KEY_LAUNCH_FLAG = "switch_launch_flag";
    private static final String KEY_LAUNCH_COUNT = "switch_launch_count";
    private static final String KEY_WALLPAPER_GRANTED = "switch_wallpaper_granted";
    private static final String KEY_ADMIN_GUIDE = "switch_admin_guide";
    private static final String KEY_STARTUP_AD_LOADED = "switch_startup_ad_loaded";
    private static final String KEY_SKIP_AD = "switch_skip_ad";
    private static final String KEY_RESUMED = "switch_resumed_time";
    private static final String KEY_HOME_LAUNCH = "switch_home_launch";
    private static final String KEY_LAST_ACTION = "switch_last_action_time";
    private static final String KEY_LAST_FUNC_REFRESH = "switch_last_func_refresh";
    private static final String KEY_LAST_WEATHER_REFRESH = "switch_last_weather_refresh";
    private static final String KEY_PERMISSION_REQUESTS = "switch_permission_request_count";
    private static final String KEY_REPORT = "switch_report";
    private static final String KEY_SKIP_RESULT = "switch_skip_result";
    private static final String KEY_SCAN = "switch_scan";
    private static final String KEY_DEEP_CLEAN = "switch_deep_clean";
    private static final String KEY_SWITCH_TWO = "switch_result_two";

    private AdSwitches() {
    }

    public static boolean isSplashAdEnabled() {
        return MmkvStore.getBoolean(KEY_SPLASH_AD, false);
    }

    public static boolean isAlternateAdPosition() {
        return MmkvStore.getBoolean(KEY_ALTERNATE_POSITION, false);
    }

    public static void setLaunchFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_LAUNCH_FLAG, flag);
    }

    public static int getLaunchCount() {
        return MmkvStore.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void setLaunchCount(int count) {
        MmkvStore.putInt(KEY_LAUNCH_COUNT, count);
    }

    public static boolean isWallpaperSetupDone() {
        return MmkvStore.getBoolean(KEY_WALLPAPER_GRANTED, false);
    }

    public static void setWallpaperGranted(boolean granted) {
        MmkvStore.putBoolean(KEY_WALLPAPER_GRANTED, granted);
    }

    public static boolean shouldShowAdminGuide() {
        return MmkvStore.getBoolean(KEY_ADMIN_GUIDE, true);
    }

    public static void setAdminGuideShown(boolean show) {
        MmkvStore.putBoolean(KEY_ADMIN_GUIDE, show);
    }

    public static void setStartupAdLoaded(boolean loaded) {
        MmkvStore.putBoolean(KEY_STARTUP_AD_LOADED, loaded);
    }

    public static boolean isSkipAd() {
        return MmkvStore.getBoolean(KEY_SKIP_AD, false);
    }

    public static void setSkipAd(boolean skip) {
        MmkvStore.putBoolean(KEY_SKIP_AD, skip);
    }

    public static void markResumed() {
        MmkvStore.putLong(KEY_RESUMED, System.currentTimeMillis());
    }

    public static void setHomeLaunch(boolean fromHome) {
        MmkvStore.putBoolean(KEY_HOME_LAUNCH, fromHome);
    }

    public static long getLastActionTime() {
        return MmkvStore.getLong(KEY_LAST_ACTION, 0L);
    }

    public static void setLastActionTime(long time) {
        MmkvStore.putLong(KEY_LAST_ACTION, time);
    }

    public static long getLastFuncRefresh() {
        return MmkvStore.getLong(KEY_LAST_FUNC_REFRESH, 0L);
    }

    public static void setLastFuncRefresh(long time) {
        MmkvStore.putLong(KEY_LAST_FUNC_REFRESH, time);
    }

    public static long getLastWeatherRefresh() {
        return MmkvStore.getLong(KEY_LAST_WEATHER_REFRESH, 0L);
    }

    public static int getPermissionRequestCount() {
        return MmkvStore.getInt(KEY_PERMISSION_REQUESTS, 0);
    }

    public static void setPermissionRequestCount(int count) {
        MmkvStore.putInt(KEY_PERMISSION_REQUESTS, count);
    }

    public static boolean isReportEnabled() {
        return MmkvStore.getBoolean(KEY_REPORT, true);
    }

    /** Set while a result page is open after a clean; the page's finish returns to home and clears it. */
    public static boolean isDeepCleanEnabled() {
        return MmkvStore.getBoolean(KEY_SKIP_RESULT, false);
    }

    public static void setSkipResultFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_SKIP_RESULT, flag);
    }

    public static void setScanFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_SCAN, flag);
    }

    public static void setDeepCleanFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_DEEP_CLEAN, flag);
    }

    /** The new result page's second return-to-home flag, cleared with the first one. */
    public static boolean isSwitchTwoOn() {
        return MmkvStore.getBoolean(KEY_SWITCH_TWO, false);
    }

    public static void setSwitchTwo(boolean flag) {
        MmkvStore.putBoolean(KEY_SWITCH_TWO, flag);
    }
}
