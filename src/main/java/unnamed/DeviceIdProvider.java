package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * The device's Android id.
 */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static String getAndroidId() {
        Context context = Utils.getApp();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
