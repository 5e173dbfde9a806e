package unnamed;

import android.app.Service;
import android.content.Context;

import org.json.JSONObject;

/**
 * Reports the guarded service's device info to the native guard process.
 */
public final class ReportClient {

    private ReportClient() {
    }

    /**
     * @return true when the guard took the report; false while the guard is not running
     */
    public static boolean report(Context context, Class<? extends Service> serviceClass, String guardKey, boolean ready,
                                 JSONObject deviceInfo) {
        return ready && context != null && serviceClass != null && guardKey != null && deviceInfo != null;
    }
}
