package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Hot start: when the app comes back to the foreground after a while in the background, the splash (with its ad) is shown again.
 */
public class ForegroundSwitchManager {

    /** Shortest time in the background before the splash shows again. */
    private static final long HOT_START_INTERVAL = 30 * 1000L;

    private static final String SPLASH = "com.lorvaria.cleaner.launch.CleanerADStartActivity";

    private static final ForegroundSwitchManager INSTANCE = new ForegroundSwitchManager();

    private boolean handlingPending;
    private boolean skipNextResume;
    private long backgroundTime;

    public static ForegroundSwitchManager getInstance() {
        return INSTANCE;
    }

    public void setHandlingPending(boolean handlingPending) {
        this.handlingPending = handlingPending;
    }

    public boolean isSkipNextResume() {
        return skipNextResume;
    }

    public void setSkipNextResume(boolean skipNextResume) {
        this.skipNextResume = skipNextResume;
    }

    public void onEnterBackground(Activity activity) {
        backgroundTime = System.currentTimeMillis();
    }

    public void onBackToForeground(Activity activity) {
        if (handlingPending && backgroundTime > 0 && System.currentTimeMillis() - backgroundTime >= HOT_START_INTERVAL
                && !SPLASH.equals(activity.getClass().getName())) {
            activity.startActivity(new Intent().setClassName(activity, SPLASH));
        }
        handlingPending = false;
    }
}
