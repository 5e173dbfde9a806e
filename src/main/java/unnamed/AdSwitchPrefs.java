/*
 * Stores one on/off flag in an SDK-wide shared-preferences file; the flag reads as enabled until
 * false has been stored.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

public class AdSwitchPrefs {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(
            SceneAdSdk.getApplication(), StringDecoder.decode("")
    );

    public void setEnabled(boolean z) {
        prefs.putBoolean(StringDecoder.decode(""), z);
    }

    public boolean isEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }
}
