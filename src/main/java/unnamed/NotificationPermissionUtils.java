/*
 * Checks whether the app's notifications are enabled and opens the system screen where the user
 * can change them. The check picks its method by API level: always true below 19, a reflective
 * AppOpsManager query from 19 to 23, and NotificationManagerCompat from 24 on. The settings intent
 * depends first on whether Build.MODEL matches one decoded model name, and then on the API level.
 * The method name, field name, actions, extras keys and URI schemes all come from StringDecoder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

    private static final String opMethodName = StringDecoder.decode("");
    private static final String opFieldName = StringDecoder.decode("");

    public static boolean isSpecialModel() {
        String targetModel = StringDecoder.decode("");
        return targetModel.equals(Build.MODEL);
    }

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // Example: SDK 21 takes the reflection branch, SDK 26 takes the NotificationManagerCompat
        // branch, and SDK 18 returns true at once.
        int sdkCurrentVersion = Build.VERSION.SDK_INT;
        // API小于19
        if (sdkCurrentVersion < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (sdkCurrentVersion < Build.VERSION_CODES.N) {
            // API大于等于19且小于24，通过反射查询
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a public method taking (int op, int uid, String package) and a declared
                // field that holds the op code, both by their decoded names.
                Method opMethod = appOpsClass.getMethod(opMethodName, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                // For a static field the argument to get is ignored, and the Integer result is
                // unboxed into the op code.
                int value = (int) opField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any reflection failure is printed and falls
                // through to return false.
                return ((int) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sdkCurrentVersion >= Build.VERSION_CODES.N) {
            // API大于等于24
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            return areNotificationsEnabled;
        }
        return false; // 没开授权
    }

    /**
     * 打开通知设置
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the context passed in may not be an Activity, and
        // startActivity from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The model check runs before any API check, so the matching device uses the package-URI
        // intent at every API level.
        if (isSpecialModel()) {
            intent.setAction(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);

        } else {
            int sdk = Build.VERSION.SDK_INT;
            // API 26 and above, and API 22 to 25, set the package name and uid as extras under
            // their own decoded keys.
            if (sdk >= Build.VERSION_CODES.O) {
                // android 8.0+ (api 26)
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (sdk > Build.VERSION_CODES.LOLLIPOP) {
                // android 5.1-7.1 (api 22-25)
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                // android 5.0 及以下
                intent.setAction(StringDecoder.decode(""));
                Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        context.startActivity(intent);
    }
}
