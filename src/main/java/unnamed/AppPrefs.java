package unnamed;

/**
 * Switches of the home/result-page interstitials (PreAd helpers): the global ad switch, a one-shot "may preload/show"
 * token per process, and whether the last position allowed showing.
 */
public final class AppPrefs {

    private static volatile boolean preloadAllowed = true;
    private static volatile boolean showAllowed = true;

    private AppPrefs() {
    }

    /** Ads are on unless switched off (review mode, hidden by the settings). */
    public static boolean isAdEnabled() {
        return SkipChecker.isAdSwitchOn();
    }

    public static boolean isPreloadAllowed() {
        return preloadAllowed;
    }

    public static void setPreloadAllowed(boolean allowed) {
        preloadAllowed = allowed;
    }

    public static boolean isShowAllowed() {
        return showAllowed;
    }

    public static void setShowAllowed(boolean allowed) {
        showAllowed = allowed;
    }
}
