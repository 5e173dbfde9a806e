package unnamed;

import android.util.Log;

/** The tools' log: messages and throwables go to logcat under one tag. */
public final class ErrorReporter {
    private static final String TAG = "MobTools";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void logMessage(String message) {
        Log.d(TAG, message);
    }

    public void logInfo(String message) {
        Log.i(TAG, message);
    }

    public void logThrowable(Throwable t) {
        Log.w(TAG, t);
    }

    public void logWarning(Throwable t) {
        Log.w(TAG, t);
    }

    public void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public void reportFormatted(Throwable t, String format, Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }
}
