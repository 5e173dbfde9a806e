package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * It's a utility class used to define all things related to a bitmap keys, like the format used for
 * naming the keys, how to compare keys, and other similar things.
 */
public final class CacheKeys {

    private static final String KEY_SEPARATOR = "_";
    private static final String DIMENSION_SEPARATOR = "x";

    private CacheKeys() {
    }


    /**
     * Returns a comparator for sorting a list of keys by its common prefix.
     */
    public static Comparator<String> keyPrefixComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Strip the suffix and compare the rest of the string.
                String lhsPrefix = lhs.substring(0, lhs.lastIndexOf(KEY_SEPARATOR));
                String rhsPrefix = rhs.substring(0, rhs.lastIndexOf(KEY_SEPARATOR));
                return lhsPrefix.compareTo(rhsPrefix);
            }
        };
    }


    /**
     * Returns the set of keys for a certain prefix.
     */
    public static List<String> getKeysWithPrefix(String prefix, BitmapCache bitmapCache) {
        List<String> keys = new ArrayList<String>();
        for (String key : bitmapCache.keys()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * Returns a reference to all bitmaps in the cache that match with the provided prefix.
     */
    public static List<Bitmap> getBitmapsWithPrefix(String prefix, BitmapCache bitmapCache) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (String key : bitmapCache.keys()) {
            if (key.startsWith(prefix)) {
                bitmaps.add(bitmapCache.get(key));
            }
        }
        return bitmaps;
    }

    /**
     * It generates a key for a given prefix and a resolution.
     */
    public static String makeKey(String prefix, Size size) {
        return new StringBuilder(prefix)
                .append(KEY_SEPARATOR)
                .append(size.getWidth())
                .append(DIMENSION_SEPARATOR)
                .append(size.getHeight()).toString();
    }

    /**
     * Removes all keys and related bitmaps from the bitmap cache matching by prefix.
     */
    public static void removeWithPrefix(String prefix, BitmapCache bitmapCache) {
        List<String> keysToRemove = new ArrayList<String>();
        for (String key : bitmapCache.keys()) {
            if (key.startsWith(prefix)) {
                keysToRemove.add(key);
            }
        }
        for (String key : keysToRemove) {
            bitmapCache.remove(key);
        }
    }
}
