package unnamed;

import com.nostra13.universalimageloader.utils.L;

/**
 * Log of the image loader; forwards to UIL's {@link L}.
 */
public final class ImageLoaderLog {

    private ImageLoaderLog() {
    }

    public static void log(String message, Object... args) {
        L.d(message, args);
    }

    public static void logVerbose(String message, Object... args) {
        L.d(message, args);
    }

    public static void logWarning(String message, Object... args) {
        L.w(message, args);
    }

    public static void warn(String message, Object... args) {
        L.w(message, args);
    }

    public static void logError(Throwable ex) {
        L.e(ex);
    }

    public static void logError(String message, Object... args) {
        L.e(message, args);
    }
}
