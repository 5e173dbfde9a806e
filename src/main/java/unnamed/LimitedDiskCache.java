package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache limited by size and file count (UIL's LruDiskCache).
 */
public class LimitedDiskCache extends LruDiskCache implements DiskCache {

    public LimitedDiskCache(File cacheDir, File reserveCacheDir, StringTransformer2 fileNameGenerator,
                            long cacheMaxSize, int cacheMaxFileCount) throws IOException {
        super(cacheDir, reserveCacheDir, fileNameGenerator::transform, cacheMaxSize, cacheMaxFileCount);
    }
}
