/*
 * Keeps eCPM prices for ads from a server config and turns each recorded ad load into a running
 * daily ARPU figure. loadEcpm and fetchEcpm get a price either from the loader's own value or from
 * the two cached maps that fetchConfig fills, and they fetch again when the cache misses.
 * requestEcpm then passes that price to recordEcpm. recordEcpm adds it to the day's total under a
 * write lock, resets the totals when the day changes, saves the counters to MMKV and tells the
 * listener when the derived ARPU changes. The single instance, built through SingletonHolder,
 * restores those counters from MMKV.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmManager implements AdLoadCallbackHolder {

    private static final String TAG = StringDecoder.decode("");

    private static final String FETCH_KEY = StringDecoder.decode("");

    private static final String DATE_KEY = StringDecoder.decode("");

    private static final String ECPM_KEY = StringDecoder.decode("");

    private static final String SESSION_KEY = StringDecoder.decode("");

    /**
     * Per-platform prices, mapping ad platform to a map from ad position id to eCPM as a decimal
     * string. Each fetch merges into this map rather than clearing it.
     */
    private final Map<String, Map<String, String>> sourceEcpms = new HashMap<>();

    /**
     * Fallback prices keyed by ad type. The map is rebuilt from scratch whenever a response
     * carries a series list.
     */
    private final Map<Integer, String> typeEcpms = new HashMap<>();

    /**
     * The write lock serialises recordEcpm, the method here that updates the daily counters.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Stays -1 until a fetch succeeds, and while it is -1 lookupEcpm skips its once-a-day refresh
     * check.
     */
    private long fetchTime = -1;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    private final MMKV kvStore;

    /**
     * dailyCount, totalEcpm, arpu and date hold the day's totals. recordEcpm resets them when date
     * is not today and saves all four under ECPM_KEY.
     */
    private int dailyCount = 0;

    private BigDecimal totalEcpm;

    private BigDecimal arpu;

    private String date;

    /**
     * Per-device minute threshold between 12 and 21, set in the constructor, used by the daily
     * refresh test in lookupEcpm.
     */
    private final int minuteOffset;

    public static EcpmManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取缓存的ecpm
     *
     * @param positionType      广告类型
     * @param sourceType        广告平台
     * @param codeId            广告位id
     * @param immediatelyUpdate 为true且没有缓存时，重新拉取配置并返回null
     * @return 缓存的ecpm，没有时返回null
     */
    private BigDecimal lookupEcpm(int positionType, String sourceType, String codeId, boolean immediatelyUpdate) {
        // When an immediate request finds the cache empty, a fetch is started and this call
        // returns null. A price can only come from a later call, after the maps have been filled.
        if (immediatelyUpdate && sourceEcpms.isEmpty() && typeEcpms.isEmpty()) {
            refreshConfig();
            return null;
        }
        // Refreshes only when the last successful fetch was on another day and the clock shows
        // hour 12 or later with a minute of at least minuteOffset. With an offset of 19, 14:20
        // qualifies but 14:05 does not.
        if (fetchTime != -1 && !DateUtils.isSameDay(fetchTime, System.currentTimeMillis()) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12 && Calendar.getInstance().get(Calendar.MINUTE) >= minuteOffset) {
            refreshConfig();
        }
        // The platform-and-position price wins, and the ad-type price is used only when no exact
        // entry exists. A non-numeric string makes new BigDecimal throw NumberFormatException.
        if (!sourceEcpms.isEmpty() && sourceEcpms.containsKey(sourceType)) {
            Map<String, String> idEcpms = sourceEcpms.get(sourceType);
            String stringEcpm = idEcpms == null ? null : idEcpms.get(codeId);
            if (stringEcpm != null) {
                return new BigDecimal(stringEcpm);
            }
        }
        if (!typeEcpms.isEmpty() && typeEcpms.containsKey(positionType)) {
            String stringEcpm = typeEcpms.get(positionType);
            if (stringEcpm != null) {
                return new BigDecimal(stringEcpm);
            }
        }
        return null;
    }

    /**
     * If no date is stored yet, today's date is written and the call counts as today. Otherwise
     * the stored date is compared with today, formatted with dateFormat's pattern.
     */
    private boolean checkToday() {
        String date = kvStore.getString(DATE_KEY, null);
        if (TextUtils.isEmpty(date)) {
            kvStore.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Null or empty means no day has been recorded, and recordEcpm then resets its counters.
     */
    private boolean isToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Receives the resolved price for one ad load. codeId is used only in the log lines.
     */
    private void recordEcpm(String codeId, LoadResultListener listener, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecoder.decode("") + codeId);
            LogUtils.logd(TAG, StringDecoder.decode("") + ecpm);
            // A new day, or no saved date, restarts the count and the totals before this price is
            // added.
            if (!isToday(date)) {
                dailyCount = 0;
                totalEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            LogUtils.logd(TAG, StringDecoder.decode("") + dailyCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + totalEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decode("") + arpu.toString());
            dailyCount++;
            totalEcpm = totalEcpm.add(ecpm);
            LogUtils.logd(TAG, StringDecoder.decode("") + dailyCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + totalEcpm.toString());
            // Example: a total of 13.5345 times 100 is 1353.45, and dividing by 1000 at scale 3
            // rounding up gives an ARPU of 1.354.
            BigDecimal newArpu = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecoder.decode("") + newArpu.toString());
            // The listener receives the new ARPU only when checkToday passes and the value differs
            // from the previous one. The counters are saved in either case.
            if (checkToday()) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                if (newArpu.compareTo(arpu) != 0) {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onResult(newArpu.toString());
                    }
                }
            } else {
                LogUtils.logd(TAG, StringDecoder.decode(""));
            }
            LogUtils.logd(TAG, StringDecoder.decode(""));
            arpu = newArpu;
            // Stamping today's date makes the next call on the same day skip the reset above.
            date = dateFormat.format(System.currentTimeMillis());
            String json = EcpmCacheData.toJson(dailyCount, totalEcpm.toString(), arpu.toString(), date);
            kvStore.putString(ECPM_KEY, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Loads the server config. On success it fills the maps and saves the raw response, and on
     * failure it falls back to a stored response. The callback may be null. It receives 200 once
     * the maps are updated, or onFail when no response is available.
     */
    private void fetchConfig(final ResultCallback3<Integer> callback) {
        AdConfigManager.getInstance(SceneAdSdk.getApplication()).loadFromServer(new ResultCallback3<EcpmResponse>() {

            @Override
            public void onSuccess(EcpmResponse response) {
                handleResponse(response);
                kvStore.putString(StringDecoder.decode(""), JSON.toJSONString(response));
                // fetchTime becomes a real timestamp only if this success happens at hour 12 or
                // later and minute 12 or later. Otherwise it stays 0, which still counts as
                // fetched for lookupEcpm's not -1 test.
                fetchTime = 0;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12 && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                    fetchTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String s) {
                // Without a usable stored response, handleResponse(null) reports failure to the
                // callback.
                String dataString = kvStore.getString(StringDecoder.decode(""), null);
                if (!TextUtils.isEmpty(dataString)) {
                    EcpmResponse response = JSON.parseObject(dataString, EcpmResponse.class);
                    if (response != null) {
                        handleResponse(response);
                        return;
                    }
                }
                handleResponse(null);
            }

            private void handleResponse(EcpmResponse response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFail(StringDecoder.decode(""));
                    }
                    return;
                }
                if (response.adIdEcpmList != null) {
                    // Iterating a ConcurrentSkipListSet copy visits the entries in sorted order
                    // and drops any that compare equal. Entries without a platform are skipped.
                    for (EcpmResponse.AdIdEcpm a : new ConcurrentSkipListSet<>(response.adIdEcpmList)) {
                        if (a == null || a.adPlatform == null) {
                            continue;
                        }
                        Map<String, String> idEcpms;
                        // A new platform gets a fresh map, while a known platform keeps its other
                        // positions. The put below makes this response's price win for the
                        // position.
                        if (sourceEcpms.containsKey(a.adPlatform)) {
                            idEcpms = sourceEcpms.get(a.adPlatform);
                            if (idEcpms == null) {
                                idEcpms = new HashMap<>();
                                sourceEcpms.put(a.adPlatform, idEcpms);
                            }
                            if (!idEcpms.containsKey(a.codeId)) {
                                idEcpms.put(a.codeId, a.ecpm);
                            }
                        } else {
                            idEcpms = new HashMap<>();
                            sourceEcpms.put(a.adPlatform, idEcpms);
                        }
                        idEcpms.put(a.codeId, a.ecpm);
                    }
                }
                if (response.seriesEcpmList != null) {
                    // Unlike the platform map, the type map is replaced. For a repeated ad type,
                    // the first entry in sorted order is kept.
                    typeEcpms.clear();
                    for (EcpmResponse.SeriesEcpm s : new ConcurrentSkipListSet<>(response.seriesEcpmList)) {
                        if (!typeEcpms.containsKey(s.adType)) {
                            typeEcpms.put(s.adType, s.ecpm);
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(200);
                }
            }
        });
    }

    public BigDecimal getArpu() {
        return arpu;
    }

    public void refreshConfig() {
        fetchConfig(null);
    }

    /**
     * Public lookup that starts a fetch when the cache is empty, and in that case returns null.
     */
    public BigDecimal getEcpm(int positionType, String sourceType, String codeId) {
        return lookupEcpm(positionType, sourceType, codeId, true);
    }

    @Override
    public void loadEcpm(AdLoader loader, LoadResultListener listener) {
        // A null loader is ignored, and no price is recorded.
        if (loader == null) {
            return;
        }
        // The loader's own eCPM serves as the default value. Zero means the loader has none, so
        // the cache is consulted.
        requestEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), listener);
    }

    /**
     * A non-zero defaultValue is used as it is. Otherwise the cache is tried first, then a fetch
     * followed by a second lookup, and zero is reported if both miss or the fetch fails. callback
     * is invoked without a null check, so it must be non-null.
     */
    public void fetchEcpm(final int postionType, final String sourceType, final String codeId, double defaultValue, final EcpmCallback callback) {
        if (defaultValue == 0) {
            BigDecimal ecpm = lookupEcpm(postionType, sourceType, codeId, false);
            if (ecpm != null) {
                callback.onEcpmReady(ecpm);
                return;
            }
            fetchConfig(new ResultCallback3<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    BigDecimal ecpm = lookupEcpm(postionType, sourceType, codeId, false);
                    if (ecpm != null) {
                        callback.onEcpmReady(ecpm);
                    } else {
                        callback.onEcpmReady(BigDecimal.valueOf(0));
                    }
                }

                @Override
                public void onFail(String message) {
                    callback.onEcpmReady(BigDecimal.valueOf(0));
                }
            });
        } else {
            callback.onEcpmReady(BigDecimal.valueOf(defaultValue));
        }
    }

    /**
     * Chains the price result into recordEcpm so that every resolved price is added to the daily
     * totals.
     */
    private void requestEcpm(int postionType, String sourceType, final String codeId, double defaultValue, final LoadResultListener listener) {
        fetchEcpm(postionType, sourceType, codeId, defaultValue, new EcpmCallback() {
            @Override
            public void onEcpmReady(BigDecimal callbackEcpm) {
                recordEcpm(codeId, listener, callbackEcpm);
            }
        });
    }

    /**
     * Restores the saved counters and falls back to zero totals when nothing is stored.
     */
    private EcpmManager() {
        MMKV kvStore2;
        kvStore2 = MultiProcessMmkv.getMmkv(StringDecoder.decode(""));
        kvStore = kvStore2;
        String dataJson = kvStore.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(dataJson)) {
            EcpmCacheData cacheData = JSON.parseObject(dataJson, EcpmCacheData.class);
            if (cacheData != null) {
                dailyCount = cacheData.showCount;
                totalEcpm = new BigDecimal(cacheData.accumulativeEcpm);
                arpu = new BigDecimal(cacheData.accumulativeArpu);
                date = cacheData.cacheDayArpu;
            }
        }
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
        // Example: an Android id hash of -37 gives -37 % 10 = -7, absolute value 7, so
        // minuteOffset is 19. The remainder lies between -9 and 9, so the result is always between
        // 12 and 21.
        minuteOffset = Math.abs(Machine.getAndroidId(SceneAdSdk.getApplication()).hashCode() % 10) + 12;
    }

    @Override
    public int getSceneType() {
        return 10;
    }

    @Override
    public void reset(LoadResultListener l) {

    }

    public interface EcpmCallback {
        void onEcpmReady(BigDecimal ecpm);
    }

    /**
     * Saved form of the daily counters. The JSONField names fix the keys used in the stored JSON.
     */
    public static class EcpmCacheData {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private EcpmCacheData() {
        }

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            EcpmCacheData cacheData = new EcpmCacheData();
            cacheData.showCount = showCount;
            cacheData.accumulativeEcpm = accumulativeEcpm;
            cacheData.accumulativeArpu = accumulativeArpu;
            cacheData.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(cacheData);
        }

    }


    /**
     * The instance is created when this holder class is first loaded, that is, on the first
     * getInstance call. JVM class initialisation makes that creation happen only once.
     */
    public static class SingletonHolder {
        private static final EcpmManager instance = new EcpmManager();

        private SingletonHolder() {
        }

        public static EcpmManager getInstance() {
            return instance;
        }
    }
}
