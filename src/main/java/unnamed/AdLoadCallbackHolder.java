package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告加载/展示后的 ecpm 与计数处理
 */
public interface AdLoadCallbackHolder {

    /** 处理一次加载/展示的广告，结果回调给 listener */
    void loadEcpm(AdLoader adLoader, LoadResultListener listener);

    /** 处理类型 */
    int getSceneType();

    /** 重置并回调当前结果 */
    void reset(LoadResultListener listener);
}
