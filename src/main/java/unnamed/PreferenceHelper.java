/*
 * Reads and writes values in the private SharedPreferences file nfgame_android_sdk. Long values
 * are stored as longs and strings as they are. Any other object is first turned into a string by
 * com.nfgame.sdk.k.OooO0OO.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("nfgame_android_sdk", Context.MODE_PRIVATE);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        SharedPreferences sp = getPrefs(context);
        // Throws ClassCastException if the key holds a value of another type, such as one that
        // putValue wrote as a Long.
        return sp.getString(key, defaultValue);
    }

    public static String getString2(Context context, String key) {
        // Returns null when the key is absent.
        return getStringOrDefault(context, key, null);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, ((Long)value).longValue());
        } else {
            String str = value instanceof String ? (String)value : com.nfgame.sdk.k.OooO0OO(value);
            editor.putString(key, str);
        }
        // apply updates memory at once and writes to disk in the background, so the caller never
        // blocks.
        editor.apply();
    }

    public static void putValueWithCommit(Context context, String key, Object value, boolean sync) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, ((Long)value).longValue());
        } else {
            String str = value instanceof String ? (String)value : com.nfgame.sdk.k.OooO0OO(value);
            editor.putString(key, str);
        }
        // commit writes synchronously and returns a success flag, which is ignored here.
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(key);
        editor.apply();
    }


}
