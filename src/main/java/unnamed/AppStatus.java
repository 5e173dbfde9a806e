package unnamed;

import android.content.Context;

/** Whether an ad must be skipped for the app's state: review mode, or a screen that is gone. */
public final class AppStatus {

    private AppStatus() {
    }

    public static boolean shouldSkip(Context context) {
        return ContextChecker.isInvalid(context) || ContextChecker.isReviewing(context);
    }
}
