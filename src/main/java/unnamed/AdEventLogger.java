package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Logs the steps of the splash ad and how long each timed step took. */
public final class AdEventLogger {

    private static final String TAG = "AdEventLogger";
    private static final Map<String, Long> STARTS = new HashMap<>();

    private AdEventLogger() {
    }

    public static void logAdStep(String step) {
        Log.d(TAG, "step " + step);
    }

    public static void logAdEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static synchronized void begin(String name) {
        STARTS.put(name, System.currentTimeMillis());
    }

    public static synchronized void end(String name) {
        Long start = STARTS.remove(name);
        if (start != null) {
            Log.d(TAG, name + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
