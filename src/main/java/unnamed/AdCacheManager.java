/*
 * Keeps per-key pools of cached ad loaders in one concurrent map of sorted sets. It hands out the
 * first live loader of a pool and drops entries that are expired or whose loader reports a
 * transferred show. Two key spaces share the map. addLoader, replaceLoader, getLoader, hasLoader,
 * releaseLoader and removeLoader(String) put a decoded prefix before the key. cacheLoader,
 * peekLoader, hasLoader2, clearPool, takeLoader and removeLoader(key, loader) use the key as
 * given. Every store goes through storeLoader, which tags the loader by its worker's mode, pools
 * the result of toCache and renumbers impression order; every fetch goes through fetchLoader,
 * which prunes and then returns the head.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdCacheManager implements CacheOperations, AdLoaderRegistry {

    /**
     * Tag for every log call in this class, decoded once when the class is initialized.
     */
    private static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Mode values for findLoaderBySession and cacheLoaderByMode; only MODE_PREFIXED changes
     * behaviour, so any other int acts as MODE_PLAIN.
     */
    public static final int MODE_PLAIN = 0;
    public static final int MODE_PREFIXED = 1;

    /**
     * Maps each pool key, plain or prefixed, to its loaders; the sorted concurrent set lets
     * readers take the first entry while other threads add or remove entries, with no extra
     * locking in this class.
     */
    private final Map<String, ConcurrentSkipListSet<CacheEntry>> cachePools = new ConcurrentHashMap<>();

    /**
     * Private so that instances come only from InstanceHolder.
     */
    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Prunes in place every entry that is expired or whose loader reports a transferred show; the
     * set's weakly consistent iterator allows removal inside the loop without
     * ConcurrentModificationException. A null set is ignored.
     */
    private void removeExpired(ConcurrentSkipListSet<CacheEntry> loaderSet) {
        if (loaderSet == null) {
            return;
        }

        for (CacheEntry entry : loaderSet) {
            if (entry.isExpired()) {
                loaderSet.remove(entry);
            } else if (entry.loader.isHasTransferShow()) {
                loaderSet.remove(entry);
            }
        }
    }

    /**
     * Numbers loaders in set order starting at baseOffset, e.g. base 1 with three entries gives
     * orders 1, 2, 3, so numbering follows the pool's sort after each insert.
     */
    private void reassignImpressionOrder(ConcurrentSkipListSet<CacheEntry> loaderSet, int baseOffset) {
        if (loaderSet == null) {
            return;
        }

        int currentBase = baseOffset;
        for (CacheEntry entry : loaderSet) {
            entry.loader.setImpressionOrder(currentBase);
            currentBase++;
        }
    }

    /**
     * Returns the first live loader of the pool under key, or null when the key is unmapped or
     * nothing survives pruning; the loader stays in the pool. With flag false its cache quote
     * count is raised, with flag true it is left alone.
     */
    private AdLoader fetchLoader(String key, boolean flag) {
        if (!cachePools.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(key);
        if (loaderSet == null || loaderSet.isEmpty()) {
            return null;
        }

        removeExpired(loaderSet);
        if (loaderSet.isEmpty()) {
            return null;
        }

        // The head is checked again after the prune, since it can expire or be shown between the
        // two steps; an invalid head is removed and the lookup restarts.
        CacheEntry firstEntry = loaderSet.first();
        AdLoader adLoader = firstEntry.loader;

        if (firstEntry.isExpired()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                }
            }
            loaderSet.remove(firstEntry);
            // The retry goes through takeFirstLoader, which passes false, so a loader found on
            // retry has its quote count raised even when this call began with flag true.
            return takeFirstLoader(key);
        }

        if (adLoader.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                }
            }
            loaderSet.remove(firstEntry);
            return takeFirstLoader(key);
        }

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
            } else {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
            }
        }

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
            } else {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
            }
        }

        if (!flag) {
            adLoader.addCacheQuoteCount();
        }
        // Every handed-out loader, peeked or taken, has its pool placement eCPM set to -1.
        adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
        return adLoader;
    }

    /**
     * Counting fetch: fetchLoader with the quote count raised.
     */
    private AdLoader takeFirstLoader(String key) {
        return fetchLoader(key, false);
    }

    /**
     * Adds a loader to the pool under key. Nulls are dropped silently and loaders that do not
     * support caching are only logged; the pooled object is what toCache returns, not the
     * argument.
     */
    private void storeLoader(String key, AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }

        if (!adLoader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                }
            }
            return;
        }

        AdWorker targetWorker = adLoader.getTargetWorker();
        if (targetWorker != null) {
            // The VAD position-id checks come first, so a worker that also fills the high-eCPM
            // pool gets only setVADPosIdRequest.
            if (targetWorker.isFillVAdPosIdCacheMode() || targetWorker.isLoadVAdPosIdHostRequest()) {
                adLoader.setVADPosIdRequest();
            } else if (targetWorker.isFillHighEcpmPoolMode()) {
                adLoader.setHighEcpmPoolCache();
            }
        }

        AdLoader cachedLoader = adLoader.toCache();
        ConcurrentSkipListSet<CacheEntry> loaderSet;

        if (cachePools.containsKey(key)) {
            loaderSet = cachePools.get(key);
            if (loaderSet == null) {
                loaderSet = new ConcurrentSkipListSet<>();
            }
        } else {
            // A missing key gets a new set registered at once, before the entry is added.
            loaderSet = new ConcurrentSkipListSet<>();
            cachePools.put(key, loaderSet);
        }

        loaderSet.add(CacheEntry.of(cachedLoader));

        // Numbering starts at 1 only when the worker is in normal mode and the original loader has
        // a succeeded loader, else at 0; e.g. two pooled entries under such a worker get orders 1
        // and 2.
        int impressionBase = (targetWorker != null && targetWorker.isNormalMode() && adLoader.getSucceedLoader() != null) ? 1 : 0;
        reassignImpressionOrder(loaderSet, impressionBase);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cachedLoader.getPositionId());
            } else {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + cachedLoader.getPositionId());
            }
        }

        // Re-puts the set under key; for a set already mapped this replaces it with itself.
        cachePools.put(key, loaderSet);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
            } else {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
            }
        }
    }

    /**
     * True when the pool under key still has an entry after pruning, so the check prunes as a side
     * effect. A null or unmapped key gives false.
     */
    private boolean hasAvailableLoader(String key) {
        if (key == null) {
            return false;
        }

        if (cachePools.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(key);
            removeExpired(loaderSet);
            return loaderSet != null && !loaderSet.isEmpty();
        }

        return false;
    }

    /**
     * Empties the pool under key but leaves the key mapped to the empty set; the first log line is
     * written even outside debug mode. A null key is ignored.
     */
    private void clearPoolInternal(String key) {
        if (key == null) {
            return;
        }

        if (key.startsWith(StringDecoder.decode(""))) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } else {
            LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode(""));
        }

        if (cachePools.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(key);
            if (loaderSet != null) {
                loaderSet.clear();
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
                    } else {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
                    }
                }
            }
        }
    }

    /**
     * Removes one loader from the pool under key. The set locates entries by their ordering, so
     * removal succeeds only when CacheEntry.of(adLoader) compares equal to a stored entry; the
     * removal log is written even outside debug mode, and an empty pool skips both logs.
     */
    private void removeStoredLoader(String key, AdLoader adLoader) {
        if (key == null) {
            return;
        }

        if (cachePools.containsKey(key)) {
            ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(key);
            if (!loaderSet.isEmpty()) {
                boolean removed = loaderSet.remove(CacheEntry.of(adLoader));
                if (removed) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                    } else {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId());
                    }
                }
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
                    } else {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + loaderSet.toString());
                    }
                }
            }
        }
    }

    /**
     * @param key      广告位id
     * @param adLoader 广告
     */
    @Override
    public void cacheLoader(String key, AdLoader adLoader) {
        storeLoader(key, adLoader);
    }

    /**
     * @param key      广告位id
     * @param adLoader 广告
     */
    @Override
    public void addLoader(String key, AdLoader adLoader) {
        // The decoded prefix keeps these pools apart from those stored under the bare key.
        String prefixedKey = StringDecoder.decode("") + key;
        storeLoader(prefixedKey, adLoader);
    }

    /**
     * @param key      广告位id
     * @param adLoader 广告
     */
    @Override
    public void replaceLoader(String key, AdLoader adLoader) {
        // Only removes the loader from the prefixed pool; nothing new is stored.
        String prefixedKey = StringDecoder.decode("") + key;
        removeStoredLoader(prefixedKey, adLoader);
    }

    /**
     * 获取缓存广告，并增加该广告的缓存引用次数
     *
     * @return AdLoader
     */
    @Override
    public AdLoader getLoader(String key) {
        // Reads the prefixed pool, whereas peekLoader reads the key as given.
        String prefixedKey = StringDecoder.decode("") + key;
        return takeFirstLoader(prefixedKey);
    }

    /**
     * 获取缓存广告，不增加缓存引用次数
     *
     * @return AdLoader
     */
    @Override
    public AdLoader peekLoader(String key) {
        return fetchLoader(key, true);
    }

    /**
     * 移除失效缓存后，查看是否有可用缓存
     *
     * @return boolean
     */
    @Override
    public boolean hasLoader2(String key) {
        // Uses the key as given, whereas hasLoader checks the prefixed pool.
        return hasAvailableLoader(key);
    }

    /**
     * Lists each pool whose key lacks the prefix, as key, separator and set contents, each
     * followed by a blank line; empty pools are listed too.
     */
    public String dumpPlainPools() {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        for (String key : cachePools.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }

            ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(key);
            if (loaderSet == null) {
                continue;
            }

            sb.append(key);
            sb.append(StringDecoder.decode(""));
            sb.append(loaderSet.toString());
            sb.append("\n");
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Same as dumpPlainPools, but only for keys that carry the prefix.
     */
    public String dumpPrefixedPools() {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        for (String key : cachePools.keySet()) {
            if (!key.startsWith(StringDecoder.decode(""))) {
                continue;
            }

            ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(key);
            if (loaderSet == null) {
                continue;
            }

            sb.append(key);
            sb.append(StringDecoder.decode(""));
            sb.append(loaderSet.toString());
            sb.append("\n");
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public void clearPool(String key) {
        clearPoolInternal(key);
    }

    @Override
    public AdLoader takeLoader(String key) {
        // Plain key, counting fetch.
        return takeFirstLoader(key);
    }

    @Override
    public void removeLoader(String key, AdLoader adLoader) {
        removeStoredLoader(key, adLoader);
    }

    @Override
    public void releaseLoader(String key) {
        // Clears the prefixed pool, keeping its key mapped.
        String prefixedKey = StringDecoder.decode("") + key;
        clearPoolInternal(prefixedKey);
    }

    @Override
    public boolean hasLoader(String key) {
        String prefixedKey = StringDecoder.decode("") + key;
        return hasAvailableLoader(prefixedKey);
    }

    @Override
    public AdLoader removeLoader(String key) {
        String prefixedKey = StringDecoder.decode("") + key;
        // Returns the prefixed pool's first live loader without counting it; the loader itself
        // stays pooled, and only invalid head entries are dropped.
        return fetchLoader(prefixedKey, true);
    }

    /**
     * 根据sessionId获取缓存广告
     * 若无缓存，则return null
     */
    public AdLoader findLoaderBySession(String key, String sessionId, int mode) {
        if (sessionId == null) {
            return null;
        }

        // Any mode other than MODE_PREFIXED reads the key as given.
        String targetKey = key;
        if (mode == MODE_PREFIXED) {
            targetKey = StringDecoder.decode("") + key;
        }

        if (!cachePools.containsKey(targetKey)) {
            return null;
        }

        ConcurrentSkipListSet<CacheEntry> loaderSet = cachePools.get(targetKey);
        if (loaderSet == null) {
            return null;
        }

        // Scans in set order, skipping expired or shown entries without removing them, and returns
        // the first whose session id equals sessionId; no quote count or eCPM reset is applied
        // here.
        for (CacheEntry entry : loaderSet) {
            if (entry.isExpired()) {
                continue;
            }

            AdLoader cached = entry.loader;
            if (cached == null || cached.isHasTransferShow()) {
                continue;
            }

            if (sessionId.equals(cached.getSessionId())) {
                return cached;
            }
        }

        return null;
    }

    /**
     * 根据模式类型缓存广告
     */
    public void cacheLoaderByMode(String key, int mode, AdLoader adLoader) {
        if (mode == MODE_PREFIXED) {
            addLoader(key, adLoader);
        } else {
            cacheLoader(key, adLoader);
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once even under concurrent calls.
     */
    public static class InstanceHolder {

        private static final AdCacheManager INSTANCE = new AdCacheManager();

        private InstanceHolder() {
        }

        public static AdCacheManager getInstance() {
            return INSTANCE;
        }
    }

}
