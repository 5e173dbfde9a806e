package unnamed;

import android.util.Log;

/**
 * 调试日志
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
