/*
 * Static checks that compare the running API level against fixed release thresholds, each true on
 * that release and every later one; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import android.os.Build;

/**
 * 判断SDK版本的API
 */
public class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    public static boolean isAtLeastMarshmallow() {
        //23
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastLollipop() {
        //21
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        //17
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Returns false on every device, with no check made.
     */
    public static boolean isFeatureDisabled() {
        return false;
    }
}
