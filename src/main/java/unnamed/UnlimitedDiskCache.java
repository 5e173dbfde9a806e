package unnamed;

import java.io.File;

/**
 * Disk cache without limits (UIL's UnlimitedDiskCache).
 */
public class UnlimitedDiskCache extends com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
        implements DiskCache {

    public UnlimitedDiskCache(File cacheDir, File reserveCacheDir, StringTransformer2 fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator::transform);
    }
}
