package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/** Package names the junk scan keeps out of its results. */
public class AppUtils {

    public static String getOwnPackageName(Context context) {
        return context.getPackageName();
    }

    /** The default home screen's package, or null when none resolves. */
    public static String getLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }
}
