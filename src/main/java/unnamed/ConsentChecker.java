package unnamed;

import com.blankj.utilcode.util.SPUtils;

/** Tells whether the user refused the data-collection consent; the answer is stored and handed back at once. */
public final class ConsentChecker {

    private static final String PREFS = "consent";
    private static final String KEY_DENIED = "consent_denied";

    public interface Callback {
        void onResult(boolean isConsentDenied);
    }

    private ConsentChecker() {
    }

    public static void check(Callback callback) {
        callback.onResult(isDenied());
    }

    public static boolean isDenied() {
        return SPUtils.getInstance(PREFS).getBoolean(KEY_DENIED, false);
    }

}
