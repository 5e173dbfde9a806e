package unnamed;

/** Process-wide debug switch of the app: on in a debuggable build, settable at run time (debug menu, AdRequestConfig). */
public final class DebugFlags {

    private static Boolean enabled;

    private DebugFlags() {
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    public static boolean isEnabled() {
        if (enabled == null) {
            enabled = ApiConfig.isDebugMode();
        }
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
