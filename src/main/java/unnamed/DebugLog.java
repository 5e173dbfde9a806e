/*
 * Wraps android.util.Log with a process-wide switch. debug and info write only after enable has
 * been called, while warn and error always write. Nothing in this class turns the switch back off.
 */
package unnamed;

import android.util.Log;

public final class DebugLog {
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void debug(String label, String message) {
        if (enabled) Log.d(label, message);
    }

    public static void info(String label, String message) {
        if (enabled) Log.i(label, message);
    }

    public static void warn(String label, String message) {
        Log.w(label, message);
    }

    public static void error(String label, String message) {
        Log.e(label, message);
    }
}
