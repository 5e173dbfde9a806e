/*
 * Keeps a count that survives app restarts. The singleton is created on the first getInstance call
 * and loads the stored value from MMKV once; after that, increment bumps an AtomicLong and writes
 * the new total back under KEY_COUNTER.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 持久化计数器
 */
public final class PersistentCounter {
    private static final String KEY_COUNTER = StringDecoder.decode("");

    private final AtomicLong counter = new AtomicLong(0);

    public static PersistentCounter getInstance() {
        return SingletonHolder.getInstance();
    }

    private PersistentCounter() {
        counter.set(MmkvFactory.getMmkv(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""), 0L));
    }

    public void increment() {
        long newValue = counter.incrementAndGet();
        MmkvFactory.getMmkv(StringDecoder.decode("")).encode(KEY_COUNTER, newValue);
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + newValue);
    }

    /**
     * Returns the in-memory value; storage is not read again after construction.
     */
    public long getCount() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + counter);
        return counter.get();
    }

    public static class SingletonHolder {
        /**
         * The JVM initialises the holder class lazily and only once, which makes creating the
         * instance thread-safe.
         */
        private static final PersistentCounter instance = new PersistentCounter();

        private SingletonHolder() {}

        public static PersistentCounter getInstance() {
            return instance;
        }
    }
}
