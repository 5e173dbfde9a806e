package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Method;

/** Closes the pulled-down notification shade (needs EXPAND_STATUS_BAR). */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    @SuppressLint("WrongConstant")
    public static void collapse(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            if (statusBar == null) {
                return;
            }
            Method collapse = statusBar.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBar);
        } catch (Exception ignored) {
            // not allowed or not present on this system
        }
    }
}
