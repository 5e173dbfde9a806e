package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class PermissionIntents {
    public static Intent permissionIntent(Context context, List<String> permissions) {
        if (permissions == null || permissions.isEmpty() || !AndroidVersions.isPermissionListSupported(permissions)) {
            return appDetailsIntent(context);
        }
        if (AndroidVersions.isROrLater() && permissions.size() == 3 && permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE") && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return allFilesAccessIntent(context);
        }
        if (permissions.size() == 1) {
            String permission = permissions.get(0);
            if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                return allFilesAccessIntent(context);
            }
            if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
                return unknownSourcesIntent(context);
            }
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                return overlayPermissionIntent(context);
            }
            if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
                return notificationSettingsIntent(context);
            }
            if ("android.permission.WRITE_SETTINGS".equals(permission)) {
                return writeSettingsIntent(context);
            }
        }
        return appDetailsIntent(context);
    }

    public static Intent allFilesAccessIntent(Context context) {
        Intent intent = null;
        if (AndroidVersions.isROrLater()) {
            intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(packageUri(context));
        }
        if (intent == null || !canResolveIntent(context, intent)) {
            return appDetailsIntent(context);
        }
        return intent;
    }

    public static Intent unknownSourcesIntent(Context context) {
        Intent intent = null;
        if (AndroidVersions.isOreoOrLater()) {
            intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(packageUri(context));
        }
        if (intent == null || !canResolveIntent(context, intent)) {
            return appDetailsIntent(context);
        }
        return intent;
    }

    public static Intent overlayPermissionIntent(Context context) {
        Intent intent = null;
        if (AndroidVersions.isMarshmallowOrLater()) {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            if (!AndroidVersions.isROrLater()) {
                intent.setData(packageUri(context));
            }
        }
        if (intent == null || !canResolveIntent(context, intent)) {
            return appDetailsIntent(context);
        }
        return intent;
    }

    public static Intent notificationSettingsIntent(Context context) {
        Intent intent = null;
        if (AndroidVersions.isOreoOrLater()) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }
        if (intent == null || !canResolveIntent(context, intent)) {
            return appDetailsIntent(context);
        }
        return intent;
    }

    public static Intent writeSettingsIntent(Context context) {
        Intent intent = null;
        if (AndroidVersions.isMarshmallowOrLater()) {
            intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(packageUri(context));
        }
        if (intent == null || !canResolveIntent(context, intent)) {
            return appDetailsIntent(context);
        }
        return intent;
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 65536).isEmpty();
    }

    public static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(packageUri(context));
        return intent;
    }

    private static Uri packageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }
}
