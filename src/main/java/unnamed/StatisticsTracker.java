package unnamed;

import android.content.Context;
import android.content.Intent;

/** Reports how the app was started and the device-admin answer. */
public final class StatisticsTracker {

    private static Context appContext;

    private StatisticsTracker() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void trackAppName(String appName, Context context) {
        init(context);
        StatisticsReporter2.reportEvent("app_name", appName);
    }

    public static void trackIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        StatisticsReporter2.reportEvent("launch_intent", String.valueOf(intent.getAction()), String.valueOf(intent.getCategories()));
    }

    public static void trackAdminDenied() {
        StatisticsReporter2.reportEvent("admin_denied");
    }
}
