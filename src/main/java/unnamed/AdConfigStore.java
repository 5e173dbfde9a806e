/*
 * Persists ad configuration and ad show counters as JSON strings in key-value stores obtained from
 * MmkvFactory, with a save and a load method for each kind of value. Position configs go to their
 * own store keyed by position id, the custom string map to another store, and everything else
 * shares one store under separate keys. Load methods that fail while reading or parsing send an
 * ErrorReport holding the raw stored text through AdStatisticsReporter. The three show-count
 * loaders never return null and fill in missing maps, and show-count saves run on AsyncExecutor
 * while the other saves run on the caller's thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置本地存储，使用mmkv列表
 */
public class AdConfigStore {

    /**
     * Id of the store that holds per-position configs; each position id is used directly as a key
     * inside it.
     */
    private static final String positionCacheId = StringDecoder.decode("");
    /**
     * Id of the shared store; it is also the key under which the global config is written, while
     * session stats, the high eCPM config, ad source ids and all three show-count records sit
     * beside it under their own keys.
     */
    private static final String mmkvId = StringDecoder.decode("");

    private static final String sessionStatsKey = StringDecoder.decode("");
    //高eCPM配置key
    private static final String highEcpmKey = StringDecoder.decode("");
    private static final String adSourceIdKey = StringDecoder.decode("");

    /**
     * Used both as the store id and as the key, so the custom string map lives alone in its own
     * store.
     */
    private static final String stringMapKey = StringDecoder.decode("");

    /**
     * Keys for the three show-count records, each saved on AsyncExecutor and loaded with defaults
     * filled in.
     */
    private static final String positionShowCountKey = StringDecoder.decode("");
    private static final String typeShowCountKey = StringDecoder.decode("");
    private static final String sourcesShowCountKey = StringDecoder.decode("");

    /***
     * 将自定义的配置替换到MMKV中
     * @param map   自定义配置map
     */
    public static void saveStringMap(Map<String, String> map) {
        // Serialization and write exceptions are caught here, so the caller gets no error when the
        // save does not happen.
        try {
            MmkvFactory.getMmkv(stringMapKey).encode(stringMapKey, JSON.toJSONString(map));
        } catch (Exception e) {

        }

    }

    /**
     * 加载mmkv中的自定义配置
     *
     * @return map
     */
    public static Map<String, String> loadStringMap() {
        Map<String, String> valueMap = null;
        String value = null;
        try {
            // Reads with a null default, so a key that was never written reaches the parser as
            // null rather than as text.
            value = MmkvFactory.getMmkv(stringMapKey).decodeString(stringMapKey, null);
            valueMap = JSON.parseObject(value, new TypeReference<HashMap<String, String>>(){});
        } catch (Exception e) {
            // Only failures are reported, carrying the raw text that could not be parsed; the
            // method then returns null.
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }
        return valueMap;
    }

    /**
     * 将全局配置保存到本地
     *
     * @param bean 全局配置
     */
    public static void saveGlobalConfig(GlobalConfigBean bean) {
        if (bean == null) {
            return;
        }

        List<GlobalConfigBean.OooO0O0> configs = bean.configs;
        // A config with no entries is not written, so an earlier stored config is not replaced by
        // an empty one.
        if (configs == null || configs.isEmpty()) {
            return;
        }
        try {
            // The global config is stored in the shared store with the store id itself as the key.
            MmkvFactory.getMmkv(mmkvId).encode(mmkvId, JSON.toJSONString(bean));
        } catch (Exception e) {

        }

    }

    /**
     * 获取本地存储的全局配置
     *
     * @return 全局配置
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean bean = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(mmkvId).decodeString(mmkvId, null);
            bean = JSON.parseObject(value, GlobalConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }
        return bean;
    }

    /**
     * 将会话统计配置保存到本地
     *
     * @param uploadConfig 会话统计配置
     */
    public static void saveSessionStats(TrafficConfig uploadConfig) {
        if (uploadConfig == null) {
            return;
        }
        try {
            MmkvFactory.getMmkv(mmkvId).encode(sessionStatsKey, JSON.toJSONString(uploadConfig));
        } catch (Exception e) {

        }

    }

    /**
     * 获取本地存储的会话统计配置
     *
     * @return 会话统计配置
     */
    public static TrafficConfig loadSessionStats() {
        TrafficConfig uploadConfig = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(mmkvId).decodeString(sessionStatsKey, null);
            uploadConfig = JSON.parseObject(value, TrafficConfig.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }

        return uploadConfig;
    }

    /**
     * 将高eCPM配置保存到本地
     *
     * @param bean 高eCPM配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean bean) {
        // Unlike the global config and session stats saves, a null bean is not filtered out before
        // serializing.
        try {
            MmkvFactory.getMmkv(mmkvId).encode(highEcpmKey, JSON.toJSONString(bean));
        } catch (Exception e) {

        }

    }

    /**
     * 获取本地存储的高eCPM配置
     *
     * @return 高eCPM配置
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean bean = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(mmkvId).decodeString(highEcpmKey, null);
            bean = JSON.parseObject(value, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }

        return bean;
    }


    /**
     * 根据广告位id将配置保存到本地
     *
     * @param positionId 广告位id
     * @param bean       广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean bean) {
        try {
            // The position id is the key, so saving again for the same id replaces the earlier
            // config.
            MmkvFactory.getMmkv(positionCacheId).encode(positionId, JSON.toJSONString(bean));
        } catch (Exception e) {

        }

    }

    /**
     * 根据广告位id获取本地存储的配置
     *
     * @param positionId 广告位id
     * @return 广告位配置
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean bean = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(positionCacheId).decodeString(positionId, null);
            // A missing entry returns null at once, with no error report and without the cache
            // flag set below.
            if (value == null) {
                return null;
            }
            bean = JSON.parseObject(value, PositionConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            // The report also records which position id failed.
            errorReport.key = positionId;
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }
        if (bean != null) {
            // Each bean loaded from local storage is marked with setCache(true); this only happens
            // when parsing produced a bean.
            bean.setCache(true);
        }
        return bean;
    }

    /**
     * Stores the ad source id config text after passing it through StringEncoder.encode; null or
     * empty text is skipped, so the stored value is kept.
     */
    public static void saveEncodedValue(String adSourceIdConfig) {
        if (TextUtils.isEmpty(adSourceIdConfig)) {
            return;
        }
        try {
            MmkvFactory.getMmkv(mmkvId).encode(adSourceIdKey, StringEncoder.encode(adSourceIdConfig));
        } catch (Exception e) {

        }

    }

    /**
     * Builds a map from upper-cased platform name to its ad source id config by reading the stored
     * text, reversing it with StringEncoder.decode and parsing it as a JSON array. Entries without
     * a platform are dropped, and when two platforms differ only in case, such as "abc" and "ABC",
     * both map to "ABC" and the later entry in the list wins. Any exception is caught and the map
     * built so far is returned, so the result is never null.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> adSourceIDConfigs = new HashMap<>();
        try {
            String encodedValue = MmkvFactory.getMmkv(mmkvId).decodeString(adSourceIdKey);
            List<AdSourceIDConfig> sourceIDConfigList = JSON.parseArray(StringEncoder.decode(encodedValue), AdSourceIDConfig.class);
            if (sourceIDConfigList != null) {
                for (AdSourceIDConfig sourceIDConfig : sourceIDConfigList) {
                    String platform = sourceIDConfig.platform;
                    if (platform != null) {
                        adSourceIDConfigs.put(platform.toUpperCase(), sourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
            //PASS
        }
        return adSourceIDConfigs;
    }


    /**
     * Serializes on AsyncExecutor rather than the calling thread; because the object itself is
     * captured, changes made to it after this call but before the task runs are included in what
     * is written.
     */
    public static void saveAdPositionShowCount(final PositionShowCount positionShowCount) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvFactory.getMmkv(mmkvId).encode(positionShowCountKey, JSON.toJSONString(positionShowCount));
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Never returns null: if nothing is stored, the text is empty or parsing fails, a new record
     * is made with creationTime set to the current time and an empty map, and a parsed record
     * whose map is missing gets an empty map too.
     */
    @NonNull
    public static PositionShowCount loadAdPositionShowCount() {
        PositionShowCount positionShowCount = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(mmkvId).decodeString(positionShowCountKey);
            // Null or empty text skips parsing and goes straight to the fresh-record path below,
            // without an error report.
            if (!TextUtils.isEmpty(value)) {
                positionShowCount = JSON.parseObject(value, PositionShowCount.class);
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }
        if (positionShowCount == null){
            positionShowCount = new PositionShowCount();
            positionShowCount.creationTime = System.currentTimeMillis();
            // The map is a ConcurrentHashMap, matching the field, so the background save can read
            // it while callers update counts.
            positionShowCount.positionShowCountMap = new ConcurrentHashMap<String, Integer>();
        }

        ConcurrentHashMap<String, Integer> positionShowCountMap = positionShowCount.positionShowCountMap;
        // A record parsed from JSON without this field would otherwise carry a null map.
        if (positionShowCountMap == null) {
            positionShowCount.positionShowCountMap = new ConcurrentHashMap<String, Integer>();
        }


        return positionShowCount;
    }

    /**
     * Same asynchronous save as the position counts, under the type show-count key.
     */
    public static void saveTypeShowCount(final TypeShowCount typeShowCount) {

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvFactory.getMmkv(mmkvId).encode(typeShowCountKey, JSON.toJSONString(typeShowCount));
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Loads the type show counts with the same fallback as the position counts: a fresh record
     * stamped with the current time, and each of the three maps replaced with an empty map when
     * absent.
     */
    public static TypeShowCount loadTypeShowCount() {
        TypeShowCount typeShowCount = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(mmkvId).decodeString(typeShowCountKey);
            // Unlike loadAdPositionShowCount, the text is parsed without an empty check first.
            typeShowCount = JSON.parseObject(value, TypeShowCount.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }
        if (typeShowCount == null){
            typeShowCount = new TypeShowCount();
            typeShowCount.creationTime = System.currentTimeMillis();
            typeShowCount.typeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
            typeShowCount.typeShowCountExcludeBingomobi = new ConcurrentHashMap<Integer, Integer>();
            typeShowCount.totalTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
        }

        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = typeShowCount.typeShowCountMap;
        if (todayTypeShowCountMap == null) {
            typeShowCount.typeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
        }
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = typeShowCount.totalTypeShowCountMap;
        // Each map is checked on its own, so a record holding only some of the three maps still
        // comes back with none of them null.
        if (totalTypeShowCountMap == null){
            typeShowCount.totalTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
        }

        ConcurrentHashMap<Integer, Integer> todayTypeExcludeBigMap = typeShowCount.typeShowCountExcludeBingomobi;
        if (todayTypeExcludeBigMap == null) {
            typeShowCount.typeShowCountExcludeBingomobi = new ConcurrentHashMap<Integer, Integer>();
        }

        return typeShowCount;
    }

    /**
     * Same asynchronous save pattern, under the sources show-count key.
     */
    public static void saveSourcesShowCount(final SourcesShowCount sourcesShowCount) {

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvFactory.getMmkv(mmkvId).encode(sourcesShowCountKey, JSON.toJSONString(sourcesShowCount));
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Never returns null; falls back to a fresh record stamped with the current time and fills in
     * a missing map.
     */
    public static SourcesShowCount loadSourcesShowCount() {
        SourcesShowCount sourcesShowCount = null;
        String value = null;
        try {
            value = MmkvFactory.getMmkv(mmkvId).decodeString(sourcesShowCountKey);
            sourcesShowCount = JSON.parseObject(value, SourcesShowCount.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.value = value;
            errorReport.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportObject(errorReport);
        }
        if (sourcesShowCount == null){
            sourcesShowCount = new SourcesShowCount();
            sourcesShowCount.creationTime = System.currentTimeMillis();
            sourcesShowCount.sourcesShowCountMap = new ConcurrentHashMap<String, Integer>();
        }

        ConcurrentHashMap<String, Integer> sourcesShowCountMap = sourcesShowCount.sourcesShowCountMap;
        if (sourcesShowCountMap == null) {
            sourcesShowCount.sourcesShowCountMap = new ConcurrentHashMap<String, Integer>();
        }


        return sourcesShowCount;
    }

    /**
     * Persisted form of per-position counts; the JSONField names are the keys in the stored JSON,
     * so changing one stops previously stored records from filling that field.
     */
    public static class PositionShowCount{
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 当日广告位展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCountMap;


    }

    /**
     * Counts keyed by an integer type: today's counts, all-time totals and a separate today map
     * that excludes one source, each stored under the JSONField name shown.
     */
    public static class TypeShowCount {

        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> typeShowCountMap;

        /**
         * 历史总展示量
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        /*当日展示量（不包含Bingomobi）*/
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> typeShowCountExcludeBingomobi;
    }

    /**
     * Per-source counts for the current day, keyed by string, with the time the record was
     * created.
     */
    public static class SourcesShowCount {

        @JSONField(name = "creationTime")
        public long creationTime;

        /*当日各广告源展示量*/
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourcesShowCountMap;
    }

}
