/*
 * Bitmap memory cache with a byte limit and least-recently-used ordering. The superclass applies
 * the limit and holds bitmaps through the references made by createReference. This class mirrors
 * each accepted entry in an access-ordered map that holds the bitmaps strongly. get, remove and
 * clear keep that map in step, and getOldestBitmap removes and returns the first, least recently
 * used, entry.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU
 *
 */
public class LruMemoryBitmapCache extends LimitedMemoryBitmapCache {

    private static final float LOAD_FACTOR = 1.1f;
    private static final int INITIAL_CAPACITY = 10;
    /** An access-ordered {@link LinkedHashMap}, so the first entry is the least recently used. */
    private final Map<String, Bitmap> lruMap = Collections.synchronizedMap(new LinkedHashMap<>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    /**
     * @param sizeLimit Maximum cache size (in bytes)
     */
    public LruMemoryBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Only entries the superclass accepted are tracked, so a rejected put leaves the LRU order
        // unchanged.
        if (super.put(key, value)) {
            lruMap.put(key, value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        // A weak reference lets the bitmap be reclaimed once no strong reference remains; lruMap
        // holds one while the entry is tracked.
        return new WeakReference<>(value);
    }

    @Override
    public int sizeOf(Bitmap bitmap) {
        // Bytes are row bytes times height: for example, a 100×50 ARGB_8888 bitmap has 400 row
        // bytes, giving 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getOldestBitmap() {
        // Iterating a synchronizedMap needs the map's own lock, so a concurrent put cannot break
        // the iterator.
        synchronized (lruMap) {
            Iterator<Map.Entry<String, Bitmap>> iterator = lruMap.entrySet().iterator();
            Bitmap bitmap;
            if (iterator.hasNext()) {
                bitmap = iterator.next().getValue();
                iterator.remove();
            } else {
                // With an empty map there is nothing to evict, so null is returned.
                bitmap = null;
            }
            return bitmap;
        }
    }

    @Override
    public void clear() {
        lruMap.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        lruMap.get(key); // touches the entry to update its access order
        return super.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        lruMap.remove(key);
        return super.remove(key);
    }
}
