package unnamed;

/**
 * The device's OAID (open advertising id) once the MSA SDK has answered the SDK start's request (MdidIdListener), and
 * the channel a debug build overrides. The id is "" until {@link #setOaid} is called.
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
