package unnamed;

import android.content.Context;

/** The height of the system status bar. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeightPx(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
