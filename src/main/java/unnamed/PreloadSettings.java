package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 预下载的设备条件
 */
public final class PreloadSettings {

    private PreloadSettings() {
    }

    public static int getSdkVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }
}
