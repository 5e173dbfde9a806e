/*
 * Static key-value helpers over one MMKV store, opened in multi-process mode under a decoded ID.
 * Each getter calls the matching MMKV decode method with a default, and the one-argument getters
 * supply zero, false or an empty string. Each put calls encode, and the overload chosen follows
 * the value's static type.
 */
package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/**
 * <p>
 * SharedPreferences工具类
 * </p>
 *
 */

public class SpHelper {

    /**
     * Opened during class initialization, so MMKV must already be initialized in the process
     * before any method here is first used.
     */
    private static MMKV store = MMKV.mmkvWithID(
            StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static int getInt(String key, int defValue) {
        return store.decodeInt(key, defValue);
    }

    /**
     * Wipes every key in this store, and other processes opening the same ID see the same wipe.
     */
    public static void clear() {
        store.clearAll();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store.decodeBool(key, defValue);
    }

    public static double getDouble(String key) {
        return getDouble(key, 0);
    }

    public static float getFloat(String key) {
        return getFloat(key, 0);
    }

    public static double getDouble(String key, double defValue) {
        return store.decodeDouble(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return store.decodeFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return store.decodeLong(key, defValue);
    }

    /**
     * No default is passed, so a missing key yields whatever MMKV's decodeParcelable returns.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return store.decodeParcelable(key, tClass);
    }

    public static String getString(String key, String defValue) {
        return store.decodeString(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static void remove(String key) {
        store.remove(key);
    }


    /**
     * Removes a single key, as remove does, through MMKV's removeValueForKey.
     */
    public static void removeKey(String key) {
        store.removeValueForKey(key);

    }

    public static void putBoolean(String key, boolean Value) {
        store.encode(key, Value);

    }

    public static void removeKeys(String[] keys) {
        store.removeValuesForKeys(keys);

    }

    public static void putDouble(String key, double Value) {
        store.encode(key, Value);
    }

    public static void putString(String key, String Value) {
        store.encode(key, Value);
    }

    /**
     * Value is unboxed, so a null Integer throws NullPointerException.
     */
    public static void putInt(String key, Integer Value) {
        store.encode(key, Value.intValue());
    }

    public static void putFloat(String key, float Value) {
        store.encode(key, Value);
    }

    public static void putLong(String key, long Value) {
        store.encode(key, Value);
    }

    public static void putParcelable(String key, Parcelable Value) {
        store.encode(key, Value);
    }
}
