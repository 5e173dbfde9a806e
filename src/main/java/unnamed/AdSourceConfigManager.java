package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/**
 * 服务端下发的合作源配置（存于 AdConfigStore）
 */
public final class AdSourceConfigManager {

    private static final AdSourceConfigManager INSTANCE = new AdSourceConfigManager();
    private volatile Map<String, AdSourceIDConfig> configs = Collections.emptyMap();

    private AdSourceConfigManager() {
    }

    public static AdSourceConfigManager getInstance() {
        return INSTANCE;
    }

    public static void init() {
        reloadConfig();
    }

    public static void reloadConfig() {
        INSTANCE.configs = AdConfigStore.loadAdSourceIdConfigs();
    }

    /** 平台名（大写） -> 配置 */
    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs;
    }

    public AdSourceIDConfig getConfig(String platform) {
        return platform == null ? null : configs.get(platform.toUpperCase());
    }
}
