package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Stored feature flags: the first flag marks a first start already done, the second is set by the activity dispatcher once
 * an activity was reset; isFlagEnabled() holds back in-app interstitials.
 */
public final class FeatureFlags {

    private static final String PREFS = "feature_flags";
    private static final String KEY_FIRST = "flag_first";
    private static final String KEY_SECOND = "flag_second";
    private static final String KEY_ENABLED = "flag_enabled";

    private FeatureFlags() {
    }

    public static boolean getFlagFirst() {
        return SPUtils.getInstance(PREFS).getBoolean(KEY_FIRST, false);
    }


    public static boolean getFlagSecond() {
        return SPUtils.getInstance(PREFS).getBoolean(KEY_SECOND, false);
    }

    public static void setFlagSecond(boolean value) {
        SPUtils.getInstance(PREFS).put(KEY_SECOND, value);
    }

    public static boolean isFlagEnabled() {
        return SPUtils.getInstance(PREFS).getBoolean(KEY_ENABLED, false);
    }

}
