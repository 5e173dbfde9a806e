package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/** Asks the launcher to pin one of the app's widgets to the home screen. */
public final class WidgetInstaller {

    private WidgetInstaller() {
    }

    public static boolean addWidget(Context context, Class<?> provider) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        return manager.requestPinAppWidget(new ComponentName(context, provider), null, null);
    }
}
