/*
 * Singleton that holds ad configuration from the server: prices and show limits, traffic sampling
 * rules, and a map from product IDs to position IDs. init() starts the global and traffic requests
 * through refreshConfig, loads a persisted or bundled position map, and three seconds later
 * fetches the remote map; the callbacks fill the fields that the getters read. Position lookups
 * use the remote map once it has any entry and otherwise the local one, with both maps read under
 * a read-write lock. lastFetchTime stays -1 until a config callback runs; after that,
 * getShowLimitConfig and shouldRequest call refreshConfig when more than 12 hours of elapsed
 * realtime separate now from lastFetchTime.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdConfigManager2 {
    /**
     * Taken for writing when the remote fetch or the bundled asset fills a map, and for reading in
     * mapPositionId and hasPosition.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID pairs from the server; once it holds any entry, lookups use it
     * instead of localPositionMap.
     */
    private final Map<String, String> remotePositionMap = new HashMap<>();
    /**
     * Fallback map filled from the persisted copy or the bundled asset; cleared when a remote
     * fetch has produced entries.
     */
    private final Map<String, String> localPositionMap = new HashMap<>();
    /**
     * Items from the global config keyed by each item's OooO0OO field; a later item with the same
     * key replaces the earlier one.
     */
    private final Map<Integer, GlobalConfigBean.OooO0O0> configMap = new HashMap<>();
    /**
     * Parsed from the global config's price strings; stays null until parsing succeeds, and the
     * getters then fall back to 1.
     */
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    /**
     * Boxed so that null means not yet read from the ad source config; getBidType retries the read
     * and then defaults to 1.
     */
    private Integer bidType;
    private GlobalConfigBean.OooO00o showLimitConfig;
    /**
     * -1 turns off the 12-hour refresh check; a successful callback stores elapsedRealtime and a
     * failed one stores 0.
     */
    private long lastFetchTime = -1;
    /**
     * Positions in this list pass shouldRequest without the random draw.
     */
    public List<String> whiteList;
    /**
     * Percentage gate for shouldRequest: a draw from 0 to 98 passes when it is below this value.
     */
    public int showRate = 100;

    /**
     * A null config resets to an empty whitelist and a rate of 100, and a missing uploadRate also
     * gives 100. The list is assigned by reference, so a null uploadMissPositions leaves whiteList
     * null, which shouldRequest checks for.
     */
    private void applyTrafficConfig(TrafficConfig trafficConfig) {
        if (trafficConfig != null) {
            whiteList = trafficConfig.uploadMissPositions;
            showRate = trafficConfig.uploadRate != null ? trafficConfig.uploadRate : 100;
        } else {
            whiteList = new ArrayList<>();
            showRate = 100;
        }
    }

    /**
     * Applies a fetched or persisted global config; a null bean leaves every field as it was.
     */
    private void applyGlobalConfig(GlobalConfigBean bean) {
        if (bean != null) {
            showLimitConfig = bean.adShowLimitConfig;
            // Both prices are parsed in one try block, so if winPrice parses and lossPrice throws,
            // winPrice is updated and lossPrice keeps its old value.
            try {
                winPrice = new BigDecimal(bean.winPrice);
                lossPrice = new BigDecimal(bean.lossPrice);
            } catch (Exception ignore) {
            }
            String appSourceConfig = bean.appSourceConfig;
            projectId = bean.projectId;
            // 缓存合作源配置

            if (!TextUtils.isEmpty(appSourceConfig)) {
                // The encoded source config is stored, the source config manager reloads, and then
                // the ad sources and the bid type are rebuilt. Exceptions from the rebuild are
                // swallowed so the configs list below is still applied.
                AdConfigStore.saveEncodedValue(appSourceConfig);
                AdSourceConfigManager.reloadConfig();
                try {
                    AdSourceManager.getInstance().loadConfiguredSources();
                    loadBidType();
                } catch (Exception e) {
                }
            }

            List<GlobalConfigBean.OooO0O0> configs = bean.configs;
            if (configs != null && !configs.isEmpty()) {
                // Entries are only added here and nowhere removed, so keys missing from a newer
                // config keep their old items.
                for (GlobalConfigBean.OooO0O0 item : bean.configs) {
                    configMap.put(item.OooO0OO, item);
                }
            }
        }
    }

    /**
     * Instances come only from SingletonHolder.
     */
    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Requests the remote position map and reports its timing. The start time is set before the
     * request so that finish minus start covers the round trip.
     */
    private void fetchPositionMap() {
        final StatisticsAdBean adBean = new StatisticsAdBean();
        adBean.setStartRequestTime(SystemClock.uptimeMillis());
        AdConfigManager.getInstance(SceneAdSdk.getApplication()).requestPositionMap(new ResultCallback3<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> list) {
                // An empty list returns before reporting, so no statistics record is sent for that
                // success.
                if (list.isEmpty()) {
                    return;
                }

                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                adBean.setConfigResultCode(0);
                AdStatisticsReporter.reportRequestResult(adBean);

                try {
                    cacheLock.writeLock().lock();
                    // Entries are merged into the existing map, so keys from earlier fetches stay
                    // unless the same key arrives again.
                    for (int i = 0; i < list.size(); i++) {
                        final AdProdID2PosAdIDBean data = list.get(i);
                        remotePositionMap.put(data.productID, data.positionId);
                    }

                    // 缓存位置配置
                    if (!remotePositionMap.isEmpty()) {
                        // The local map is cleared because lookups now use the remote map. The
                        // merged map is saved through AdConfigStore, the same store
                        // loadPositionMap reads first.
                        localPositionMap.clear();
                        AdConfigStore.saveStringMap(remotePositionMap);
                    }

                } finally {
                    cacheLock.writeLock().unlock();
                }
            }

            @Override
            public void onFail(String reason) {
                adBean.setConfigResultCode(-1);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportRequestResult(adBean);
            }
        });
    }

    /**
     * Reads the bundled JSON array into localPositionMap. A parse failure is printed and leaves
     * data null, so nothing is loaded; a duplicate productID keeps the last entry.
     */
    private void loadLocalPositionMap() {
        String s = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (s != null) {
            List<AdProdID2PosAdIDBean> data = null;
            try {
                data = JSON.parseArray(s, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data != null) {
                try {
                    // 缓存到内存
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < data.size(); i++) {
                        final AdProdID2PosAdIDBean item = data.get(i);
                        localPositionMap.put(item.productID, item.positionId);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * Uses the persisted map from an earlier remote fetch when one exists. Only when it is null or
     * empty is the bundled asset parsed, on a background executor.
     */
    private void loadPositionMap() {
        Map<String, String> stringMap = AdConfigStore.loadStringMap();
        if (stringMap != null && !stringMap.isEmpty()) {
            localPositionMap.putAll(stringMap);
            return;
        }
        AsyncExecutor.execute(() -> {
            loadLocalPositionMap();
        });
    }

    /**
     * Leaves bidType unchanged when there is no ad source config for the decoded key.
     */
    private void loadBidType() {
        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getConfig(StringDecoder.decode(""));
        if (config != null) {
            bidType = config.bidType;
        }
    }

    /**
     * Returns the mapped position ID, or the input when it is unmapped or mapped to an empty
     * string. Example: with remote map {A: B} and local map {C: D}, A gives B and C gives C,
     * because the local map is ignored while the remote one has entries.
     */
    public String mapPositionId(String positionId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> posMap = localPositionMap;
            if (remotePositionMap != null && !remotePositionMap.isEmpty()) {
                posMap = remotePositionMap;
            }

            if (posMap != null && posMap.containsKey(positionId)) {
                final String bidPosID = posMap.get(positionId);
                if (!TextUtils.isEmpty(bidPosID)) {
                    return bidPosID;
                }
                return positionId;
            }
            return positionId;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * The 12-hour limit is 43,200,000 ms. After a failed fetch lastFetchTime is 0, so the check
     * then measures elapsed realtime since boot. The method returns whatever showLimitConfig holds
     * when refreshConfig returns.
     */
    public GlobalConfigBean.OooO00o getShowLimitConfig() {
        // 获取频控配置，超过12小时未更新则刷新
        if (lastFetchTime >= 0) {
            long now = SystemClock.elapsedRealtime();
            long diff = now - lastFetchTime;
            long timeLimit = (long) (12 * 60 * 60 * 1000);
            if (diff > timeLimit) {
                refreshConfig();
            }
        }
        return showLimitConfig;
    }

    /**
     * Loads the bid type on first use; while the ad source config has none, each call tries again
     * and returns 1.
     */
    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    /**
     * An unknown id gets GlobalConfigBean.OooO0O0.OooO00o() rather than null.
     */
    public GlobalConfigBean.OooO0O0 getConfigById(int id) {
        if (configMap.containsKey(id)) {
            return configMap.get(id);
        } else {
            return GlobalConfigBean.OooO0O0.OooO00o();
        }
    }

    /**
     * 获取失败的ecpm，如果没有返回的话定义为1
     */
    public BigDecimal getLossPrice() {
        // The default is stored in the field, and applyGlobalConfig can still replace it with a
        // parsed price later.
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * 获取成功的ecpm，如果没有返回的话定义为1
     */
    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    /**
     * The source config manager is set up before refreshConfig, whose callback may reload it. The
     * position map fetch runs 3000 ms later on the UI thread, after the persisted or bundled map
     * has been loaded.
     */
    public void init() {
        AdSourceConfigManager.init();
        refreshConfig();
        loadPositionMap();
        SdkConfigManager.getInstance().refreshConfig();
        // 延时3秒再刷新新的
        ThreadUtils.runInUIThreadDelayed(() -> fetchPositionMap(), 3000);
    }

    /**
     * Chooses the map the same way mapPositionId does. Returns true for a key even when its value
     * is empty, while mapPositionId returns the input for that key.
     */
    public boolean hasPosition(String positionId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> posMap = localPositionMap;
            if (remotePositionMap != null && !remotePositionMap.isEmpty()) {
                posMap = remotePositionMap;
            }

            return posMap != null && posMap.containsKey(positionId);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * Sends the global and traffic requests independently. On success each callback applies and
     * persists its result; on failure it applies the last persisted copy. Both callbacks write
     * lastFetchTime, so the value from the callback that runs last stays.
     */
    public void refreshConfig() {
        AdConfigManager.getInstance(SceneAdSdk.getApplication()).requestGlobalConfig(new ResultCallback3<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean bean) {
                applyGlobalConfig(bean);
                AdConfigStore.saveGlobalConfig(bean);
                lastFetchTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onFail(String reason) {
                GlobalConfigBean bean = AdConfigStore.loadGlobalConfig();
                applyGlobalConfig(bean);
                lastFetchTime = 0; // 重置时间
            }
        });
        AdConfigManager.getInstance(SceneAdSdk.getApplication()).requestTrafficConfig(new ResultCallback3<TrafficConfig>() {
            @Override
            public void onSuccess(TrafficConfig trafficConfig) {
                applyTrafficConfig(trafficConfig);
                AdConfigStore.saveSessionStats(trafficConfig);
                lastFetchTime = SystemClock.elapsedRealtime();
                //下发请求频次配置
                TrafficConfig.FreqConfig adFreqConfig = trafficConfig.adReqFreqConfig;
                // Frequency limits change only when the server sends them; otherwise
                // AdFrequencyLimiter keeps its current values.
                if (adFreqConfig != null) {
                    AdFrequencyLimiter.updateConfig(adFreqConfig.freqTime, adFreqConfig.freqAdIdCeil, adFreqConfig.fillSkipRate, adFreqConfig.fillAudience);
                }
            }

            @Override
            public void onFail(String reason) {
                final TrafficConfig trafficConfig = AdConfigStore.loadSessionStats();
                applyTrafficConfig(trafficConfig);
                lastFetchTime = 0; // 重置时间
            }
        });
    }

    /**
     * Refreshes stale config first, then lets whitelisted positions through. Other positions pass
     * on a draw from 0 to 98 that is below showRate. Example: showRate 50 passes draws 0 to 49,
     * which is 50 of 99; any rate of 99 or more always passes, and 0 never does.
     */
    public boolean shouldRequest(String s) {
        // 刷新配置
        if (lastFetchTime >= 0) {
            long now = SystemClock.elapsedRealtime();
            long diff = now - lastFetchTime;
            long timeLimit = (long) (12 * 60 * 60 * 1000);
            if (diff > timeLimit) {
                refreshConfig();
            }
        }
        if (whiteList != null && whiteList.contains(s)) {
            LogUtils.logd(AdStatisticsReporter.logTag, s + StringDecoder.decode(""));
            return true;
        } else {
            Random r = new Random();
            int seed = r.nextInt(99);
            System.out.println(seed);
            LogUtils.logd(AdStatisticsReporter.logTag, s + StringDecoder.decode("") + showRate);
            if (seed < showRate) {
                LogUtils.logd(AdStatisticsReporter.logTag, s + StringDecoder.decode(""));
                return true;
            } else {
                LogUtils.logd(AdStatisticsReporter.logTag, s + StringDecoder.decode(""));
                return false;
            }
        }
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, and that creates
     * the single instance.
     */
    public static class SingletonHolder {
        private static final AdConfigManager2 INSTANCE = new AdConfigManager2();

        private SingletonHolder() {
        }

        public static AdConfigManager2 getInstance() {
            return INSTANCE;
        }
    }
}
