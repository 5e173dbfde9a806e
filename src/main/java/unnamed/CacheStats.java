package unnamed;

/** The cache size of one package. */
public class CacheStats {

    public String packageName;
    public long cacheSize;

    public CacheStats(String packageName, long cacheSize) {
        this.packageName = packageName;
        this.cacheSize = cacheSize;
    }
}
