/*
 * Size-bounded bitmap cache layered over WeakMemoryCache. A synchronized list and an atomic byte
 * counter track strong references, and put evicts whatever getOldestBitmap picks until the new
 * bitmap fits. Subclasses define sizeOf and the eviction order, and the parent store still
 * receives every put.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LimitedMemoryBitmapCache extends WeakMemoryCache {

    private static final int MAX_CACHE_BYTES = 16 * 1024 * 1024;

    private static final int MAX_SIZE_MB = 16;

    private final int sizeLimit;
    private final AtomicInteger currentSize;
    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<>());

    public LimitedMemoryBitmapCache(int sizeLimit) {
        this.sizeLimit = sizeLimit;

        currentSize = new AtomicInteger();
        // This is only a warning; a limit above 16 MB is still kept and used.
        if (sizeLimit > MAX_CACHE_BYTES) {
            ImageLoaderLog.warn("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = false;
        int valueSize = sizeOf(value);
        int sizeLimit = getSizeLimit();
        int curCacheSize = currentSize.get();
        // Example: with a 10 MB limit, 8 MB held and 3 MB incoming, 11 exceeds 10, so evicting a 2
        // MB oldest bitmap leaves 6 and the new bitmap brings the total to 9.
        if (valueSize < sizeLimit) {
            while (curCacheSize + valueSize > sizeLimit) {
                Bitmap removedValue = getOldestBitmap();
                if (bitmaps.remove(removedValue)) {
                    curCacheSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(valueSize);

            result = true;
        }
        // Runs even when the bitmap is too large to track, so such a put returns false while the
        // parent still stores it.
        super.put(key, value);
        return result;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is read before removal so its size can be subtracted from the counter.
        Bitmap value = super.get(key);
        if (value != null) {
            if (bitmaps.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }
        }
        return super.remove(key);
    }

    public abstract int sizeOf(Bitmap value);

    public abstract Bitmap getOldestBitmap();
}
