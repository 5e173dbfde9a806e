package unnamed;

import android.content.Context;

/** Whether the home interstitial may show, and the first-start permission dialogs' state. */
public final class SkipChecker {

    private static final long PROCESS_START = System.currentTimeMillis();

    private static final String KEY_HOME_DIALOG_PENDING = "skip_home_permission_dialog_pending";
    private static final String KEY_START_DIALOG_SHOWN = "skip_start_permission_dialog_shown";
    private static final String KEY_LAST_PERMISSION_REQUEST = "skip_last_permission_request";

    private SkipChecker() {
    }

    /** Ads are switched off in review mode and when the settings hide them. */
    public static boolean isAdSwitchOn() {
        return !com.lorvaria.cleaner.utils.CommonSettingConfig.getInstance().isAdHidden();
    }

    /** Ads are allowed once the user accepted the privacy agreement. */
    public static boolean isAdAllowed() {
        return AdConsentHelper.isConsentGranted();
    }

    /** The ad SDK is ready once it was attached to the application. */
    public static boolean isAdReady() {
        return com.obraren.sceneadsdk.adcore.core.SceneAdSdk.getApplication() != null;
    }

    /** Start of this process; the home interstitial waits its delay after it. */
    public static long getStartTime() {
        return PROCESS_START;
    }

    /** The home permission dialog shows once, after the first start. */
    public static boolean isHomePermissionDialogEnabled(Context context) {
        return MmkvStore.getBoolean(KEY_HOME_DIALOG_PENDING, true);
    }

    public static boolean isHomePermissionDialogBlocked(Context context) {
        return ContextChecker.isReviewing(context);
    }

    public static void setHomePermissionDialogPending(Context context, boolean pending) {
        MmkvStore.putBoolean(KEY_HOME_DIALOG_PENDING, pending);
    }

    /** In review mode the permissions are asked for at once, without the explaining dialog. */
    public static boolean isDirectPermissionRequest(Context context) {
        return ContextChecker.isReviewing(context);
    }

    public static boolean hasShownStartPermissionDialog(Context context) {
        return MmkvStore.getBoolean(KEY_START_DIALOG_SHOWN, false);
    }

    public static long getLastPermissionRequestTime(Context context) {
        return MmkvStore.getLong(KEY_LAST_PERMISSION_REQUEST, 0L);
    }

    public static void setLastPermissionRequestTime(Context context, long time) {
        MmkvStore.putLong(KEY_LAST_PERMISSION_REQUEST, time);
        MmkvStore.putBoolean(KEY_START_DIALOG_SHOWN, true);
    }
}
