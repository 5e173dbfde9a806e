package unnamed;

/**
 * The device's OAID (open advertising id) once an id provider has handed it over, and the channel a debug build
 * overrides. No OAID provider is present in this build, so the id stays "" until {@link #setOaid} is called.
 */
public final class OaidProvider {

    private static volatile String oaid = "";
    private static volatile boolean ready;
    private static volatile String debugChannel = "";

    private OaidProvider() {
    }

    public static String getOaid() {
        return oaid;
    }

    /** The OAID when the provider has answered, else "". */
    public static String getOaidIfReady() {
        return ready ? oaid : "";
    }

    public static void setOaid(String value) {
        oaid = value == null ? "" : value;
        ready = true;
    }

    public static String getDebugChannel() {
        return debugChannel;
    }

    public static void setDebugChannel(String channel) {
        debugChannel = channel == null ? "" : channel;
    }
}
