/*
 * Binds one SharePrefenceUtils to the SDK application and a file name from StringDecoder.decode.
 * It then writes and reads one string under a key produced the same way.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

/**
 * Stores and reads a single string value in the SDK's shared preferences.
 */
public class PreferenceStore {

    private final SharePrefenceUtils preferences;

    public PreferenceStore() {
        preferences = new SharePrefenceUtils(SceneAdSdk.getApplication(),
                StringDecoder.decode(""));
    }

    public void saveValue(String value) {
        preferences.putString(StringDecoder.decode(""), value);
    }

    public String getSavedValue() {
        return preferences.getString(StringDecoder.decode(""));
    }
}
