package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/** The application context and small helpers around it: app info, installed apps, usage access, the home screen. */
public final class AppContextHolder {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String HOME_ACTIVITY = "com.lorvaria.cleaner.home.HomeActivity";

    private AppContextHolder() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getAppContext() {
        return Utils.getApp().getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }

    /** The running home screen, or null when it is not open. */
    public static Activity getHomeInstance(Context context) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (HOME_ACTIVITY.equals(activity.getClass().getName()) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Memory in use, in percent. */
    public static int getMemoryUsage(Context context) {
        return PriceTracker.INSTANCE.getPrice().intValue();
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void openUsageSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Tells the user that a permission was refused and offers the app's settings page. */
    public static void showPermissionDeniedDialog(Activity activity, String message, boolean finishOnCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(android.net.Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (finishOnCancel) {
                        activity.finish();
                    }
                })
                .show();
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
