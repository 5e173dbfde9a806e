package unnamed;

import android.app.Application;

public class AdSdk {

    private AdSdk() {
    }

    /**
     * 获取缓存的广告实例
     *
     * @param key 广告配置的键
     * @return 广告实例
     */
    public static AdInstance getCachedAd(String key) {
        return createRegistry().get(key);
    }

    private static AdRegistry createRegistry() {
        return new DefaultAdRegistry();
    }

    /**
     * 创建可配置的广告加载器，自定义相关参数配置
     *
     * @param application application对象
     * @return 广告加载器
     */
    public static AdLoaderConfig.Builder createBuilder(Application application) {
        HttpManager.getInstance().setApplication(application);
        return new AdLoaderConfig.Builder();
    }

    /**
     * 获取广告实例
     *
     * @param key 广告配置的键
     * @return 广告实例
     */
    public static AdInstance getAd(String key) {
        return createRegistry().create(key);
    }

}
