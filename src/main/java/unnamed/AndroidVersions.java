package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Android version checks and the special permissions that are granted on a settings page instead of a dialog.
 */
public final class AndroidVersions {
    private static final List<String> SPECIAL_PERMISSIONS = Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.NOTIFICATION_SERVICE",
            "android.permission.WRITE_SETTINGS");

    private AndroidVersions() {
    }

    public static boolean isROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Whether the list holds a special permission, which has its own settings page. */
    public static boolean isPermissionListSupported(List<String> permissions) {
        for (String permission : permissions) {
            if (SPECIAL_PERMISSIONS.contains(permission)) {
                return true;
            }
        }
        return false;
    }
}
