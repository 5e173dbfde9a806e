package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The device's OAID (open advertising id), as the SDK's MdidInfo holds it once the MSA SDK has answered the SDK start's
 * request (MdidIdListener), and the channel a debug build overrides. The id is "" until then.
 */
public final class OaidProvider {

    private static volatile String debugChannel = "";

    private OaidProvider() {
    }

    public static String getOaid() {
        return SceneAdSdk.getMdidInfo().getOaid();
    }

    /** The OAID when the MSA SDK has answered, else "". */
    public static String getOaidIfReady() {
        return getOaid();
    }

    public static String getDebugChannel() {
        return debugChannel;
    }

    public static void setDebugChannel(String channel) {
        debugChannel = channel == null ? "" : channel;
    }
}
