package unnamed;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Stored state of the ad start-up: the activation channel from the attribution (prejudge) answer, whether that channel is
 * a natural (non-ad) one, the ad switch, and whether the channel check runs at process start.
 */
public final class AdSettings2 {

    private static final String PREFS = "ad_settings";
    private static final String KEY_CHANNEL = "activity_channel";
    private static final String KEY_NATURE = "nature_channel";
    private static final String KEY_AD_SWITCH = "ad_switch";
    private static final String KEY_CHECK_ON_START = "check_channel_on_start";

    private AdSettings2() {
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance(PREFS);
    }

    public static String getCachedString() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    public static void setCachedString(String channel) {
        prefs().put(KEY_CHANNEL, channel);
    }

    /** Whether the stored channel is a natural one (ads and id collection held back). */
    public static boolean isFlagEnabled() {
        return prefs().getBoolean(KEY_NATURE, false);
    }

    public static boolean getFlagEnabled() {
        return isFlagEnabled();
    }

    public static void setFlagCached(boolean nature) {
        prefs().put(KEY_NATURE, nature);
    }

    public static boolean getAdSwitch() {
        return prefs().getBoolean(KEY_AD_SWITCH, false);
    }

    public static void setAdSwitch(boolean on) {
        prefs().put(KEY_AD_SWITCH, on);
    }

    public static boolean getCustomFlag() {
        return prefs().getBoolean(KEY_CHECK_ON_START, true);
    }

    /** Whether the device is online (ad loads and timers only count online time). */
    public static boolean isEnabled() {
        try {
            return NetworkUtils.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
