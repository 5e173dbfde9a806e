package unnamed;

/**
 * Memory cache of loaded bitmaps (UIL's MemoryCache).
 */
public interface BitmapCache extends com.nostra13.universalimageloader.cache.memory.MemoryCache {
}
