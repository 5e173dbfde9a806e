/*
 * Builds and holds one process-wide registry of ad source objects: init creates it, and
 * getInstance reads it afterwards. At construction, initAdSources registers a source from a module
 * service when its app key is set. It then offers each configured source to addIfAvailable, which
 * loads the source through the loader factory only when every credential it was given is
 * non-empty, records the upper-cased name in enabledKeys, and collects the name for one statistics
 * report. Later calls to loadConfiguredSources and setSourceNames add sources from remote
 * configuration or from a name list, and skip names that are already enabled or already backed by
 * a real source. initSourcesOnce initializes the sources listed in initSourceKeys a single time,
 * and it runs during construction only when isNotNatureUser is true.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    private static final String TAG = StringDecoder.decode("");

    /**
     * Maps a configuration key to an AdSource class that instantiateSource creates by reflection.
     * It is only read in this class: containsKey in loadConfiguredSources chooses
     * instantiateSource over tryLoadSource, and a key missing from the map makes instantiateSource
     * throw.
     */
    private static final Map<String, Class<? extends AdSource>> SOURCE_CLASSES = new HashMap<>();

    /**
     * Singleton, assigned only inside init while holding the class lock.
     */
    private static AdSourceManager instance;
    /**
     * Keys of the sources that initSourcesOnce looks up and initializes; the array holds exactly
     * one entry.
     */
    private final String[] initSourceKeys = new String[]{StringDecoder.decode("")};
    private SceneAdParams params;
    /**
     * Sources keyed by type. loadSource stores an entry under the requested name, while
     * instantiateSource and addSourceInstance store it under getSourceType(), so both kinds of key
     * share this map.
     */
    private Map<String, AdSource> adSources;
    /**
     * Upper-cased names of the sources treated as active. loadConfiguredSources compares config
     * keys against it exactly, so only upper-case config keys can ever match.
     */
    private Set<String> enabledKeys;
    /**
     * The last list passed to setSourceNames, kept by reference.
     */
    private List<String> pendingSourceNames;
    /**
     * Set by initSourcesOnce after its first full pass; every later call then returns at once.
     */
    private boolean initialized = false;

    /**
     * enabledKeys must exist before initAdSources runs, because every successful load adds to it;
     * adSources is created inside initAdSources.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        enabledKeys = new HashSet<>();
        initAdSources();
    }

    /**
     * Only in debug builds, this compares the code from loadTarget with the code from lookupTarget
     * and throws when the loaded code is lower, e.g. loaded 3 against required 5 throws. In
     * release builds, and whenever the check passes, it returns true.
     */
    private boolean validateSourceConfig(String sourceName) {
        if (SceneAdSdk.isDebug()) {
            AdVersionRegistry.TargetInfo targetInfo = AdVersionRegistry.loadTarget(sourceName);
            AdVersionRegistry.TargetInfo dependInfo = AdVersionRegistry.lookupTarget(sourceName);
            if (targetInfo != null && targetInfo.getTargetCode() < dependInfo.getTargetCode()) {
                throw new RuntimeException(StringDecoder.decode("") + sourceName + StringDecoder.decode("") + dependInfo.getTargetName());
            }
        }
        return true;
    }

    /**
     * Uses double-checked locking, so only the params of the first call are used; params passed to
     * later calls are ignored once the instance exists.
     */
    public static AdSourceManager init(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException when the key has no class. When any argument is empty, it
     * logs and returns without registering anything. On success, it stores the instance under its
     * source type and marks the upper-cased key as enabled.
     */
    private void instantiateSource(String sourceKey, String... args) {
        Class<? extends AdSource> sourceClass;
        sourceClass = SOURCE_CLASSES.get(sourceKey);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (anyEmpty(args)) {
            LogUtils.logw(null, StringDecoder.decode("") + sourceClass.getSimpleName() + StringDecoder.decode(""));
            return;
        }
        AdSource sourceInstance = null;
        try {
            // newInstance needs an accessible no-arg constructor. Any failure is printed and
            // logged, which leaves sourceInstance null so the registration below is skipped.
            sourceInstance = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logw(null, sourceClass.getSimpleName() + StringDecoder.decode(""));
        }
        if (sourceInstance != null) {
            adSources.put(sourceInstance.getSourceType(), sourceInstance);
            enabledKeys.add(sourceKey.toUpperCase());
            LogUtils.logi(null, StringDecoder.decode("") + sourceInstance.getClass().getSimpleName());
        }
    }

    /**
     * Loads only when no key is empty; a call with no keys at all also loads, because anyEmpty
     * returns false for an empty array. Returns whether a real, non-fallback source was created,
     * although loadSource stores a fallback either way. The name is marked enabled only after a
     * real load and a passed debug check, and that check throws rather than returning false.
     */
    private boolean tryLoadSource(String sourceName, String... keys) {
        boolean result = false;
        if (!anyEmpty(keys)) {
            result = loadSource(sourceName);
            if (result && validateSourceConfig(sourceName)) {
                enabledKeys.add(sourceName.toUpperCase());
            }
        }
        return result;
    }

    /**
     * Records the name for the statistics report only when tryLoadSource produced a real source.
     */
    private void addIfAvailable(List<String> list, String sourceName, String... keys) {
        if (tryLoadSource(sourceName, keys)) {
            list.add(sourceName);
        }
    }

    /**
     * For each pending name, loads a source only when none exists or the existing one is a
     * fallback or disabled placeholder. It also requires credentials, taken first from params and
     * otherwise from the remote config entry under the upper-cased name. Names without credentials
     * are logged and skipped. A load that yields a fallback still replaces the map entry but is
     * not marked enabled. Names already backed by a real source are only logged.
     */
    private void resolveSources() {
        if (pendingSourceNames != null && pendingSourceNames.size() > 0) {
            for (String itemSourceName : pendingSourceNames) {
                LogUtils.logi(TAG, StringDecoder.decode("") + itemSourceName);
                AdSource itemSource = getAdSource(itemSourceName);
                if (itemSource == null || itemSource instanceof FallbackAdSource || itemSource instanceof DisabledAdSource) {
                    List<String> appKeys = params.getKeysByAdSource(itemSourceName);
                    if (appKeys == null || appKeys.size() == 0) {
                        Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().getConfigs();
                        AdSourceIDConfig config = configs.get(itemSourceName.toUpperCase());
                        appKeys = config != null ? config.toList() : null;
                    }
                    if (appKeys == null || appKeys.size() <= 0) {
                        LogUtils.loge(TAG, StringDecoder.decode("")
                                + itemSourceName
                                + StringDecoder.decode(""));
                        continue;
                    }
                    boolean result = loadSource(itemSourceName);
                    if (result) {
                        enabledKeys.add(itemSourceName.toUpperCase());
                        LogUtils.logi(TAG, StringDecoder.decode("") + itemSourceName + StringDecoder.decode(""));
                    } else {
                        LogUtils.logw(TAG, StringDecoder.decode("")
                                + itemSourceName
                                + StringDecoder.decode(""));
                    }
                } else {
                    if (TextUtils.isEmpty(itemSourceName)) {
                        LogUtils.loge(TAG, StringDecoder.decode(""));
                    } else {
                        LogUtils.logw(TAG, StringDecoder.decode("")
                                + itemSourceName
                                + StringDecoder.decode(""));
                    }
                }
            }
        }
    }

    /**
     * Returns false when the SDK params are absent. With inner attribution enabled, the answer is
     * the negation of DeviceActivateManager2's nature flag. Otherwise it is the negation of the
     * force flag, so forceNatureUser=false yields true.
     */
    private boolean isNotNatureUser() {

        if (SceneAdSdk.getParams() == null) {
            return false;
        }

        if (SceneAdSdk.getParams().isEnableInnerAttribution()) {
            return !DeviceActivateManager2.getInstance().isNature();
        }

        return !SceneAdSdk.getParams().isForceNatureUser();
    }

    /**
     * Returns true as soon as one key is null or empty. A null or zero-length array returns false,
     * so a caller that passes no credentials treats the source as available.
     */
    private boolean anyEmpty(String... keys) {
        boolean result = false;
        if (keys == null || keys.length == 0) {
            return false;
        }

        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                return true;
            }
        }
        return result;
    }

    /**
     * 初始化所有的广告源
     */
    private void initAdSources() {
        // Creates the map on the first run and clears it otherwise, so each run starts with no
        // sources.
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }

        // Tuia
        try {
            // Adds the module-provided source only when its app key is set. Any exception from the
            // service lookup or the call is printed and swallowed, so the loaders below still run.
            if (!TextUtils.isEmpty(this.params.getTuiaAppKey())) {
                LogUtils.logi(null, StringDecoder.decode(""));
                Object adSource = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                // The service returns Object, so a result that is null or not an AdSource is only
                // logged and never registered.
                if (adSource instanceof AdSource) {
                    LogUtils.logi(null, StringDecoder.decode(""));
                    AdSource tuiaAdSource = (AdSource) adSource;
                    adSources.put(tuiaAdSource.getSourceType(), tuiaAdSource);
                } else {
                    LogUtils.logw(null, StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(null, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<String> statisticList = new ArrayList<>();
        // Each call passes a source name and the credentials it needs. A source that takes two
        // credentials is skipped unless both are non-empty.
        addIfAvailable(statisticList, StringDecoder.decode(""), params.getGdtAppId());
        addIfAvailable(statisticList, StringDecoder.decode(""), params.getCsjAppId());
        addIfAvailable(statisticList, StringDecoder.decode(""), params.getCsjMediationAppId());
        addIfAvailable(statisticList, StringDecoder.decode(""),
                params.getMobvistaAppId(), params.getMobvistaAppKey());
        addIfAvailable(statisticList, StringDecoder.decode(""), params.getTongWanAppKey());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getAdTalkAppKey());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getKuaiShouAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""),
                params.getSigmobAppId(), params.getSigmobAppKey());

        addIfAvailable(statisticList, StringDecoder.decode(""),
                params.getPlbAppKey());

        addIfAvailable(statisticList, StringDecoder.decode(""),
                params.getVloveplayerAppId(), params.getVloveplayerApiKey());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getHongYiAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getMercuryMediaId()
                , params.getMercuryMediaKey());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getOneWayAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getTuiaAppKey());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getBaiduAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getKleinAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getMustangAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getInmobiAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getBingomobiAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getIqiyiAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), StringDecoder.decode(""));

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());

        // Registered through reflection on every run, whatever the credentials, and marked enabled
        // under its key, but never added to the statistics list.
        addSourceInstance(StringDecoder.decode(""), DefaultAdSource.class);

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getOppoAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), params.getVivoAppId());

        addIfAvailable(statisticList, StringDecoder.decode(""), StringDecoder.decode(""));

        // Reports the whole collected list in one statistics call after every candidate has been
        // tried.
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doAdComponentContainStatistics(statisticList);

        // Sources in initSourceKeys are initialized here only for non-nature users; otherwise
        // initialization waits for a later initSourcesOnce call.
        if(isNotNatureUser()){
            initSourcesOnce();
        }
    }

    /**
     * Throws until init has been called once.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Instantiates the class by reflection. A failure is only printed and leaves the registry and
     * enabledKeys unchanged.
     */
    private void addSourceInstance(String key, Class<? extends AdSource> sourceClass) {
        AdSource sourceInstance = null;
        try {
            sourceInstance = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sourceInstance != null) {
            adSources.put(sourceInstance.getSourceType(), sourceInstance);
            enabledKeys.add(key.toUpperCase());
        }

    }

    /**
     * 加载需要的广告源
     *
     * @param adSourceName 广告源名称
     */
    private boolean loadSource(String adSourceName) {
        // Stores the result under the requested name even when it is a FallbackAdSource.
        // getAdSource therefore returns a placeholder rather than null after a failed load, and
        // only the return value tells the two cases apart.
        AdSource source = createAdSource(adSourceName);
        adSources.put(adSourceName, source);
        return !(source instanceof FallbackAdSource);
    }

    /**
     * Walks the remote config entries and builds arguments from the non-empty appId, appKey and
     * appSecret, in that order. For example, appId set, appKey empty and appSecret set gives two
     * arguments. Because empty fields are dropped here, the array holds only filled values and may
     * hold none.
     */
    public void loadConfiguredSources() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().getConfigs();

        for (String key : configs.keySet()) {
            AdSourceIDConfig itemConfig = configs.get(key);
            // Skips a key already in enabledKeys (an exact-case match) and any entry whose config
            // is null.
            if (!enabledKeys.contains(key) && itemConfig != null) {
                List<String> args = new ArrayList<>();
                if (!TextUtils.isEmpty(itemConfig.appId)) {
                    args.add(itemConfig.appId);
                }
                if (!TextUtils.isEmpty(itemConfig.appKey)) {
                    args.add(itemConfig.appKey);
                }
                if (!TextUtils.isEmpty(itemConfig.appSecret)) {
                    args.add(itemConfig.appSecret);
                }
                final String[] argsArr = args.toArray(new String[0]);

                if (SceneAdSdk.isDebug()) {
                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode("") + key + " " + itemConfig.toString());
                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode("") + key + " " + Arrays.toString(argsArr));
                }

                // Keys with a registered class go through reflection; all others go through the
                // loader factory.
                if (SOURCE_CLASSES.containsKey(key)) {
                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    instantiateSource(key, argsArr);
                } else {
                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    tryLoadSource(key, argsArr);
                }
            } else {
                LogUtils.logd(StringDecoder.decode(""),
                        StringDecoder.decode("") + key + StringDecoder.decode(""));
            }
        }
    }

    /**
     * Never returns null: when the factory has no source for the name, the error is logged and a
     * FallbackAdSource carrying that name is returned instead.
     */
    public AdSource createAdSource(String adSourceName) {
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(adSourceName);
        if (adSource != null) {
            LogUtils.logi(null, StringDecoder.decode("") + adSourceName);
        } else {
            LogUtils.loge(null, StringDecoder.decode("") + adSourceName + StringDecoder.decode("") + adSourceName + StringDecoder.decode("") + adSourceName + StringDecoder.decode(""));
            adSource = new FallbackAdSource(adSourceName);
        }
        return adSource;
    }

    /**
     * 获取广告源
     *
     * @param adSourceName 广告源名称
     * @return 广告源，没有返回null
     */
    public AdSource getAdSource(String adSourceName) {
        // Returns null for a name that was never stored, and may return a fallback or disabled
        // placeholder.
        return adSources.get(adSourceName);
    }

    public List<AdSource> getAllAdSources() {
        // Returns a new list, so changes made by the caller do not alter the registry, though the
        // source objects themselves are shared.
        return new ArrayList<>(adSources.values());
    }

    /**
     * Forwards the flag to every registered source, placeholders included.
     */
    public void setPersonalEnable(boolean enable) {
        if (adSources == null) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        for (AdSource source : adSources.values()) {
            source.personalEnable(enable);
        }
    }

    /**
     * sourceNames must not be null, since its toArray is called for the log before resolution. The
     * list is resolved at once against the current registry.
     */
    public void setSourceNames(List<String> sourceNames) {
        pendingSourceNames = sourceNames;
        LogUtils.logw(null, StringDecoder.decode("") + Arrays.toString(pendingSourceNames.toArray()));
        resolveSources();
    }

    /**
     * Runs its loop at most once. initialized becomes true even when a key had no source, so a
     * source registered later under that key is not initialized by this method.
     */
    public void initSourcesOnce() {
        if (initialized) return;
        for (String key : initSourceKeys) {
            AdSource source = getAdSource(key);
            if (source != null && !source.isReady()) {
                // isReady is checked again while holding a lock on the key, so two threads that
                // both passed the outer check do not both call init.
                synchronized (key) {
                    if (!source.isReady()) {
                        source.init(SceneAdSdk.getApplication(), SceneAdSdk.getParams());
                    }
                }
            }
        }
        initialized = true;
    }
}
