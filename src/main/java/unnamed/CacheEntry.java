package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 缓存池条目：按 ecpm 从高到低排序，同一加载器视为同一条目
 */
public final class CacheEntry implements Comparable<CacheEntry> {

    public final AdLoader loader;

    private CacheEntry(AdLoader loader) {
        this.loader = loader;
    }

    public static CacheEntry of(AdLoader loader) {
        return new CacheEntry(loader);
    }

    public boolean isExpired() {
        return loader.isCacheExpired();
    }

    @Override
    public int compareTo(CacheEntry o) {
        if (loader == o.loader) return 0;
        int c = Double.compare(o.loader.getEcpm(), loader.getEcpm());
        if (c != 0) return c;
        return Integer.compare(System.identityHashCode(loader), System.identityHashCode(o.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheEntry && ((CacheEntry) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }

    @Override
    public String toString() {
        return loader.getPositionId() + "(" + loader.getEcpm() + ")";
    }
}
