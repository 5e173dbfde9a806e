/*
 * Keeps a bitmap cache whose eviction picks the largest bitmap by byte size rather than the oldest
 * one. Each successful put records the bitmap's size in a synchronized map, and getOldestBitmap
 * scans that map for the maximum, removes that entry and returns the bitmap. clear and remove keep
 * the size map in step with the parent cache. Stored values are wrapped in weak references.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapLruCache2 extends LimitedMemoryBitmapCache {

    /**
     * Keyed by the bitmap itself, so a bitmap stored under two keys has one size entry here, and
     * removing either key drops it.
     */
    private final Map<Bitmap, Integer> sizeMap = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public BitmapLruCache2(int changeCount) {
        super(changeCount);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = super.put(key, value);
        if (result) {
            // Sizes are recorded only when the parent cache accepted the bitmap, so rejected
            // bitmaps are never candidates for eviction.
            sizeMap.put(value, sizeOf(value));
        }
        return result;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public int sizeOf(Bitmap value) {
        // Bytes per row times the row count, e.g. 400 bytes per row by 100 rows gives 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    /**
     * Removes and returns the largest tracked bitmap.
     */
    @Override
    public Bitmap getOldestBitmap() {
        Set<Map.Entry<Bitmap, Integer>> entries = sizeMap.entrySet();
        Bitmap deletedBitmap;
        // Iterating a synchronized map's entry view requires holding the map's own lock. Ties keep
        // the first entry seen because the comparison is strict. An empty map yields null, and
        // removing a null key from the HashMap does nothing.
        synchronized (sizeMap) {
            deletedBitmap = null;
            Integer maxSize = null;
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (deletedBitmap == null) {
                    deletedBitmap = entry.getKey();
                    maxSize = entry.getValue();
                } else {
                    Integer size = entry.getValue();
                    if (size > maxSize) {
                        deletedBitmap = entry.getKey();
                        maxSize = size;
                    }
                }
            }
        }
        sizeMap.remove(deletedBitmap);
        return deletedBitmap;
    }

    @Override
    public void clear() {
        sizeMap.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(String 键) {
        // The bitmap is looked up before the parent removes it, because afterwards the key no
        // longer leads to the bitmap whose size entry must be dropped.
        Bitmap 获取 = super.get(键);
        if (获取 != null) {
            sizeMap.remove(获取);
        }

        return super.remove(键);
    }
}
