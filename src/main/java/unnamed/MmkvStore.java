package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private static MMKV store = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static int getInt(String key, int def) {
        int value = store.decodeInt(key, def);
        return value;
    }

    public static void clearAll() {
        store.clearAll();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        boolean value = store.decodeBool(key, def);
        return value;
    }

    public static double getDouble(String key) {
        return getDouble(key, 0);
    }

    public static float getFloat(String key) {
        return getFloat(key, 0);
    }

    public static double getDouble(String key, double def) {
        double value = store.decodeDouble(key, def);
        return value;
    }

    public static float getFloat(String key, float def) {
        float value = store.decodeFloat(key, def);
        return value;
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long def) {
        long value = store.decodeLong(key, def);
        return value;
    }


    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return store.decodeParcelable(key, tClass);
    }

    public static String getString(String key, String def) {
        return store.decodeString(key, def);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static void remove(String key) {
        store.remove(key);
    }

    public static void removeValue(String key) {
        store.removeValueForKey(key);
    }

    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    public static void removeValues(String[] keys) {
        store.removeValuesForKeys(keys);
    }

    public static void putDouble(String key, double value) {
        store.encode(key, value);
    }

    public static void putString(String key, String value) {
        store.encode(key, value);
    }

    public static void putInt(String key, Integer value) {
        store.encode(key, value.intValue());
    }

    public static void putFloat(String key, float value) {
        store.encode(key, value);
    }

    public static void putLong(String key, long value) {
        store.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        store.encode(key, value);
    }

}
