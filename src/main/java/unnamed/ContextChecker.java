package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.format.DateFormat;

/** The app's own state kept across starts (first launch, audit result, start times, report days) and context checks. */
public final class ContextChecker {

    private static final String KEY_FIRST_LAUNCH = "context_first_launch";
    private static final String KEY_REVIEWING = "context_reviewing";
    private static final String KEY_CONFIG_VALUE = "context_config_value";
    private static final String KEY_CONFIG_JSON = "context_config_json";
    private static final String KEY_SNAPSHOT = "context_snapshot";
    private static final String KEY_START_TIME = "context_start_time";
    private static final String KEY_SAVED_START_TIME = "context_saved_start_time";
    private static final String KEY_BOOT_TIME = "context_boot_time";
    private static final String KEY_STARTUP_FLAG = "context_startup_flag";
    private static final String KEY_WIDGET_ENABLED = "context_widget_enabled";
    private static final String KEY_CHANNEL_DAY = "context_channel_day";
    private static final String KEY_WALLPAPER_DAY = "context_wallpaper_day";
    private static final String KEY_CLEAN_WIDGET_TIME = "context_clean_widget_time";
    private static final String KEY_SCENE_WIDGET_TIME = "context_scene_widget_time";
    /** Widgets refresh at most this often. */
    private static final long WIDGET_REFRESH_INTERVAL = 60 * 1000L;

    private static volatile boolean activityVisible;

    private ContextChecker() {
    }

    /** True on the first start only: the flag is cleared once read. */
    public static boolean isFirstLaunch(Context context) {
        boolean first = MmkvStore.getBoolean(KEY_FIRST_LAUNCH, true);
        if (first) {
            MmkvStore.putBoolean(KEY_FIRST_LAUNCH, false);
        }
        return first;
    }

    /** The splash skips its ad in review mode or when the ad was skipped on purpose. */
    public static boolean shouldSkipStartup(Context context) {
        return isReviewing(context) || AdSwitches.isSkipAd();
    }

    public static void applyAuditResult(Context context, boolean isReviewing) {
        MmkvStore.putBoolean(KEY_REVIEWING, isReviewing);
    }

    public static boolean isReviewing(Context context) {
        return MmkvStore.getBoolean(KEY_REVIEWING, false);
    }

    public static void applyConfigValue(String value) {
        MmkvStore.putString(KEY_CONFIG_VALUE, value);
    }

    public static void saveConfigJson(String json) {
        MmkvStore.putString(KEY_CONFIG_JSON, json);
    }

    public static String loadSnapshot() {
        return MmkvStore.getString(KEY_SNAPSHOT, "");
    }

    public static void saveSnapshot(String json) {
        MmkvStore.putString(KEY_SNAPSHOT, json);
    }

    public static void recordStartTime(long time) {
        MmkvStore.putLong(KEY_START_TIME, time);
    }

    public static long getStartTime(Context context) {
        return MmkvStore.getLong(KEY_START_TIME, System.currentTimeMillis());
    }

    public static void saveStartTime(long time) {
        MmkvStore.putLong(KEY_SAVED_START_TIME, time);
    }

    public static long getSavedStartTime() {
        return MmkvStore.getLong(KEY_SAVED_START_TIME, 0L);
    }

    public static void saveBootTime(long time) {
        MmkvStore.putLong(KEY_BOOT_TIME, time);
    }

    public static long getSavedBootTime() {
        return MmkvStore.getLong(KEY_BOOT_TIME, 0L);
    }

    public static void setStartupFlag(Context context, boolean flag) {
        MmkvStore.putBoolean(KEY_STARTUP_FLAG, flag);
    }

    public static void setActivityVisible(Context context, boolean visible) {
        activityVisible = visible;
    }

    public static void setWidgetEnabled(boolean enabled) {
        MmkvStore.putBoolean(KEY_WIDGET_ENABLED, enabled);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getLastCleanTime() {
        return CleanRecordStore.getInstance().getLastCleanTime();
    }

    public static String getChannelReportDay() {
        return MmkvStore.getString(KEY_CHANNEL_DAY, "");
    }

    public static void markChannelReported() {
        MmkvStore.putString(KEY_CHANNEL_DAY, today());
    }

    public static String getWallpaperReportDay() {
        return MmkvStore.getString(KEY_WALLPAPER_DAY, "");
    }

    public static void markWallpaperReported() {
        MmkvStore.putString(KEY_WALLPAPER_DAY, today());
    }

    public static boolean shouldRefreshCleanWidget() {
        return due(KEY_CLEAN_WIDGET_TIME);
    }

    public static boolean shouldRefreshSceneWidget() {
        return due(KEY_SCENE_WIDGET_TIME);
    }

    /** Ads are off in review mode. */
    public static boolean isAdDisabled(Context context) {
        return isReviewing(context);
    }

    public static boolean isAppForeground(Context context) {
        return ActivityStateManager.getInstance().isForeground();
    }

    public static boolean isValid(Context context) {
        return !isContextInvalid(context);
    }

    public static boolean isInvalid(Context context) {
        return isContextInvalid(context);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isContextInvalid(activity);
    }

    /** A context is unusable when it is missing or belongs to a finishing or destroyed activity. */
    public static boolean isContextInvalid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static boolean due(String key) {
        long now = System.currentTimeMillis();
        if (now - MmkvStore.getLong(key, 0L) < WIDGET_REFRESH_INTERVAL) {
            return false;
        }
        MmkvStore.putLong(key, now);
        return true;
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
