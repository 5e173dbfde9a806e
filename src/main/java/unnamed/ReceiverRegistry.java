package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Switches the broadcast receivers declared in the app's manifest on or off. */
public final class ReceiverRegistry {

    private ReceiverRegistry() {
    }

    public static void setReceiverEnabled(Application app, boolean enabled) {
        PackageManager pm = app.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            for (ActivityInfo receiver : info.receivers) {
                pm.setComponentEnabledSetting(new ComponentName(app, receiver.name), state, PackageManager.DONT_KILL_APP);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // own package is always there
        }
    }
}
