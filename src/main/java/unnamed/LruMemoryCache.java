package unnamed;

/**
 * Memory cache that keeps a limited number of bytes of bitmaps (UIL's LruMemoryCache).
 */
public class LruMemoryCache extends com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
        implements BitmapCache {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
