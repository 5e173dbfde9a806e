/*
 * A partial Cache base class. The bulk methods getAllPresent, invalidateAll(Iterable) and putAll
 * loop over the single-key methods getIfPresent, invalidate and put, so a subclass that overrides
 * those single-key methods also gets the bulk forms. The other Cache methods shown throw
 * UnsupportedOperationException unless a subclass overrides them, and cleanUp does nothing. The
 * nested StripedStatsCounter keeps one LongAdder per kind of event. snapshot combines those
 * counters into a CacheStats, and incrementBy adds another recorder's snapshot into this one.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheStats;
import java.util.concurrent.atomic.LongAdder;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

@GwtCompatible
public abstract class AbstractLocalCache<K, V> implements Cache<K, V> {

    @Override
    public V get(K key, Callable<? extends V> valueLoader) throws ExecutionException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableMap<K, V> getAllPresent(Iterable<?> keys) {
        // A LinkedHashMap keeps keys in first-seen order. containsKey skips a repeated key only if
        // its first lookup found a value. For keys [a, b, a] with a present, getIfPresent runs for
        // a and b only; if a is absent, it is looked up twice.
        Map<K,V> result = Maps.newLinkedHashMap();
        for (Object key : keys) {
            if (!result.containsKey(key)) {
                // The cast is unchecked, so a key of the wrong type goes to getIfPresent as-is
                // rather than failing here.
                K castKey = (K) key;
                V value = getIfPresent(castKey);
                if (value != null) {
                    result.put(castKey, value);
                }
            }
        }
        // Absent keys are left out, and empty input gives an empty map; the copy keeps insertion
        // order.
        return ImmutableMap.copyOf(result);
    }

    @Override
    public void invalidate(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAll(Iterable<?> keys) {
        // Each key goes through invalidate, which throws in this class. An empty iterable does
        // nothing, while any other input needs a subclass override.
        for (Object key : keys) {
            invalidate(key);
        }
    }

    @Override
    public void invalidateAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Entries go one at a time through put, in the map's entry order, so the same override
        // requirement applies.
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public long size() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConcurrentMap<K, V> asMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheStats stats() {
        throw new UnsupportedOperationException();
    }

    /**
     * Accumulates cache statistics and produces a {@link CacheStats}.
     */
    public interface  StatsRecorder {
        void recordHits(int count);
        void recordMisses(int count);
        void recordEviction();
        void recordLoadException(long loadTime);
        CacheStats snapshot();
        void recordLoadSuccess(long loadTime);
    }

    /**
     * Records cache statistics in separate counters.
     */
    public final static class StripedStatsCounter implements StatsRecorder
    {

        /**
         * LongAdder lets many threads record without contention. Each sum is read separately, so a
         * snapshot taken during updates may mix counts from different moments.
         */
        private final LongAdder hitCount = new LongAdder();
        private final LongAdder missCount = new LongAdder();
        private final LongAdder loadSuccessCount = new LongAdder();
        private final LongAdder loadExceptionCount = new LongAdder();
        private final LongAdder totalLoadTime = new LongAdder();
        private final LongAdder evictionCount = new LongAdder();

        @Override
        public void recordHits(int count) {
            hitCount.add(count);
        }

        @Override
        public void recordMisses(int count) {
            missCount.add(count);
        }

        @Override
        public void recordEviction() {
            evictionCount.increment();
        }

        @Override
        public void recordLoadException(long loadTime) {
            loadExceptionCount.increment();
            // Failed loads add their time to the same total as successful ones.
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordLoadSuccess(long loadTime) {
            loadSuccessCount.increment();
            totalLoadTime.add(loadTime);
        }
        @Override
        public CacheStats snapshot(){
            // The arguments follow the CacheStats constructor order: hits, misses, load successes,
            // load exceptions, total load time, evictions.
            return new CacheStats(
                    hitCount.sum(),
                    missCount.sum(),
                    loadSuccessCount.sum(),
                    loadExceptionCount.sum(),
                    totalLoadTime.sum(),
                    evictionCount.sum());
        }

        public void incrementBy(StatsRecorder other)
        {
            // The other recorder is read once through snapshot, and each count is added here. For
            // example, an other with 3 hits raises this hitCount by 3; passing this recorder
            // doubles every counter.
            CacheStats otherStats = other.snapshot();
            hitCount.add(otherStats.hitCount());
            missCount.add(otherStats.missCount());
            loadSuccessCount.add(otherStats.loadSuccessCount());
            loadExceptionCount.add(otherStats.loadExceptionCount());
            totalLoadTime.add(otherStats.totalLoadTime());
            evictionCount.add(otherStats.evictionCount());
        }
    }

}
