/*
 * Counts ad loads for loaders whose position type is 4 or 6 and keeps the running total in an MMKV
 * store, from which the constructor seeds the count, defaulting to 0. For each counted load it
 * logs the position id and the total, hands the new total to the listener as a string, and then
 * writes it to the store.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告加载计数器
 *
 */

public class AdShowCounter implements AdLoadCallbackHolder {

    private static final String TAG = StringDecoder.decode("");

    private static final String unusedKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private int count;

    private final MMKV store;

    public AdShowCounter() {
        store = MultiProcessMmkv.getMmkv(StringDecoder.decode(""));
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void loadEcpm(AdLoader adLoader, LoadResultListener listener) {
        // A null loader, or a loader of any other position type, returns without calling the
        // listener, so callers get no callback for these loads.
        if (adLoader == null) {
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType != 6 && positionType != 4) {
            return;
        }

        // The write lock makes the increment, the callback and the store write one step, so
        // concurrent loads each report a distinct total. The listener runs while the lock is held.
        lock.writeLock().lock();

        try {
            ++count;
            String positionId = adLoader.getPositionId();
            LogUtils.logd(TAG, StringDecoder.decode("") + positionId);
            LogUtils.logd(TAG, StringDecoder.decode("") + count);
            listener.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }

    }

    @Override
    public void reset(LoadResultListener listener) {
        //nothing to do
    }

    @Override
    public int getSceneType() {
        return 5;
    }
}
