package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** A stable id of this installation: the Android id, else a random id kept in the app's preferences. */
public final class DeviceIdentity {

    private static final String PREFS = "device_identity";
    private static final String KEY_ID = "device_id";
    private static volatile String deviceId;

    private DeviceIdentity() {
    }

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdentity.class) {
                if (deviceId == null) {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    String id = prefs.getString(KEY_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (TextUtils.isEmpty(id)) {
                            id = UUID.randomUUID().toString().replace("-", "");
                        }
                        prefs.edit().putString(KEY_ID, id).apply();
                    }
                    deviceId = id;
                }
            }
        }
        return deviceId;
    }
}
