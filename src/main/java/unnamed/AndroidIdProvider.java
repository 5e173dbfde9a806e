package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AndroidIdProvider {
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        boolean disableAndroidId = ServiceLocator.getInstance().getParams().isDisableAndroidId();
        if (disableAndroidId) {
            Logger2.debug(StringDecoder.decode(""));
            return "";
        }

        if (EnvSwitch.isEnabled()) {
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
