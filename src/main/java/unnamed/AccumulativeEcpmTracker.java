/*
 * Keeps running totals of ad eCPM values and a derived ARPU figure, stored as JSON in a
 * multi-process MMKV store so they outlive the process. loadEcpm passes the ad loader's position
 * and eCPM to requestEcpmUpdate. That method skips the update once the user's attribution time is
 * more than a day old, and otherwise asks EcpmManager for the eCPM to count. Its callback runs
 * updateAccumulated under the write lock, which bumps the count, adds the eCPM, recomputes ARPU,
 * tells the listener only when ARPU changed within a day of attribution, and saves a new snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计ECPM
 */
public class AccumulativeEcpmTracker implements AdLoadCallbackHolder {
    private static final String TAG = StringDecoder.decode("");
    private static final String STORAGE_KEY = StringDecoder.decode("");
    /**
     * Only the write lock is used, and it is held across the whole read, update and save in
     * updateAccumulated so concurrent updates cannot interleave; the constructor fills the fields
     * without it.
     */
    private final ReadWriteLock lock;
    private final MMKV storage;
    private int showCount;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;

    public AccumulativeEcpmTracker() {
        lock = new ReentrantReadWriteLock();
        storage = MultiProcessMmkv.getMmkv(StringDecoder.decode(""));

        showCount = 0;

        // A missing or empty saved string leaves the count at zero and both totals null until the
        // fallbacks below.
        String jsonString = storage.decodeString(StringDecoder.decode(""), null);

        if (!TextUtils.isEmpty(jsonString)) {
            AccumulativeSnapshot localSnapshot = JSON.parseObject(jsonString, AccumulativeSnapshot.class);
            if (localSnapshot != null) {
                showCount = localSnapshot.showCount;
                accumulativeEcpm = new BigDecimal(localSnapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(localSnapshot.accumulativeArpu);
            }
        }
        
        // Either total can still be null here when nothing was saved or parsing gave null, so both
        // default to zero and updateAccumulated can call add and compareTo without null checks.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    private void requestEcpmUpdate(final int positionType, final String sourceType, final String positionId, final double ecpm, final LoadResultListener listener) {

        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (iUserService != null) {
            long userAttributionTime = iUserService.getUserAttributionTime();
            // 86400000 ms is 24 hours; once the attribution time is older than that, no eCPM is
            // fetched and the totals stop growing. Without a user service the check is skipped and
            // the fetch goes ahead.
            if (System.currentTimeMillis() - userAttributionTime > 86400000L) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }

        // The fetched value arrives through the callback, which forwards positionId, the same user
        // service and the listener into updateAccumulated.
        EcpmManager.getInstance().fetchEcpm(positionType, sourceType, positionId, ecpm, (currentEcpm) -> updateAccumulated(positionId, iUserService, listener, currentEcpm)
        );
    }

    private void updateAccumulated(String positionId, IUserService iUserService, LoadResultListener listener, BigDecimal currentEcpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecoder.decode("") + positionId);
            LogUtils.logd(TAG, StringDecoder.decode("") + currentEcpm);
            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeArpu.toString());

            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(currentEcpm);
            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());

            // ARPU is the eCPM total times 100 divided by 1000, rounded up to three decimals: a
            // total of 12.345 gives 1234.5 / 1000 = 1.2345, stored as 1.235.
            BigDecimal arpu = accumulativeEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecoder.decode("") + arpu.toString());

            // 归因后一天内且arpu有变化时才回调
            if (iUserService != null) {
                long userAttributionTime = iUserService.getUserAttributionTime();
                if (System.currentTimeMillis() - userAttributionTime > 86400000L) {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                } else {
                    // compareTo ignores scale, so 1.23 and 1.230 count as equal and do not trigger
                    // the listener.
                    if (arpu.compareTo(accumulativeArpu) != 0) {

                        LogUtils.logd(TAG, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onResult(arpu.toString());
                        }
                    }
                }
            }

            LogUtils.logd(TAG, StringDecoder.decode(""));

            // The new ARPU replaces the old one only after the comparison, and it is saved even
            // when the listener was not called, so the next update compares against this value.
            accumulativeArpu = arpu;
            String jsonString = AccumulativeSnapshot.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            storage.encode(STORAGE_KEY, jsonString);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void loadEcpm(AdLoader adLoader, LoadResultListener listener) {
        requestEcpmUpdate(adLoader.getPositionType(),
                adLoader.getSource().getSourceType(),
                adLoader.getPositionId(),
                adLoader.getEcpm(),
                listener);
    }

    @Override
    public int getSceneType() {
        return 10029;
    }

    @Override
    public void reset(LoadResultListener listener) {
    }

    /**
     * Shape of the saved JSON; the JSONField names set the keys, and the amounts are kept as
     * strings so BigDecimal values round-trip without loss of precision.
     */
    public static class AccumulativeSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private AccumulativeSnapshot() {
        }

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu) {
            AccumulativeSnapshot snapshot = new AccumulativeSnapshot();
            snapshot.showCount = showCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(snapshot);
        }
    }
}
