package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

/**
 * SDK 通用配置（服务端下发，失败时保留上次的配置）
 */
public final class SdkConfigManager {

    private static final SdkConfigManager INSTANCE = new SdkConfigManager();
    private volatile JSONObject config = new JSONObject();

    private SdkConfigManager() {
    }

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    public void refreshConfig() {
        if (SceneAdSdk.getApplication() == null) return;
        new AdConfigNetController(SceneAdSdk.getApplication())
                .getNewUrlRequest(response -> config = response, error -> { });
    }

    public JSONObject getConfig() {
        return config;
    }
}
