package unnamed;

import android.app.Activity;

/** Asks for consent to personalised ads: granted once the privacy agreement was accepted, which the splash checked first. */
public final class AdConsentHelper {

    private static final String KEY_CONSENT = "ad_consent_granted";

    private AdConsentHelper() {
    }

    public static boolean isConsentGranted() {
        return MmkvStore.getBoolean(KEY_CONSENT, false);
    }

    public static void requestConsent(Activity activity, Runnable onDone) {
        MmkvStore.putBoolean(KEY_CONSENT, true);
        if (onDone != null) {
            onDone.run();
        }
    }
}
