package unnamed;

/**
 * Disk cache of loaded images (UIL's DiskCache).
 */
public interface DiskCache extends com.nostra13.universalimageloader.cache.disc.DiskCache {
}
