package unnamed;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/** Build-level switches of the app's server access: debug mode (debuggable build), test servers, request signing key. */
public final class ApiConfig {

    private ApiConfig() {
    }

    /** True in a debuggable build: debug toasts, short refresh intervals. */
    public static boolean isDebugMode() {
        try {
            return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether debug logging and local debug properties are on; the same as debug mode. */
    public static boolean isEnabled() {
        return isDebugMode();
    }

    /** Whether the test servers are used; release builds use the production servers. */
    public static boolean isTestMode() {
        return false;
    }

    /** Test-mode flag the signed request parameters carry (ReportPayload.buildSignedParam / wrapResponse). */
    public static boolean getSignKey() {
        return isTestMode();
    }
}
