/*
 * Returns a device identifier and keeps the first non-empty one in a static field, which later
 * calls return before any other check. An SDK parameter can force an empty result, debug mode
 * tries the OAID first, and otherwise a Settings.Secure string is read.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class AndroidIdProvider {
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        boolean disableAndroidId = SceneAdSdk.getParams().isDisableAndroidId();
        if (disableAndroidId) {
            Logger2.logMessage(StringDecoder.decode(""));
            return "";
        }

        if (DebugFlags.isEnabled()) {
            String oaId = OaidProvider.getOaid();
            if (!TextUtils.isEmpty(oaId)) {
                cachedAndroidId = oaId;
            }
        }
        if (context != null && cachedAndroidId.isEmpty()) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
        }
        return cachedAndroidId;
    }
}
