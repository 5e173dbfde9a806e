package unnamed;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
