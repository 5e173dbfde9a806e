package unnamed;

import android.content.Context;
import android.os.Build;

public class AppContextHelper {

    /**
     * On API 21 and 22 returns the application context, otherwise the given context.
     */
    public static Context getSafeContext(Context context) {
        final int currentSdkVersion = Build.VERSION.SDK_INT;
        if (currentSdkVersion >= 21 && currentSdkVersion <= 22) {
            return context.getApplicationContext();
        }
        return context;
    }
}
